/*
 * Lets a heap node carry its owning heap and array slot.
 */
package scheduler.internal

interface ThreadSafeHeapNode {
    var heap: ThreadSafeHeap<*>?
    var index: Int
}
