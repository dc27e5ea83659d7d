/*
 * Builds the view for a text-like form field. It inflates a layout, finds its text view, fills the
 * inherited state from the SDK component graph, and then styles and fills the text according to
 * the field type. HEADER and TEXT share the storage color but take size and typeface from
 * different sources, while other types keep the layout's own styling.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import ru.bravilor.R
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.shared.sdk.api.network.entities.FieldType

class TextFieldView(
    field: Field,
    private val pagesComponent: PagesComponent
) : BaseFieldView(field) {

    override fun onInflate(campaignType: CampaignType, layoutInflater: LayoutInflater): LinearLayout {
        // A null parent with attach false returns the layout root unattached, leaving the caller
        // to add it.
        val view = layoutInflater.inflate(R.layout.inflate_field_text, null, false)
        val textViewId = R.id.text_text
        // A layout without text_text fails here, with the resource name in the message.
        val textView = ViewBindings.findChildViewById<AppCompatTextView>(view, textViewId)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(textViewId)
            )
        val layout = view as LinearLayout
        val binding = LinearLayoutHolder(layout, textView)

        // Throws ClassCastException unless the component passed in is an SdkComponent.
        val component = pagesComponent as SdkComponent
        val sdkComponent = component.moduleHolder
        val campaignComponent = component.parentComponent
        val pagesComponentImpl = component.selfComponent
        this.onTransformChangeListener = pagesComponentImpl.presenterProvider.get()
        this.binding = binding
        this.sharedPrefApi = sdkComponent.storageProvider.get()
        // design must be assigned before the when below, which reads its colors and fonts.
        this.design = campaignComponent.args
        this.fieldResult = FieldResult<Any>(field)
        when (field.type) {
            FieldType.HEADER -> {
                textView.setTextColor(design.storage.count)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.eventBus.size)
                textView.typeface = design.eventBus.applyTo(textView.typeface)
            }
            FieldType.TEXT -> {
                textView.setTextColor(design.storage.count)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
                textView.typeface = design.clock.applyTo(textView.typeface)
            }
            else -> {}
        }
        textView.text = field.value
        return layout
    }
}
