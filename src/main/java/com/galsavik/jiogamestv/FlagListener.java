/*
 * Callback that receives a string key with its new boolean value.
 */
package com.galsavik.jiogamestv;

public interface FlagListener {

    void onFlagChanged(String string,boolean value);
}
