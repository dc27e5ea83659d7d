/*
 * Builds one toggleable option row and switches it between an unchecked and a checked look on each
 * tap. Both looks are built once, when the row is constructed: a layered icon and a rounded
 * background for each state. A click flips checked, swaps the icon, background and text color, and
 * then reports the row to the listener. updateViews paints the unchecked look and is used at start
 * and on uncheck.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import feedback.shared.sdk.api.network.entities.Option
import feedback.res.ResourceDrawables
import feedback.res.ResourceIds

internal class CheckButtonView(
    val layout: FrameLayout,
    val option: Option,
    val design: ServiceLocator,
    val onCheckButtonChangeListener: EventHandler
) {

    val container: ConstraintLayout = layout.requireViewById<ConstraintLayout>(ResourceIds.container)
    val icon: ImageView = layout.requireViewById<ImageView>(ResourceIds.imageView)
    val text: TextView = layout.requireViewById<TextView>(ResourceIds.titleView)
    /**
     * The fill alpha is forced to zero, so the icon's back square is transparent and only the
     * upper layers show.
     */
    val iconNormal: LayerDrawable = buildUncheckedLayers(
        ColorUtils.setAlphaComponent(
            design.executor.count,
            Int.zero()
        ),
        design.repository.count,
        design.cache.count
    )
    /**
     * An alpha of 77 out of 255 gives the back square about 30% opacity over the same base color.
     */
    val iconChecked: LayerDrawable = buildCheckedLayers(
        ColorUtils.setAlphaComponent(
            design.executor.count,
            77
        ),
        design.executor.count,
        design.router.count
    )
    val backgroundNormal: Drawable = createBackground(design.cache.count, design.cache.count)
    val backgroundChecked: Drawable = createBackground(design.storage.count, design.storage.count)
    val hiddenBackground: Drawable = createBackground(
        design.cache.count,
        design.userStore.count
    )
    /**
     * Starts false to match the unchecked look that init paints, and is changed only by
     * onLayoutClick.
     */
    var checked = false

    /**
     * The subtitle view gets the same size and typeface as the title, so both lay out with the
     * same text metrics.
     */
    init {
        text.text = option.value
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.preferences.size)
        text.typeface = design.preferences.applyTo(text.typeface)
        val textFake: TextView = layout.requireViewById<TextView>(ResourceIds.subtitleView)
        textFake.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.preferences.size)
        textFake.typeface = design.preferences.applyTo(textFake.typeface)
        updateViews()
        layout.setOnClickListener(::onLayoutClick)
    }

    /**
     * Produces a rounded rectangle whose corner radius comes from the theme dimension converted
     * from dp to px, with a fixed 2dp outline.
     */
    private fun createBackground(color: Int, strokeColor: Int): Drawable {
        val shapeBuilder = ShapeBuilder().rectangle()
        shapeBuilder.attributes.solidColor = color
        val roundedBuilder = shapeBuilder.cornerRadius(design.theme.getUxDimenValue().dpToPx().toInt())
        roundedBuilder.attributes.strokeWidth = 2.dpToPxInt()
        roundedBuilder.attributes.strokeColor = strokeColor
        return roundedBuilder.build()
    }

    /**
     * Stacks a 24dp-tall square with 3dp corners, a stroke-colored rounded square, and a tinted
     * check mark, adding insets as it goes.
     */
    private fun buildCheckedLayers(background: Int, stroke: Int, border: Int): LayerDrawable {
        val builder = LayerDrawableBuilder()
        val backgroundShape = ShapeBuilder().rectangle()
        backgroundShape.attributes.solidColor = background
        val withBackground = builder.addLayer(
            backgroundShape.height(24.dpToPxInt()).cornerRadius(3.dpToPxInt()).build()
        )
        val strokeShape = ShapeBuilder().rectangle()
        strokeShape.attributes.solidColor = stroke
        val withStroke = withBackground.addLayer(
            strokeShape.cornerRadius(3.dpToPxInt()).build()
        ).setLeftInset(4.dpToPxInt())
        // Check mark tinted with the given color, drawn on top of the square.
        ContextCompat.getDrawable(layout.context, ResourceDrawables.feedbackCheckIcon)?.mutate()?.let {
            // mutate() gives the drawable its own state, so the tint does not change other uses of
            // the same resource. If getDrawable returns null, the check-mark layer is left out.
            DrawableCompat.setTint(it, border)
            withStroke.layers.add(LayerDrawableBuilder.Layer(it))
        }
        return withStroke.setLeftInset(6.dpToPxInt()).build()
    }

    /**
     * Both branches change checked before the listener runs, so the handler sees the new state.
     * Unchecking restores the look through updateViews, while checking sets the checked drawables
     * and the text color directly.
     */
    private fun onLayoutClick(view: View) {
        if (checked) {
            checked = false
            updateViews()
        } else {
            checked = true
            container.background = backgroundChecked
            icon.setImageDrawable(iconChecked)
            text.setTextColor(design.session.count)
        }
        onCheckButtonChangeListener.handleEvent(this)
    }

    /**
     * Changes only the appearance, not checked, so calling it from outside makes the row look
     * unchecked while the flag keeps its value.
     */
    fun updateViews() {
        icon.setImageDrawable(iconNormal)
        container.background = backgroundNormal
        text.setTextColor(design.analytics.count)
    }

    companion object {
        /**
         * Has the same layering as buildCheckedLayers, but the top layer is a plain border-colored
         * rectangle instead of a check mark. That needs no context, so it can live in the
         * companion.
         */
        private fun buildUncheckedLayers(
            background: Int,
            stroke: Int,
            border: Int
        ): LayerDrawable {
            val builder = LayerDrawableBuilder()
            val backgroundShape = ShapeBuilder().rectangle()
            backgroundShape.attributes.solidColor = background
            val withBackground = builder.addLayer(
                backgroundShape.height(24.dpToPxInt()).cornerRadius(3.dpToPxInt()).build()
            )
            val strokeShape = ShapeBuilder().rectangle()
            strokeShape.attributes.solidColor = stroke
            val withStroke = withBackground.addLayer(
                strokeShape.cornerRadius(3.dpToPxInt()).build()
            ).setLeftInset(4.dpToPxInt())
            val borderShape = ShapeBuilder().rectangle()
            borderShape.attributes.solidColor = border
            return withStroke.addLayer(borderShape.build()).setLeftInset(6.dpToPxInt()).build()
        }
    }
}
