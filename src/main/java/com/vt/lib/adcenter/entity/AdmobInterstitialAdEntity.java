package com.vt.lib.adcenter.entity;

/** An AdMob rewarded interstitial that finished loading; the show code picks its manager by this class. */
public class AdmobInterstitialAdEntity extends AdEntity {
}
