package com.melvaRel.GameCloud.duiLayer;

public class ContextProvider {
}
