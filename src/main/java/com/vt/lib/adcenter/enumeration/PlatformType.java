/*
 * Maps each platform constant to its lowercase configuration string; getValue, value and code all
 * return that same string.
 */
package com.vt.lib.adcenter.enumeration;

/** The ad platforms and formats an entry of the ad configuration can name in its "type". */
public enum PlatformType {
    OPENADS("openads"),
    OPENADS_NATIVE("openads_native"),
    ADMOB("admob"),
    ADMOB_INTER("admob_inter"),
    ADMOB_REWARD_INTER("admob_reward_inter"),
    ADMOB_INTER_NATIVE("admob_inter_native"),
    ADMOB_BANNER("admob_banner"),
    FACEBOOK("facebook"),
    APPLOVIN("applovin"),
    APPLOVIN_INTER("applovin_inter"),
    APPLOVIN_REWARD("applovin_reward"),
    APPLOVIN_BANNER("applovin_banner"),
    APPLOVIN_MREC("applovin_mrec");

    /**
     * valueOf takes the constant's name, so matching an entry type such as admob_inter needs a
     * comparison with this string instead.
     */
    private final String value;

    PlatformType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    public String value() {
        return value;
    }

    public String code() {
        return value;
    }
}
