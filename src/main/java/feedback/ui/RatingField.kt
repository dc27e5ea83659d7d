/*
 * Backs a rating-scale form field. onInflate inflates RatingLayoutBinding, builds a
 * FieldPresenterFactory with valueListener, takes the change listener, field binding, storage,
 * design and RatingWrapper from providers, creates a fresh FieldResult, then styles the warning,
 * description, required marker and the two scale labels. A picked rating flows through
 * valueListener into fieldResult, refreshes the pending warning and notifies the change listener.
 * The wrapper's selectedRating and isWarningShown are shared by setVisible, onWarning and
 * saveValue: hiding clears the selection, warnings swap the thumb and track colour, and saving
 * stores the rating only when one is selected.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult

class RatingField(field: Field, val pagesComponent: PagesComponent) : BaseFieldView(field) {

    /**
     * Passed to FieldPresenterFactory; the value is stored in fieldResult before the warning
     * refresh and the change notification.
     */
    val valueListener = object : IntCallback {
        override fun onResult(value: Int) {
            fieldResult.setFieldValue(value)
            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@RatingField)
        }
    }

    lateinit var uxFormRatingWrapper: RatingWrapper

    lateinit var uxFormRatingLayoutBinding: RatingLayoutBinding

    override fun onInflate(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        val binding =
            RatingLayoutBinding.inflate(layoutInflater)

        val component = pagesComponent as SdkComponent
        val fieldComponent =
            FieldPresenterFactory(component.moduleHolder, component.parentComponent,component.selfComponent, field, binding, valueListener)

        onTransformChangeListener = component.selfComponent.presenterProvider.get()
        // this.binding comes from the presenter factory, while the locally inflated binding is
        // kept in uxFormRatingLayoutBinding, which onWarning uses.
        this.binding = fieldComponent.viewProvider.get()
        this.sharedPrefApi = component.moduleHolder.storageProvider.get()

        this.design = component.parentComponent.args
        this.uxFormRatingLayoutBinding = binding

        uxFormRatingWrapper = fieldComponent.stateProvider.get()

        // Recreated on every inflation, so any value from an earlier inflation is dropped.
        fieldResult = FieldResult<Any>(field)

        // warning
        binding.warningView.setTextColor(this.design.validator.count)
        binding.warningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
        binding.warningView.typeface = design.notifier.applyTo(binding.warningView.typeface)

        // description
        binding.description.setTextColor(this.design.router.count)
        binding.description.text = field.value
        // Hidden for both null and empty text, so a field without a value takes no space.
        binding.description.visibility = if(field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
        binding.description.typeface = design.clock.applyTo(binding.description.typeface)

        // bottom description
        binding.ratingScale.bottomDescription.setTextColor(this.design.router.count)
        // With no messages the label gets null text, which a TextView shows as empty.
        binding.ratingScale.bottomDescription.text = field.messages?.negative
        binding.ratingScale.bottomDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
        binding.ratingScale.bottomDescription.typeface = design.notifier.applyTo(binding.ratingScale.bottomDescription.typeface)

        // required
        binding.required.setTextColor(this.design.validator.count)
        binding.required.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
        binding.required.typeface = design.clock.applyTo(binding.required.typeface)
        // Only true shows the marker; false and null leave the layout's own visibility.
        if (field.required == true) binding.required.visibility = View.VISIBLE

        binding.ratingScale.bottomDescriptionPositive.setTextColor(this.design.router.count)
        binding.ratingScale.bottomDescriptionPositive.text = field.messages?.positive
        binding.ratingScale.bottomDescriptionPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
        binding.ratingScale.bottomDescriptionPositive.typeface = design.notifier.applyTo(binding.ratingScale.bottomDescriptionPositive.typeface)

        return binding.root
    }

    /**
     * Integer.parseInt throws NumberFormatException for input such as "" or "4.5".
     */
    override fun onDataChanged(data: String) {
        uxFormRatingWrapper.selectRating(Integer.parseInt(data))
    }

    override fun setVisible(value: Boolean) {
        super.setVisible(value)
        // A hidden field loses its selection. If a rating was picked, dragging stops, the inactive
        // thumb is shown, and the track takes the analytics colour at alpha 77 of 255, about 30%.
        if (!value) {
            val wrapper = uxFormRatingWrapper
            if (wrapper.selectedRating != null) {
                wrapper.dragging = false
                wrapper.setThumbDrawable(wrapper.inactiveThumb)
                // scale color at 30% alpha
                wrapper.setTrackColor(ColorUtils.setAlphaComponent(wrapper.design.analytics.count, 77))
            }
            // Cleared even when nothing was selected, so saveValue stores nothing for a hidden
            // field.
            wrapper.selectedRating = null
        }
    }
    /**
     * pendingWarning decides both the view's visibility and the wrapper styling. The message text
     * is set even when the warning is hidden.
     */
    override fun onWarning(message: String) {
        val warningActive = pendingWarning
        if (warningActive) {
            uxFormRatingLayoutBinding.warningView.visibility = View.VISIBLE
        } else {
            uxFormRatingLayoutBinding.warningView.visibility = View.GONE
        }
        uxFormRatingLayoutBinding.warningView.text = message
        val wrapper = uxFormRatingWrapper
        val color = if (warningActive) {
            wrapper.isWarningShown = warningActive
            wrapper.setThumbDrawable(wrapper.activeThumb)
            wrapper.design.validator
        } else {
            // If no warning was shown, the thumb and track keep their look, such as the inactive
            // thumb set by setVisible.
            if (!wrapper.isWarningShown) {
                return
            }
            wrapper.isWarningShown = warningActive
            wrapper.setThumbDrawable(wrapper.normalThumb)
            wrapper.design.router
        }
        // scale color at 30% alpha
        wrapper.setTrackColor(ColorUtils.setAlphaComponent(color.count, 77))
    }

    /**
     * The data argument is ignored and the selected rating is saved as text, so 4 becomes "4".
     * Nothing is saved when no rating is selected.
     */
    override fun saveValue(data: String) {
        if (uxFormRatingWrapper.selectedRating != null) {
            super.saveValue(uxFormRatingWrapper.selectedRating.toString())
        }
    }
}
