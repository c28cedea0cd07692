package com.melvaRel.GameCloud.duiLayer;

import android.app.AlertDialog;

/**
 * Asks whether to go back to the default virtual-controller layout. OK deletes the saved layout
 * of the game and restores the default.
 */
public class ResetDialogRunnable implements Runnable {

    private final DuiLayout duiLayout;
    private final AlertDialog.Builder builder;
    private final String title;
    private final String okName;
    private final String duiName;
    private final String cancelName;

    public ResetDialogRunnable(DuiLayout duiLayout, AlertDialog.Builder builder, String title, String okName,
                               String duiName, String cancelName) {
        this.duiLayout = duiLayout;
        this.builder = builder;
        this.title = title;
        this.okName = okName;
        this.duiName = duiName;
        this.cancelName = cancelName;
    }

    @Override
    public void run() {
        builder.setTitle(title);
        builder.setPositiveButton(okName, (dialog, which) -> {
            duiLayout.deleteDuiFileByName(duiName);
            duiLayout.resetDuiToDefaultSetting2();
        });
        builder.setNegativeButton(cancelName, null);
        builder.show();
    }
}
