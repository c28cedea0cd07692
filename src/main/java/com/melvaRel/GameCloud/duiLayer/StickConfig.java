package com.melvaRel.GameCloud.duiLayer;

public class StickConfig extends BaseConfig {
}
