package com.melvaRel.GameCloud.duiLayer;

/**
 * The geometry of one part of a virtual-controller component: its design size and position text
 * as the layout file gives them, and the position and size it gets on this screen.
 */
public class StickConfig {
    public int width;
    public int height;
    /** "L"/"C"/"R" (x) or "T"/"M"/"B" (y) plus an offset, a plain offset, or a fraction with a dot. */
    public String xText;
    public String yText;
    public int x;
    public int y;
    public int scaledWidth;
    public int scaledHeight;
}
