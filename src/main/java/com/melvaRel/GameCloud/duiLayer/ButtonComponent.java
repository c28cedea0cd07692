package com.melvaRel.GameCloud.duiLayer;

public class ButtonComponent extends BaseLayoutElement {
    public ButtonComponent(String id, String name, StickConfig config) {
        super(id, name, config);
    }
}
