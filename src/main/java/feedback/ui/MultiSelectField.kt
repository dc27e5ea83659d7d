/*
 * A multi-select form field. onInflate must run first: it builds the check-group layout, pulls its
 * collaborators out of the component graph, and styles the title, required mark and value text.
 * After that, valueListener.onCancel copies the group's selected ids into fieldResult and notifies
 * onTransformChangeListener. onDataChanged restores checked options from a comma-separated id
 * string, and saveValue writes the current selection back in the same comma-joined form.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import dagger.internal.Preconditions
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult
import feedback.res.LayoutIds
import feedback.res.ResourceIds

internal class MultiSelectField(
    field: Field,
    pagesComponent: PagesComponent,
) : BaseFieldView(field) {

    val pagesComponent: PagesComponent

    /**
     * Both lateinit fields are assigned only in onInflate, so any method that reads them before
     * inflation throws UninitializedPropertyAccessException.
     */
    lateinit var uxFormCheckLayoutBinding: FormCheckGroupBinding
    lateinit var uxFormCheckGroupWrapper: CheckGroupBuilder

    /**
     * Given to FieldDependencies in onInflate. An empty selection is stored as null rather than an
     * empty list, so an unchecked group records no value.
     */
    val valueListener = object : Callback {
        override fun onCancel() {
            val ids = uxFormCheckGroupWrapper.getSelectedIds()
            if (ids.isNotEmpty()) {
                fieldResult.setFieldValue(ids)
            } else {
                fieldResult.setFieldValue(null)
            }
            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@MultiSelectField)
        }
    }

    init {
        this.pagesComponent = pagesComponent
    }

    public override fun onInflate(
        campaignType: CampaignType,
        layoutInflater: LayoutInflater
    ): LinearLayout {
        val view = layoutInflater.inflate(LayoutIds.formCheckGroup, null, false)
        // A required child view that is absent fails with its resource name
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        val tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(view, ResourceIds.checkGroupTitle) as AppCompatTextView?
            ?: throw missingView(ResourceIds.checkGroupTitle)
        val groupContainer = androidx.viewbinding.ViewBindings.findChildViewById(view, ResourceIds.checkGroupContainer) as LinearLayout?
            ?: throw missingView(ResourceIds.checkGroupContainer)
        val viewRedDot = androidx.viewbinding.ViewBindings.findChildViewById(view, ResourceIds.checkGroupRequiredMark) as AppCompatTextView?
            ?: throw missingView(ResourceIds.checkGroupRequiredMark)
        val tvValue = androidx.viewbinding.ViewBindings.findChildViewById(view, ResourceIds.checkGroupValue) as AppCompatTextView?
            ?: throw missingView(ResourceIds.checkGroupValue)
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        val binding = FormCheckGroupBinding(view as LinearLayout, tvTitle, groupContainer, viewRedDot, tvValue)

        // The component passed to the constructor must actually be an SdkComponent, or this cast
        // throws.
        val sdkComponent = pagesComponent as SdkComponent
        val appComponent = sdkComponent.moduleHolder
        val sessionComponent = sdkComponent.parentComponent
        val selfComponent = sdkComponent.selfComponent

        Preconditions.checkNotNull(field)
        Preconditions.checkNotNull(binding)
        Preconditions.checkNotNull(valueListener)
        val deps = FieldDependencies(
            appComponent,
            sessionComponent,
            selfComponent,
            field,
            binding,
            valueListener
        )

        // These inherited fields are set here rather than in the constructor, so they become
        // usable only once inflation has run.
        onTransformChangeListener = selfComponent.presenterProvider.get()
        this.binding = deps.viewProvider2.get()
        sharedPrefApi = appComponent.storageProvider.get()
        design = sessionComponent.args

        uxFormCheckLayoutBinding = binding
        uxFormCheckGroupWrapper = deps.presenterProvider.get()
        // A fresh FieldResult is created on every inflate, so any value held by an earlier result
        // is dropped.
        fieldResult = FieldResult<Any>(field)

        tvTitle.applyTextColor(design.storage)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.eventBus.size)
        tvTitle.typeface = design.eventBus.applyTo(tvTitle.typeface)
        viewRedDot.applyTextColor(design.storage)
        viewRedDot.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
        viewRedDot.typeface = design.clock.applyTo(viewRedDot.typeface)
        // The mark is shown only when required is exactly true; for false or null it keeps the
        // layout's own visibility.
        if (field.required == true) {
            viewRedDot.visibility = View.VISIBLE
        }
        tvValue.applyTextColor(design.router)
        // The value line is hidden when field.value is null or empty, and shown with that text
        // otherwise.
        tvValue.visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
        tvValue.text = field.value
        tvValue.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
        tvValue.typeface = design.clock.applyTo(tvValue.typeface)
        return view
    }

    /**
     * Each option whose id appears in the comma-split data is checked, restyled and reported to
     * its listener. For example, "a,c" checks options a and c. Options that are not listed keep
     * their current state. A duplicated id reports the same option twice, and empty data splits to
     * one empty id.
     */
    override fun onDataChanged(data: String) {
        val wrapper = uxFormCheckGroupWrapper
        val ids = data.split(",")
        wrapper.optionWrappers.forEach {
            ids.forEach { id ->
                if (it.option.id == id) {
                    it.checked = true
                    it.container.setBackground(it.backgroundChecked)
                    it.icon.setImageDrawable(it.iconChecked)
                    it.text.setTextColor(it.design.router.count)
                    it.onCheckButtonChangeListener.handleEvent(it)
                }
            }
        }
    }

    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)

        // When the field is hidden, updateViews runs on every option. changed latches true if any
        // option was checked, and the group listener's onCancel then fires once so the stored
        // value is recomputed.
        if (!visible) {
            val wrapper: CheckGroupBuilder = getGroupWrapper()
            var changed = false
            wrapper.optionWrappers.forEach {
                if (!changed) {
                    changed = it.checked
                }
                it.updateViews()
            }
            if (changed) wrapper.onGroupChangeListener.onCancel()
        }
    }

    /**
     * The data argument is not used. The selected ids are joined instead, so ids 1 and 4 save as
     * "1,4". Nothing is saved when no option is selected.
     */
    override fun saveValue(data: String) {
        if (getGroupWrapper().getSelectedIds().isNotEmpty()) super.saveValue(
            getGroupWrapper().getSelectedIds().joinToString(",")
        )
    }

    override fun onWarning(warning: String) {
        // The warning text is always set, but the warning view is shown only while pendingWarning
        // is true.
        if (pendingWarning) uxFormCheckLayoutBinding.warningView.visibility = View.VISIBLE else uxFormCheckLayoutBinding.warningView.visibility = View.GONE
        uxFormCheckLayoutBinding.warningView.text = warning
        val wrapper = getGroupWrapper()
        // While a warning is pending, every option gets hiddenBackground. Otherwise checked
        // options get their checked background and icon back, and unchecked options are redrawn
        // through updateViews.
        wrapper.optionWrappers.forEach {
            if (pendingWarning) {
                it.container.setBackground(it.hiddenBackground)
            } else {
                if (it.checked) {
                    it.container.setBackground(it.backgroundChecked)
                    it.icon.setImageDrawable(it.iconChecked)
                } else {
                    it.updateViews()
                }
            }
        }
    }

    private fun getGroupWrapper(): CheckGroupBuilder {
        return uxFormCheckGroupWrapper
    }
}
