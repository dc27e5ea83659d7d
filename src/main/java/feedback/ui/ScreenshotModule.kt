/*
 * provideActivity returns the holder's current activity and throws IllegalArgumentException when
 * it is null.
 */
package feedback.ui

import android.app.Activity

/** The module of a campaign's screenshot field: the activity it captures. */
class ScreenshotModule {
    fun provideActivity(holder: ActivityHolder2): Activity = requireNotNull(holder.activity)
}
