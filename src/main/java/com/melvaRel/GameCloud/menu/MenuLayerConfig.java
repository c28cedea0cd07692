/*
 * One flag per menu entry; all start false except quitEnabled, which starts true.
 */
package com.melvaRel.GameCloud.menu;

/**
 * Which entries the in-game menu offers.
 */
public class MenuLayerConfig {
    public boolean generalJoin;
    public boolean chatEnabled;
    public boolean twitchEnabled;
    public boolean keyboardEnabled;
    public boolean expandEnabled;
    public boolean quitEnabled = true;
    public boolean virtualControllerEnabled;
}
