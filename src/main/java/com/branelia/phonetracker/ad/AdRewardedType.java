/*
 * Lists the three rewarded-ad groups. getType returns each group's lowercase string key, such as
 * "group_a", for code that needs the string form.
 */
package com.branelia.phonetracker.ad;

/**
 * The rewarded groups: A (home, the "rewarded" section), B (dashboard, "rewardIndepend") and C
 * (invite and photo number, "rewardStandard") of assets/adcenter.json.
 */
public enum AdRewardedType {
    GROUP_A("group_a"),
    GROUP_B("group_b"),
    GROUP_C("group_c");

    private final String type;

    AdRewardedType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
