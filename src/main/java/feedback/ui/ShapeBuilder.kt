/*
 * Collects shape settings in a DrawableProperties object and turns them into a Drawable on build.
 * Without a baseDrawable, build creates a GradientDrawable and copies shape, ring geometry, corner
 * radii, gradient or solid fill, size and stroke into it. A set baseDrawable is used as it is
 * instead. Either way, the result then passes through the transforms map, an optional mirror and
 * an optional ripple, each wrapping the previous result. The fluent setters only write attributes
 * and return the builder, so their order before build does not matter.
 */
package feedback.ui

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import java.util.TreeMap

internal class ShapeBuilder {

    /**
     * Holds every setting read at build time; both the setters and direct writes in apply blocks
     * land here.
     */
    val attributes = DrawableProperties()
    /**
     * The TreeMap runs transforms in ascending key order whatever the insertion order, and a
     * repeated key replaces the earlier function.
     */
    val transforms = TreeMap<Int, (Drawable) -> Drawable>()
    /**
     * The pressed and disabled colours are read only for solid fills when no solidColorStateList
     * is set.
     */
    var disabledColor: Int? = null
    var pressedColor: Int? = null

    /**
     * When set, build skips every GradientDrawable attribute, so shape, colour, size and stroke
     * settings have no effect; only transforms, flip and ripple apply.
     */
    var baseDrawable: Drawable? = null

    fun build(): Drawable {
        val base = baseDrawable
        if (base != null) {
            return applyTransforms(base)
        }
        val initial = GradientDrawable()
        initial.applyAttributes()
        return applyTransforms(initial)
    }

    fun GradientDrawable.applyAttributes() {
        this.shape = attributes.shape
        // Each ring field is tried on its own: a missing or inaccessible field prints a stack
        // trace and the rest are still attempted, so a ring may end up only partly configured.
        if (attributes.shape == GradientDrawable.RING) {
            // Ring geometry is written straight into the drawable's constant state.
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mInnerRadius")
                    .setInt(constantState, attributes.innerRadius)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mInnerRadiusRatio")
                    .setFloat(constantState, attributes.innerRadiusRatio)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mThickness")
                    .setInt(constantState, attributes.thickness)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mThicknessRatio")
                    .setFloat(constantState, attributes.thicknessRatio)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mUseLevelForShape")
                    .setBoolean(constantState, attributes.useLevelForRing)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
        val topLeft = attributes.topLeftRadius.toFloat()
        val topRight = attributes.topRightRadius.toFloat()
        val bottomRight = attributes.bottomRightRadius.toFloat()
        val bottomLeft = attributes.bottomLeftRadius.toFloat()
        // cornerRadii takes an x and a y radius per corner, in the order top-left, top-right,
        // bottom-right, bottom-left, so each value appears twice.
        this.cornerRadii = floatArrayOf(
            topLeft, topLeft,
            topRight, topRight,
            bottomRight, bottomRight,
            bottomLeft, bottomLeft
        )
        if (attributes.useGradient) {
            gradientType = attributes.type

            // The radius settings are written straight into the drawable's constant state.
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mGradientRadiusType")
                    .setInt(constantState, attributes.gradientRadiusType)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            try {
                DrawableReflection.getAccessibleField(DrawableReflection.gradientStateClass, "mGradientRadius")
                    .setFloat(constantState, attributes.gradientRadius)
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            setGradientCenter(attributes.centerX, attributes.centerY)

            // Only multiples of 45 are accepted, and the remainder keeps its sign. For example,
            // 450 becomes 90 and maps to BOTTOM_TOP, while -90 stays -90 and throws.
            val calculatedAngle = attributes.angle % 360
            val orientation = when (calculatedAngle) {
                0 -> GradientDrawable.Orientation.LEFT_RIGHT
                45 -> GradientDrawable.Orientation.BL_TR
                90 -> GradientDrawable.Orientation.BOTTOM_TOP
                135 -> GradientDrawable.Orientation.BR_TL
                180 -> GradientDrawable.Orientation.RIGHT_LEFT
                225 -> GradientDrawable.Orientation.TR_BL
                270 -> GradientDrawable.Orientation.TOP_BOTTOM
                315 -> GradientDrawable.Orientation.TL_BR
                else -> throw IllegalArgumentException("Unsupported angle: $calculatedAngle")
            }

            this.orientation = orientation
            val centerColor = attributes.centerColor
            // Three colours are used only when useCenterColor is on and a centre colour exists;
            // otherwise the centre colour is ignored.
            this.colors = if (attributes.useCenterColor && centerColor != null) {

                intArrayOf(
                    attributes.startColor,
                    centerColor,
                    attributes.endColor
                )
            } else {
                intArrayOf(attributes.startColor, attributes.endColor)
            }
            setUseLevel(attributes.useLevelForGradient)
        } else {
            // An explicit state list wins. Otherwise one is built with pressed first, then
            // disabled, then the wildcard default. ColorStateList uses the first matching entry,
            // so a view that is both pressed and disabled shows pressedColor, and the wildcard
            // must come last.
            val colorStateList = attributes.solidColorStateList ?: run {
                val states = ArrayList<IntArray>()
                val colors = ArrayList<Int>()
                pressedColor?.let {
                    states.add(intArrayOf(android.R.attr.state_pressed))
                    colors.add(it)
                }
                disabledColor?.let {
                    states.add(intArrayOf(-android.R.attr.state_enabled))
                    colors.add(it)
                }
                states.add(StateSet.WILD_CARD)
                colors.add(attributes.solidColor)
                ColorStateList(states.toTypedArray(), colors.toIntArray())
            }
            setColor(
                colorStateList
            )
        }
        this.setSize(attributes.width, attributes.height)
        // Without a state list, the stroke colour applies to every state.
        val color = attributes.strokeColorStateList ?: ColorStateList(
            arrayOf(StateSet.WILD_CARD),
            intArrayOf(attributes.strokeColor)
        )
        this.setStroke(
            attributes.strokeWidth,
            color,
            attributes.dashWidth.toFloat(),
            attributes.dashGap.toFloat()
        )
    }

    /**
     * Order of wrapping: keyed transforms, then MirroredDrawable with attributes.orientation as
     * its flip mode, then RippleDrawable outermost. With a null mask the ripple is masked by its
     * content, and a negative rippleRadius keeps the default radius.
     */
    fun applyTransforms(drawable2: Drawable): Drawable {
        var drawable = drawable2

        transforms.values.forEach { transformFunction ->
            drawable = transformFunction.invoke(drawable)

        }

        if (attributes.useFlip) {
            drawable = MirroredDrawable(drawable, attributes.orientation)
        }

        if (attributes.useRipple) {
            drawable = android.graphics.drawable.RippleDrawable(
                attributes.rippleColorStateList ?: ColorStateList.valueOf(attributes.rippleColor), drawable, null
            ).apply { if (attributes.rippleRadius >= 0) radius = attributes.rippleRadius }
        }
        return drawable
    }


    /**
     * Sets all four corners together. Individual corner fields written afterwards override single
     * corners, since applyAttributes reads only those four fields.
     */
    fun setCornerRadius(radius: Int): ShapeBuilder {
        attributes._cornerRadius = radius
        attributes.topLeftRadius = radius
        attributes.topRightRadius = radius
        attributes.bottomRightRadius = radius
        attributes.bottomLeftRadius = radius
        return this
    }


    /**
     * Makes the shape square: width and height both take the given value.
     */
    fun setSize(width: Int): ShapeBuilder {
        attributes.width = width
        attributes.height = width
        return this
    }


    fun oval(): ShapeBuilder {
        attributes.shape = GradientDrawable.OVAL
        return this
    }

    fun rectangle(): ShapeBuilder {
        attributes.shape = GradientDrawable.RECTANGLE
        return this
    }

    fun color(color: Int): ShapeBuilder = apply { attributes.solidColor = color }

    /**
     * cornerRadius and radius are aliases of setCornerRadius.
     */
    fun cornerRadius(radius: Int): ShapeBuilder = setCornerRadius(radius)

    fun radius(radius: Int): ShapeBuilder = setCornerRadius(radius)

    fun strokeSize(width: Int): ShapeBuilder = apply { attributes.strokeWidth = width }

    fun strokeColor(color: Int): ShapeBuilder = apply { attributes.strokeColor = color }

    /**
     * size is an alias of setSize.
     */
    fun size(size: Int): ShapeBuilder = setSize(size)

    /**
     * Changes only the height, so calling it after size keeps the width.
     */
    fun height(height: Int): ShapeBuilder = apply { attributes.height = height }
}
