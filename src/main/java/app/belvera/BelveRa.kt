package app.belvera

import com.facebook.internal.instrument.InstrumentData
import crashlog.CrashLogger
import sdk.InstrumentGate
import java.util.Collections
import java.util.WeakHashMap

object BelveRa {
    // Use a WeakHashMap-based set so garbage-collected objects are removed automatically.
    @JvmField
    val shieldedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmField
    var enabled: Boolean = false

    @JvmStatic
    fun reportCrash(e: Throwable, source: Any) {
        // While disabled, crashes are neither recorded nor reported, so no source ever becomes
        // shielded.
        if (!enabled) return
        // Recorded before the reporting check, so the source stays shielded even when reporting is
        // off.
        shieldedObjects.add(source)
        if (InstrumentGate.isReportingEnabled()) {
            CrashLogger.log(e)
            InstrumentData(e, InstrumentData.Type.CrashShield).d()
        }
    }

    @JvmStatic
    fun isShielded(obj: Any): Boolean = shieldedObjects.contains(obj)
}
