/*
 * Holds one control's description: name, path, type, an integer range, a property map and a list
 * of child layout elements, with the map and list starting empty.
 */
package com.melvaRel.GameCloud.duiLayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ControlSpec {
    public String name, path;
    protected String type;
    public Map<String, String> properties;
    protected List<BaseLayoutElement> children;
    protected int startValue, endValue;

    public ControlSpec(String name, String path, String type,
            String rangeStart, String rangeEnd) {
        this.name = name;
        this.path = path;
        this.type = type;
        // A null bound becomes -1, and a non-integer string throws NumberFormatException.
        this.startValue = rangeStart != null ? Integer.parseInt(rangeStart) : -1;
        this.endValue = rangeEnd != null ? Integer.parseInt(rangeEnd) : -1;
        children = new ArrayList<>();
        properties = new HashMap<>();
    }
}
