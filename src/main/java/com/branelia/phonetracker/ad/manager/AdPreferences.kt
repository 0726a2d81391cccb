/*
 * Reads and writes the ad gates' numeric settings as longs through one shared instance. Each
 * getter supplies its own default when its key is absent, so a gate can be read before any setter
 * has run. Setters write with apply, so the new value is visible in memory at once and reaches
 * disk in the background.
 */
package com.branelia.phonetracker.ad.manager

import android.content.SharedPreferences
import app.util2.AppPreferences

/**
 * The ad gates' stored values, kept in the app's one preferences file. The defaults are those of
 * res/xml/remote_config_defaults.xml, because the gates are read before any fetch completes.
 * Durations are in seconds, the other values in minutes after the first start (-1 = never).
 */
class AdPreferences private constructor() {
    /**
     * Fetched on every access rather than held in a field, so this object, created with the class,
     * needs AppPreferences only when a value is first read or written.
     */
    private val preferences: SharedPreferences
        get() = AppPreferences.instance.preferences

    private fun get(key: String, default: Long): Long = preferences.getLong(key, default)

    private fun set(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /** -1 until the first start is stored. */
    fun getFirstStartTime(): Long = get("AdManager_FirstStartTime", -1L)

    fun setFirstStartTime(time: Long) = set("AdManager_FirstStartTime", time)

    fun getConfigBoom(): Long = get("AdManager_ConfigFile_Boom", -1L)

    fun setConfigBoom(mins: Long) = set("AdManager_ConfigFile_Boom", mins)

    fun getStartShowMainFuncEntranceAd(): Long = get("AdManager_MainFuncEntrance_StartShowAd_Mins", 0L)

    fun setStartShowMainFuncEntranceAd(mins: Long) = set("AdManager_MainFuncEntrance_StartShowAd_Mins", mins)

    fun getStartShowNativeAdInMainPage(): Long = get("AdManager_MainPage_NativeAd_Mins", 0L)

    fun setStartShowNativeAdInMainPage(mins: Long) = set("AdManager_MainPage_NativeAd_Mins", mins)

    fun getStartShowNativeInGuidePage(): Long = get("AdManager_GuidePage_NativeAd_Mins", 0L)

    fun setStartShowNativeInGuidePage(mins: Long) = set("AdManager_GuidePage_NativeAd_Mins", mins)

    fun getSplashActDuration(): Long = get("AdManager_SplashActDuration", 8L)

    fun setSplashActDuration(seconds: Long) = set("AdManager_SplashActDuration", seconds)

    fun getSplashHotInDuration(): Long = get("AdManager_SplashHotInDuration", 5L)

    fun setSplashHotInDuration(seconds: Long) = set("AdManager_SplashHotInDuration", seconds)

    companion object {
        // The constructor is private, so this is the only instance. instance() hands it out, and
        // @JvmStatic lets Java call it as AdPreferences.instance().
        private val INSTANCE = AdPreferences()

        @JvmStatic
        fun instance(): AdPreferences = INSTANCE
    }
}
