/*
 * Caches the processor count reported by the runtime.
 */
package scheduler.internal

object ProcessorCount {
    val AVAILABLE_PROCESSORS = Runtime.getRuntime().availableProcessors()
}
