/*
 * Builds and drives a bottom-sheet dialog that hosts the base form's binding inside a shadowed,
 * rounded frame for the activity in the shared ActivityHolder2. prepareDialog creates the sheet
 * once and must run before onCopyrightShown can show it. onFormShown hides a showing sheet, and
 * onClose cancels or dismisses it depending on the activity's state. isInflated marks a sheet
 * hidden by onFormShown, so onCopyrightShown may show it again. The inner SheetCallback tracks
 * sheet state, captures a blurred screenshot while settling in debug mode, and paints it under a
 * tint whose alpha follows the slide offset.
 */
package feedback.ui

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import feedback.shared.sdk.api.network.entities.Campaign

import ru.bravilor.R


import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlin.math.max
import kotlin.math.min

class CampaignDialog(val closeListener: Action, currentActivityHelper: ActivityHolder2, currentCampaign: Campaign, val settings: FeedbackConfig, theme: ServiceLocator) : BaseFeedbackForm(currentActivityHelper, currentCampaign, theme) {

    val sheetCallback = SheetCallback(currentActivityHelper)
    var dialog: FeedbackBottomSheet? = null
    /**
     * Blurred screenshot drawn behind the sheet, set by the capture callback and cleared when the
     * sheet reaches STATE_HIDDEN.
     */
    var background: Bitmap? = null

    /**
     * Registered as the sheet's cancel listener, so a cancel from the user or from onClose reaches
     * the close listener through here.
     */
    private fun onDialogCancel(di: DialogInterface) {
        closeListener.run()
    }

    /**
     * Acts only on a showing sheet. A finishing activity gets cancel plus a direct listener call;
     * a destroyed one gets dismiss, which does not fire the cancel listener. Otherwise cancel lets
     * the listener report the close.
     */
    override fun onClose() {
        try {
            dialog?.let {
                if (it.isShowing) {
                    if (activityHelper.activity?.isFinishing == true) {
                        dialog?.cancel()
                        closeListener.run()
                    } else if (activityHelper.activity?.isDestroyed == true) {
                        dialog?.dismiss()
                    } else {
                        dialog?.cancel()
                    }
                }
            }
        } catch (e: Exception) { // failures while closing are ignored
        }
    }

    /**
     * Hides rather than dismisses, so the same sheet instance can be shown again; isInflated
     * records that hidden state for onCopyrightShown.
     */
    override fun onFormShown() {
        try {
            dialog?.let {
                if (it.isShowing) {
                    dialog?.hide()
                    isInflated = true
                }
            }
        } catch (e: Exception) { // failures while hiding are ignored
        }
    }

    /**
     * Does nothing when a sheet already exists or the activity is gone or finishing.
     */
    override fun prepareDialog() {
        val activity = activityHelper.activity
        if (activity != null && !activity.isFinishing) {
            if (dialog == null) {
                // Called before binding?.root is added to the frame further down.
                inflateBaseLayout()

                val root = LayoutInflater.from(activity).inflate(R.layout.fc_dialog, null, false)
                // Throws if fc_dialog has no fl_content child, naming the missing id in the
                // message.
                val rootLayout: FrameLayout = ViewBindings.findChildViewById(root, R.id.fl_content)
                        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fl_content))
                // Stacks eight rounded layers. Each addLayer is followed by setTopInset of 2, 4,
                // up to 16 times the display density through dpToPx. The first seven are black
                // with rising alpha, forming a shadow edge, and the last uses
                // theme.networkClient.count.
                rootLayout.background = LayerDrawableBuilder()
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#01000000")))
                        .setTopInset(DimensionUtils.dpToPx(2 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#02000000")))
                        .setTopInset(DimensionUtils.dpToPx(4 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#03000000")))
                        .setTopInset(DimensionUtils.dpToPx(6 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#04000000")))
                        .setTopInset(DimensionUtils.dpToPx(8 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#05000000")))
                        .setTopInset(DimensionUtils.dpToPx(10 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#09000000")))
                        .setTopInset(DimensionUtils.dpToPx(12 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, Color.parseColor("#14000000")))
                        .setTopInset(DimensionUtils.dpToPx(14 * Resources.getSystem().displayMetrics.density))
                        .addLayer(ViewUtils.createCornerDrawable(theme, theme.networkClient.count))
                        .setTopInset(DimensionUtils.dpToPx(16 * Resources.getSystem().displayMetrics.density))
                        .build()
                rootLayout.addView(binding?.root)
                // The cast throws if the root of fc_dialog is not a FrameLayout.
                this.rootLayout = root as FrameLayout
                val bottomSheet = FeedbackBottomSheet(activity, settings)
                val w = bottomSheet.window
                w?.let {
                    w.navigationBarColor = theme.networkClient.count
                    // With no dim and a non-touch-modal window, touches outside the sheet reach
                    // the activity behind it; SheetCallback draws its own dim instead.
                    w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    w.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
                }
                bottomSheet.behavior.addBottomSheetCallback(sheetCallback)
                bottomSheet.dismissWithAnimation = true
                bottomSheet.setOnCancelListener { di: DialogInterface -> onDialogCancel(di) }
                bottomSheet.setCanceledOnTouchOutside(false)
                this.rootLayout?.let { bottomSheet.setContentView(it) }
                bottomSheet.window?.let {
                    it.setNavigationBarLight(theme.isDebugMode)
                    it.setLightStatusBar(theme.isDebugMode)
                }
                // With peek height 0, skipCollapsed and hideable, hiding ends in STATE_HIDDEN,
                // where SheetCallback drops the background.
                bottomSheet.behavior.peekHeight = 0
                bottomSheet.behavior.skipCollapsed = true
                bottomSheet.behavior.isHideable = true
                // Stored last, so an exception above leaves dialog null and the next call builds
                // again.
                dialog = bottomSheet
            }
        }
    }

    /**
     * When dialog is null, show is skipped by the safe call, but isInflated is still set to false.
     */
    override fun onCopyrightShown() {
        // skipped while the dialog is visible and not hidden
        if (dialog?.let { it.isShowing && !isInflated } != true) {
            val activity = activityHelper.activity
            if (activity != null && !activity.isFinishing) {
                // Turning off parent-hierarchy animation keeps layout changes inside wrapperLayout
                // from animating the sheet's ancestors.
                binding?.wrapperLayout?.layoutTransition = LayoutTransition().apply { setAnimateParentHierarchy(false) }
                if (!activity.isFinishing) {
                    try {
                        dialog?.show()
                        isInflated = false
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Ignores callbacks once the holder's activity is gone or finishing, and remembers the latest
     * state for onSlide.
     */
    inner class SheetCallback(private val activityHolder: ActivityHolder2) : BottomSheetBehavior.BottomSheetCallback() {
        /**
         * Starting as HIDDEN means slides before the first state change paint no dim.
         */
        private var sheetState = BottomSheetBehavior.STATE_HIDDEN
        /**
         * The overlay alpha is (margin × 2.55 as int) × offset clamped to 0..1, then bounded to
         * 0..255. For example, margin 40 and offset 0.5 give 102 × 0.5 = 51. Without a screenshot,
         * nothing is drawn.
         */
        fun applyBackgroundDim(activity: Activity, slideOffset: Float) {
            background?.let {
                dialog?.window?.setBackgroundDrawable(
                        LayerDrawableBuilder()
                                .addLayer(BitmapDrawable(activity.resources, it))
                                .addLayer(ColorDrawable(ColorUtils.setAlphaComponent(settings.theme.count, ((settings.margin * 2.55f).toInt() * min(max(slideOffset, 0f),
                                        1f)).toInt().coerceIn(0, 255))))
                                .build())
            }
        }

        override fun onSlide(bottomSheet: View, f: Float) {
            val activity = activityHolder.activity ?: return
            if (activity.isFinishing) return

            if (sheetState != BottomSheetBehavior.STATE_HIDDEN) {
                applyBackgroundDim(activity, f)
            }
        }

        @SuppressLint("SwitchIntDef")
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            val activity = activityHolder.activity ?: return
            if (activity.isFinishing) return
            sheetState = newState

            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    // Restores a transparent window and drops the screenshot, so the next settle
                    // captures a fresh one.
                    dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
                    background = null
                }
                BottomSheetBehavior.STATE_SETTLING -> {
                    // Captures only in debug mode and only when no screenshot is held, so at most
                    // once per showing.
                    if (settings.isDebug && background == null) {
                        try {
                            // The callback stores the bitmap and paints it at full offset; if
                            // starting the capture throws, background stays null.
                            activity.captureBlurredScreenshot(BlurredScreenshotTaker(settings.screenshotLimit, activity) { bitmap ->
                                background = bitmap
                                applyBackgroundDim(activity, 1f)
                            })
                        } catch (e: Exception) {
                            background = null
                        }
                    }
                }
            }
        }
    }

}
