package app.collections

import android.util.SparseArray

/** Returns an [Iterator] over the values of this collection, in index order. */
public fun <T> SparseArray<T>.asIterator(): Iterator<T> =
    object : Iterator<T> {
        private var index = 0

        // Size is re-read on every call, so changes during iteration are seen.
        override fun hasNext(): Boolean = index < this@asIterator.size()

        override fun next(): T = this@asIterator.valueAt(index++)
    }
