/*
 * Pairs a coroutine context with two length-i arrays and an index starting at 0, which nothing
 * here bounds.
 */
package scheduler.internal

import kotlinx.coroutines.ThreadContextElement

/**
 * Holds a context together with fixed-size arrays of values and their elements.
 */
class ThreadState(
    val context: kotlin.coroutines.CoroutineContext,
    i: Int
) {
    /**
     * Both arrays have length i and start filled with null.
     */
    var index = 0
    val values = arrayOfNulls<Any?>(i)
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(i)
}
