/*
 * Keeps nodes in an array as a binary min-heap ordered by their compareTo, and each node records
 * its owning heap and its array slot so it can be removed by position. insert grows the array
 * through realloc, puts the node at the end and sifts it up. removeAt moves the last node into the
 * vacated slot, sifts that node up or down, and clears the removed node's heap and index. swap
 * keeps every node's index in step with its slot. The element count lives in a volatile field that
 * is read and written through an atomic field updater.
 */
package scheduler.internal

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

/**
 * A binary min-heap of nodes whose size is kept in an atomically updated field.
 */
open class ThreadSafeHeap<T> where T : ThreadSafeHeapNode, T : Comparable<in T> {

    @Volatile
    private var _size = 0
    var array: Array<T?>? = null

    val size: Int get() = SIZE_UPDATER.get(this)

    /**
     * Returns the root, which is the smallest node, or null before the first insert or once every
     * node has been removed.
     */
    fun peek(): T? = array?.get(0)

    fun removeAt(index: Int): T {
        val array = array!!
        // Decrementing first makes size the index of the last node, so with 5 nodes removeAt(1)
        // sets size to 4, swaps slots 1 and 4, restores order at slot 1, then returns and clears
        // slot 4.
        SIZE_UPDATER.set(this, size - 1)
        if (index < size) {
            swap(index, size)
            var i = index
            val j = (i - 1) / 2
            // A moved node smaller than its parent can only need to go up; otherwise it can only
            // need to go down.
            if (i > 0 && array[i]!! < array[j]!!) {
                swap(i, j)
                siftUp(j)
            } else {
                while (true) {
                    val left = 2 * i + 1
                    if (left >= size) break
                    val right = left + 1
                    var min = left // i.e. left is the first child
                    if (right < size && array[right]!! < array[left]!!) min = right
                    // Stops once the node is no larger than its smaller child.
                    if (array[i]!! <= array[min]!!) break
                    swap(i, min)
                    i = min
                }
            }
        }
        val result = array[size]!!
        result.heap = null
        result.index = -1
        array[size] = null
        return result
    }

    fun insert(node: T) {
        // The owner is set before the node is stored.
        node.heap = this
        val array = realloc()
        val i = size
        SIZE_UPDATER.set(this, i + 1)
        array[i] = node
        node.index = i
        siftUp(i)
    }

    fun siftUp(index: Int) {
        var i = index
        while (i > 0) {
            val array = array!!
            val j = (i - 1) / 2
            if (array[j]!! <= array[i]!!) break
            swap(i, j)
            i = j
        }
    }

    private fun realloc(): Array<T?> {
        val cur = array
        return when {
            cur == null -> {
                @Suppress("UNCHECKED_CAST")
                val result = arrayOfNulls<ThreadSafeHeapNode>(4) as Array<T?>
                array = result
                result
            }
            // A full array doubles, so inserting a fifth node grows 4 slots to 8.
            size >= cur.size -> {
                val result = cur.copyOf(2 * size)
                array = result
                result
            }
            else -> cur
        }
    }

    fun swap(i: Int, j: Int) {
        val array = array!!
        val ni = array[j]!!
        val nj = array[i]!!
        array[i] = ni
        array[j] = nj
        ni.index = i
        nj.index = j
    }

    companion object {
        /**
         * The updater finds the volatile int field by its name, so renaming _size breaks this
         * lookup.
         */
        val SIZE_UPDATER = AtomicIntegerFieldUpdater.newUpdater(ThreadSafeHeap::class.java, "_size")
    }
}
