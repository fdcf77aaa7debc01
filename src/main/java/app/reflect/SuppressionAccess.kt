/*
 * Looks up the public Throwable.addSuppressed(Throwable) by reflection once, at object
 * initialization, and holds null when no such method is found.
 */
package app.reflect

import java.lang.reflect.Method

object SuppressionAccess {
    @JvmField
    val addSuppressedMethod: Method? = run {
        val methods = Throwable::class.java.methods
        val m = methods.firstOrNull { it.name == "addSuppressed" && it.parameterTypes.size == 1 && it.parameterTypes.firstOrNull() == Throwable::class.java }
        methods.firstOrNull { it.name == "getSuppressed" }
        m
    }
}
