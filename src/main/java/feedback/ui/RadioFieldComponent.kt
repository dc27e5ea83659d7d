/*
 * Builds and drives a single-choice field. onInflate inflates the radio layout, looks up its child
 * views, and builds a RadioFieldHolder from the graphs held by the pages component. It then styles
 * the title, the required marker and the error text from the form design. The listener handed to
 * the holder turns a selection into fieldResult and reports it to the change listener.
 * onDataChanged, setVisible, saveValue and onWarning all work through radioGroupWrapper and the
 * stored binding, so onInflate must run before any of them.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.utils.exradiolayout.CompoundFrameLayoutRadioGroup

/**
 * The UI component that displays Radio button group type fields.
 */
class RadioFieldComponent(field: Field, private val pagesComponent: PagesComponent) :
    BaseFieldView(field) {
    /**
     * The layout is inflated with no parent and is not attached, so the caller must add the
     * returned layout to its own container.
     */
    override fun onInflate(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        val hostView = layoutInflater.inflate(LayoutIds.radio_layout, null, false)

        // Looks up a required child view and fails with its resource name when it is missing.
        fun <T : View> requireView(id: Int): T = androidx.viewbinding.ViewBindings.findChildViewById<T>(hostView, id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + hostView.resources.getResourceName(id)
            )

        val errorView = requireView<AppCompatTextView>(ResourceIds.radio_error)
        val radioGroup = requireView<CompoundFrameLayoutRadioGroup>(ResourceIds.radio_group)
        // The root of the radio layout must be a LinearLayout, or this cast throws
        // ClassCastException.
        val layout = hostView as LinearLayout
        val requiredView = requireView<AppCompatTextView>(ResourceIds.radio_required)
        val titleView = requireView<AppCompatTextView>(ResourceIds.radio_title)
        val hostBinding =
            RadioLayoutBinding(layout, errorView, radioGroup, requiredView, titleView)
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
        val component = RadioFieldHolder(
            appComponent,
            formComponent,
            componentImpl,
            field,
            hostBinding,
            listener
        )
        // These assignments must come before the styling below, which reads design; reading it
        // earlier would fail on an uninitialized property.
        onTransformChangeListener = componentImpl.presenterProvider.get()
        binding = component.viewProvider.get()
        sharedPrefApi = appComponent.storageProvider.get()
        design = formComponent.args
        radioGroupWrapper = component.presenterProvider.get()
        uxFormRadioLayoutBinding = hostBinding
        fieldResult = FieldResult<Any>(field)
        errorView.apply {
            this.applyTextColor(design.validator)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
            typeface = design.notifier.applyTo(typeface)
        }
        requiredView.apply {
            this.applyTextColor(design.validator)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            typeface = design.clock.applyTo(typeface)

            // The marker is shown only when required is exactly true; false or null leaves the
            // visibility the layout gives it.
            if (field.required == true) {
                visibility = View.VISIBLE
            }
        }
        titleView.apply {
            this.applyTextColor(design.storage)
            // A null or empty value hides the title, so no blank line takes up space.
            visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            text = field.value
            setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            typeface = design.clock.applyTo(typeface)
        }
        return layout
    }

    /** Listener notifying that the UI changed. */
    private val listener: Callback = object : Callback {
        // Runs when the selection changes. Only the first selected id is kept, so ["b"] stores
        // "b", and an empty list stores null to clear the value. The warning is refreshed before
        // the change is reported.
        override fun onCancel() {
            val selectedValues = radioGroupWrapper.selectedIds

            if (selectedValues.isNotEmpty()) {
                fieldResult.setFieldValue(selectedValues[0])
            } else {
                fieldResult.setFieldValue(null)
            }

            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@RadioFieldComponent)
        }
    }

    /** A wrapper for a RadioGroup view that displays Radio button group type fields. */
    lateinit var radioGroupWrapper: ChoiceOptionsController

    /** Generated view binding that holds reference to radio views. */
    private lateinit var uxFormRadioLayoutBinding: RadioLayoutBinding
    /**
     * Checks each item whose option id equals data; if no id matches, the current selection stays
     * as it is.
     */
    override fun onDataChanged(data: String) {
        radioGroupWrapper.items.forEach {
            if (it.option.id == data) {
                it.layout.setChecked(true)
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        // Hiding clears the selection with check(-1), then resets the look of every unchecked
        // button so no selected styling stays behind. Showing changes nothing here.
        if (!visible) {
            radioGroupWrapper.radioGroup.check(-1) // Unselect RadioButtons
            radioGroupWrapper.items.forEach {
                if (!it.layout.isChecked) {
                    it.applyUncheckedState()
                }
            }
        }
    }

    /**
     * The data argument is ignored: the first selected id is saved instead, and nothing is saved
     * when no option is selected.
     */
    override fun saveValue(data: String) {
        if (radioGroupWrapper.selectedIds.isNotEmpty()) {
            super.saveValue(radioGroupWrapper.selectedIds[0])
        }
    }

    override fun onWarning(warning: String) {
        // The error text is always updated, but it is shown only while a warning is pending.
        val pendingWarnig = pendingWarning
        if (pendingWarnig) uxFormRadioLayoutBinding.error.visibility = View.VISIBLE else uxFormRadioLayoutBinding.error.visibility =
            View.GONE
        uxFormRadioLayoutBinding.error.text = warning

        // While a warning is pending, every button gets the outline. Otherwise a checked button
        // gets the selected background and icon, and every other button returns to its unchecked
        // look.
        radioGroupWrapper.items.forEach { radiowrapper: FeedbackRadioButtonHolder ->
            if (pendingWarnig) {
                radiowrapper.buttonLayout.background = radiowrapper.outlineDrawable
            } else {
                if (radiowrapper.layout.isChecked) {
                    radiowrapper.buttonLayout.background = radiowrapper.selectedBackgroundDrawable
                    radiowrapper.iconView.setImageDrawable(radiowrapper.selectedIconDrawable)
                } else {
                    radiowrapper.applyUncheckedState()
                }
            }
        }
    }
}
