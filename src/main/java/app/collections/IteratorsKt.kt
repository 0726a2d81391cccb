package app.collections

/** Returns an [Iterator] over the values of this collection, in index order. */
public fun <T> IndexedCollection<T>.asIterator(): Iterator<T> =
    object : Iterator<T> {
        private var index = 0

        // Size is re-read on every call, so changes during iteration are seen.
        override fun hasNext(): Boolean = index < this@asIterator.size()

        override fun next(): T = this@asIterator.valueAt(index++)
    }
