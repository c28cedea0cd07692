/*
 * run sets the title and both buttons on the builder it is given, then shows the dialog. The
 * positive button serializes the DOM document through LayoutComposer and overwrites duiFile with
 * it. Only when that write succeeds does it make the first entry of layouts the active layout. The
 * negative button just closes the dialog.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.app.AlertDialog;

import org.w3c.dom.Document;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

/**
 * Asks whether to keep the edited virtual-controller layout. OK writes it to the layout's file and
 * applies it; cancel keeps the layout as it was.
 */
public class SaveDialogRunnable implements Runnable {

    private final DuiLayout duiLayout;
    private final AlertDialog.Builder builder;
    private final String title;
    private final String okName;
    private final File duiFile;
    private final Document document;
    private final List<ControlSpec> layouts;
    private final String cancelName;

    public SaveDialogRunnable(DuiLayout duiLayout, AlertDialog.Builder builder, String title, String okName,
                              File duiFile, Document document, List<ControlSpec> layouts, String cancelName) {
        this.duiLayout = duiLayout;
        this.builder = builder;
        this.title = title;
        this.okName = okName;
        this.duiFile = duiFile;
        this.document = document;
        this.layouts = layouts;
        this.cancelName = cancelName;
    }

    @Override
    public void run() {
        builder.setTitle(title);
        builder.setPositiveButton(okName, (dialog, which) -> {
            // FileWriter truncates any existing file, and try-with-resources closes the writer
            // even when the write throws.
            try (FileWriter writer = new FileWriter(duiFile)) {
                writer.write(LayoutComposer.documentToString(document));
            } catch (Exception e) {
                UBLog.error("SaveDialogRunnable", "cannot save the layout to " + duiFile + ": " + e);
                // Returning here skips applying the layout, so a failed save leaves the layout on
                // screen unchanged.
                return;
            }
            // With a null or empty list the file is saved but nothing is applied; any entries
            // after the first are ignored.
            if (layouts != null && !layouts.isEmpty()) {
                duiLayout.setUbLayout(layouts.get(0));
            }
        });
        builder.setNegativeButton(cancelName, null);
        builder.show();
    }
}
