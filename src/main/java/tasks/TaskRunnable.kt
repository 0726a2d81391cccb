package tasks

import ads.AdLog
import android.database.SQLException
import android.graphics.Typeface
import android.util.Log
import android.util.Pair
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.Violation
import androidx.work.impl.utils.futures.AbstractFuture
import com.applovin.exoplayer2.m.n_2
import com.applovin.exoplayer2.m.o_2
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.FlushReason
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.google.android.datatransport.Priority
import com.branelia.phonetracker.ui.GPSSignalDetector
import completion.TaskCompletion
import app.belvera.BelveRa
import delivery.DefaultEventSink
import delivery.DeliveryRuntime
import futures.ResultFuture
import graph.Request
import graph.RequestBatch
import graph.Response
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import logging.Logs
import app.tasks.PlaceLookup
import ondevice.OnDeviceEventSender
import work.WorkRunner

/**
 * Runs one of several small tasks, selected by [kind], on the given target and argument.
 */
public class TaskRunnable(
    val target: Any?,
    val argument: Any?,
    val kind: Int
) : Runnable {
    /**
     * The types of target and argument are fixed by kind; a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> (target as TypefaceLoader.Callback).onTypefaceLoaded(argument as Typeface)
            1 -> {
                val controller = target as SpecialEffectsController
                val operation = argument as SpecialEffectsController.b_2
                // Applied only while the operation is still in controller.b, so one already
                // removed is skipped.
                if (controller.b.contains(operation)) {
                    operation.a.a(operation.c.mView)
                }
            }
            2 -> {
                val message = target as String
                val violation = argument as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                // Rethrown after logging, so the violation leaves run().
                throw violation
            }
            3 -> {
                val future = target as WorkRunner
                val fut = argument as ResultFuture<*>
                // Cancels fut, allowing interruption, only when resultFuture.b is an
                // AbstractFuture.b_2.
                if (future.resultFuture.b is AbstractFuture.b_2) {
                    fut.cancel(true)
                }
            }
            4 -> com.applovin.exoplayer2.b.g_2.a_2.g(target as com.applovin.exoplayer2.b.g_2.a_2, argument as String)
            5 -> com.applovin.exoplayer2.d.g_2.a_2.d((target as com.applovin.exoplayer2.d.g_2.a_2), argument as com.applovin.exoplayer2.d.g_2)
            6 -> n_2.a_2.h(target as n_2.a_2, argument as o_2)
            7 -> n_2.a_2.e(target as n_2.a_2, argument as com.applovin.exoplayer2.c.e_2)
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val callbacks = target as ArrayList<Pair<Request.Callback, Response>>

                val requests = argument as RequestBatch

                // Per-request callbacks all run, in list order, before any batch listener.
                for (callbackAndResult in callbacks) {
                    val callback = callbackAndResult.first
                    val result = callbackAndResult.second
                    callback.onCompleted(result)
                }
                @Suppress("UNCHECKED_CAST")
                val requestListeners = requests.callbacks as ArrayList<RequestBatch.Callback>
                for (listener in requestListeners) {
                    listener.onBatchCompleted(requests)
                }
            }
            9 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val appEvent = argument as AppEvent
                // Skipped while BelveRa reports e_2 as crashing. Any throwable inside goes to
                // BelveRa rather than out of run().
                if (!BelveRa.isCrashing(com.facebook.appevents.e_2::class.java)) {
                    try {
                        val collection = com.facebook.appevents.e_2.b
                        // The event is added while holding the collection's lock.
                        synchronized(collection) {
                            val eventsState = collection.stateFor(accessTokenAppId)
                            eventsState?.a(appEvent)
                        }
                        // More than 100 buffered events flushes at once unless the behavior is
                        // EXPLICIT_ONLY; e.g. 101 events triggers EVENT_THRESHOLD.
                        if (com.facebook.appevents.g_2.c.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
                            com.facebook.appevents.e_2.b.eventCount() > 100
                        ) {
                            com.facebook.appevents.e_2.d(FlushReason.EVENT_THRESHOLD)
                        } else if (com.facebook.appevents.e_2.d == null) {
                            com.facebook.appevents.e_2.d = com.facebook.appevents.e_2.c.schedule(
                                com.facebook.appevents.e_2.e, 15L, TimeUnit.SECONDS
                            )
                        }
                    } catch (throwable: Throwable) {
                        BelveRa.handle(throwable, com.facebook.appevents.e_2::class.java)
                    }
                }
            }
            10 -> {
                val accessTokenAppId = target as AccessTokenAppIdPair
                val appEvents = argument as com.facebook.appevents.l_2
                if (!BelveRa.isCrashing(com.facebook.appevents.e_2::class.java)) {
                    try {
                        com.facebook.appevents.f_2.q(accessTokenAppId, appEvents)
                    } catch (throwable: Throwable) {
                        BelveRa.handle(throwable, com.facebook.appevents.e_2::class.java)
                    }
                }
            }
            11 -> {
                val key = target as String
                val value = argument as String
                if (!BelveRa.isCrashing(com.facebook.appevents.m_2::class.java)) {
                    try {
                        // m_2.a.b() runs first whenever m_2.c is false, before the preferences are
                        // written.
                        if (!com.facebook.appevents.m_2.c.get()) {
                            com.facebook.appevents.m_2.a.b()
                        }
                        val preferences = com.facebook.appevents.m_2.b
                        preferences.edit().putString(key, value).apply()
                    } catch (throwable: Throwable) {
                        BelveRa.handle(throwable, com.facebook.appevents.m_2::class.java)
                    }
                }
            }
            12 -> {
                val applicationId = target as String
                val event = argument as AppEvent
                if (!BelveRa.isCrashing(OnDeviceEventSender::class.java)) {
                    try {
                        val serviceWrapper = RemoteServiceWrapper.a
                        val events = AdLog.listOf(event)
                        // A failure inside the wrapper is charged to RemoteServiceWrapper; any
                        // other failure is charged to OnDeviceEventSender.
                        if (!BelveRa.isCrashing(RemoteServiceWrapper::class.java)) {
                            try {
                                serviceWrapper.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, applicationId, events)
                            } catch (throwable: Throwable) {
                                BelveRa.handle(throwable, RemoteServiceWrapper::class.java)
                            }
                        }
                    } catch (throwable: Throwable) {
                        BelveRa.handle(throwable, OnDeviceEventSender::class.java)
                    }
                }
            }
            13 -> {
                val runnable = target as Runnable
                val listener = argument as TaskCompletion.Listener
                // The listener must be a TaskCompletion.DefaultListener. It hears of an Exception
                // before it is rethrown; Errors skip it.
                try {
                    runnable.run()
                } catch (exception: Exception) {
                    (listener as TaskCompletion.DefaultListener).onFailure(exception)
                    throw exception
                }
            }
            14 -> {
                val placeLookup = target as PlaceLookup
                val countDownLatch = argument as CountDownLatch
                try {
                    val transport = placeLookup.transport
                    val priority = Priority.HIGHEST
                    // Only a DefaultEventSink is uploaded, at highest priority; any other
                    // transport is just logged.
                    if (transport is DefaultEventSink) {
                        val context = transport.destination.withPriority(priority)
                        DeliveryRuntime.getInstance().uploader.upload(context, 1)
                    } else {
                        Logs.warn("ForcedSender", "Expected instance of `TransportImpl`, got `%s`.", transport)
                    }
                } catch (exception: SQLException) {
                    // Storage failures are ignored so the latch is always released
                }
                // Reached after an upload, after the warning, or after an SQLException. Any other
                // exception propagates before the latch is released.
                countDownLatch.countDown()
            }
            else -> {
                // Every kind outside 0 to 14 lands here and shows the tesla value as text.
                val detector = target as GPSSignalDetector
                val tesla = argument as Ref.DoubleRef
                detector.binding.teslaText.text = tesla.element.toString()
            }
        }
    }
}
