/*
 * Hosts a Compose screen inside an XML container that also holds a bottom navigation bar, an icon
 * used for fly-to animations and a dev menu trigger. In onCreate the Compose content creates the
 * bottom-sheet navigator and nav controller, then runs the subclass content. onResume resets the
 * menu and redraws its badge counters. Taps on the menu are tracked in analytics and either start
 * MainActivity or navigate inside the current nav graph. The add-to animations fly an icon to the
 * my-objects item and update the badges only when the animation ends.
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
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarItemView
import com.yandex.metrica.YandexMetrica
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.databinding.ActivityComposeContainerBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.analytics.Analytics
import ru.bravilor.presentation.analytics.track
import ru.bravilor.presentation.base.compose.navigation.rememberBottomSheetNavigator
import ru.bravilor.presentation.base.fragment.BaseFragmentLifecycleCallbacks
import ru.bravilor.presentation.base.interfaces.OnClickSerializable
import ru.bravilor.presentation.base.listeners.OpenAuthOnClickListener
import ru.bravilor.presentation.devmenu.DevMenuBottomSheet
import ru.bravilor.presentation.ext.doOnApplyWindowInsets
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.profile.ProfileScreenDestination
import ru.bravilor.presentation.utils.Boast
import ru.bravilor.presentation.utils.circleAnimation.ExtCircleAnimationUtil

@OptIn(ExperimentalMaterialNavigationApi::class)
abstract class BaseComposeActivity : AppCompatActivity(R.layout.activity_compose_container) {

    /**
     * Bound to the R.id.mainView root of the layout passed to the AppCompatActivity constructor.
     */
    private val binding: ActivityComposeContainerBinding by viewBinding(ActivityComposeContainerBinding::bind, R.id.mainView)

    /**
     * Checked with `is MainActivity` to choose between starting MainActivity and acting on the
     * current screen.
     */
    abstract val activityType: Activity

    /**
     * Assigned inside the setContent lambda, so reading it before the first composition throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bsNavigator: BottomSheetNavigator
        protected set

    lateinit var navController: NavHostController
        protected set

    /**
     * Invoked after both navigators are assigned, so the content can use them.
     */
    abstract val content: @Composable () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing true also registers the callbacks for nested child fragments.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragmentLifecycleCallbacks(), true)

        binding.composeContainer.setContent {
            bsNavigator = rememberBottomSheetNavigator()
            navController = rememberNavController(bsNavigator)
            content.invoke()
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // Volume up falls through to super. Volume down opens the dev menu and consumes the event
        // when the dev menu is available, and otherwise falls through too.
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {}
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                if(MainApplication.appTools.isDevMenuAvailable()) {
                    DevMenuBottomSheet.show(supportFragmentManager)
                    return true
                }
            }
        }

        return super.onKeyUp(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Zero resources turn off the transition animation that runs while this activity leaves
        // the foreground.
        overridePendingTransition(0, 0)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so login state and counters changed by other
        // screens are picked up here.
        setMainMenu()
        setNotificationCounters()
    }

    /* M E N U */

    protected open fun setMainMenu() {
        updateNavigationBarState()
    }

    /**
     * The getter builds a new listener on each read. The lambda returns true for every item, so
     * the tapped item is always shown as selected.
     */
    protected open val bottomNavigationListener: BottomNavigationView.OnNavigationItemSelectedListener
        get() = BottomNavigationView.OnNavigationItemSelectedListener { item ->
            val pref = SharedPreferencesHelper.getInstance(this)

            when (item.itemId) {
                R.id.bm_search -> {
                    track(Analytics.AnalyticsEvent.SEARCH_TAP)

                    // Outside MainActivity this brings MainActivity to the front. Inside it, a
                    // search intent is started and this instance is finished.
                    if (activityType !is MainActivity) {
                        startActivity(MainActivity.makeIntentToFront(this))

                    } else {
                        startActivity(MainActivity.makeIntentSearch(this))
                        supportFinishAfterTransition()
                    }
                }
                R.id.bm_my_objects -> {
                    track(Analytics.AnalyticsEvent.MY_OBJECTS_TAP)

                    // A null preferences helper counts as logged out and opens the auth-required
                    // screen.
                    if (!(pref?.isLoggedIn ?: false)) {
                        showAuthRequiredActivity()
                    }
                }
                R.id.bm_credit -> track(Analytics.AnalyticsEvent.CREDIT_TAP)
                R.id.bm_chats -> track(Analytics.AnalyticsEvent.CHAT_TAP)
                R.id.bm_profile -> {
                    track(Analytics.AnalyticsEvent.PROFILE_TAP)

                    if (activityType !is MainActivity) {
                        val intent = MainActivity.makeIntentProfile(this)
                        // This assignment replaces any flags set by makeIntentProfile with
                        // REORDER_TO_FRONT alone.
                        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                        startActivity(intent)

                    } else {
                        navController.navigate(ProfileScreenDestination.route)
                    }
                }
            }

            true
        }

    protected open fun updateNavigationBarState() {
        // The listener is detached while the checked states are reset and is reattached below.
        binding.menu.bottomMainMenu.setOnNavigationItemSelectedListener(null)

        activityType

        with(binding.menu.bottomMainMenu.menu) {
            // Group 0 is made non-exclusive so every item can be unchecked, then exclusive again
            // so a later selection checks only one item.
            setGroupCheckable(0, true, false)
            for (i in 0 until binding.menu.bottomMainMenu.menu.size()) {
                binding.menu.bottomMainMenu.menu.getItem(i).isChecked = false
            }
            binding.menu.bottomMainMenu.menu.setGroupCheckable(0, true, true)
        }

        // The cast assumes the first child of the bar is its menu view. Each item's large label
        // then gets zero padding.
        val bottomNavigationMenuView = binding.menu.bottomMainMenu.getChildAt(0) as BottomNavigationMenuView
        val countChild = bottomNavigationMenuView.childCount
        for (index in 0 until countChild) {
            val iconView = bottomNavigationMenuView.getChildAt(index) as NavigationBarItemView
            val textView = (iconView.findViewById<View>(R.id.navigation_bar_item_large_label_view)) as? TextView

            textView?.setPadding(0, 0, 0, 0)
        }

        binding.menu.bottomMainMenu.setOnNavigationItemSelectedListener(bottomNavigationListener)

        val pref = SharedPreferencesHelper.getInstance(this)

        // The states and colors arrays match by index: unchecked items get iconBottomMenu, checked
        // items get gorchica against the test API and lime otherwise.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(
            ResourcesCompat.getColor(resources, R.color.iconBottomMenu, null),
            if (pref?.isTestApi() == true) ResourcesCompat.getColor(resources, R.color.gorchica, null)
            else ResourcesCompat.getColor(resources, R.color.lime, null)
        )

        val colorStateList = ColorStateList(states, colors)

        binding.menu.bottomMainMenu.itemIconTintList = colorStateList
        binding.menu.bottomMainMenu.itemTextColor = colorStateList
    }

    /**
     * The bottom margin is zeroed so the Compose container fills the space the bar leaves.
     */
    fun hideMenu() {
        binding.menu.bottomMainMenu.gone()
        binding.composeContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = 0
        }
    }

    /**
     * When logged in, the my-objects badge shows favourites plus building comparisons, for example
     * 2 + 3 = 5. The profile badge is always cleared.
     */
    fun setNotificationCounters() {
        val pref = SharedPreferencesHelper.getInstance(this)

        if (pref != null && pref.isLoggedIn) {
            setMenuCounter(R.id.bm_my_objects, pref.getNewFavCount() + pref.newBuildingComparisonsCount)
            setMenuCounter(R.id.bm_profile, 0)
        } else {
            setMenuCounter(R.id.bm_profile, 0)
            setMenuCounter(R.id.bm_my_objects, 0)
        }
    }

    /**
     * Показать счетчики на менюшке
     */
    fun setNotificationCounters(
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int
    ) {
        // Logged in, the three counts are summed, for example 1 + 2 + 0 shows 3; this branch does
        // not touch the profile badge.
        if (isLoggedIn) {
            setMenuCounter(R.id.bm_my_objects, newFavCount + newSavedSearchCount + newBuildingComparisonCount)
        } else {
            setMenuCounter(R.id.bm_profile, 0)
            setMenuCounter(R.id.bm_my_objects, 0)
        }
    }

    /**
     * сбросить счетчики при выходе
     */
    fun clearMenuCounterOnLogout() {
        setMenuCounter(R.id.bm_profile, 0)
        setMenuCounter(R.id.bm_my_objects, 0)
    }

    /**
     * Показать счетчики на менюшке
     */
    fun updateFavCounter(newFavCount: Int) {
        setMenuCounter(R.id.bm_my_objects, newFavCount)
    }

    /**
     * getOrCreateBadge creates the badge on first use. Values above zero show it with a lime
     * background, and zero or negative values clear and hide it.
     */
    private fun setMenuCounter(
        @IdRes itemId: Int,
        value: Int
    ) {
        val badge = binding.menu.bottomMainMenu.getOrCreateBadge(itemId)

        if (value > 0) {
            badge.maxCharacterCount = 10
            badge.backgroundColor = ResourcesCompat.getColor(resources, R.color.lime, null)
            badge.number = value
            badge.isVisible = true
        } else {
            badge.clearNumber()
            badge.isVisible = false
        }
    }

    private fun setupInsets() {
        // Pads mainView by the top and bottom system insets, then consumes them so children do not
        // apply them again.
        binding.mainView.doOnApplyWindowInsets { view, insets, _ ->
            view.updatePadding(
                top = insets.systemWindowInsetTop,
                bottom = insets.systemWindowInsetBottom
            )

            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Callback run when the fly-to animation ends; it lets callers defer work such as badge
     * updates.
     */
    interface OnAnimationEnd {
        fun onAnimationEnd()
    }

    /**
     * When destView is null this returns at once, so the end callback never runs and the badges
     * are not updated.
     */
    private fun animate(destView: View?, imgLocation: IntArray, icon: Int, color: Int, onAnimationEnd: OnAnimationEnd?) {
        if (destView == null) return

        val location = IntArray(2)
        // The window coordinates of the start point are made relative to mainView. For example,
        // imgLocation (300, 900) with mainView at (0, 80) places the button at x 300, y 820.
        binding.mainView.getLocationInWindow(location)

        val x = imgLocation[0] - location[0].toFloat()
        val y = imgLocation[1] - location[1].toFloat()

        val button = binding.animButton.animationButton

        button.x = x
        button.y = y
        button.setImageResource(icon)
        // mutate() keeps the tint on this drawable only, not on other users of the same resource.
        button.drawable.mutate().setTint(color)
        button.visible()

        // Posting waits until the now-visible button has been laid out before the animation
        // measures it.
        button.post {
            ExtCircleAnimationUtil()
                .attachActivity(this)
                .setTargetView(button)
                .setDestView(destView)
                .setAnimationListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    // Only the end is forwarded. A cancelled animation leaves the counters
                    // unchanged.
                    override fun onAnimationEnd(animation: Animator) {
                        onAnimationEnd?.onAnimationEnd()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                .startAnimation()
        }
    }

    /**
     * The view of the my-objects menu item is the target. The badges update only after the icon
     * arrives there.
     */
    open fun animateAddToSavedSearch(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int
    ) {
        val view = findViewById<View>(R.id.bm_my_objects)

        animate(
            view,
            viewLocation,
            R.drawable.baseline_search_24,
            ResourcesCompat.getColor(resources, R.color.lime, null),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(
                        isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount
                    )
                }
            }
        )
    }

    fun animateAddToComparison(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int
    ) {
        // Same flow as the saved-search animation, with a feed icon.
        val view = findViewById<View>(R.id.bm_my_objects)

        animate(
            view,
            viewLocation,
            R.drawable.baseline_dynamic_feed_24,
            ResourcesCompat.getColor(resources, R.color.lime, null),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(
                        isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount
                    )
                }
            }
        )
    }

    fun animateAddToCart(
        viewLocation: IntArray,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int
    ) {
        // Same flow with the search icon. The explicit nullable type lets a missing item reach
        // animate's null check.
        val view: View? = findViewById(R.id.bm_my_objects)

        animate(
            view,
            viewLocation,
            R.drawable.baseline_search_24,
            ResourcesCompat.getColor(resources, R.color.lime, null),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    setNotificationCounters(
                        isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount
                    )
                }
            }
        )
    }

    /* N A V I G A T I O N */

    open fun openInfoActivity(toolbarTitle: String?, blockTitle: String?, blockSubtitle: String?, blockImageResource: Int?, blockButton: String?, blockListener: OnClickSerializable?, blockCancelButton: String?, blockCancelListener: OnClickSerializable?, noHistory: Boolean) {
        // The extras are read back by InfoActivity under these keys. The two listeners are stored
        // as Serializable, so each must serialize.
        val intent = Intent(this, InfoActivity::class.java)

        val bundle = Bundle()
        bundle.putString("toolbarTitle", toolbarTitle)
        bundle.putString("title", blockTitle)
        bundle.putString("subtitle", blockSubtitle)
        // blockImageResource must not be null here; `!!` throws NullPointerException otherwise.
        bundle.putInt("imageResource", blockImageResource!!)
        bundle.putString("button", blockButton)
        bundle.putSerializable("listener", blockListener)

        bundle.putString("cancelButton", blockCancelButton)
        bundle.putSerializable("cancelListener", blockCancelListener)

        intent.putExtras(bundle)

        // NO_HISTORY keeps InfoActivity off the back stack once it is left. Otherwise it opens as
        // a new task that returns to home.
        if (noHistory) {
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
        } else {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
        }

        startActivity(intent)
    }

    /**
     * The anonymous function acts as the cancel listener: it reports a metrics event and closes
     * the InfoActivity that hosts the tapped view.
     */
    protected open fun showAuthRequiredActivity() {
        openInfoActivity(
            getString(R.string.info_toolbar_title),
            getString(R.string.info_title_auth_required),
            getString(R.string.info_subtitle_auth_required),
            R.drawable.bg_search_empty,
            getString(R.string.info_button_auth_required),
            OpenAuthOnClickListener(true),
            getString(R.string.cancel),
            fun (v: View) {
                YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel")
                if (v.context is InfoActivity) {
                    (v.context as InfoActivity).finish()
                }
            },
            false
        )
    }

    /**
     * Same screen as showAuthRequiredActivity, but the confirm listener also carries
     * confirmParams.
     */
    fun showAuthRequiredActivityForReservation(confirmParams: ConfirmParams) {
        openInfoActivity(
            getString(R.string.info_toolbar_title),
            getString(R.string.info_title_auth_required),
            getString(R.string.info_subtitle_auth_required),
            R.drawable.bg_search_empty,
            getString(R.string.info_button_auth_required),
            OpenAuthOnClickListener( true, confirmParams),
            getString(R.string.cancel),
            fun (v: View) {
                YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel")
                if (v.context is InfoActivity) {
                    (v.context as InfoActivity).finish()
                }
            },
            false
        )
    }

    /**
     * Any exception from building or showing the toast is printed and not rethrown.
     */
    fun showToast(message: String) {
        try {
            Boast.makeText(this, message, Toast.LENGTH_LONG).show()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}

/**
 * These extensions are private to this file.
 */
private fun View.gone() { visibility = View.GONE }

private fun View.visible() { visibility = View.VISIBLE }
