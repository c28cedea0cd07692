package com.melvaRel.GameCloud.duiLayer;

public class LayoutConfig {
}
