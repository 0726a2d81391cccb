package com.vt.lib.adcenter.entity;

/** An AdMob interstitial that finished loading; the show code picks its manager by this class. */
public class AdmobNormalInterstitialAdEntity extends AdEntity {
}
