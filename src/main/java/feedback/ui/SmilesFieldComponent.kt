/*
 * Builds a five-option smiley rating field. onInflate inflates the smiles layout and requires
 * every smiley view to be present. It wires a ScreenHolder from the pages component's graphs,
 * styles the texts from the form design, and sets the width of the button row for the campaign
 * type. The listener stores the first selected value as an Int and reports the change.
 * onDataChanged maps the ratings 0 to 4 onto the five smiley views. setVisible, saveValue and
 * onWarning work through smilesGroupWrapper and the stored binding, so onInflate must run first.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup
import feedback.shared.sdk.utils.exradiolayout.RadioFrameLayout

/**
 * The UI component that displays Smiley buttons type fields.
 */
class SmilesFieldComponent(
    field: Field,
    private val pagesComponent: PagesComponent,

) : BaseFieldView(field) {
    /**
     * The layout is inflated with no parent and is not attached; the caller adds the returned
     * layout. A missing view throws NullPointerException with its resource name.
     */
    override fun onInflate(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        val hostView =
            layoutInflater.inflate(LayoutIds.smiles_layout, null, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(hostView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + hostView.resources.getResourceName(id)
            )

        // Every view of the layout must be present, also those only the controllers use.
        requireView<RadioFrameLayout>(ResourceIds.smile_sad)
        requireView<AppCompatImageView>(ResourceIds.smile_sad_image)
        requireView<AppCompatImageView>(ResourceIds.smile_sad_selection)
        val smilesGroup = requireView<CompoundFrameLayoutRadioGroup>(ResourceIds.smiles_group)
        requireView<RadioFrameLayout>(ResourceIds.smile_ok)
        requireView<AppCompatImageView>(ResourceIds.smile_ok_image)
        requireView<AppCompatImageView>(ResourceIds.smile_ok_selection)
        val errorView = requireView<AppCompatTextView>(ResourceIds.smiles_error)
        requireView<RadioFrameLayout>(ResourceIds.smile_happy)
        requireView<AppCompatImageView>(ResourceIds.smile_happy_image)
        requireView<AppCompatImageView>(ResourceIds.smile_happy_selection)
        requireView<RadioFrameLayout>(ResourceIds.smile_excited)
        requireView<AppCompatImageView>(ResourceIds.smile_excited_image)
        requireView<AppCompatImageView>(ResourceIds.smile_excited_selection)
        // The root of the smiles layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        val layout = hostView as LinearLayout
        requireView<RadioFrameLayout>(ResourceIds.smile_not_ok)
        requireView<AppCompatImageView>(ResourceIds.smile_not_ok_image)
        requireView<AppCompatImageView>(ResourceIds.smile_not_ok_selection)
        val requiredView = requireView<AppCompatTextView>(ResourceIds.smiles_required)
        val titleView = requireView<AppCompatTextView>(ResourceIds.smiles_title)
        val hostBinding =
            SmilesLayoutBinding(layout, smilesGroup, errorView, requiredView, titleView)
        // Only an SdkComponent works here; any other PagesComponent makes this cast throw
        // ClassCastException.
        val sdkComponent = pagesComponent as SdkComponent
        val appComponent = sdkComponent.moduleHolder
        val formComponent = sdkComponent.parentComponent
        val componentImpl = sdkComponent.selfComponent
        dagger.internal.Preconditions.checkNotNull(field)
        dagger.internal.Preconditions.checkNotNull(hostBinding)
        // The listener must already be initialized when onInflate runs; if it is null, this check
        // throws NullPointerException.
        dagger.internal.Preconditions.checkNotNull(listener)
        val component = ScreenHolder(
            appComponent,
            formComponent,
            componentImpl,
            field,
            hostBinding,
            listener
        )
        onTransformChangeListener = componentImpl.presenterProvider.get()
        binding = component.viewProvider.get()
        sharedPrefApi = appComponent.storageProvider.get()

        design = formComponent.args
        smilesGroupWrapper = component.presenterProvider.get()
        uxFormSmilesLayoutBinding = hostBinding
        fieldResult = FieldResult<Any>(field)
        errorView.apply {
            this.applyTextColor(design.validator)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
            typeface = design.notifier.applyTo(typeface)
        }
        titleView.apply {
            // A null or empty value hides the title, and the text is set either way.
            visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = field.value
            this.applyTextColor(design.storage)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            typeface = design.clock.applyTo(typeface)
        }
        requiredView.apply {
            this.applyTextColor(design.validator)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            typeface = design.clock.applyTo(typeface)

            // The marker is shown only when required is exactly true; false or null leaves the
            // layout's visibility.
            if (field.required == true) {
                visibility = View.VISIBLE
            }
        }
        smilesGroup.apply {
            // The width is fixed per campaign type: 328 dp for a bottom sheet and 280 dp for a
            // popup, converted to pixels. Any other type keeps the width from the layout.
            when (campaignType) {
                CampaignType.BOTTOM_SHEET -> layoutParams.width = 328.dpToPxInt()
                CampaignType.POPUP -> layoutParams.width = 280.dpToPxInt()
                else -> {}
            }
        }
        return layout
    }

    /** Listener notifying that the UI changed. */
    private val listener: Callback = object : Callback {
        // Runs when the selection changes. The first selected value is parsed to an Int, so "3" is
        // stored as 3. An empty selection stores null. A value that is not numeric makes toInt
        // throw NumberFormatException.
        override fun onCancel() {
            val selectedValues = smilesGroupWrapper.selectedValues
            if (selectedValues.isNotEmpty()) {
                fieldResult.setFieldValue(selectedValues[0].toInt())
            } else {
                fieldResult.setFieldValue(null)
            }

            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@SmilesFieldComponent)
        }
    }

    /** A wrapper for SmilesGroup view that displays Smiley buttons type fields. */
    lateinit var smilesGroupWrapper: SmilesFormController

    /** Generated view binding that holds reference to Smiley views. */
    private lateinit var uxFormSmilesLayoutBinding: SmilesLayoutBinding
    override fun onDataChanged(data: String) {
        val controller = smilesGroupWrapper
        // Ratings map in order: 0 sad, 1 not ok, 2 ok, 3 happy, 4 excited. For example, "2" checks
        // smile_ok. A number outside 0 to 4 leaves the selection unchanged, and text that is not
        // numeric throws NumberFormatException.
        when (data.toInt()) {
            0 -> controller.buttonsLayout.check(ResourceIds.smile_sad)
            1 -> controller.buttonsLayout.check(ResourceIds.smile_not_ok)
            2 -> controller.buttonsLayout.check(ResourceIds.smile_ok)
            3 -> controller.buttonsLayout.check(ResourceIds.smile_happy)
            4 -> controller.buttonsLayout.check(ResourceIds.smile_excited)
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        // Hiding clears the selection with check(-1), then gives each unchecked smiley image full
        // opacity again, so none of them stays dimmed.
        if (!visible) {
            smilesGroupWrapper.buttonsLayout.check(-1)
            smilesGroupWrapper.items.forEach {
                if (!it.layout.isChecked) {
                    it.smileImage.alpha = 1f
                }
            }
        }
    }

    /**
     * The data argument is ignored. The first selected value is saved as a string, without the Int
     * conversion that the listener applies, and nothing is saved when no smiley is selected.
     */
    override fun saveValue(data: String) {
        if (smilesGroupWrapper.selectedValues.isNotEmpty()) {
            super.saveValue(smilesGroupWrapper.selectedValues[0])
        }
    }

    override fun onWarning(warning: String) {
        // The error text is always updated, but it is shown only while a warning is pending.
        val pendingWarnig = pendingWarning
        if (pendingWarnig) uxFormSmilesLayoutBinding.error.visibility = View.VISIBLE else uxFormSmilesLayoutBinding.error.visibility =
            View.GONE
        uxFormSmilesLayoutBinding.error.text = warning

        // While a warning is pending, every smiley shows its selection indicator; otherwise
        // hideIndicator is called on each one.
        smilesGroupWrapper.items.forEach { smilesButtonWrapper: SmileOptionHolder ->

            if (pendingWarnig) {
                smilesButtonWrapper.selectedIndicator.visibility = View.VISIBLE
            } else {
                smilesButtonWrapper.hideIndicator()
            }
        }
    }
}
