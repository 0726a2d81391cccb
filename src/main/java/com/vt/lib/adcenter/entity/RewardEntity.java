/*
 * Getters only; a type or list absent from the data stays null.
 */
package com.vt.lib.adcenter.entity;

import java.util.List;

/** A reward type and its waterfall of entries. */
public class RewardEntity {
    private String type;
    private List<AdEntity> list;

    public String getType() {
        return type;
    }

    public List<AdEntity> getList() {
        return list;
    }
}
