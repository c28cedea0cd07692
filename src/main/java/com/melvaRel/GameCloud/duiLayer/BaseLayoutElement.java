package com.melvaRel.GameCloud.duiLayer;

public abstract class BaseLayoutElement {
    protected BaseLayoutElement(String id, String name, BaseConfig config) {
    }
}
