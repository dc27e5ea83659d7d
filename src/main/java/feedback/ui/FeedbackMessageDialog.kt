/*
 * Shows a styled message dialog whose texts, visible buttons and click handlers depend on
 * dialogType. onCreate inflates the layout and fails fast if any of its six views is missing. It
 * then rounds and colors the card and fills in texts by type. Next it applies color, pixel size
 * and typeface from the design object to every text view, and wires clicks. Every button closes
 * the dialog with cancel; the positive button then runs onConfirm.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings

import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily

import feedback.res.LayoutIds
import feedback.res.ResourceIds
import feedback.res.Strings
import feedback.res.Styles

class FeedbackMessageDialog(
    val activity: Activity,
    val design: ServiceLocator
) : Dialog(activity, Styles.feedback_dialog) {

    /**
     * Read in onCreate, so it must be set before the dialog is first shown or
     * UninitializedPropertyAccessException is thrown.
     */
    lateinit var dialogType: PermissionType
    /**
     * Invoked only from the positive button, after the dialog is cancelled.
     */
    var onConfirm: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = activity.layoutInflater
        val view = inflater.inflate(LayoutIds.feedback_form_message_dialog, null, false)

        // Each lookup throws NullPointerException naming the missing resource, so a layout lacking
        // any of the six views fails at creation.
        val mvContainer = ViewBindings.findChildViewById<MaterialCardView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout
        )
        if (mvContainer == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout)
            )
        }
        val tvMessage = ViewBindings.findChildViewById<TextView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout_message_text_view
        )
        if (tvMessage == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout_message_text_view)
            )
        }
        val tvNegative = ViewBindings.findChildViewById<TextView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout_negative_button
        )
        if (tvNegative == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout_negative_button)
            )
        }
        // This is the layout's ok button, made visible and wired only for NETWORK_ERROR.
        val tvNegativeSingle = ViewBindings.findChildViewById<TextView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout_ok_button
        )
        if (tvNegativeSingle == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout_ok_button)
            )
        }
        val tvPositive = ViewBindings.findChildViewById<TextView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout_positive_button
        )
        if (tvPositive == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout_positive_button)
            )
        }
        val tvTitle = ViewBindings.findChildViewById<TextView>(
            view,
            ResourceIds.feedback_form_message_screenshot_layout_title_text_view
        )
        if (tvTitle == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources()
                    .getResourceName(ResourceIds.feedback_form_message_screenshot_layout_title_text_view)
            )
        }

        // The inflated root must be a FrameLayout or this cast throws ClassCastException.
        val rootViews = view as FrameLayout
        // All four corners get the same ROUNDED radius, the value of getUxDimenValue().dpToPx().
        val shapeModel = mvContainer.getShapeAppearanceModel()
            .toBuilder()
            .setTopLeftCorner(CornerFamily.ROUNDED, design.dispatcher.getUxDimenValue().dpToPx())
            .setTopRightCorner(CornerFamily.ROUNDED, design.dispatcher.getUxDimenValue().dpToPx())
            .setBottomRightCorner(CornerFamily.ROUNDED, design.dispatcher.getUxDimenValue().dpToPx())
            .setBottomLeftCorner(CornerFamily.ROUNDED, design.dispatcher.getUxDimenValue().dpToPx())
            .build()
        mvContainer.setShapeAppearanceModel(shapeModel)
        // The count value is passed as the card's background color int.
        mvContainer.setCardBackgroundColor(design.networkClient.count)

        // Types without a branch here (the screenshot prompts) keep the layout's texts.
        when (dialogType) {
            // The message view is hidden with GONE, so the title sits directly above the buttons.
            PermissionType.IMAGE -> {
                tvTitle.setText(Strings.image_dialog_title)
                tvMessage.setVisibility(View.GONE)
                AppUtils.applyButtonStyle(tvNegative, Strings.button_cancel, design)
                AppUtils.applyButtonStyle(tvPositive, Strings.permission_decline, design)
            }
            PermissionType.VIDEO, PermissionType.VIDEO_WITHOUT_AUDIO -> {
                tvTitle.setText(Strings.video_dialog_title)
                // Inside this branch, else can only be VIDEO_WITHOUT_AUDIO.
                tvMessage.setText(
                    when (dialogType) {
                        PermissionType.VIDEO -> Strings.video_dialog_message
                        else -> Strings.video_without_audio_dialog_message
                    }
                )
                AppUtils.applyButtonStyle(tvNegative, Strings.button_next, design)
                AppUtils.applyButtonStyle(tvPositive, Strings.permission_settings, design)
            }
            PermissionType.NETWORK_ERROR -> {
                tvTitle.setText(Strings.network_error_title)
                tvMessage.setText(Strings.network_error_message)
                // INVISIBLE keeps the space of the button pair in the layout, while the single
                // button replaces them visually.
                tvNegative.setVisibility(View.INVISIBLE)
                tvPositive.setVisibility(View.INVISIBLE)
                tvNegativeSingle.setVisibility(View.VISIBLE)
                AppUtils.applyButtonStyle(
                    tvNegativeSingle,
                    Strings.button_network_error_view,
                    design
                )
            }
            else -> {}
        }

        // Each text view gets its color from design.session and its size and typeface from one
        // style object. The title uses preferences, the message uses notifier, and all three
        // buttons use clock.
        tvTitle.applyTextColor(design.session)
        val readText = design.preferences.size
        val buildStyle = readText
        val toPx = buildStyle
        // COMPLEX_UNIT_PX takes the size as raw pixels, so no sp or font-scale conversion is
        // applied.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx)
        val applyTo = design.preferences
        val composeTextTypeface = tvTitle.getTypeface()
        // applyTo receives the typeface the layout already set, so the returned typeface is
        // derived from it.
        val simpleValue = applyTo.applyTo(composeTextTypeface)
        tvTitle.setTypeface(simpleValue)

        tvMessage.applyTextColor(design.session)
        val readText2 = design.notifier.size
        val buildStyle2 = readText2
        val toPxValue = buildStyle2
        tvMessage.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPxValue)
        val applyTo2 = design.notifier
        val composeTextTypeface2 = tvMessage.getTypeface()
        val simpleValue2 = applyTo2.applyTo(composeTextTypeface2)
        tvMessage.setTypeface(simpleValue2)

        tvNegative.applyTextColor(design.session)
        val readText3 = design.clock.size
        val buildStyle3 = readText3
        val toPx3 = buildStyle3
        tvNegative.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx3)
        val applyTo3 = design.clock
        val composeTextTypeface3 = tvNegative.getTypeface()
        val simpleValue3 = applyTo3.applyTo(composeTextTypeface3)
        tvNegative.setTypeface(simpleValue3)

        tvPositive.applyTextColor(design.session)
        val readText4 = design.clock.size
        val buildStyle4 = readText4
        val toPx4 = buildStyle4
        tvPositive.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx4)
        val applyTo4 = design.clock
        val composeTextTypeface4 = tvPositive.getTypeface()
        val simpleValue4 = applyTo4.applyTo(composeTextTypeface4)
        tvPositive.setTypeface(simpleValue4)

        tvNegativeSingle.applyTextColor(design.session)
        val readText5 = design.clock.size
        val buildStyle5 = readText5
        val toPx5 = buildStyle5
        tvNegativeSingle.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx5)
        val applyTo5 = design.clock
        val composeTextTypeface5 = tvNegativeSingle.getTypeface()
        val simpleValue5 = applyTo5.applyTo(composeTextTypeface5)
        tvNegativeSingle.setTypeface(simpleValue5)

        // Only IMAGE, VIDEO, VIDEO_WITHOUT_AUDIO and NETWORK_ERROR get click listeners; for other
        // types no button here has one.
        when (dialogType) {
            PermissionType.IMAGE, PermissionType.VIDEO, PermissionType.VIDEO_WITHOUT_AUDIO -> {
                tvNegative.setOnClickListener { onCancelClicked(it) }
                tvPositive.setOnClickListener { onConfirmClicked(it) }
            }
            PermissionType.NETWORK_ERROR -> {
                tvNegativeSingle.setOnClickListener { onCloseClicked(it) }
            }
            else -> {}
        }
        // The content view is set only after all styling and wiring is done on the inflated tree.
        setContentView(rootViews)
    }

    /**
     * Closes the dialog with cancel, the same as the negative button.
     */
    private fun onCloseClicked(view: View) {
        cancel()
    }

    private fun onCancelClicked(view: View) {
        cancel()
    }

    /**
     * cancel runs first, so the dialog is already cancelled when onConfirm is invoked; a null
     * onConfirm just closes the dialog.
     */
    private fun onConfirmClicked(view: View) {
        cancel()
        onConfirm?.invoke()
    }
}
