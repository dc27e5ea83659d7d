/*
 * Shows the screenshot dialog for a campaign form. It first tells the form it is shown, then
 * registers a cancel listener that calls onCopyrightShown. Last, it shows the dialog with the
 * callback wrapped in BitmapCompressor.
 */
package feedback.ui

import android.content.DialogInterface

class CampaignDialogController(
    private val dialogWrapper: BaseFeedbackForm,
    private val screenshotDialog: FeedbackDialog
) {

    fun show(callback: (ImageData) -> Unit) {
        dialogWrapper.onFormShown()
        screenshotDialog.setOnCancelListener { onCancelled(this, it) }
        screenshotDialog.showWithCallback(BitmapCompressor(callback))
    }

    companion object {
        fun onCancelled(
            controller: CampaignDialogController,
            dialogInterface: DialogInterface?
        ) {
            controller.dialogWrapper.onCopyrightShown()
        }
    }
}
