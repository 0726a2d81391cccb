package scheduler.internal

import coroutines.Deferred

/**
 * Holds a context together with fixed-size arrays of values and their elements.
 */
class ContinuationArrays(
    val continuation: kotlin.coroutines.d_2,
    i: Int
) {
    /**
     * Both arrays have length i and start filled with null.
     */
    var index = 0
    val values = arrayOfNulls<Any?>(i)
    val deferreds = arrayOfNulls<Deferred<Any?>>(i)
}
