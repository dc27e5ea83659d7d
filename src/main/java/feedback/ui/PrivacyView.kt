/*
 * Renders one privacy statement as a row added to a container, with an icon showing either a
 * checkbox state or a fixed text icon. The constructor builds both checkbox drawables first,
 * inflates the row, styles the HTML declaration and then branches on the privacy type. Checkbox
 * clicks flip the flag, swap the icon drawable and notify the callback. The error view is hidden
 * at the end of construction, and this class never shows it.
 */
package feedback.ui

import android.text.Html
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import feedback.shared.sdk.api.network.entities.Privacy
import feedback.shared.sdk.api.network.entities.PrivacyType
import feedback.res.DrawableIds

/**
 * The row is attached to binding.container during construction, so each instance adds one more
 * row.
 */
class PrivacyView(
    val privacy: Privacy,
    val binding: PrivacyLayoutBinding,
    layoutInflater: LayoutInflater,
    private val theme: ServiceLocator,
    private val onGroupChangeListener: Callback
) {

    /**
     * Only setChecked changes this, so the flag and the shown drawable stay in step. It stays
     * false unless setChecked is called, and the constructor calls it only for the two checkbox
     * types.
     */
    var checked = false
        private set
    private val uncheckedDrawable: LayerDrawable
    private val checkedDrawable: LayerDrawable
    private val viewBinding: ItemViewBinding

    init {
        // Both drawables are built once and reused on every toggle. The checked fill is the accent
        // at alpha 77 of 255, a translucent tint.
        val accentColor = theme.tracker.count
        uncheckedDrawable = createUncheckedDrawable(
            ColorUtils.setAlphaComponent(accentColor, Int.zero()),
            theme.analytics.count,
            theme.tracker.count
        )
        checkedDrawable = createCheckedDrawable(
            ColorUtils.setAlphaComponent(theme.tracker.count, 77),
            theme.tracker.count,
            theme.tracker.count
        )
        viewBinding = ItemViewBinding.inflate(layoutInflater)
        binding.container.addView(viewBinding.root)

        viewBinding.titleView.apply {
            // The declaration is parsed as HTML, and LinkMovementMethod makes its links respond to
            // taps rather than only render.
            text = Html.fromHtml(privacy.declaration, Html.FROM_HTML_MODE_COMPACT)
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(theme.tracker.count)
            applyTextColor(theme.storage)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.clock.size)
            typeface = theme.clock.applyTo(typeface)
        }

        viewBinding.subtitleView.apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.clock.size)
            typeface = theme.clock.applyTo(typeface)
        }

        // CHECKBOX_ENABLED starts checked and CHECKBOX_DISABLED unchecked, and both get a click
        // handler and the warning text. TEXT gets a fixed icon and no handler. Any other type
        // leaves the icon unset.
        when (privacy.type) {
            PrivacyType.CHECKBOX_ENABLED, PrivacyType.CHECKBOX_DISABLED -> {
                setChecked(privacy.type == PrivacyType.CHECKBOX_ENABLED)
                binding.checkbox.setOnClickListener { onCheckboxClick(it) }
                binding.errorView.apply {
                    applyTextColor(theme.validator)
                    text = privacy.warningMessage
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.clock.size)
                    typeface = theme.clock.applyTo(typeface)
                }
            }
            PrivacyType.TEXT -> {
                viewBinding.imageView.setImageResource(DrawableIds.privacyTextIcon)
            }

            else -> {
            }
        }

        // Runs for every type, so the warning starts hidden even though it was just filled in.
        hideErrorMessage()
    }

    /**
     * The state and drawable are updated before the callback runs, so the listener sees the new
     * value.
     */
    private fun onCheckboxClick(view: View) {
        setChecked(!checked)
        onGroupChangeListener.onCancel()
    }

    fun hideErrorMessage() {
        binding.errorView.visibility = View.GONE
    }

    fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            viewBinding.imageView.setImageDrawable(checkedDrawable)
        } else {
            viewBinding.imageView.setImageDrawable(uncheckedDrawable)
        }
    }

    /**
     * Stacks a filled rounded rectangle, a bordered rectangle and a tinted tick, calling
     * setLeftInset with 4 dp after the first two and 6 dp after the tick. It needs the binding's
     * context to load the checkmark, unlike the companion version.
     */
    private fun createCheckedDrawable(
        bgColor: Int,
        borderColor: Int,
        checkedColor: Int
    ): LayerDrawable {
        val background: Drawable = ShapeBuilder()
            .rectangle()
            .apply { attributes.solidColor = bgColor }
            .setCornerRadius(24.dpToPxInt())
            .apply { attributes.strokeWidth = 3.dpToPxInt() }
            .build()

        val border: Drawable = ShapeBuilder()
            .rectangle()
            .apply { attributes.solidColor = borderColor }
            .apply { attributes.strokeWidth = 3.dpToPxInt() }
            .build()

        val tick = ContextCompat.getDrawable(binding.root.context, DrawableIds.checkmark)

        return LayerDrawableBuilder()
            .addLayer(background)
            .addLayer(border)
            .setLeftInset(4.dpToPxInt())
            .apply {
                // mutate gives the tick its own state, so tinting does not recolor other uses of
                // the resource. If the resource is not found, the tick layer is skipped.
                tick?.mutate()?.let {
                    DrawableCompat.setTint(it, checkedColor)
                    layers.add(LayerDrawableBuilder.Layer(it))
                }
            }
            .setLeftInset(6.dpToPxInt())
            .build()
    }

    companion object {
        /**
         * Same stack with a plain filled rectangle instead of the tick, so no instance or context
         * is needed.
         */
        fun createUncheckedDrawable(
            bgColor: Int,
            borderColor: Int,
            uncheckedColor: Int
        ): LayerDrawable {
            val background: Drawable = ShapeBuilder()
                .rectangle()
                .apply { attributes.solidColor = bgColor }
                .setCornerRadius(24.dpToPxInt())
                .apply { attributes.strokeWidth = 3.dpToPxInt() }
                .build()

            val border: Drawable = ShapeBuilder()
                .rectangle()
                .apply { attributes.solidColor = borderColor }
                .apply { attributes.strokeWidth = 3.dpToPxInt() }
                .build()

            val unchecked: Drawable = ShapeBuilder()
                .rectangle()
                .apply { attributes.solidColor = uncheckedColor }
                .build()

            return LayerDrawableBuilder()
                .addLayer(background)
                .addLayer(border)
                .setLeftInset(4.dpToPxInt())
                .addLayer(unchecked)
                .setLeftInset(6.dpToPxInt())
                .build()
        }
    }
}
