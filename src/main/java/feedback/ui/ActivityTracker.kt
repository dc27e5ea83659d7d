/*
 * Registers itself for the Application's activity callbacks on construction. It keeps a weak
 * reference to the last resumed activity and clears it when that same activity pauses.
 */
package feedback.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Follows the app's activities, so that a campaign is shown on the one in front, and whether a
 * campaign is on screen; [listener] is told when a campaign ends.
 */
class ActivityTracker(application: Application) : Application.ActivityLifecycleCallbacks {
    /**
     * The reference is weak, so holding the tracker does not keep an activity alive.
     */
    private var current = WeakReference<Activity>(null)

    var isCampaignShowing = false

    /**
     * The listener's callback only clears isCampaignShowing. The flag is set to true through its
     * public setter, never inside this class.
     */
    val listener: Listener = Listener { isCampaignShowing = false }

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    val activity: Activity? get() = current.get()

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check lets a late pause from an older activity leave a newer resumed one in
        // place. Between A's pause and B's resume, activity reads null.
        if (current.get() === activity) current = WeakReference(null)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
