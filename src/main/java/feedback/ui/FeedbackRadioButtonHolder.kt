/*
 * Binds one survey option to a radio-style layout and switches its look between the checked and
 * unchecked states. The constructor sets the option text, size and typeface, builds the layered
 * icon drawables and rounded backgrounds once from the ServiceLocator colors, applies the
 * unchecked look and registers a checked-change listener. On each change the listener either
 * applies the selected drawables and text color or restores the unchecked ones. When the option is
 * unchecked, the listener also calls the group listener's onCancel.
 */
package feedback.ui

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import feedback.shared.sdk.api.network.entities.Option
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayout
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout
import feedback.res.ResourceIds

class FeedbackRadioButtonHolder(
    val layout: RadioFrameLayout,
    val option: Option,
    private val design: ServiceLocator,
    private val groupChangeListener: Callback
) {
    /**
     * Each requireViewById throws if its id is missing from the layout, so construction fails at
     * once on a layout that lacks these views.
     */
    val buttonLayout: ConstraintLayout = layout.requireViewById<ConstraintLayout>(ResourceIds.feedbackRadioButtonLayout)
    val iconView: ImageView = layout.requireViewById<ImageView>(ResourceIds.feedbackRadioButtonIcon)
    private val textView: TextView = layout.requireViewById<TextView>(ResourceIds.feedbackRadioButtonText)
    private val iconDrawable: LayerDrawable
    val selectedIconDrawable: LayerDrawable
    private val backgroundDrawable: Drawable
    val selectedBackgroundDrawable: Drawable
    val outlineDrawable: Drawable

    init {
        textView.text = option.value
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.preferences.size)
        textView.typeface = design.preferences.applyTo(textView.typeface)
        // The fake text view gets the same size and typeface as the visible one but is not kept in
        // a field.
        val fakeTextView: TextView = layout.requireViewById<TextView>(ResourceIds.feedbackRadioButtonFake)
        fakeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.design.preferences.size)
        fakeTextView.typeface = design.preferences.applyTo(fakeTextView.typeface)

        // Alpha 0 makes the outer oval of the unchecked icon fully transparent, so only the middle
        // and inner ovals show.
        iconDrawable = createIconDrawable(
            ColorUtils.setAlphaComponent(design.executor.count, 0),
            design.repository.count,
            design.cache.count
        )
        // Alpha 77 of 255, about 30 percent opacity, gives the outer oval a faded version of the
        // executor color, which the middle layer uses at full opacity.
        selectedIconDrawable = createSelectedIconDrawable(
            ColorUtils.setAlphaComponent(design.executor.count, 77),
            design.executor.count,
            design.repository.count
        )
        // The unchecked and selected backgrounds use one color for both fill and border, so the
        // 2dp stroke matches the fill. outlineDrawable pairs the cache fill with a userStore
        // border and is exposed but never applied here.
        backgroundDrawable = createBackgroundDrawable(design.cache.count, design.cache.count)
        selectedBackgroundDrawable = createBackgroundDrawable(design.storage.count, design.storage.count)
        outlineDrawable = createBackgroundDrawable(design.cache.count, design.userStore.count)

        // Runs before the listener is registered, so setting the initial look does not call
        // onCancel.
        applyUncheckedState()

        layout.setOnCheckedChangeListener(object : CompoundFrameLayout.OnCheckedChangeListener {
            override fun onCheckedChanged(compoundFrameLayout: CompoundFrameLayout, selected: Boolean) {
                if (selected) {
                    buttonLayout.background = selectedBackgroundDrawable
                    iconView.setImageDrawable(selectedIconDrawable)
                    textView.setTextColor(design.session.count)
                } else {
                    applyUncheckedState()
                }
                // Checked only after the look has been updated, and only unchecking notifies the
                // group listener; checking notifies nobody from here.
                if (!selected) {
                    groupChangeListener.onCancel()
                }
            }
        })
    }

    /**
     * Also called on every uncheck; the same drawable instances built in init are reused on each
     * toggle.
     */
    fun applyUncheckedState() {
        textView.setTextColor(design.analytics.count)
        iconView.setImageDrawable(iconDrawable)
        buttonLayout.background = backgroundDrawable
    }

    /**
     * Builds a rectangle filled with fillColor, with corners rounded by the theme's UxDimen value
     * passed through dpToPx and a 2dp stroke in borderColor.
     */
    fun createBackgroundDrawable(fillColor: Int, borderColor: Int): Drawable {
        val drawableBuilder: ShapeBuilder = ShapeBuilder().rectangle()
        drawableBuilder.color(fillColor)
        val roundedBuilder: ShapeBuilder = drawableBuilder.radius(design.theme.getUxDimenValue().dpToPx().toInt())
        roundedBuilder.strokeSize(2.dpToPxInt())
        roundedBuilder.strokeColor(borderColor)
        return roundedBuilder.build()
    }

    companion object {
        /**
         * Stacks three ovals: an outer one sized 24dp, then the middle and inner ones, each
         * followed by a setLeftInset call of 4dp and 6dp.
         */
        fun createIconDrawable(
            outerColor: Int,
            middleColor: Int,
            innerColor: Int
        ): LayerDrawable {
            val builder =  LayerDrawableBuilder()

            return builder.addLayer(ShapeBuilder().oval()
                .color(outerColor).size(24.dpToPxInt()).build())
                .addLayer(
                    ShapeBuilder().oval()
                        .color(middleColor).build()).setLeftInset(4.dpToPxInt())
                .addLayer(ShapeBuilder().oval()
                    .color(innerColor).build())
                .setLeftInset(6.dpToPxInt())
                .build()
        }

        /**
         * Builds the same three layers as createIconDrawable, then adds a fourth.
         */
        fun createSelectedIconDrawable(
            outerColor: Int,
            middleColor: Int,
            innerColor: Int
        ): LayerDrawable {

            val builder = LayerDrawableBuilder()

            val layer1: LayerDrawableBuilder =
                builder.addLayer(
                    ShapeBuilder().oval()
                        .color(outerColor)
                        .size(24.dpToPxInt())
                        .build()
                )
            val layer2: LayerDrawableBuilder =
                layer1.addLayer(
                    ShapeBuilder().oval()
                        .color(middleColor)
                        .build()
                ).setLeftInset(
                    4.dpToPxInt()
                )
            val layer3: LayerDrawableBuilder =
                layer2.addLayer(
                    ShapeBuilder().oval()
                        .color(innerColor)
                        .build()
                ).setLeftInset(
                    6.dpToPxInt()
                )

            // The fourth oval reuses middleColor with a 9dp inset call, so it is drawn over the
            // inner layer in the middle color.
            return layer3.addLayer(
                ShapeBuilder().oval()
                    .color(middleColor)
                    .build()
            )
            .setLeftInset(9.dpToPxInt())
            .build()
        }
    }
}
