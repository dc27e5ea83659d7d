/*
 * Renders a net promoter score question. onInflate builds the layout, gets the widget and view
 * binding from an NpsComponent, and styles the texts from the design args. The widget reports
 * picks through valueListener, and onDataChanged replays a stored score through that same path.
 * onWarning and setVisible switch the widget's thumb and progress tint between tracking, answered
 * and default looks. onInflate must run before the other overrides, because the widget and layout
 * binding are lateinit and are set only there.
 */
package feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.graphics.ColorUtils

import dagger.internal.Preconditions

import feedback.shared.sdk.api.network.entities.CampaignType
import feedback.shared.sdk.api.network.entities.Field
import feedback.shared.sdk.api.network.entities.FieldResult

import feedback.res.LayoutIds

internal class NpsField(
    field: Field,

    val pagesComponent: PagesComponent
) : BaseFieldView(field) {

    private lateinit var uxFormNpsLayoutBinding: FeedbackFormBinding
    private lateinit var uxFormNpsWrapper: NpsWidget

    /**
     * Passed into NpsComponent so the widget can call it on each pick. It records the score in
     * fieldResult, refreshes the warning state, then notifies the presenter.
     */
    private val valueListener = object : ValueStateListener {
        override fun onValueChanged(value: Int) {
            fieldResult.setFieldValue(value)
            showPendingWarning()
            onTransformChangeListener.onFieldChanged(this@NpsField)
        }
    }

    /**
     * Restores a saved score. Data must be an integer string, or toInt throws. The seek bar runs
     * ten steps per point, so a score of 7 sets progress 70. The tint uses alpha 77 of 255, about
     * 30%. The listener fires last, so the restored score reaches fieldResult and the presenter
     * like a user pick.
     */
    override fun onDataChanged(data: String) {
        val value = data.toInt()
        uxFormNpsWrapper.selectedScore = value
        uxFormNpsWrapper.seekBar.progress = value * 10
        uxFormNpsWrapper.seekBar.thumb = uxFormNpsWrapper.trackingThumb
        uxFormNpsWrapper.seekBar.thumbOffset = 0
        uxFormNpsWrapper.tintProgress(ColorUtils.setAlphaComponent(uxFormNpsWrapper.design.tracker.count, 77))
        uxFormNpsWrapper.listener.onValueChanged(value)
    }

    /**
     * Hiding the field clears its selection. The thumb and tint are reset only when a score was
     * set, but selectedScore is nulled either way, so saveValue then stores nothing.
     */
    override fun setVisible(visible: Boolean) {
        super.setVisible(visible)
        if (!visible) {
            uxFormNpsWrapper.run {
                if (selectedScore != null) {
                    isTracking = false
                    applyThumb(defaultThumb)
                    tintProgress(ColorUtils.setAlphaComponent(design.analytics.count, 77))
                }
                selectedScore = null
            }
        }
    }

    /**
     * Ignores the passed data and saves the widget's own score as a string. It skips the save when
     * nothing is selected.
     */
    override fun saveValue(data: String) {
        if (uxFormNpsWrapper.selectedScore != null) {
            super.saveValue(uxFormNpsWrapper.selectedScore.toString())
        }
    }

    /**
     * The warning text shows only while pendingWarning is set. isCommitted marks that the warning
     * look was applied, so clearing a warning restores the tracking thumb and tint once and leaves
     * a widget that never showed a warning unchanged.
     */
    override fun onWarning(warning: String) {
        if (pendingWarning) {
            uxFormNpsLayoutBinding.textQuestion.visibility = View.VISIBLE
        } else {
            uxFormNpsLayoutBinding.textQuestion.visibility = View.GONE
        }
        uxFormNpsLayoutBinding.textQuestion.text = warning

        uxFormNpsWrapper.run {
            if (pendingWarning) {
                isCommitted = pendingWarning
                applyThumb(answeredThumb)
                tintProgress(ColorUtils.setAlphaComponent(design.validator.count, 77))
            } else {
                if (isCommitted) {
                    isCommitted = pendingWarning
                    applyThumb(trackingThumb)
                    tintProgress(ColorUtils.setAlphaComponent(design.tracker.count, 77))
                }
            }
        }
    }

    /**
     * The layout binding and valueListener must exist before NpsComponent is built. The lateinit
     * widget and binding are assigned before any styling runs.
     */
    override fun onInflate(
        campaignType: CampaignType,
        layoutInflater: LayoutInflater
    ): LinearLayout {
        val layout = LayoutIds.npsLayout
        val view = layoutInflater.inflate(layout, null, false)
        val layoutBinding = FeedbackFormBinding.bind(view)
        val npsWrapperBinding = layoutBinding.npsScale

        val pagesComponent = pagesComponent as SdkComponent
        val module = pagesComponent.moduleHolder
        val parent = pagesComponent.parentComponent
        val selfComponent = pagesComponent.selfComponent

        // Wires the field's dependencies through the NPS component
        Preconditions.checkNotNull(field)
        Preconditions.checkNotNull(layoutBinding)
        Preconditions.checkNotNull(valueListener)
        val npsComponent = NpsComponent(
            module,
            parent,
            selfComponent,
            layoutBinding,
            valueListener
        )
        design = selfComponent.parentComponent.args
        binding = npsComponent.viewBindingProvider.get()
        sharedPrefApi = module.storageProvider.get()
        onTransformChangeListener = selfComponent.presenterProvider.get()
        this.uxFormNpsWrapper = npsComponent.npsWidgetProvider.get()
        this.uxFormNpsLayoutBinding = layoutBinding
        fieldResult = FieldResult<Any>(field)

        layoutBinding.run {
            textQuestion.applyTextColor(design.validator)
            textQuestion.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
            textQuestion.typeface = design.notifier.applyTo(textQuestion.typeface)

            textSubtitle.applyTextColor(design.storage)
            // The subtitle is hidden when the field value is null or empty.
            textSubtitle.visibility = if (field.value.isNullOrEmpty()) View.GONE else View.VISIBLE
            textSubtitle.text = field.value
            textSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            textSubtitle.typeface = design.clock.applyTo(textSubtitle.typeface)

            npsWrapperBinding.textNegative.applyTextColor(design.router)
            npsWrapperBinding.textNegative.text = field.messages?.negative
            npsWrapperBinding.textNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
            npsWrapperBinding.textNegative.typeface = design.notifier.applyTo(npsWrapperBinding.textNegative.typeface)

            textOverlay.applyTextColor(design.validator)
            textOverlay.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.clock.size)
            textOverlay.typeface = design.clock.applyTo(textOverlay.typeface)
            // The required marker is only ever made visible here. Otherwise it keeps the
            // visibility set in the layout.
            if (field.required == true) {
                textOverlay.visibility = View.VISIBLE
            }
            npsWrapperBinding.textPositive.applyTextColor(design.router)
            npsWrapperBinding.textPositive.text = field.messages?.positive
            npsWrapperBinding.textPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, design.notifier.size)
            npsWrapperBinding.textPositive.typeface = design.notifier.applyTo(npsWrapperBinding.textPositive.typeface)
        }

        return view as LinearLayout
    }
}
