package com.melvaRel.GameCloud.multiplayChat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * The chat room's scrolling message list, which tells a listener whenever it scrolls.
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangeListener(ViewTreeObserver.OnScrollChangedListener listener) {
        getViewTreeObserver().addOnScrollChangedListener(listener);
    }
}
