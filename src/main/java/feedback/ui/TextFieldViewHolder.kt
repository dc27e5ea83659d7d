/*
 * Builds and drives a text input field on a form page. onInflate inflates the layout and looks up
 * its views. It then creates a TextFieldHolder from the pages component and takes the presenter
 * listener, binding, storage, design and styler from it, before styling the title, hint and
 * warning views. Typed text passes through textChangeListener into fieldResult and then to the
 * presenter. onInflate must run before the other overrides, because they use the lateinit styler
 * and binding.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBindings
import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult

internal class TextFieldViewHolder(field: Field, private val pagesComponent: PagesComponent) :
    BaseFieldView(field) {

    private lateinit var editTextWrapper: TextFieldStyler
    private lateinit var uxFormEmailLayoutBinding: FormEmailLayoutBinding

    private val textChangeListener = object : TextCallback {
        override fun onTextChanged(value: String) {
            // Empty text is stored as null, so a cleared field counts as having no value rather
            // than an empty string.
            if (value.isEmpty()) {
                fieldResult.setFieldValue(null)
            } else {
                fieldResult.setFieldValue(value)
            }
            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@TextFieldViewHolder)
        }
    }

    override fun onInflate(
        cType: CampaignType,
        layoutInflater: LayoutInflater
    ): LinearLayout {
        // Inflated without a parent; the root is cast to LinearLayout below, so a layout with a
        // different root type throws ClassCastException.
        val genView = layoutInflater.inflate(
            LayoutIds.uxFormEmailLayout,
            null, false
        )
        // Each lookup throws a NullPointerException naming the resource if the view is absent, so
        // a broken layout fails here rather than later.
        val editText: AppCompatEditText = requireViewById(genView, ResourceIds.uxFormEmailEditText)
        val warningView: AppCompatTextView = requireViewById(genView, ResourceIds.uxFormEmailWarning)
        val linear: LinearLayout = genView as LinearLayout
        val hintView: AppCompatTextView = requireViewById(genView, ResourceIds.uxFormEmailRequired)
        val titleView: AppCompatTextView = requireViewById(genView, ResourceIds.uxFormEmailTitle)

        uxFormEmailLayoutBinding =
            FormEmailLayoutBinding(linear, editText, warningView, hintView, titleView)

        // The component must also be an SdkComponent; any other implementation fails this cast.
        val moduleHolder = (pagesComponent as SdkComponent).moduleHolder
        val parentComponent = pagesComponent.parentComponent
        val selfComponent = pagesComponent.selfComponent
        val module = TextFieldHolder(
            moduleHolder,
            parentComponent,
            selfComponent,
            ResourcesModule(),
            field,
            uxFormEmailLayoutBinding,
            textChangeListener
        )
        this.onTransformChangeListener = selfComponent.presenterProvider.get()
        this.binding = module.viewProvider.get()
        this.sharedPrefApi = moduleHolder.storageProvider.get()
        this.design = parentComponent.args
        this.uxFormEmailLayoutBinding = uxFormEmailLayoutBinding
        this.editTextWrapper = module.viewModelProvider.get()
        // A new FieldResult is created on each inflate, so any earlier value of this holder is
        // dropped.
        this.fieldResult = FieldResult<Any>(field)

        titleView.applyTextColor(design.storage)
        titleView.text = field.value
        // The title is hidden when the field has no text, that is, null or an empty string.
        titleView.visibility = if (!field.value.isNullOrEmpty()) View.VISIBLE else View.GONE

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.eventBus.size)
        titleView.typeface = design.eventBus.applyTo(titleView.typeface)

        field.placeholder?.let { editText.hint = it }

        hintView.applyTextColor(design.router)
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.eventBus.size)
        hintView.typeface = design.eventBus.applyTo(hintView.typeface)
        // The required hint is only ever made visible here, never hidden; when required is not
        // true, the hint keeps the layout's own visibility.
        if (field.required == true) {
            hintView.visibility = View.VISIBLE
        }

        warningView.applyTextColor(design.router)
        warningView.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.preferences.size)
        warningView.typeface = design.preferences.applyTo(warningView.typeface)

        return linear
    }

    @SuppressWarnings("TooGenericExceptionThrown")
    private fun <T : View> requireViewById(view: View, id: Int): T {
        return ViewBindings.findChildViewById<T>(view, id)
            ?: throw missingViewException(view, id)
    }

    /**
     * getResourceName throws Resources.NotFoundException when the id is not a known resource.
     */
    private fun missingViewException(view: View, id: Int): NullPointerException {
        val name = view.resources.getResourceName(id)
        return NullPointerException("Missing required view with ID: $name")
    }

    override fun onDataChanged(data: String) {
        this.editTextWrapper.editText.setText(data)
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        // Hiding the field clears its text; showing it leaves the text as it was.
        if (!visible) {
            this.editTextWrapper.editText.setText("")
        }
    }

    /**
     * The data argument is ignored: the value comes from the edit text, and empty text leaves
     * nothing saved.
     */
    override fun saveValue(data: String) {
        val editText = this.editTextWrapper.editText.text
        val text: String = editText?.toString() ?: ""
        if (text.isNotEmpty()) {
            super.saveValue(text)
        }
    }

    override fun onWarning(warning: String) {
        // With a pending warning, the plain background is used and the warning view is shown;
        // otherwise the styled background returns and the warning is hidden. The warning text is
        // set in both cases.
        if (pendingWarning) {
            editTextWrapper.editText.background = editTextWrapper.plainBackground
            uxFormEmailLayoutBinding.warningView.visibility = View.VISIBLE
        } else {
            editTextWrapper.applyBackground()
            uxFormEmailLayoutBinding.warningView.visibility = View.GONE
        }
        uxFormEmailLayoutBinding.warningView.text = warning
    }
}
