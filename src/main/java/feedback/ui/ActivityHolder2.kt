/*
 * Holds an activity weakly and keeps the hash of the last non-null activity set, which an empty
 * reference passed later leaves unchanged.
 */
package feedback.ui

import android.app.Activity

import java.lang.ref.WeakReference

class ActivityHolder2 {

    var activityHash: Int = 0
    var activityRef: WeakReference<Activity> = WeakReference(null)

    val activity: Activity?
        get() = activityRef.get()

    fun setActivity(activity: WeakReference<Activity>) {
        this.activityRef = activity
        val current = activity.get()
        if (current != null) {
            activityHash = current.hashCode()
        }
    }

}
