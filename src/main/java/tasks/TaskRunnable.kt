/*
 * Runs one of four branches chosen by kind. Kind 0 hands a retrieved Typeface to a font callback.
 * Kind 2 logs a fragment strict-mode violation and then throws it. Kind 8 completes each Graph
 * request callback with its paired response and then notifies the batch's listeners. Any other
 * kind writes a double into a detector's text view. Target and argument are cast to the types each
 * branch expects, so a mismatched pair throws ClassCastException.
 */
package tasks

import android.graphics.Typeface
import android.util.Log
import android.util.Pair
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.strictmode.Violation
import com.branelia.phonetracker.ui.GPSSignalDetector
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import kotlin.jvm.internal.Ref

/**
 * Runs one of several small tasks, selected by [kind], on the given target and argument.
 */
public class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)
            2 -> {
                val message = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // The violation leaves run after being logged, so the code that runs this task
                // receives it.
                throw violation
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as ArrayList<Pair<GraphRequest.Callback, GraphResponse>>

                val requests = argument as GraphRequestBatch

                // Per-request callbacks run in list order, and all of them finish before any batch
                // listener is told.
                for (callbackAndResult in callbacks) {
                    val callback = callbackAndResult.first
                    val result = callbackAndResult.second
                    callback.onCompleted(result)
                }
                @Suppress("UNCHECKED_CAST")
                val requestListeners = requests.callbacks as ArrayList<GraphRequestBatch.Callback>
                for (listener in requestListeners) {
                    listener.onBatchCompleted(requests)
                }
            }
            else -> {
                // Every kind without a branch above lands here and shows the tesla value as text.
                val detector = target as GPSSignalDetector
                val tesla = argument as Ref.DoubleRef
                // The value is shown through Double.toString, so 1.5 appears as "1.5".
                detector.binding.teslaText.text = tesla.element.toString()
            }
        }
    }
}
