/*
 * Trie node holding a map from the next character to its child node, an optional word string and
 * an end-of-word flag.
 */
package com.galsavik.jiogamestv.util;

import java.util.HashMap;

public class TrieNode {
    public HashMap<Character, TrieNode> getChildren() {
        return children;
    }

    public String getWord() {
        return word;
    }

    public boolean isEndOfWord() {
        return endOfWord;
    }

    /**
     * Created empty in the constructor, so looking up a missing child returns null instead of
     * failing on a null map.
     */
    private HashMap<Character, TrieNode> children;
    private String word;
    private boolean endOfWord;

    public TrieNode() {
        children = new HashMap<>();
    }
}
