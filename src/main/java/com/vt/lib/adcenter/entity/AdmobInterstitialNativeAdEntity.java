package com.vt.lib.adcenter.entity;

/** An AdMob native ad shown full screen that finished loading; the show code picks its manager by this class. */
public class AdmobInterstitialNativeAdEntity extends AdEntity {
}
