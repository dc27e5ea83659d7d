package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity

/**
 * Collects layers and their insets, then applies them in order when built.
 */
class LayerDrawableBuilder {

    val layers: MutableList<Layer> = arrayListOf()

    /** Adds a layer that draws the given [Drawable]. */
    fun addLayer(drawable: Drawable): LayerDrawableBuilder = apply { layers.add(Layer(drawable)) }

    /**
     * Sets the top inset of the most recently added layer.
     * Throws if no layer has been added yet.
     */
    fun setTopInset(topInset: Int): LayerDrawableBuilder = apply {
        layers.last().top = topInset
    }

    /**
     * Applies the given inset to all four sides of the most recently added layer.
     * Throws if no layer has been added yet.
     */
    fun setLeftInset(leftInset: Int): LayerDrawableBuilder = apply {
        // Despite the name, all four sides get the same inset; a later setTopInset call can still
        // override the top.
        layers.last().left = leftInset
        setTopInset(leftInset)
        layers.last().right = leftInset
        layers.last().bottom = leftInset
    }

    /**
     * Builds the layer drawable
     */
    fun build(): LayerDrawable {
        val drawable = LayerDrawable(layers.map { it.drawable }.toTypedArray())
        layers.forEachIndexed { index, layer ->
            drawable.setLayerInset(
                index,
                layer.left,
                layer.top,
                layer.right,
                layer.bottom
            )
            // Relative insets are applied only when start or end differs from the Int.MIN_VALUE
            // marker; as Layer stands, both always hold it.
            if (layer.startInset != Int.MIN_VALUE || layer.endInset != Int.MIN_VALUE) {
                drawable.setLayerInsetRelative(
                    index,
                    layer.startInset,
                    layer.top,
                    layer.endInset,
                    layer.bottom
                )
            }
            // Each layer's id equals its index, so callers can look layers up by position.
            drawable.setId(index, index)
            drawable.setLayerGravity(index, Gravity.NO_GRAVITY)
            drawable.setLayerInsetStart(index, layer.startInset)
            drawable.setLayerInsetEnd(index, layer.endInset)
        }
        // Nested padding with all padding zeroed means the layers' insets alone set the content
        // offsets.
        drawable.paddingMode = LayerDrawable.PADDING_MODE_NEST
        drawable.setPadding(0, 0, 0, 0)
        drawable.setPaddingRelative(0, 0, 0, 0)
        return drawable
    }

    class Layer(val drawable: Drawable) {
        var top: Int = 0
        var left: Int = 0
        var right: Int = 0
        var bottom: Int = 0
        val startInset = Int.MIN_VALUE
        val endInset: Int = Int.MIN_VALUE
    }
}
