/*
 * Holds the parsed ad configuration as one list per section, with getters only. Nothing here
 * writes the fields or gives them defaults, so a section absent from the data stays null. Callers
 * must therefore check for null, not only for an empty list.
 */
package com.vt.lib.adcenter.entity;

import java.util.List;

/** The whole ad configuration (assets/adcenter.json), keyed by section. */
public class AdCenterDataEntity {
    /**
     * interstitial and openads hold entries directly, with no grouping by type.
     */
    private List<AdEntity> interstitial;
    private List<AdEntity> openads;
    /**
     * Each native item is a whole placement with its own ordered loader list.
     */
    private List<NativeEntity> nativead;
    /**
     * This section and each reward section below hold RewardEntity items, each a reward type with
     * its own waterfall. The sections are separate lists, so the same type can appear in several
     * of them.
     */
    private List<RewardEntity> rewarded;
    private List<RewardEntity> rewardIndepend;
    private List<RewardEntity> rewardStandard;
    private List<RewardEntity> rewardSolid;
    private List<RewardEntity> rewardSpecific;
    private List<RewardEntity> rewardSpone;
    private List<RewardEntity> rewardSptwo;
    private List<RewardEntity> rewardSpthree;
    private List<RewardEntity> rewardSpfour;
    private List<RewardEntity> rewardSpfive;
    private List<RewardEntity> rewardSpsix;

    public List<AdEntity> getInterstitial() {
        return interstitial;
    }

    public List<AdEntity> getOpenads() {
        return openads;
    }

    public List<NativeEntity> getNativead() {
        return nativead;
    }

    public List<RewardEntity> getRewarded() {
        return rewarded;
    }

    public List<RewardEntity> getRewardIndepend() {
        return rewardIndepend;
    }

    public List<RewardEntity> getRewardStandard() {
        return rewardStandard;
    }

    public List<RewardEntity> getRewardSolid() {
        return rewardSolid;
    }

    public List<RewardEntity> getRewardSpecific() {
        return rewardSpecific;
    }

    public List<RewardEntity> getRewardSpone() {
        return rewardSpone;
    }

    public List<RewardEntity> getRewardSptwo() {
        return rewardSptwo;
    }

    public List<RewardEntity> getRewardSpthree() {
        return rewardSpthree;
    }

    public List<RewardEntity> getRewardSpfour() {
        return rewardSpfour;
    }

    public List<RewardEntity> getRewardSpfive() {
        return rewardSpfive;
    }

    public List<RewardEntity> getRewardSpsix() {
        return rewardSpsix;
    }
}
