/*
 * Holds only an enum of native request states, NONE through FAILURE.
 */
package com.vt.lib.adcenter.utils;

public final class AdConstants {
    /** Where a native loader's last request stands. */
    public enum NativeAdLoadState {
        NONE, LOADING, SUCCESS, FAILURE
    }
}
