/*
 * Checks text against one static trie shared by every caller. The walk starts only at the first
 * character, so just words that begin the text can match.
 */
package com.galsavik.jiogamestv.util;

import android.util.Log;

public class BlockedWordFilter {
    private static TrieNode root = new TrieNode();
    public static boolean containsBlockedWord(String text) {
        TrieNode node = root;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            node = node.getChildren().get(c);
            // With "ab" stored, the text "abx" returns true at i = 1. Because of i > 0, a
            // one-character match is reported only by the final return, when the text ends right
            // there.
            if (node != null && node.isEndOfWord() && i > 0) {
                return true;
            } else if (node == null) {
                return false;
            }
            if (node.getWord() != null) {
                Log.d("TRIE", node.getWord());
            }
        }
        return node.isEndOfWord();
    }
}
