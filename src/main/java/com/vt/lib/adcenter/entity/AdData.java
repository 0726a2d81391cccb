package com.vt.lib.adcenter.entity;

/** Base of every loader a native placement lists (native loaders, banners, MRECs). */
public class AdData {
}
