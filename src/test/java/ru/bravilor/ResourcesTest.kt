/*
 * Checks the linked resources under a plain Application, so MainApplication's startup does not
 * run. It checks three things: numeric ids used in code still name the expected strings, the
 * manifest theme gives an AppCompat activity no action bar and the app's red as primary colour,
 * and the generated binding fields are the very views that findViewById returns.
 */
package ru.bravilor

import android.app.Application
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.bravilor.databinding.ActivityInfoBinding
import ru.bravilor.databinding.EmptyListBinding

/**
 * The resources that aapt links (src/main/res, stable ids from R.java) as the code reads them, with the
 * plain Application and the app's theme on an AppCompatActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ResourcesTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun numericIdsInTheCodeKeepTheirResourceAndItsFormatArguments() {
        // FrReservationBindingImpl: String.format(getString(2131821753), step, 4)
        assertEquals("step_x_from_y", context.resources.getResourceEntryName(2131821753))
        // Filled with step 2 of 4, the order the expected text shows, so the format's first
        // argument is the step and the second the total.
        assertEquals("Шаг 2 из 4", String.format(context.getString(2131821753), 2, 4))
        // SupportDialogContent: stringResource(2131820674)
        assertEquals(context.getString(R.string.cant_receive_code_title), context.getString(2131820674))
    }

    @Test
    fun activityStartsWithTheAppThemeWithoutActionBar() {
        val info = context.packageManager.getApplicationInfo(context.packageName, 0)
        assertEquals("su.art.bravilor", context.packageName)
        assertEquals(R.style.AppTheme, info.theme)
        // setup() takes the activity through creation, start and resume, so its window decor and
        // theme are in place.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(null, activity.supportActionBar)
        // Read by index in array order: 0 is windowNoTitle and 1 is colorPrimary.
        val a = activity.theme.obtainStyledAttributes(intArrayOf(androidx.appcompat.R.attr.windowNoTitle, androidx.appcompat.R.attr.colorPrimary))
        assertTrue(a.getBoolean(0, false))
        assertEquals(context.getColor(R.color.mainRed), a.getColor(1, 0))
        // A TypedArray must be recycled once it has been read.
        a.recycle()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun layoutsInflateWithTheViewsTheirBindingClassesBind() {
        // An inflater from a set-up AppCompatActivity, so layouts inflate with its theme and
        // AppCompat's view inflation.
        val inflater = LayoutInflater.from(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        val info = ActivityInfoBinding.inflate(inflater)
        // assertSame checks that both are the same object, not merely equal views.
        assertSame(info.toolBarTitle, info.root.findViewById(R.id.toolBarTitle))
        assertSame(info.toolbar, info.root.findViewById(R.id.toolbar))
        val empty = EmptyListBinding.inflate(inflater)
        assertSame(empty.emptyListCancel, empty.root.findViewById(R.id.empty_list_cancel))
    }
}
