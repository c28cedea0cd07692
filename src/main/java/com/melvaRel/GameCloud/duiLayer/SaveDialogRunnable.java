package com.melvaRel.GameCloud.duiLayer;

public class SaveDialogRunnable {
}
