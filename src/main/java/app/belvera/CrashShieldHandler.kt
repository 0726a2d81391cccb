/*
 * Keeps a set of objects that have thrown inside guarded code, and guarded accessors consult it to
 * return early. While enabled, each recorded throwable goes to the Facebook SDK's exception
 * analysis when auto-logging of app events is on.
 */
package app.belvera

import com.facebook.internal.instrument.InstrumentData
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.ExceptionAnalyzer
import java.util.Collections
import java.util.WeakHashMap

object CrashShieldHandler {
    // Use a WeakHashMap-based set so garbage-collected objects are removed automatically.
    @JvmField
    val crashingObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun handleThrowable(e: Throwable, source: Any) {
        // While disabled, crashes are neither recorded nor reported, so no source ever becomes
        // shielded.
        if (!enabled) return
        // Recorded before the reporting check, so the source stays shielded even when reporting is
        // off.
        crashingObjects.add(source)
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            ExceptionAnalyzer.execute(e)
            InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save()
        }
    }

    /**
     * Membership follows the WeakHashMap's equals and hashCode, so a Class object passed as source
     * shields every guarded use of that class.
     */
    @JvmStatic
    fun isObjectCrashing(obj: Any): Boolean = crashingObjects.contains(obj)
}
