package com.vt.lib.adcenter.entity;

/** An AppLovin interstitial that finished loading; the show code picks its manager by this class. */
public class ApplovinInterstitialAdEntity extends AdEntity {
}
