/*
 * Parses a JSON object of named rules into MetadataRule instances collected in one process-wide
 * set. The rules are exposed through accessors wrapped by CrashShieldHandler. A throw inside an
 * accessor records the instance, or for the set the class, and returns null. Every later call on
 * that instance or class then returns null at once.
 */
package app.remoteconfig

import app.belvera.CrashShieldHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArraySet

// Guarded accessors return null once CrashShieldHandler has flagged the class or instance.
class MetadataRule private constructor(
    private val name: String,
    private val keyRules: List<String>,
    val valRule: String,
) {
    /**
     * Returns a copy, so callers cannot change the stored list. Returns null once CrashShieldHandler flags
     * this instance or the copy throws.
     */
    fun getKeyRules(): List<String>? {
        // Checked before the copy, so a flagged instance never touches keyRules again.
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            ArrayList(keyRules)
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }

    fun getName(): String? {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return null
        }
        return try {
            // Reading a field does not throw, so only the flag check can make this return null.
            name
        } catch (e: Throwable) {
            CrashShieldHandler.handleThrowable(e, this)
            null
        }
    }

    companion object Parser {
        /**
         * This class does not override equals, so the set compares by identity and keeps every
         * parsed rule, even ones with identical contents.
         */
        private val entries = CopyOnWriteArraySet<MetadataRule>()

        fun getRules(): MutableSet<MetadataRule>? {
            if (CrashShieldHandler.isObjectCrashing(MetadataRule::class.java)) {
                return null
            }
            return try {
                // The live set is returned, not a copy, so changes by a caller affect every
                // reader.
                entries
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, MetadataRule::class.java)
                null
            }
        }

        /**
         * Only object values with a non-empty "k" are kept. "k" is split on commas, so "a,b" gives
         * ["a","b"], and a missing "v" becomes "". Entries pile up across calls and are never
         * cleared here.
         */
        operator fun invoke(obj: JSONObject) {
            for (key in obj.keys()) {
                val item = obj.optJSONObject(key) ?: continue
                val k = item.optString("k")
                val v = item.optString("v")
                if (k.isEmpty()) {
                    continue
                }
                // Throws if CrashShieldHandler has flagged the class, because getRules then returns
                // null.
                getRules()!!.add(
                    MetadataRule(
                        name = key,
                        keyRules = k.split(","),
                        valRule = v,
                    )
                )
            }
        }
    }
}
