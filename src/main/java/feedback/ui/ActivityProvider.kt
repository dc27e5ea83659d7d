package feedback.ui

import M7.b_2
import M7.d_2
import android.app.Activity
import n8.a_2

class ActivityProvider(
    private val module: ScreenshotModule,
    private val activityHelperProvider: a_2<ActivityHolder2>
) : b_2<Activity> {

    /**
     * The holder is fetched fresh from the provider on every call.
     */
    override fun get(): Activity {
        val holder = activityHelperProvider.get()
        return d_2.c(module.provideActivity(holder))
    }

}
