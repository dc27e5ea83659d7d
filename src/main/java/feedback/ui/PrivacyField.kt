/*
 * Backs a privacy consent element in a feedback form. onInflate inflates the layout, builds a
 * PrivacyDialogHolder from the SdkComponent and fills the lateinit collaborators (view wrapper,
 * storage, theme, form, change listener), so it must run before any other method here touches
 * them. Consent is enforced only while the root view is visible: validation then requires a
 * checked checkbox, and text-style privacy always counts as accepted. transformCallback, handed to
 * the holder, reports cancellations back through the change listener.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import feedback.shared.sdk.api.network.entities.Privacy
import feedback.shared.sdk.api.network.entities.PrivacyType

class PrivacyField(
    privacy: Privacy,
    val pagesComponent: PagesComponent
) : PrivacyAwareField(privacy) {

    /**
     * Given to PrivacyDialogHolder in onInflate; onCancel reports this field to
     * onTransformChangeListener, which exists only after onInflate has run.
     */
    val transformCallback = object : Callback {
        override fun onCancel() {
            onTransformChangeListener.onPrivacyChanged(this@PrivacyField)
        }
    }

    /**
     * The data argument is ignored: checkbox types store the wrapper's state as "true" or "false",
     * and if the wrapper's own type is TEXT they store "true".
     */
    override fun savePrivacyId(data: String) {
        when (privacy.type) {
            PrivacyType.CHECKBOX_DISABLED, PrivacyType.CHECKBOX_ENABLED -> super.savePrivacyId(
                when (wrapper.privacy.type) {
                    PrivacyType.CHECKBOX_DISABLED, PrivacyType.CHECKBOX_ENABLED -> wrapper.checked
                    PrivacyType.TEXT -> true
                }.toString())

            PrivacyType.TEXT -> {
                // auto confirms text style privacy
            }
        }
    }

    /**
     * A hidden field is always valid. When visible and unchecked, the error view is shown and the
     * form scrolls to the bottom before returning false.
     */
    override fun isValid(): Boolean = if (hasConsent()) {
        val isChecked = when (wrapper.privacy.type) {
            PrivacyType.CHECKBOX_DISABLED, PrivacyType.CHECKBOX_ENABLED -> wrapper.checked
            PrivacyType.TEXT -> true
        }

        if (!isChecked) {
            binding.errorView.visibility = View.VISIBLE
            campaignDialogWrapper.scrollToBottom()
        }

        isChecked
    } else
        true

    /**
     * Visibility is set by setPaginationVisibility, so a page that hides this field also drops the
     * consent requirement.
     */
    override fun hasConsent(): Boolean {
        return binding.root.visibility == View.VISIBLE
    }

    override fun refresh() {
        wrapper.hideErrorMessage()
    }

    lateinit var wrapper: PrivacyView
    lateinit var binding: PrivacyLayoutBinding
    lateinit var theme: ServiceLocator
    lateinit var campaignDialogWrapper: BaseFeedbackForm
    lateinit var onTransformChangeListener: TransformChangeListener

    /**
     * The assignment order is free, but all five lateinit fields and sharedPrefApi must be set
     * here before isValid, refresh or setChecked can run.
     */
    fun onInflate(layoutInflater: LayoutInflater): LinearLayout {
        val binding = PrivacyLayoutBinding.inflate(layoutInflater)

        val component = pagesComponent as SdkComponent
        val uiComponent = PrivacyDialogHolder(
            component.moduleHolder,
            component.parentComponent,
            component.selfComponent,
            privacy,
            binding,
            layoutInflater,
            transformCallback
        )

        sharedPrefApi = component.moduleHolder.storageProvider.get()
        wrapper = uiComponent.presenterProvider.get()
        this.theme = component.parentComponent.args
        this.binding = binding
        campaignDialogWrapper = component.selfComponent.repositoryProvider.get()
        onTransformChangeListener = component.selfComponent.presenterProvider.get()

        binding.root.setBackgroundColor(theme.repository.count)

        return binding.root
    }

    /**
     * GONE rather than INVISIBLE, so a hidden field also takes no layout space.
     */
    fun setPaginationVisibility(visible: Boolean) {
        binding.root.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * String.toBoolean is true only for "true" in any case, so "1" or "yes" leave the box
     * unchecked.
     */
    fun setChecked(data: String) {
        wrapper.setChecked(data.toBoolean())

    }
}
