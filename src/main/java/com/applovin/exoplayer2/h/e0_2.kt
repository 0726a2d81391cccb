package com.applovin.exoplayer2.h

import backend.TransportBackend
import callback.ScheduleCallback
import com.applovin.exoplayer2.a.x_2
import com.facebook.appevents.ml.ModelManager
import com.facebook.internal.y_2
import app.belvera.BelveRa
import eventprediction.FeatureExtractor
import eventprediction.PredictionHistory
import eventprediction.ViewEventPredictor
import org.json.JSONObject
import scheduling.EventScheduler
import sdk.InstrumentGate
import transport.TransportEvent
import transport.TransportRequest
import java.util.Locale

class e0_2(
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val b: Int,
) : Runnable {

    override fun run() {
        // b selects the branch; each branch casts c, d, e and f to its own types, so a wrong
        // pairing fails with ClassCastException.
        when (b) {
            0 -> q_2.a_2.e(
                c as q_2.a_2,
                d as q_2,
                e as j_2,
                f as m_2,
            )

            1 -> {
                val source = c as JSONObject
                val buttonText = d as String
                val listener = e as ViewEventPredictor
                val viewId = f as String

                // Once a predictor crash has been reported, every later prediction is skipped.
                if (BelveRa.isShielded(ViewEventPredictor::class.java)) return

                try {
                    // Ordinary exceptions are swallowed without a report; only other Throwables
                    // reach BelveRa and shield the predictor.
                    try {
                        val context = InstrumentGate.sdkContext()
                        val locale = (y_2.n(context) as String).lowercase(Locale.getDefault())
                        val processed = FeatureExtractor.denseFeatures(source, locale)
                        val inputData = FeatureExtractor.textFeature(buttonText, listener.screenName, locale)
                        if (processed != null) {
                            val result = ModelManager.f(
                                ModelManager.Task.MTML_APP_EVENT_PREDICTION,
                                arrayOf(processed),
                                arrayOf(inputData),
                            )
                            if (result != null) {
                                val predicted = result[0]
                                PredictionHistory.add(viewId, predicted)
                                // An "other" prediction is still stored in history but triggers no
                                // handling.
                                if (predicted != "other") {
                                    ViewEventPredictor.handlePrediction(predicted, buttonText, processed)
                                }
                            }
                        }
                    } catch (_: Exception) {
                    }
                } catch (e: Throwable) {
                    BelveRa.reportCrash(e, ViewEventPredictor::class.java)
                }
            }

            else -> {
                val engine = c as EventScheduler
                val point = d as TransportRequest
                val cb = e as ScheduleCallback
                val collected = f as TransportEvent

                try {
                    val transportFactory: TransportBackend? = engine.backends[point.backendName()]
                    // An unregistered backend name is passed to the callback as
                    // IllegalArgumentException instead of being thrown.
                    if (transportFactory == null) {
                        val warning =
                            String.format("Transport backend '%s' is not registered", point.backendName())
                        EventScheduler.logger.warning(warning)
                        cb.onSchedule(IllegalArgumentException(warning))
                    } else {
                        val encoded = transportFactory.prepare(collected)
                        engine.guard.runLocked(x_2(engine, point, encoded, 3))
                        cb.onSchedule(null)
                    }
                } catch (e: Exception) {
                    EventScheduler.logger.warning("Error scheduling event ${e.message}")
                    cb.onSchedule(e)
                }
            }
        }
    }
}
