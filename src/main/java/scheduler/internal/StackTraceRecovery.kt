package scheduler.internal

import frames.CoroutineBoundary

/**
 * Stack trace recovery helpers.
 */
object StackTraceRecovery {
    val RECOVERY_ELEMENT: StackTraceElement
    val baseContinuationName: String

    init {

        // The top frame of a fresh Exception gives this initializer's file and line. The class
        // name is "_COROUTINE." plus CoroutineBoundary's simple name, and the method is "_".
        RECOVERY_ELEMENT = run {
            val throwable: Throwable = Exception()
            val element = throwable.stackTrace[0]
            StackTraceElement(
                "_COROUTINE." + CoroutineBoundary::class.java.simpleName,
                "_", element.fileName, element.lineNumber
            )
        }
        // If the class lookup throws, the literal name is used, so the value is always set.
        baseContinuationName = try {
            Class.forName("kotlin.coroutines.jvm.internal.BaseContinuationImpl").canonicalName
        } catch (e: Throwable) {
            "kotlin.coroutines.jvm.internal.BaseContinuationImpl"
        }
        val ktCoroutineName = try {
             StackTraceRecovery::class.java.canonicalName
        } catch (e: Throwable) {
            "kotlinx.coroutines.internal.StackTraceRecoveryKt"
        }
    }
}
