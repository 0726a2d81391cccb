package com.vt.lib.adcenter.entity;

/** A Facebook ad that finished loading; the show code picks its manager by this class. */
public class FacebookAdEntity extends AdEntity {
}
