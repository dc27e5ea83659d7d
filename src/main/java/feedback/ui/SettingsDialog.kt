/*
 * A dialog on the given activity that uses the shared dialog theme and holds the feedback config.
 */
package feedback.ui

import android.app.Activity
import android.app.Dialog
import feedback.res.Styles

class SettingsDialog(activity: Activity, val mSettings: FeedbackConfig) : Dialog(activity, Styles.dialogTheme)
