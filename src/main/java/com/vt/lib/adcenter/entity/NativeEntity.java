/*
 * A parsed native placement with getters only; a field absent from the data stays 0 or null.
 */
package com.vt.lib.adcenter.entity;

import java.util.List;

/** A native placement: its type, height in dp, view style (1..7) and the loaders to try in order. */
public class NativeEntity {
    private String type;
    private int height;
    private int styleType;
    /**
     * Order matters here: each later entry is a fallback for the ones before it.
     */
    private List<AdEntity> list;

    public String getType() {
        return type;
    }

    public int getHeight() {
        return height;
    }

    public int getStyleType() {
        return styleType;
    }

    public List<AdEntity> getList() {
        return list;
    }
}
