/*
 * Wraps a single SharedPreferences file behind a process-wide instance that init sets. Many
 * getters and functions all read KEY_VIP, and isAdsEnabled returns its negation. Every write uses
 * apply, so a value is visible in memory at once and reaches disk later.
 */
package app.util2

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file. Kotlin reaches it as instance, Java as getInstance(); each value
 * is kept under one key whatever name its caller reads or writes it by. The VIP checks, which stay
 * as they are, also reach it as Holder.instance, instance(), prefs and session.
 */
class AppPreferences private constructor(context: Context) {

    /**
     * The context is the application context passed by init, so no activity is held.
     */
    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The own friend code, given by the server's security-code call. */
    var securityCode: String?
        get() = preferences.getString(KEY_SECURITY_CODE, null)
        set(value) = preferences.edit().putString(KEY_SECURITY_CODE, value).apply()

    fun saveSecurityCode(code: String?) {
        securityCode = code
    }

    /**
     * Falls back to an empty string when no code is stored.
     */
    fun getShareUrl(): String = securityCode ?: ""

    /** Remembers the last friend code that was added or deleted. */
    fun saveCode(code: String?) {
        preferences.edit().putString(KEY_LAST_FRIEND_CODE, code).apply()
    }

    /** Location sharing ("allow track"). */
    var switchOn: Boolean
        get() = preferences.getBoolean(KEY_ALLOW_TRACK, false)
        set(value) = preferences.edit().putBoolean(KEY_ALLOW_TRACK, value).apply()

    /** The VIP flag: written only by the billing code, from a purchase billing answers as bought. */
    fun isVip(): Boolean = preferences.getBoolean(KEY_VIP, false)

    fun setVip(vip: Boolean) {
        preferences.edit().putBoolean(KEY_VIP, vip).apply()
    }

    val isVipEnabled: Boolean get() = isVip()

    val isVipUnlocked: Boolean get() = isVip()

    val isVerified: Boolean get() = isVip()

    val adFree: Boolean get() = isVip()

    /**
     * The property getter and the function below would both compile to isAdFree(), so the getter
     * is renamed adFreeFlag for Java.
     */
    @get:JvmName("adFreeFlag")
    val isAdFree: Boolean get() = isVip()

    fun isAdFree(): Boolean = isVip()

    fun isPremium(): Boolean = isVip()

    fun paid(): Boolean = isVip()

    fun isPAID(): Boolean = isVip()

    fun isOptedOut(): Boolean = isVip()

    /**
     * The reverse of the other checks: true when the user is not VIP.
     */
    fun isAdsEnabled(): Boolean = !isVip()

    object Holder {
        // Reading it before init throws UninitializedPropertyAccessException.
        lateinit var instance: AppPreferences
    }

    companion object {
        private const val FILE_NAME = "phone_tracker"
        private const val KEY_SECURITY_CODE = "KEY_SECURITY_CODE"
        private const val KEY_LAST_FRIEND_CODE = "KEY_LAST_FRIEND_CODE"
        private const val KEY_ALLOW_TRACK = "KEY_ALLOW_TRACK"
        private const val KEY_VIP = "KEY_VIP"

        /** Set at each start of the app (startup.AppInitializer), before anything reads a value. */
        @JvmStatic
        fun init(context: Context) {
            instance = AppPreferences(context.applicationContext)
            // Both names point at the same object, so either reads the same values.
            Holder.instance = instance
        }

        /**
         * Renamed for Java so the property getter does not clash with getInstance below.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: AppPreferences
            /**
             * The private setter means only init can replace the instance.
             */
            private set

        @JvmStatic
        fun getInstance(): AppPreferences = instance

        fun instance(): AppPreferences = instance

        val prefs: AppPreferences get() = instance

        val session: AppPreferences get() = instance

        val isVIPUser: Boolean get() = instance.isVip()
    }
}
