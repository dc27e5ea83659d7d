/*
 * Hosts one fragment under a bottom navigation bar and supplies shared behaviour for the screens
 * built on it. On first creation it adds the subclass's fragment, pads the root for the system
 * bars and registers fragment lifecycle callbacks. Each onResume resets the bar's checked state,
 * listener and tint, and recomputes the badges from SharedPreferencesHelper. Callers use the
 * animate* methods to fly an icon from a screen point to the saved_selection item, with the badge
 * updated when the flight ends. The auth helpers funnel into openInfoActivity, which packs an
 * InfoActivity intent.
 */
package ru.bravilor.presentation.base.activity

import android.animation.Animator
import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import com.yandex.metrica.YandexMetrica

import ru.bravilor.presentation.ext.doOnApplyWindowInsets

import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.databinding.ActivitySingleFragmentBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.fragment.BaseFragmentLifecycleCallbacks
import ru.bravilor.presentation.base.interfaces.OnClickSerializable
import ru.bravilor.presentation.base.listeners.OpenAuthOnClickListener
import ru.bravilor.presentation.devmenu.DevMenuBottomSheet
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.utils.circleAnimation.ExtCircleAnimationUtil

abstract class BaseActivity : AppCompatActivity(R.layout.activity_single_fragment) {
    /**
     * Bound to the R.id.main_view root of the layout passed to the constructor, so it is usable
     * from onCreate onwards and in every later callback.
     */
    private val binding by viewBinding(
        ActivitySingleFragmentBinding::bind,
        R.id.main_view,
    )

    /**
     * Lets animate hand back control once the flying icon lands, so the badge changes only after
     * the user has seen the item reach the menu.
     */
    interface OnAnimationEnd {
        fun onAnimationEnd()
    }

    /**
     * Does nothing when destView is null, and the callback then never fires. viewLocation is read
     * as window coordinates and shifted into mainView space; for example, (300, 900) with mainView
     * at (0, 80) puts the overlay button at (300, 820).
     */
    private fun animate(
        destView: View?,
        viewLocation: IntArray,
        resId: Int,
        tintColor: Int,
        callback: OnAnimationEnd?,
    ) {
        if (destView != null) {
            // Координаты root контейнера активити (mainView)
            // Координаты экрана → координаты относительно root контейнера
            val containerLocation = IntArray(2)
            binding.mainView.getLocationInWindow(containerLocation)
            val relX = viewLocation[0] - containerLocation[0]
            val relY = viewLocation[1] - containerLocation[1]
            val animBtn = binding.animButton.animationButton
            animBtn.x = relX.toFloat()
            animBtn.y = relY.toFloat()
            animBtn.setImageResource(resId)
            // mutate() gives this drawable its own state, so the tint does not spread to other
            // users of the same icon resource.
            animBtn.drawable.mutate().setTint(tintColor)
            animBtn.visibility = View.VISIBLE
            // Posting waits until the button has been laid out at its new position before the
            // circle animation measures it.
            animBtn.post {
                val circleAnimationUtil = ExtCircleAnimationUtil()
                circleAnimationUtil
                    .attachActivity(this@BaseActivity)
                    .setTargetView(animBtn)
                    .setDestView(destView)
                    .setAnimationListener(
                        object : Animator.AnimatorListener {
                            override fun onAnimationEnd(animation: Animator) {
                                // The callback is null for animateAddToCartWithoutCounter, so in
                                // that case the end of the animation changes nothing.
                                if (callback != null) {
                                    callback.onAnimationEnd()
                                }
                            }

                            override fun onAnimationCancel(animation: Animator) {}

                            override fun onAnimationRepeat(animation: Animator) {}

                            override fun onAnimationStart(animation: Animator) {}
                        },
                    )
                    .startAnimation()
            }
        }
    }

    /**
     * getOrCreateBadge reuses the item's existing badge. A positive count shows the number in
     * blue. Zero or a negative count clears the number and hides the badge rather than drawing
     * "0".
     */
    private fun setMenuCounter(
        itemId: Int,
        count: Int,
    ) {
        val badge = binding.menu.bottomMainMenu.getOrCreateBadge(itemId)
        if (count > 0) {
            badge.maxCharacterCount = 10
            badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.palette_blue_600, null)
            badge.number = count
            badge.isVisible = true
        } else {
            badge.clearNumber()
            badge.isVisible = false
        }
    }

    /**
     * Public entry point that passes all four values unchanged to the four-argument
     * setNotificationCounters.
     */
    fun updateCounters(
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
    }

    /**
     * Compared against MainActivity in the search branch; a null value counts as "not
     * MainActivity".
     */
    abstract val activityType: Activity?

    protected open val bottomNavigationListener: BottomNavigationView.OnNavigationItemSelectedListener
        get() =
            BottomNavigationView.OnNavigationItemSelectedListener { menuItem ->
                val pref = SharedPreferencesHelper.getInstance(this@BaseActivity)
                // Every branch logs an analytics event. Only search and saved_selection do
                // anything beyond that here; subclasses override this property to add navigation.
                when (menuItem.itemId) {
                    R.id.search -> {
                        Analytics.AnalyticsEvent.SEARCH_TAP.track()
                        // Outside MainActivity the existing main screen is brought to the front.
                        // Inside it, a search intent is started and this instance finishes with
                        // its exit transition.
                        if (activityType !is MainActivity) {
                            startActivity(MainActivity.makeIntentToFront(this@BaseActivity))
                        } else {
                            startActivity(MainActivity.makeIntentSearch(this@BaseActivity))
                            supportFinishAfterTransition()
                        }
                    }

                    R.id.account -> {
                        Analytics.AnalyticsEvent.PROFILE_TAP.track()
                    }

                    R.id.saved_selection -> {
                        Analytics.AnalyticsEvent.MY_OBJECTS_TAP.track()
                        // A missing preferences instance is treated as logged out, so the user is
                        // sent to the auth prompt.
                        if (pref == null || !pref.isLoggedIn) {
                            showAuthRequiredActivity()
                        }
                    }

                    R.id.chat -> {
                        Analytics.AnalyticsEvent.CHAT_TAP.track()
                    }

                    R.id.mortgage -> {
                        Analytics.AnalyticsEvent.CREDIT_TAP.track()
                    }
                }
                // Returning true selects the tapped item in every case, including the items that
                // only log an event.
                true
            }

    /**
     * Read only on a fresh start; after recreation the FragmentManager restores the fragment it
     * already had.
     */
    abstract val fragment: Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped when state is restored, so a configuration change does not stack a second copy
        // into R.id.container.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val traction = fragmentManager.beginTransaction()
            traction.add(R.id.container, this.fragment)
            traction.commit()
        }
        // Apply window insets
        setupInsets()
        // Registered with recursive set to true, so nested child fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragmentLifecycleCallbacks(), true)
    }

    /**
     * Only the top and bottom padding change; left and right keep their current values.
     */
    private fun setupInsets() {
        // Apply insets to mainView so padding is automatically applied to the entire content area
        // This handles system bars (status bar at top, navigation bar at bottom)
        binding.mainView.doOnApplyWindowInsets { view, insets, _ ->
            view.setPadding(
                view.paddingLeft,
                insets.systemWindowInsetTop,
                view.paddingRight,
                insets.systemWindowInsetBottom,
            )
            // Returns insets with the system-window part zeroed, so descendants do not add the
            // same padding again.
            insets.consumeSystemWindowInsets()
        } // Always consume to prevent re-dispatch
    }

    /**
     * Volume-down opens the developer sheet only when appTools allows it. Returning true consumes
     * the key, so the volume does not change. Any other key follows default handling.
     */
    override fun onKeyUp(
        keyCode: Int,
        event: KeyEvent?,
    ): Boolean {
        // DEBUG MENU
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && MainApplication.appTools.isDevMenuAvailable()) {
            DevMenuBottomSheet.show(supportFragmentManager)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Zero enter and exit animations apply to whatever transition is pending as this screen
     * leaves.
     */
    override fun onPause() {
        super.onPause()
        // off animations
        overridePendingTransition(0, 0)
    }

    /**
     * Both steps run on every return, because favourites and comparisons may have changed on other
     * screens.
     */
    override fun onResume() {
        super.onResume()
        setMainMenu()
        setNotificationCounters()
    }

    protected open fun setMainMenu() {
        updateNavigationBarState()
    }

    /**
     * Uses the InfoActivity layout with a login button and a cancel button; noHistory false means
     * NEW_TASK | TASK_ON_HOME flags. Both listeners travel inside the intent bundle, which is why
     * they are serializable types.
     */
    protected open fun showAuthRequiredActivity() {
        openInfoActivity(
            getString(R.string.profile),
            getString(R.string.auth_info_title_2),
            getString(R.string.auth_info_text_2),
            R.drawable.ic_lock_24_palette_blue,
            getString(R.string.need_auth_action_go_to_login),
            OpenAuthOnClickListener(true),
            getString(R.string.action_cancel),
            OnClickSerializable { v ->
                YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel")
                // The context comes from the clicked view rather than from this activity, so
                // cancel closes the InfoActivity that shows the button.
                val context = v.context
                if (context is InfoActivity) {
                    context.finish()
                }
            },
            false,
        )
    }

    /**
     * The listener is detached first so that the unchecking below cannot trigger analytics or
     * navigation.
     */
    protected open fun updateNavigationBarState() {
        binding.menu.bottomMainMenu.setOnNavigationItemSelectedListener(null)

        val pref = SharedPreferencesHelper.getInstance(this)
        val type = activityType

        // With exclusive checking off, each item can be unchecked on its own. Exclusive mode is
        // switched back on after the loop, leaving no item highlighted.
        binding.menu.bottomMainMenu.menu
            .setGroupCheckable(0, true, false)
        for (i in 0 until binding.menu.bottomMainMenu.menu
            .size()) {
            binding.menu.bottomMainMenu.menu
                .getItem(i)
                .setChecked(false)
        }
        binding.menu.bottomMainMenu.menu
            .setGroupCheckable(0, true, true)

        // Reset item label padding
        val menuView = binding.menu.bottomMainMenu.getChildAt(0) as BottomNavigationMenuView
        val count = menuView.childCount
        for (i in 0 until count) {
            val itemView = menuView.getChildAt(i) as NavigationBarItemView
            val largeLabel = itemView.findViewById<View>(R.id.navigation_bar_item_large_label_view)
            // Items without a TextView large label are left as they are.
            if (largeLabel is TextView) {
                largeLabel.setPadding(0, 0, 0, 0)
            }
        }

        // Re-bind listener
        binding.menu.bottomMainMenu.setOnNavigationItemSelectedListener(bottomNavigationListener)

        // Custom Tint for Test API
        val states =
            arrayOf(
                intArrayOf(-android.R.attr.state_checked), // Default state
                intArrayOf(android.R.attr.state_checked), // Checked state
            )

        val defaultColor =
            ResourcesCompat.getColor(
                resources,
                R.color.palette_warm_grey_800,
                null,
            )

        // When the test-API flag is true the selected item turns red; a null or false result keeps
        // it blue.
        val checkedColor =
            if (pref != null && pref.isTestApi() == true) {
                ResourcesCompat.getColor(resources, R.color.red_500, null)
            } else {
                // Palette blue only
                ResourcesCompat.getColor(resources, R.color.palette_blue_600, null)
            }

        val colors = intArrayOf(defaultColor, checkedColor)

        val colorStateList = ColorStateList(states, colors)

        binding.menu.bottomMainMenu.itemIconTintList = colorStateList
        binding.menu.bottomMainMenu.itemTextColor = colorStateList
    }

    /**
     * Reads live values from preferences. The account badge is always hidden. When logged in,
     * saved_selection shows favourites plus comparisons, for example 3 new favourites and 2 new
     * comparisons give a badge of 5.
     */
    fun setNotificationCounters() {
        val pref = SharedPreferencesHelper.getInstance(this)
        if (pref != null && pref.isLoggedIn) {
            // "Invisible" Profile Item
            setMenuCounter(R.id.account, 0)

            // "Saved Objects" gets the total count of new things (Favs + Comparisons)
            val totalCount = pref.getNewFavCount() + pref.newBuildingComparisonsCount
            setMenuCounter(R.id.saved_selection, totalCount)
        } else {
            setMenuCounter(R.id.account, 0)
            setMenuCounter(R.id.saved_selection, 0)
        }
    }

    /**
     * Writes only the favourite count, without comparisons; the next onResume replaces it with the
     * combined total.
     */
    fun updateFavCounter(newFavCount: Int) {
        setMenuCounter(R.id.saved_selection, newFavCount)
    }

    /**
     * Logged in, saved_selection shows newFavCount + newBuildingComparisonCount and the account
     * badge is left untouched. Logged out, both badges are hidden.
     */
    fun setNotificationCounters(
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        // The caller's isLoggedIn value decides the branch; preferences are not read here.
        if (isLoggedIn) {
            setMenuCounter(R.id.saved_selection, newFavCount + newBuildingComparisonCount)
        } else {
            setMenuCounter(R.id.account, 0)
            setMenuCounter(R.id.saved_selection, 0)
        }
    }

    /**
     * Passes no callback, so the badge keeps its current value.
     */
    fun animateAddToCartWithoutCounter(viewLocation: IntArray) {
        val containerMenu: View? = findViewById(R.id.saved_selection)
        animate(
            containerMenu,
            viewLocation,
            R.drawable.ic_home_24,
            ResourcesCompat.getColor(
                resources,
                R.color.palette_blue_600,
                null,
            ),
            null,
        )
    }

    /**
     * The badge is updated only from the animation-end callback. If no saved_selection view
     * exists, the animation is skipped and the counters stay as they were.
     */
    fun animateAddToCart(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        val containerMenu: View? = findViewById(R.id.saved_selection)
        animate(
            containerMenu,
            viewLocation,
            R.drawable.ic_home_24,
            ResourcesCompat.getColor(
                resources,
                R.color.palette_blue_600,
                null,
            ),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
                }
            },
        )
    }

    /**
     * Same flow with the comparison icon; the blue tint still replaces the icon's own colour.
     */
    fun animateAddToComparison(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        // Using compare icon
        animate(
            findViewById(R.id.saved_selection),
            viewLocation,
            R.drawable.ic_compare_24_orange,
            ResourcesCompat.getColor(
                resources,
                R.color.palette_blue_600,
                null,
            ),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
                }
            },
        )
    }

    /**
     * Open so subclasses can replace the saved-search animation; the base version matches
     * animateAddToCart.
     */
    open fun animateAddToSavedSearch(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        animate(
            findViewById(R.id.saved_selection),
            viewLocation,
            R.drawable.ic_home_24,
            ResourcesCompat.getColor(
                resources,
                R.color.palette_blue_600,
                null,
            ),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
                }
            },
        )
    }

    /**
     * Hides both badges at once, matching the logged-out branch of setNotificationCounters.
     */
    fun clearMenuCounterOnLogout() {
        setMenuCounter(R.id.account, 0)
        setMenuCounter(R.id.saved_selection, 0)
    }

    /**
     * Removing the container's bottom margin lets the fragment area take the space the bar
     * occupied. Reassigning layoutParams makes the change take effect.
     */
    fun hideMenu() {
        binding.menu.bottomMainMenu.visibility = View.GONE
        binding.mainFragmentContainer.layoutParams =
            (binding.mainFragmentContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = 0
            }
    }

    /**
     * The bundle keys are the names InfoActivity reads. blockImageResource must not be null: the
     * !! throws NullPointerException even though the type allows null.
     */
    open fun openInfoActivity(
        toolbarTitle: String?,
        blockTitle: String?,
        blockSubtitle: String?,
        blockImageResource: Int?,
        blockButton: String?,
        blockListener: OnClickSerializable?,
        blockCancelButton: String?,
        blockCancelListener: OnClickSerializable?,
        noHistory: Boolean,
    ) {
        val intent =
            Intent(
                this,
                InfoActivity::class.java,
            )
        val bundle = Bundle()
        bundle.putString(
            "toolbarTitle",
            toolbarTitle,
        )
        bundle.putString(
            "title",
            blockTitle,
        )
        bundle.putString(
            "subtitle",
            blockSubtitle,
        )
        bundle.putInt(
            "imageResource",
            blockImageResource!!,
        )
        bundle.putString(
            "button",
            blockButton,
        )
        bundle.putSerializable("listener", blockListener)
        bundle.putString(
            "cancelButton",
            blockCancelButton,
        )
        bundle.putSerializable(
            "cancelListener",
            blockCancelListener,
        )
        intent.putExtras(bundle)
        // Assigning flags replaces any earlier ones. NO_HISTORY keeps InfoActivity off the back
        // stack once the user leaves it; otherwise it starts as a new task that returns to home.
        if (noHistory) {
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        }
        startActivity(intent)
    }

    /**
     * Открывает [InfoActivity] с запросом авторизации для бронирования;
     * [confirmParams] передаются в [OpenAuthOnClickListener].
     */
    fun showAuthRequiredActivityForReservation(confirmParams: ConfirmParams) {
        openInfoActivity(
            getString(R.string.profile),
            getString(R.string.auth_info_title_2),
            getString(R.string.auth_info_text_2),
            R.drawable.ic_lock_24_palette_blue,
            getString(R.string.need_auth_action_go_to_login),
            OpenAuthOnClickListener(true, confirmParams),
            getString(R.string.action_cancel),
            OnClickSerializable { v ->
                YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel")
                val context = v.context
                if (context is InfoActivity) {
                    context.finish()
                }
            },
            false,
        )
    }
}
