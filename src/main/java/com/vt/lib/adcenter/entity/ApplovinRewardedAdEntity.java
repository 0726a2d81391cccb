package com.vt.lib.adcenter.entity;

/** An AppLovin rewarded ad that finished loading; the show code picks its manager by this class. */
public class ApplovinRewardedAdEntity extends AdEntity {
}
