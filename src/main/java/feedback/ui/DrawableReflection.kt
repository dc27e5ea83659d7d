/*
 * Reflection helpers for drawable internals. Loading the object checks that GradientDrawable and
 * RotateDrawable declare their GradientState and RotateState inner classes, and fails if either is
 * missing.
 */
package feedback.ui

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.RotateDrawable
import java.lang.reflect.Field

object DrawableReflection {

    val gradientStateClass: Class<*>

    /**
     * Either lookup throws RuntimeException, so the first use of the object fails on a platform
     * lacking the class; only GradientState is kept.
     */
    init {
        gradientStateClass = GradientDrawable::class.java.declaredClasses.find {
            it.simpleName == "GradientState"
        } ?: throw RuntimeException("GradientState could not be found in current GradientDrawable implementation")
        RotateDrawable::class.java.declaredClasses.find {
            it.simpleName == "RotateState"
        } ?: throw RuntimeException("RotateState could not be found in current RotateDrawable implementation")
    }

    fun getAccessibleField(c: Class<*>, name: String): Field {
        // Throws NoSuchFieldException when the class does not declare the name.
        return c.getDeclaredField(name).also {
            it.isAccessible = true
        }
    }

    fun setRippleRadius(d: RippleDrawable, radius: Int) {
        d.radius = radius
    }
}
