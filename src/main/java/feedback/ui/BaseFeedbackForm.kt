package feedback.ui

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import feedback.shared.sdk.api.network.entities.Campaign
import feedback.res.LayoutIds
import feedback.res.ResourceIds

abstract class BaseFeedbackForm(
    val activityHelper: ActivityHolder2,
    val campaign: Campaign,
    val theme: ServiceLocator,
) {
    var binding: DialogBinding? = null

    var isInflated: Boolean = false
    var rootLayout: FrameLayout? = null

    abstract fun onClose()

    abstract fun onFormShown()

    abstract fun prepareDialog()

    abstract fun onCopyrightShown()

    /**
     * Scrolls to the bottom once, on the first layout pass after it is added, for the case where
     * the scroll view has not been measured yet.
     */
    private class ScrollToBottomListener(private val scrollView: NestedScrollView) :
        View.OnLayoutChangeListener {

        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Removing itself first makes this a one-shot listener; otherwise every later layout
            // change would scroll the form to the bottom again.
            view.removeOnLayoutChangeListener(this)
            // The height of the content child is the largest offset worth scrolling to, and
            // smoothScrollTo clamps it to the real scroll range.
            val lastChildBottom = scrollView.getChildAt(0).height
            scrollView.smoothScrollTo(0, lastChildBottom)
        }
    }

    fun inflateBaseLayout() {
        // With no attached activity nothing is inflated and binding stays null.
        activityHelper.activity?.let {
            val inflator: LayoutInflater = LayoutInflater.from(it)
            // The view is inflated without a parent, so the root's own layout_ attributes are not
            // applied. The root must be a LinearLayout or the cast below throws
            // ClassCastException.
            val view = inflator.inflate(LayoutIds.feedbackFormBase, null, false)
            val root = view as LinearLayout

            // A missing required view throws NullPointerException naming the resource, so a broken
            // layout fails here rather than later.
            val headerLayout: LinearLayout =
                ViewBindings.findChildViewById<LinearLayout>(view, ResourceIds.feedbackFormWrapper)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormWrapper)
                    )

            // The result is discarded; this lookup only enforces that the content container
            // exists.
            ViewBindings.findChildViewById<LinearLayout>(view, ResourceIds.feedbackFormContent)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(ResourceIds.feedbackFormContent)
                )

            val copyrightImage: AppCompatImageView =
                ViewBindings.findChildViewById<AppCompatImageView>(view, ResourceIds.feedbackFormLogo)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormLogo)
                    )

            val scrollView: NestedScrollView =
                ViewBindings.findChildViewById<NestedScrollView>(view, ResourceIds.feedbackFormScroll)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormScroll)
                    )

            val headerCloseButton: FrameLayout =
                ViewBindings.findChildViewById<FrameLayout>(view, ResourceIds.feedbackFormTitleCloseButton)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormTitleCloseButton)
                    )

            val closeIcon: AppCompatImageView =
                ViewBindings.findChildViewById<AppCompatImageView>(
                    view,
                    ResourceIds.feedbackFormTitleCloseButtonIcon,
                )
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormTitleCloseButtonIcon)
                    )

            // As with the content container, the title layout is only checked for presence.
            ViewBindings.findChildViewById<ConstraintLayout>(view, ResourceIds.feedbackFormTitleLayout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        view.resources.getResourceName(ResourceIds.feedbackFormTitleLayout)
                )

            val headerText: AppCompatTextView =
                ViewBindings.findChildViewById<AppCompatTextView>(view, ResourceIds.feedbackFormTitleText)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormTitleText)
                    )

            val footerLayout: FrameLayout =
                ViewBindings.findChildViewById<FrameLayout>(view, ResourceIds.feedbackFormFooter)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " +
                            view.resources.getResourceName(ResourceIds.feedbackFormFooter)
                    )

            val binding =
                DialogBinding(
                    root,
                    headerLayout,
                    copyrightImage,
                    scrollView,
                    headerCloseButton,
                    closeIcon,
                    headerText,
                    footerLayout,
                )

            // The theme size is already in pixels, so COMPLEX_UNIT_PX prevents further scaling by
            // density or font scale.
            headerText.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                theme.notifier.size,
            )
            headerText.typeface = theme.notifier.applyTo(headerText.typeface)
            headerText.applyTextColor(theme.parser)

            headerCloseButton.setOnClickListener(closeClickListener)

            // ColorStateList uses the first matching state set, so pressed is listed before
            // enabled. A pressed icon is tinted with theme.storage.count, and an unpressed enabled
            // one with theme.repository.count.
            val buttonStateList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_pressed),
                        intArrayOf(android.R.attr.state_enabled),
                    ),
                    intArrayOf(
                        theme.storage.count,
                        theme.repository.count,
                    ),
                )

            closeIcon.setImageTintList(buttonStateList)

            copyrightImage.visibility =
                if (campaign.copyright.isShow) View.VISIBLE else View.INVISIBLE

            // set local image from campaign copyright
            if (campaign.copyright.isShow) {
                // The bitmap is set only when every step of the chain is non-null; otherwise the
                // image view keeps what its layout gave it.
                campaign.copyright.image?.x3?.bitmap?.let { bitmap: Bitmap ->
                    copyrightImage.setImageBitmap(bitmap)
                }
            }

            // handle the copyright link click
            campaign.copyright.href?.let { href: String ->
                copyrightImage.setOnClickListener {
                    openLink(
                        href,
                        it,
                    )
                }
            }

            copyrightImage.applyImageTint(theme.validator)
            // Assigned last, so if any lookup above throws, binding keeps its earlier value
            // instead of a half-built one.
            this.binding = binding
        }
    }

    /**
     * Inflates the field's view with the campaign type and appends it to binding.wrapperLayout,
     * then returns the same field. Nothing is added without an activity or binding.
     */
    fun addField(field: BaseFieldView): BaseFieldView {
        activityHelper.activity?.let { activity ->
            binding?.wrapperLayout?.addView(
                field.onInflate(
                    campaign.type,
                    LayoutInflater.from(activity),
                )
            )
        }
        return field
    }

    /**
     * Opens the link with an ACTION_VIEW intent. Any exception, such as no app able to handle the
     * URI, is caught and dropped, so a bad link does nothing.
     */
    private fun openLink(link: String, view: View) {
        try {
            activityHelper.activity?.let { activity ->
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            }
        } catch (e: Exception) {
        }
    }

    val closeClickListener = View.OnClickListener { onClose() }

    /**
     * fullScroll jumps at once using the current sizes. If the view is already laid out with no
     * pending layout, a smooth scroll to the content height follows now; otherwise
     * ScrollToBottomListener waits for the next layout so the new height is used.
     */
    fun scrollToBottom() {
        binding?.scrollView?.let { scrollView ->
            scrollView.fullScroll(View.FOCUS_DOWN)
            if (ViewCompat.isLaidOut(scrollView) && !scrollView.isLayoutRequested) {
                val lastChildBottom = scrollView.getChildAt(0).height
                scrollView.smoothScrollTo(0, lastChildBottom)
            } else {
                scrollView.addOnLayoutChangeListener(ScrollToBottomListener(scrollView))
            }
        }
    }

    fun hideKeyboard() {
        // When nothing has focus, a null window token is passed. Nothing happens without an
        // activity or an InputMethodManager.
        activityHelper.activity?.let { activity ->
            val inputMethodManager: InputMethodManager? =
                ContextCompat.getSystemService(activity, InputMethodManager::class.java)
            val currentFocusedView = activity.currentFocus
            inputMethodManager?.hideSoftInputFromWindow(currentFocusedView?.windowToken, 0)
        }
    }
}
