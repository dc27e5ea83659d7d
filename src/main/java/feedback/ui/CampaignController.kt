/*
 * Builds the pages of a feedback campaign into a dialog wrapper, one page per renderPages call.
 * The init block builds an SDK component from the session component, passing two listeners that
 * hold this controller. It then injects the lateinit fields and keeps the component as presenter,
 * which every field and button view receives. renderPages resets the dialog, creates views for the
 * current page's fields and buttons, and adds the privacy field once. It then hands the new items
 * to transformManager and restores stored values. clearFieldHints acts on whatever items
 * transformManager holds from the last render.
 */
package feedback.ui

import android.view.LayoutInflater
import android.view.View

import feedback.shared.sdk.api.network.entities.ButtonType
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.shared.sdk.api.network.entities.CampaignPagesResult
import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.FieldType

class CampaignController(campaignComponent: SessionComponent) {

    /**
     * Null until the first render of a campaign with privacy enabled, then reused on every later
     * page, so its view is added to privacyContainer only once.
     */
    var privacyController: PrivacyField? = null

    lateinit var campaignPages: PageList

    lateinit var transformManager: TransformManager

    lateinit var campaignDialogWrapper: BaseFeedbackForm


    val presenter: SdkComponent
    lateinit var campaignResultListener: CampaignCallback
    lateinit var campaignPagesResult: CampaignPagesResult
    lateinit var currentCampaign: Campaign

    /**
     * The listeners receive this controller before presenter is assigned. campaignDialogWrapper is
     * read right after injectMembers, so that call must set it or init throws
     * UninitializedPropertyAccessException.
     */
    init {
        val transformTrigger = TransformTriggerAction(this)
        val pageFlowListener = PageFlowListener(this)
        val sdk = campaignComponent.builder().build(pageFlowListener, transformTrigger)
        sdk.injectMembers(this)
        presenter = sdk
        campaignDialogWrapper.hideKeyboard()
    }

    /**
     * Writes an empty string as the value of every field item and the privacy id of every privacy
     * item that transformManager got from the last updateItems call.
     */
    fun clearFieldHints() {
        transformManager.fieldItems.forEach { it.saveValue("") }
        transformManager.privacyItems.forEach { it.savePrivacyId("") }
    }

    fun renderPages() {
        // Both lists hold only this page's items and are copied into transformManager at the end.
        val fieldViews = mutableListOf<BaseFieldView>()
        val buttons = mutableListOf<SurveyButton>()
        campaignDialogWrapper.prepareDialog()
        // Both scroll calls are skipped when binding is null; the reset makes a new page start at
        // the top.
        campaignDialogWrapper.binding?.scrollView?.let {
            it.fullScroll(View.FOCUS_UP)
            it.smoothScrollTo(0, 0)
        }

        // currentIndex is zero-based, so index 1 of 3 pages shows "2/3".
        val pageNumber = campaignPages.currentIndex + 1
        val totalPages = campaignPages.pages.size
        // "page/total" is shown only when the campaign has progress enabled
        campaignDialogWrapper.binding?.let { binding ->
            val progress = campaignDialogWrapper.campaign.progress
            if (progress != null && progress.enabled) {
                binding.progressTextView.text = "$pageNumber/$totalPages"
            } else {
                binding.progressTextView.text = ""
            }
            // The buttons are added again below for every page; clearing first keeps the previous
            // page's buttons from piling up.
            binding.buttonsContainer.removeAllViews()
        }


        // The when is an expression over FieldType, so every type needs a branch. HEADER and TEXT
        // share TextFieldView, and EMAIL and COMMENT share TextFieldViewHolder.
        campaignPages.currentPage.fields.forEach {
            val fieldItem: BaseFieldView = when (it.type) {
                FieldType.HEADER,
                FieldType.TEXT -> TextFieldView(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.IMAGE -> ImageField(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.EMAIL -> TextFieldViewHolder(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.SMILES -> SmilesFieldComponent(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.COMMENT -> TextFieldViewHolder(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.CHECK_BOXES -> MultiSelectField(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.RADIO_BUTTONS -> RadioFieldComponent(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.RATING -> RatingField(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.SCREENSHOT -> ScreenshotField(
                    field = it,
                    pagesComponent = presenter
                )

                FieldType.NPS -> NpsField(
                    field = it,
                    pagesComponent = presenter
                )
            }

            // The value returned by addField, not fieldItem itself, is what gets collected and
            // later restored.
            fieldViews.add(campaignDialogWrapper.addField(fieldItem))
        }

        campaignPages.currentPage.buttons.forEach {
            // Only ButtonType.BUTTON has a branch; this when is a statement, so a button of any
            // other type gets no view.
            when (it.type) {
                ButtonType.BUTTON -> {
                    val button = SurveyButton(
                        model = it,
                        di = presenter
                    )
                    buttons.add(button)

                    campaignDialogWrapper.activityHelper.activity?.let { context ->
                        val layout = campaignDialogWrapper.binding

                        // POPUP campaigns inflate the button's currentStyle layout and
                        // BOTTOM_SHEET campaigns its defaultStyle. With a null root, the inflated
                        // view gets no layout params from a parent before it is added to
                        // buttonsContainer.
                        val style = when (campaignDialogWrapper.campaign.type) {
                            CampaignType.POPUP -> LayoutInflater.from(context)
                                .inflate(button.currentStyle, null)

                            CampaignType.BOTTOM_SHEET -> LayoutInflater.from(context)
                                .inflate(button.defaultStyle, null)
                        }
                        button.bindView(style)
                        layout?.buttonsContainer?.addView(style)
                    }
                }
            }
        }

        // A null privacy counts as disabled, which is what makes the non-null assertion below
        // hold.
        if (currentCampaign.privacy?.enabled == true) {
            if (privacyController == null) {
                val privacyField = PrivacyField(
                    privacy = currentCampaign.privacy!!,
                    pagesComponent = presenter
                )
                campaignDialogWrapper.activityHelper.activity?.let { context ->
                    campaignDialogWrapper.binding?.privacyContainer?.addView(
                        privacyField.onInflate(LayoutInflater.from(context))
                    )
                }
                privacyController = privacyField
            }

            // Pagination is shown only when the current page's id is listed in privacyPages, so it
            // is recomputed on every page.
            privacyController?.let { privacy ->
                privacy.setPaginationVisibility(
                    privacy.privacy.privacyPages.contains(
                        campaignPages.currentPage.id
                    )
                )

                // restore a stored privacy value once, then drop it
                if (privacy.sharedPrefApi.contains("privacyId")) {
                    privacy.setChecked(privacy.sharedPrefApi.getValue("privacyId"))
                    privacy.sharedPrefApi.removeValue("privacyId")
                }
            }
        }

        // The privacy list has at most one item, and is empty when privacy is disabled or was
        // never created.
        transformManager.updateItems(
            fields = ArrayList(fieldViews),
            buttons = ArrayList(buttons),
            privacyItems = privacyController?.let { listOf(it) }
                ?: emptyList()
        )
        // restore a stored value of each field once, then drop it
        fieldViews.forEach { fieldView ->
            if (fieldView.sharedPrefApi.contains(fieldView.field.id)) {
                fieldView.onDataChanged(fieldView.sharedPrefApi.getValue(fieldView.field.id))
                fieldView.sharedPrefApi.removeValue(fieldView.field.id)
            }
        }

        // Runs at the end of every render, including repeats of the same page.
        campaignDialogWrapper.onCopyrightShown()
    }
}
