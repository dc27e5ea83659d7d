/*
 * Wraps a single Activity reference in a plain holder object.
 */
package feedback.ui

import android.app.Activity

class ActivityHolder(val activity: Activity)
