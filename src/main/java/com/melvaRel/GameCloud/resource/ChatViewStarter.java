/*
 * Runnable that shows the Entry's bottom layer and builds a new MultiplayChatRoom on it.
 */
package com.melvaRel.GameCloud.resource;

import android.view.View;

import com.melvaRel.GameCloud.multiplayChat.MultiplayChatRoom;

class ChatViewStarter implements Runnable {
    final Entry entry;

    ChatViewStarter(Entry entry) {
        this.entry = entry;
    }

    @Override
    public void run() {
        // With no bottom layer nothing happens, and the existing chat room field is left as it
        // was.
        if (entry.bottomLayer != null) {
            entry.bottomLayer.setVisibility(View.VISIBLE);
            entry.multiplayChatRoom = new MultiplayChatRoom(entry, entry.bottomLayer, true);
        }
    }
}
