/*
 * Serves as the shared base for the app's Compose screens: it hosts the content composable in a
 * view-bound container, builds the navigation controllers during the first composition, and wires
 * analytics, push-token registration and in-app update checks into the activity lifecycle.
 * onCreate loads the user profile and reports first-launch metrics. onResume recomputes the
 * counter flow that screens observe. Retrofit callbacks send every unexpected server reply through
 * one reporting method to Yandex Metrica. logout clears stored user data and restarts MainActivity
 * with a flag that makes the new instance register a fresh Firebase token.
 */
package ru.bravilor.presentation.base.activity

import android.animation.Animator
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.core.content.res.ResourcesCompat
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonObject
import com.yandex.metrica.YandexMetrica
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.android.inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import ru.bravilor.MainApplication
import ru.bravilor.R
import ru.bravilor.data.base.remote.ApiResponse
import ru.bravilor.data.base.remote.client.APIClient
import ru.bravilor.data.local.preferences.SharedPreferencesHelper
import ru.bravilor.data.oldapi.response.BoolResponse
import ru.bravilor.data.oldapi.response.ConfirmPushResult
import ru.bravilor.data.profiledata.userdata.model.remote.response.UserData
import ru.bravilor.databinding.ActivityComposeContainerWithoutMenuBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.compose.navigation.rememberBottomSheetNavigator
import ru.bravilor.presentation.base.interfaces.OnClickSerializable
import ru.bravilor.presentation.base.listeners.OpenAuthOnClickListener
import ru.bravilor.presentation.base.fragment.BaseFragmentLifecycleCallbacks
import ru.bravilor.presentation.devmenu.DevMenuBottomSheet
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.info.InfoActivity
import ru.bravilor.presentation.search.GetUserCallback
import ru.bravilor.presentation.utils.Boast
import ru.bravilor.presentation.utils.UpdateManager
import ru.bravilor.presentation.utils.circleAnimation.ExtCircleAnimationUtil

/**
 * Subclasses supply only content; everything else is inherited, and the controllers below can be
 * used only after the composition started in onCreate has run once.
 */
@OptIn(ExperimentalMaterialNavigationApi::class)
abstract class BaseAppComposeActivity : AppCompatActivity(R.layout.activity_compose_container) {

    /**
     * Invoked inside setContent after the navigators are created, so the composable can read
     * navController, localNavController and bsNavigator.
     */
    abstract val content: @Composable () -> Unit

    /**
     * Receives the profile from getUserData; it stays null until setGetUserCallback is called, in
     * which case the result only goes to preferences.
     */
    private var getUserCallback: GetUserCallback? = null
    /**
     * Retry budget for confirmPush, kept per activity instance and shared by all retries; with the
     * start value of 10, at most 10 repeat requests are sent in the activity's life.
     */
    var depth = 10
    protected val sp: SharedPreferencesHelper by inject()
    /**
     * Sum of new favourites and new building comparisons for the logged-in user, or 0 otherwise;
     * written by setNotificationCounters and logout.
     */
    protected val myObjectsCount: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Assigned in setUpGA during onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mTracker: com.google.android.gms.analytics.Tracker
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * Binds the layout rooted at R.id.mainView; both the Compose container and the overlay
     * animation button come from this binding.
     */
    val binding by viewBinding(ActivityComposeContainerWithoutMenuBinding::bind, R.id.mainView)

    /**
     * The three controllers are lateinit and are assigned only when the composition runs, so
     * touching them before that throws.
     */
    lateinit var navController: NavHostController
    lateinit var localNavController: NavHostController
    lateinit var bsNavigator: BottomSheetNavigator

    /**
     * Lets callers of animate run code after the flying icon lands, or at once when there is no
     * target view.
     */
    interface OnAnimationEnd {
        fun onAnimationEnd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Controllers are created with remember, so they survive recomposition; the bottom-sheet
        // navigator must exist before navController, which is built on it.
        binding.composeContainer.setContent {
            bsNavigator = rememberBottomSheetNavigator()
            navController = rememberNavController(bsNavigator)
            localNavController = rememberNavController()
            content()
        }

        setUpGA()
        setUpFirebase()

        // The extra is put by logout on the intent that restarts MainActivity, so the next
        // activity re-registers the push token.
        if (intent != null && intent.getBooleanExtra("REFRESH_FIREBASE_TOKEN", false)) {
            getAndSendFirebaseToken()
        }

        // The profile is loaded only for a logged-in user, and first-launch metrics are sent with
        // no user id.
        if (sp.isLoggedIn) {
            getUserData()
        }
        if (sp.isFirstLaunch) {
            setMetrics()
        }

        // The true argument registers the callbacks recursively, so fragments nested in other
        // fragments are reported too.
        supportFragmentManager.registerFragmentLifecycleCallbacks(BaseFragmentLifecycleCallbacks(), true)
    }

    /**
     * Converts the window location of the tapped view into coordinates relative to mainView and
     * flies a copy of the icon to destView. Example: viewLocation (300, 900) with mainView at (0,
     * 80) puts the button at (300, 820).
     */
    private fun animate(
        destView: View?,
        viewLocation: IntArray,
        @DrawableRes resId: Int,
        @ColorInt tintColor: Int,
        callback: OnAnimationEnd?,
    ) {
        if (destView != null) {
            val coords = IntArray(2)
            binding.mainView.getLocationInWindow(coords)
            val x = viewLocation[0] - coords[0]
            val y = viewLocation[1] - coords[1]

            val animationButton = binding.animButton.animationButton
            animationButton.x = x.toFloat()
            animationButton.y = y.toFloat()
            animationButton.setImageResource(resId)
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource.
            animationButton.drawable.mutate().setTint(tintColor)
            animationButton.visibility = View.VISIBLE
            // Posting waits until the button's new position and image are laid out before the
            // animation reads them.
            animationButton.post {
                ExtCircleAnimationUtil().attachActivity(this@BaseAppComposeActivity)
                    .setTargetView(animationButton)
                    .setDestView(destView)
                    .setAnimationListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {}
                        override fun onAnimationEnd(animation: Animator) {
                            callback?.onAnimationEnd()
                        }
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    }).startAnimation()
            }
        } else callback?.onAnimationEnd()
    }

    /**
     * Throws a NullPointerException if viewLocation is null; the bottom menu view may be absent,
     * which animate handles.
     */
    fun animateAddToCartWithoutCounter(viewLocation: IntArray?) {
        val bmv = findViewById<View>(R.id.bottom_menu)
        animate(bmv, viewLocation!!,
            R.drawable.ic_to_scegment_cart, ResourcesCompat.getColor(resources, R.color.baseBlue, null),
            null
        )
    }

    fun animateAddToComparison(
        viewLocation: IntArray?,
        isLoggedIn: Boolean,
        newFavCount: Int,
        newSavedSearchCount: Int,
        newBuildingComparisonCount: Int,
    ) {
        val bmv = findViewById<View>(R.id.bottom_menu)
        animate(bmv, viewLocation!!,
            R.drawable.ic_splash_logo, ResourcesCompat.getColor(resources, R.color.baseBlue, null),
            object : OnAnimationEnd {
                override fun onAnimationEnd() {
                    // Counters are refreshed only after the icon reaches the bottom menu, or at
                    // once if that menu is missing.
                    setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
                }
            }
        )
    }

    /**
     * The success toast is registered before checkForUpdate, so it is in place when the update
     * listener fires.
     */
    fun checkForUpdates() {
        val um: UpdateManager = UpdateManager.getInstance(this)
        if (um.shouldShowUpdateSuggestion(this)) {
            um.attachUpdateListener {
                showToast(getString(R.string.app_updated_successfully))
            }
            um.checkForUpdate(this)
        }
    }

    /**
     * On each press, a focused EditText loses focus and the keyboard is hidden if the touch falls
     * outside the field's visible rectangle; the event is still passed on unchanged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { view ->
                if (view is EditText) {
                    val outRect = Rect()
                    view.getGlobalVisibleRect(outRect)
                    if (outRect.contains(event.rawX.toInt(), event.rawY.toInt()).not()) {
                        view.clearFocus()
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Asynchronous; on success the profile goes first to getUserCallback and then into
     * preferences. Network failures are ignored.
     */
    protected fun getUserData() {
        APIClient.getPnApi(this).getUser().enqueue(object : Callback<ApiResponse<UserData>?> {
            override fun onResponse(
                call: Call<ApiResponse<UserData>?>,
                response: Response<ApiResponse<UserData>?>
            ) {
                val r: ApiResponse<UserData>? = response.body()
                // An HTTP error, empty body, API error or missing result is reported and nothing
                // is stored.
                if (!response.isSuccessful || r == null || r.error != null || r.result == null) {
                    processUnexpectedApiResponse(call, response)
                    return
                }
                val d = r.result
                getUserCallback?.onGetUserResponse(d)

                // Throws if the profile comes back without an id; the name and avatar are stored
                // after the id.
                sp.setLkId(d!!.id!!)
                sp.setUserName(d.nickname)
                sp.setUserAvatar(d.avatar)
            }

            override fun onFailure(call: Call<ApiResponse<UserData>?>, t: Throwable) {}
        })
    }

    //region Firebase
    private fun getAndSendFirebaseToken() {
        // The token arrives asynchronously; a failed task sends nothing.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                sendFirebaseToken(task.result)
            }
        }
    }

    private fun sendFirebaseToken(token: String) {
        // The token is stored locally before the server confirms it, whatever the reply turns out
        // to be.
        sp.setFirebaseToken(token)

        val postParam = JsonObject().apply {
            addProperty("service_token", token)
            addProperty("is_push", true)
        }

        APIClient.getPnApi(this).confirmPush(postParam).enqueue(object : Callback<ApiResponse<ConfirmPushResult>?> {
            override fun onResponse(
                call: Call<ApiResponse<ConfirmPushResult>?>,
                response: Response<ApiResponse<ConfirmPushResult>?>
            ) {
                val r: ApiResponse<ConfirmPushResult>? = response.body()
                // Success requires the server to echo is_push as true; any other reply is reported
                // and may be retried.
                if (response.isSuccessful && r != null && r.error == null && r.result != null
                    && r.result!!.is_push != null && r.result!!.is_push!!
                ) {
                    return
                }
                processUnexpectedApiResponse(call, response)
                // Повторяем запрос, пока не исчерпан лимит попыток
                if (depth > 0) {
                    depth--
                    call.clone().enqueue(this)
                }
            }

            override fun onFailure(call: Call<ApiResponse<ConfirmPushResult>?>, t: Throwable) {}
        })
    }
    //endregion

    override fun onResume() {
        super.onResume()

        // Paired with pauseSession in onPause so the Metrica session follows the activity's
        // visibility.
        YandexMetrica.resumeSession(this)

        // Counters are recomputed from preferences on every return to the screen, so changes made
        // elsewhere show up here.
        setNotificationCounters()
        UpdateManager.getInstance(this).checkUpdating(this)
    }

    override fun onPause() {
        super.onPause()
        YandexMetrica.pauseSession(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The install-state listener is dropped when request code 8 ends with any result other
        // than RESULT_OK.
        if (requestCode == 8 && resultCode != RESULT_OK) {
            UpdateManager.getInstance(this).unregisterInstallStateUpdListener()
        }
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the shared UpdateManager from holding a
        // listener for a destroyed activity.
        UpdateManager.getInstance(this).unregisterInstallStateUpdListener()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Volume-down opens the developer menu only when the app allows it; returning true
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && MainApplication.appTools.isDevMenuAvailable()) {
            DevMenuBottomSheet.show(supportFragmentManager)
            return true
        }
        return super.onKeyUp(keyCode, event)
    }

    fun setGetUserCallback(getUserCallback: GetUserCallback?) {
        this.getUserCallback = getUserCallback
    }

    protected fun setMetrics() {
        setMetrics("")
    }

    protected fun setMetrics(userId: String?) {
        // Both outcomes are ignored, so this request is fire-and-forget.
        APIClient.getPnApi(this).setMetrics(userId).enqueue(object : Callback<BoolResponse?> {
            override fun onResponse(
                call: Call<BoolResponse?>,
                response: Response<BoolResponse?>
            ) {}
            override fun onFailure(call: Call<BoolResponse?>, t: Throwable) {}
        })
    }

    /**
     * Local data is cleared and the app restarted right after enqueueing, without waiting for the
     * server reply.
     */
    protected fun logout() {
        APIClient.getPnApi(this).logout().enqueue(object : Callback<BoolResponse?> {
            override fun onResponse(
                call: Call<BoolResponse?>,
                response: Response<BoolResponse?>
            ) {
                val r: BoolResponse? = response.body()
                if (!response.isSuccessful || r == null || r.error != null || r.result == null) {
                    processUnexpectedApiResponse(call, response)
                }
            }

            override fun onFailure(call: Call<BoolResponse?>, t: Throwable) {}
        })

        /* Чистим шардпреференс от всей информации */
        sp.clearUserData()
        myObjectsCount.value = 0

        val intent = Intent(this, MainActivity::class.java)
        // The two flags together start MainActivity in a fresh task and remove every activity of
        // the current one.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        intent.putExtra("REFRESH_FIREBASE_TOKEN", true)
        startActivity(intent)
    }

    //region Firebase & GoogleAnalytics
    private fun setUpGA() {
        val application = application as MainApplication
        // Throws if the application has no default tracker.
        mTracker = application.getDefaultTracker()!!
    }

    private fun setUpFirebase() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    }

    private fun getAppMetricaErrorMessage(method: String, requestId: String, message: String): JsonObject {
        return JsonObject().apply {
            addProperty("method", method)
            addProperty("request_id", requestId)
            addProperty("message", message)
        }
    }

    /**
     * Builds a JSON payload of the path, request tag and a text dump of the request and response,
     * and reports it under the full URL. Example: path "/api/user" becomes "api/user".
     */
    fun processUnexpectedApiResponse(
        call: Call<*>,
        response: Response<*>
    ) {
        val reqId: String = getTagFromRetrofitCall(call)
        val url = call.request().url
        val path = url.encodedPath.substring(1)
        val errorMsg = getAppMetricaErrorMessage(
            path, reqId,
            """
                Unexpected response
                ${call.request()}
                ${response}
                """.trimIndent()
        )

        YandexMetrica.reportError(url.toString(), errorMsg.toString())
    }

    /*** Возвращает тег запроса или пустую строку, если его нет */
    private fun getTagFromRetrofitCall(call: Call<*>): String =
        try {
            // A request without a tag makes the not-null assertion throw a NullPointerException,
            // which yields an empty string.
            call.request().tag()!!.toString()
        } catch (e: NullPointerException) {
            ""
        }
    //endregion

    fun showToast(textRes: Int) = showToast(getString(textRes), 1)

    /**
     * JvmOverloads lets Java callers omit length, which defaults to 1; a null text shows nothing,
     * and errors while showing the toast are only printed.
     */
    @JvmOverloads
    fun showToast(text: String?, length: Int? = 1) {
        text?.let {
            try {
                Boast.makeText(
                    applicationContext,
                    text,
                    length!!
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun showAuthRequiredActivityForReservation(confirmParams: ConfirmParams) {
        // The confirm button opens authorization with the reservation parameters; cancel logs an
        // event and closes the info screen.
        startActivity(InfoActivity.makeIntentWithClose(this, getString(R.string.popup_title_grid), getString(R.string.please_log_in),
            getString(R.string.need_authorization_description), R.drawable.i_user_info, getString(R.string.need_authorization_button),
            OpenAuthOnClickListener(true, confirmParams), getString(R.string.cancel), OnClickSerializable { v ->
                YandexMetrica.reportEvent("page_needAuthorization_btn_Cancel")
                // The cast is guarded, so a click from any other context only logs the event.
                if (v.context is InfoActivity) (v.context as InfoActivity).finish()
            }, false))
    }

    fun setNotificationCounters() {
        // Example: 2 new favourites and 3 new comparisons give 5; a logged-out user gets 0.
        myObjectsCount.value = if (sp.isLoggedIn) sp.getNewFavCount()+ sp.newBuildingComparisonsCount else 0
    }

    /**
     * Public entry point with the same effect as the four-argument setNotificationCounters.
     */
    fun updateCounters(isLoggedIn: Boolean, newFavCount: Int, newSavedSearchCount: Int, newBuildingComparisonCount: Int) {
        setNotificationCounters(isLoggedIn, newFavCount, newSavedSearchCount, newBuildingComparisonCount)
    }

    fun setNotificationCounters(isLoggedIn: Boolean, newFavCount: Int, newSavedSearchCount: Int, newBuildingComparisonCount: Int) {
        // The flow is set to 0 when isLoggedIn is false; otherwise the sum is read from
        // preferences as in the no-argument version.
        myObjectsCount.value = if (isLoggedIn) sp.getNewFavCount()+ sp.newBuildingComparisonsCount else 0
    }
}
