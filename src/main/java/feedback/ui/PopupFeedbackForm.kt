/*
 * Shows a campaign's feedback form in a full-screen dialog whose background is a blurred snapshot
 * of the activity under a colour overlay. prepareDialog builds the dialog once and must run first;
 * until it does, onClose, onFormShown and onCopyrightShown show, hide or cancel nothing.
 * onFormShown hides the dialog and sets the inherited isInflated flag. onCopyrightShown shows the
 * dialog again and clears the flag, and onClose cancels it, which runs the close action. Failures
 * in these steps are printed and swallowed rather than thrown.
 */
package feedback.ui

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.CornerFamily
import feedback.shared.sdk.api.network.entities.Campaign
import ru.bravilor.R

/**
 * Feedback form shown in a full-screen dialog over a blurred, tinted snapshot of the current
 * activity.
 */
class PopupFeedbackForm(
   private val dialogCloseListener: Action,
   currentActivityHelper: ActivityHolder2,
   currentCampaign: Campaign,
   private val settings: FeedbackConfig,
   theme: ServiceLocator,
) : BaseFeedbackForm(currentActivityHelper, currentCampaign, theme) {
   /**
    * Created once by prepareDialog and never reset in this class, so later prepareDialog calls
    * leave it as it is.
    */
   private var dialog: SettingsDialog? = null

   override fun onClose() {
      if (dialog?.isShowing == true) {
         try {
            // A finishing activity gets cancel so the cancel listener still notifies the close
            // action; a destroyed one only gets dismiss, which skips that listener.
            if (activityHelper.activity?.isFinishing == true) return dialog?.cancel() ?: Unit
            if (activityHelper.activity?.isDestroyed == true) return dialog?.dismiss() ?: Unit
            dialog?.cancel()
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
   }

   override fun onFormShown() {
      // Only a visible dialog is hidden; otherwise the flag stays unchanged.
      if (dialog?.isShowing == true) {
         try {
            // Hides rather than dismisses, so the same dialog and its content can be shown again
            // by onCopyrightShown.
            dialog?.hide()
            // Marks the dialog as hidden rather than closed, for the check in onCopyrightShown.
            isInflated = true
         } catch (e: Exception) {
            e.printStackTrace()
         }
      }
   }

   override fun prepareDialog() {
      // A missing or finishing activity skips the building entirely and leaves dialog null.
      activityHelper.activity?.takeIf { !it.isFinishing }?.let { currentActivity ->
         if (dialog == null) {
            inflateBaseLayout()

            // Inflated with no parent, so the layout attributes on the XML root are dropped.
            val formView = LayoutInflater.from(currentActivity).inflate(R.layout.layout_feedback_form, null, false)
            val feedbackForm =
               ViewBindings.findChildViewById<MaterialCardView>(formView, R.id.md_feedback_form)
                  ?: throw NullPointerException(
                     "Missing required view with ID: " + formView.resources.getResourceName(R.id.md_feedback_form),
                  )
            // The cast requires the layout's root to be a FrameLayout; any other root throws a
            // ClassCastException.
            val formRoot = formView as FrameLayout

            feedbackForm.setCardBackgroundColor(theme.networkClient.count)
            feedbackForm.run {
               // The themed value is converted from dp to pixels, because the shape model takes
               // corner sizes in pixels.
               val cornerRadius = theme.dispatcher.getUxDimenValue().dpToPx()
               // Round all four corners with the themed radius
               shapeAppearanceModel =
                  shapeAppearanceModel.toBuilder()
                     .setTopLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                     .setTopRightCorner(CornerFamily.ROUNDED, cornerRadius)
                     .setBottomRightCorner(CornerFamily.ROUNDED, cornerRadius)
                     .setBottomLeftCorner(CornerFamily.ROUNDED, cornerRadius)
                     .build()
            }

            // The inflated form content goes inside the themed card; if binding is absent, no
            // content is added.
            feedbackForm.addView(binding?.root)

            // rootLayout is assigned before the dialog is built, because setContentView reads it
            // below.
            rootLayout = formRoot
            dialog =
               SettingsDialog(currentActivity, settings).apply {
                  window?.apply {
                     // Full width and height, so the blurred background covers the whole window.
                     setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                     setGravity(Gravity.CENTER_VERTICAL)
                     try {
                        // The blurred background is best effort; any failure leaves the window
                        // with its default background.
                        currentActivity.captureBlurredScreenshot(
                           BlurredScreenshotTaker(settings.height, currentActivity) { bitmap ->
                              bitmap?.let {
                                 // Layer order matters: the screenshot is drawn first and the
                                 // tinted color overlay is drawn over it.
                                 val layerDrawable = LayerDrawableBuilder()

                                 // Only a non-null bitmap reaches this point; with null, the
                                 // window keeps its current background.
                                 val bitmapDrawable = BitmapDrawable(currentActivity.resources, it)
                                 layerDrawable.addLayer(bitmapDrawable)

                                 val color = settings.textStyle.count
                                 // padding is treated as a percentage and scaled to a 0..255
                                 // alpha; e.g. 40 gives 102, and values outside 0..100 are clamped
                                 // to fully transparent or fully opaque.
                                 var alpha = (settings.padding * 2.55F).toInt()
                                 // toInt truncates toward zero before the clamping, so 50 gives
                                 // 127 rather than 128, and -10 gives -25, which becomes 0.
                                 if (alpha > 255) alpha = 255
                                 else if (alpha < 0) alpha = 0
                                 // setAlphaComponent replaces whatever alpha the theme colour had
                                 // with the computed one.
                                 val colorWithAlpha = ColorUtils.setAlphaComponent(color, alpha)

                                 val drawable = ColorDrawable(colorWithAlpha)
                                 layerDrawable.addLayer(drawable)

                                 setBackgroundDrawable(layerDrawable.build())
                              }
                           },
                        )
                     } catch (e: Exception) {
                     }
                  }
                  // Outside touches are ignored; the cancel path is the single route to the close
                  // listener.
                  setCanceledOnTouchOutside(false)
                  setOnCancelListener {
                     dialogCloseListener.run()
                  }
                  // rootLayout was just set from formRoot, so the form becomes the dialog's
                  // content here.
                  rootLayout?.let { setContentView(it) }

                  // Bar icon styling follows the theme's dark mode flag.
                  window?.setNavigationBarLight(theme.isDebugMode)
                  window?.setLightStatusBar(theme.isDebugMode)
               }
         }
      }
   }

   /**
    * Dialog.hide leaves isShowing true, which is why the isInflated flag is tested alongside it.
    */
   override fun onCopyrightShown() {
      // Shows the dialog when it is not yet visible or when it was hidden by onFormShown, and
      // clears the hidden flag afterwards.
      if (dialog?.isShowing != true || isInflated) {
         // The activity must exist and must not be finishing; otherwise nothing is shown and the
         // flag is kept.
         activityHelper.activity?.takeIf { !it.isFinishing }?.let { currentActivity ->
            try {
               if (currentActivity.isFinishing) return

               // When no dialog has been built, show is skipped but isInflated is still cleared.
               dialog?.show()
               isInflated = false
            } catch (e: Exception) {
               e.printStackTrace()
            }
         }
      }
   }
}
