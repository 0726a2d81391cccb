/*
 * A configuration entry whose fields come from the data, except rewardedType, which stays null
 * until set; setAdId lets running code replace the configured id.
 */
package com.vt.lib.adcenter.entity;

/**
 * One entry of the ad configuration: its platform type (a PlatformType value), its ad id and an
 * optional placement. rewardedType is set at run time to the reward type it was loaded for.
 */
public class AdEntity {
    /**
     * Holds a PlatformType value string such as admob_inter, not the constant's name.
     */
    private String type;
    private String adId;
    private String placement;
    private String rewardedType;

    public String getType() {
        return type;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getPlacement() {
        return placement;
    }

    public String getRewardedType() {
        return rewardedType;
    }

    public void setRewardedType(String rewardedType) {
        this.rewardedType = rewardedType;
    }
}
