/*
 * Classifies an id with the integrity-detection model, treating any label other than "none" as a
 * violation, and offers two guards that throw on null map entries or negative counts. The
 * classification runs behind CrashShieldHandler, returning false as soon as it reports this object
 * as crashing.
 */
package integrity

import com.facebook.appevents.ml.ModelManager

object IntegrityChecker {
    @JvmField
    var loaded = false
    @JvmField
    var initialized = false

    fun isIntegrityViolation(id: String): Boolean {
        if (app.belvera.CrashShieldHandler.isObjectCrashing(this)) return false
        val shielded = try {
            app.belvera.CrashShieldHandler.isObjectCrashing(this)
        } catch (t: Throwable) {
            app.belvera.CrashShieldHandler.handleThrowable(t, this)
            return false
        }
        // Stays null when shielded or when the prediction fails
        var type: String? = null
        if (!shielded) {
            try {
                // Zeroed dense features
                val features = FloatArray(30) { 0f }
                // One row of features is paired with the id as its text input, and the first label
                // of the result is taken as the type.
                val result = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, arrayOf(features), arrayOf(id))
                // A null result becomes "none", so a missing prediction counts as no violation.
                type = result?.get(0) ?: "none"
            } catch (t: Throwable) {
                try {
                    app.belvera.CrashShieldHandler.handleThrowable(t, this)
                } catch (t2: Throwable) {
                    app.belvera.CrashShieldHandler.handleThrowable(t2, this)
                    return false
                }
            }
        }
        return try {
             "none" != type
        } catch (t: Throwable) {
            app.belvera.CrashShieldHandler.handleThrowable(t, this)
            false
        }
    }

    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        // Messages name the null side, e.g. key "a" with a null value gives "null value in entry:
        // a=null".
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun checkNonNegative(value: Int, message: String): Int {
        // Zero passes; e.g. -1 with message "size" throws IllegalArgumentException "size cannot be
        // negative but was: -1".
        require(value >= 0) { "$message cannot be negative but was: $value" }
        return value
    }

}
