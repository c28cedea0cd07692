package com.melvaRel.GameCloud.duiLayer;

import android.content.Context;
import android.view.View;

/**
 * The contexts of the virtual controller's root view: its activity, and the application.
 */
public class ContextProvider {

    private final View root;

    public ContextProvider(View root) {
        this.root = root;
    }

    public Context getActivityContext() {
        return root.getContext();
    }

    public Context getAppContext() {
        return root.getContext().getApplicationContext();
    }
}
