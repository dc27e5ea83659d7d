/*
 * Supplies an Activity by taking an ActivityHolder2 from its provider on each get call and passing
 * it to the module's provideActivity, failing if that returns null.
 */
package feedback.ui

import dagger.internal.Factory
import dagger.internal.Preconditions
import android.app.Activity
import javax.inject.Provider

class ActivityProvider(
    private val module: ScreenshotModule,
    private val activityHelperProvider: Provider<ActivityHolder2>
) : Factory<Activity> {

    override fun get(): Activity {
        val holder = activityHelperProvider.get()
        return Preconditions.checkNotNullFromProvides(module.provideActivity(holder))
    }

}
