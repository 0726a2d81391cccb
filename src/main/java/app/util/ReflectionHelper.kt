/*
 * Wraps reflection lookups and calls so that they return null instead of throwing, and adds a byte
 * escaper. Each reflective method first asks CrashShieldHandler whether this object is flagged and
 * returns null at once if so. Expected lookup failures become null quietly, while other throwables
 * go to CrashShieldHandler.handleThrowable before null is returned.
 */
package app.util

import androidx.datastore.preferences.protobuf.ByteString
import app.belvera.CrashShieldHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

object ReflectionHelper {

    /** Escapes the bytes of [input] as C-style escape sequences for use inside a quoted text literal. */
    @JvmStatic
    fun escapeBytes(input: ByteString): String {
        val builder = StringBuilder(input.size())
        for (i in 0 until input.size()) {
            val byteVal = input.byteAt(i)
            // byteAt gives a signed Byte, so toInt makes bytes of 0x80 and above negative. They
            // fail the printable range check and reach the octal branch.
            when (val char = byteVal.toInt()) {
                '\"'.code -> builder.append("\\\"")
                '\''.code -> builder.append("\\'")
                '\\'.code -> builder.append("\\\\")
                '\u0007'.code -> builder.append("\\a")
                '\b'.code -> builder.append("\\b")
                // 12 is form feed and 11 below is vertical tab, neither of which has a Kotlin
                // character escape.
                12 -> builder.append("\\f")
                '\n'.code -> builder.append("\\n")
                '\r'.code -> builder.append("\\r")
                '\t'.code -> builder.append("\\t")
                11 -> builder.append("\\v")
                else -> if (char >= 0x20 && char <= 0x7E) {
                    builder.append(char.toChar())
                } else {
                    // Masked shifts produce three octal digits and drop the sign bits. Byte 0x01
                    // gives \001, and byte 0xFF, which is int -1, gives digits 3, 7 and 7, written
                    // as \377.
                    builder.append('\\')
                    builder.append('0' + ((char ushr 6) and 0x3))
                    builder.append('0' + ((char ushr 3) and 0x7))
                    builder.append('0' + (char and 0x7))
                }
            }
        }
        return builder.toString()
    }

    /**
     * Looks up a class by name; returns null when it is missing or when [CrashShieldHandler] suppresses this helper.
     */
    @JvmStatic
    fun findClass(className: String): Class<*>? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) return null
        return try {
            Class.forName(className)
        } catch (ignored: ClassNotFoundException) {
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectionHelper::class.java)
            null
        }
    }

    /** Guarded getDeclaredMethod wrapper. */
    @JvmStatic
    fun findDeclaredMethod(clazz: Class<*>, name: String, vararg args: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) return null
        return try {
            // getDeclaredMethod finds a method of any visibility but only on clazz itself.
            // findPublicMethod uses getMethod, which also searches inherited public members.
            clazz.getDeclaredMethod(name, *args)
        } catch (ignored: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectionHelper::class.java)
            null
        }
    }

    /** Guarded getMethod wrapper. */
    @JvmStatic
    fun findPublicMethod(clazz: Class<*>, name: String, vararg args: Class<*>): Method? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) return null
        return try {
            clazz.getMethod(name, *args)
        } catch (ignored: NoSuchMethodException) {
            null
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectionHelper::class.java)
            null
        }
    }

    /** Guarded invoke wrapper that casts obj to the provided class when it is not null. */
    @JvmStatic
    fun invokeMethod(clazz: Class<*>, method: Method, obj: Any?, vararg args: Any?): Any? {
        if (CrashShieldHandler.isObjectCrashing(ReflectionHelper::class.java)) return null
        return try {
            // A non-null obj that is not an instance of clazz makes cast throw ClassCastException,
            // which the outer catch hands to CrashShieldHandler. A null obj passes through
            // unchanged, as static methods need.
            val target = if (obj == null) obj else clazz.cast(obj)
            try {
                method.invoke(target, *args)
            } catch (ignored: IllegalAccessException) {
                null
            } catch (ignored: InvocationTargetException) {
                null
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, ReflectionHelper::class.java)
            null
        }
    }

    /** Always reports false. */
    @JvmStatic
    fun isEnabled(): Boolean = false
}
