package com.vt.lib.adcenter.entity;

/** An AdMob rewarded ad that finished loading; the show code picks its manager by this class. */
public class AdmobAdEntity extends AdEntity {
}
