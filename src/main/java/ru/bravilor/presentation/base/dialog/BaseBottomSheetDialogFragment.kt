/*
 * Base bottom sheet dialog that sizes its sheet in one of three ways: 40% of screen height while
 * loading, the content's own height capped by the visible window, or that cap outright. Sizing
 * starts in updateBottomSheetSize, which runs on view creation, after first layout, whenever
 * content grows past the last peek height, and on setBottomSheetHeight. From there it runs through
 * updatePeekHeight and updateBehavior to applyPeekHeight. The sheet container is the fragment
 * view's parent, and its BottomSheetBehavior is reached through IBottomSheetBehavior.
 * lastPeekHeight, and lastSlideOffset fed by a slide callback, carry state between sizing passes.
 */
package ru.bravilor.presentation.base.dialog

import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.doOnLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.math.roundToInt
import ru.bravilor.R
import ru.bravilor.presentation.ext.dpToPx
import ru.bravilor.presentation.ext.safeDismiss

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var isNewActivityStarted: Boolean = false

    protected abstract val layout: Int

    /**
     * The container that holds the fragment's view. Because it is lazy, the first access needs a
     * created view, and the first container found is kept.
     */
    private val parentView: View by lazy {
        requireView().parent as View
    }

    /**
     * LOADING peeks at 40% of screen height, USUAL fits the content up to maxBsHeight, and
     * MAX_HEIGHT uses maxBsHeight.
     */
    protected enum class BsHeight {
        LOADING, USUAL, MAX_HEIGHT
    }

    /**
     * When true, updateBehavior uses maxBsHeight whatever bsSize is.
     */
    protected open val openMaxHeight: Boolean = false

    private var bsSize: BsHeight = BsHeight.USUAL

    protected val bottomSheetSize: BsHeight get() = bsSize

    /**
     * BottomSheetBehavior.from throws unless parentView is a CoordinatorLayout child with a
     * BottomSheetBehavior. Subclasses may override this to supply their own implementation.
     */
    protected open val behavior: IBottomSheetBehavior by lazy {
        BottomSheetBehaviorWrapper(BottomSheetBehavior.from(parentView))
    }

    private var behaviorCallback: BottomSheetBehavior.BottomSheetCallback? = null

    /**
     * Peek height from the last sizing pass. It starts at 0, so the first correctPeekHeight sets
     * an interim peek of 0.
     */
    private var lastPeekHeight = ZERO

    /**
     * Last offset reported by onSlide. Values below 0 mean the sheet sits below its collapsed
     * position.
     */
    private var lastSlideOffset = CLOSED_STATE_SLIDE_OFFSET

    /**
     * Collapses the sheet and makes the container exactly lastPeekHeight tall, so the container
     * height and the peek height agree.
     */
    fun applyPeekHeight() {
        behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
        behavior.setPeekHeight(lastPeekHeight, true)
        setLayoutHeight(lastPeekHeight)
    }

    // Scales the previous peek height by the current slide offset and never grows past the next one
    private fun correctPeekHeight(nextPeekHeight: Int) {
        val prevPeekHeight = lastPeekHeight
        // Example: lastPeekHeight 1000 and offset -0.3 give multiplier 0.7, so the peek is
        // min(700, next). A positive offset such as 0.5 is clamped to 0, giving min(1000, next).
        val multiplier = 1 + minOf(lastSlideOffset, CLOSED_STATE_SLIDE_OFFSET)
        val prevHeightWithSlideOffset = (prevPeekHeight * multiplier).toInt()
        behavior.setPeekHeight(minOf(prevHeightWithSlideOffset, nextPeekHeight), false)
    }

    companion object {
        private const val ZERO = 0
        private const val PERCENT_40 = 0.4
        private const val CLOSED_STATE_SLIDE_OFFSET = 0f
        private const val FULL_SCREEN_BS_TOP_MARGIN_DP: Float = 8f
        private val FULL_SCREEN_BS_TOP_MARGIN: Int = FULL_SCREEN_BS_TOP_MARGIN_DP.dpToPx()

        fun closeIfExists(
            fragmentManager: FragmentManager?,
            tag: String,
            closeNow: Boolean
        ) {
            // Does nothing when the manager is null, the tag is absent, or the fragment is not
            // this type.
            val bs = fragmentManager?.findFragmentByTag(tag) as? BaseBottomSheetDialogFragment

            if (closeNow) {
                bs?.safeDismiss()
            } else {
                // The deferred dismissal runs from the view's message queue. With no view, nothing
                // is posted and the sheet stays open.
                bs?.view?.post {
                    bs.safeDismiss()
                }
            }
        }
    }

    private val loadingStatePeekHeight: Int
        get() = (screenHeight * PERCENT_40).roundToInt()

    private val maxBsHeight: Int
        get() {
            val windowFrame = Rect()
            activity?.window?.decorView?.getWindowVisibleDisplayFrame(windowFrame)
            return windowFrame.bottom - windowFrame.top - FULL_SCREEN_BS_TOP_MARGIN
        }

    private val screenHeight: Int
        get() {
            val wm = activity?.windowManager
            val display = wm?.defaultDisplay
            val size = Point()
            // With no activity or display, size stays at 0, so this returns 0.
            display?.getSize(size)
            return size.y
        }

    private val statusBarHeight: Int
        get() = view?.getStatusBarHeight() ?: 0


    protected open fun updatePeekHeight(view: View) {
        try {
            updateBehavior(view)
        } catch (e: Exception) {
            return
        }
    }

    private fun setLayoutHeight(value: Int) {
        // The cast throws if the container's params are not CoordinatorLayout params. Reassigning
        // params triggers a new layout, so it is skipped when the height is already equal.
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        if (params.height != value) {
            params.height = value
            parentView.layoutParams = params
        }
    }

    private fun setLayoutHeightToWrapContent() {
        val params = parentView.layoutParams as CoordinatorLayout.LayoutParams
        if (params.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            parentView.layoutParams = params
        }
    }

    private fun updateBehavior(view: View) {
        // Example: with maxBsHeight 1900 in USUAL mode, content 1200 px tall gives 1200, and
        // content 2400 px tall gives 1900.
        val peekHeight = when {
            bsSize == BsHeight.MAX_HEIGHT || openMaxHeight -> maxBsHeight
                .also {
                    // Because this is set before correctPeekHeight runs, the max-height case
                    // scales maxBsHeight itself rather than the previous peek.
                    lastPeekHeight = it
                }
            bsSize == BsHeight.LOADING -> loadingStatePeekHeight
            view.height < maxBsHeight -> view.height
            else -> maxBsHeight
        }

        fun correctHeight() {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
            // Sets an interim peek no taller than the new one before the final value is applied.
            correctPeekHeight(peekHeight)
            lastPeekHeight = peekHeight
            // When a layout is still pending, the final height is applied just before the next
            // draw, after that layout has completed.
            if (parentView.isLayoutRequested) {
                OneShotPreDrawListener.add(parentView) { applyPeekHeight() }
            } else {
                applyPeekHeight()
            }
        }

        correctHeight()
    }

    private fun updateBottomSheetSize() {
        if (bsSize != BsHeight.LOADING) {
            // Wrap content lets the next measure give the content's natural height, which the
            // pre-draw pass then reads as view.height.
            setLayoutHeightToWrapContent()
            view?.let { OneShotPreDrawListener.add(it) { updatePeekHeight(it) } }
        } else {
            // The loading height does not depend on measuring the content, so it is applied at
            // once.
            updatePeekHeight(requireView())
        }
    }

    protected fun getDrawable(id: Int): Drawable? =
        ContextCompat.getDrawable(requireContext(), id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layout, container, false)

    override fun onResume() {
        super.onResume()
        isNewActivityStarted = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (behaviorCallback == null) {
            behaviorCallback =
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {}
                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        lastSlideOffset = slideOffset
                    }
                }
            // The null check adds the callback only once, even if onViewCreated runs again on this
            // instance.
            behavior.addBottomSheetCallback(requireNotNull(behaviorCallback))
        }
        updateBottomSheetSize()
        requireView()
            .addOnLayoutChangeListener { layoutView, _, _, _, _, _, _, _, _ ->
                val viewHeight = layoutView.height
                // Only growth past the last peek triggers a resize. Shrinking leaves the container
                // at its current height.
                if (viewHeight > lastPeekHeight) {
                    updateBottomSheetSize()
                }
            }
        // After the first layout, resizing is posted so that it runs once the current layout pass
        // has finished, using real sizes.
        view.doOnLayout { _ ->
            view.post { updateBottomSheetSize() }
        }
    }

    protected fun setBottomSheetHeight(value: BsHeight, forceUpdate: Boolean = true) {
        // With forceUpdate true, the default, sizing reruns even when the mode is unchanged.
        val isChanged = forceUpdate || bsSize != value
        bsSize = value
        if (isChanged) updateBottomSheetSize()
    }

    abstract fun onObserveData()

    /**
     * From API 28, the display cutout's top inset is subtracted from the top system window inset.
     */
    private fun View.getStatusBarHeight(): Int = if (Build.VERSION.SDK_INT >=
        Build.VERSION_CODES.P
    ) {
        val rootWindowInsets = rootView.rootWindowInsets
        val cutoutTop = rootWindowInsets.displayCutout
            ?.safeInsetTop
            ?: 0
        rootWindowInsets.systemWindowInsetTop - cutoutTop
    } else {
        rootView.rootWindowInsets.systemWindowInsetTop
    }

    /**
     * Forwards the calls to the material BottomSheetBehavior of the sheet container.
     */
    private inner class BottomSheetBehaviorWrapper(
        val behavior: BottomSheetBehavior<View>
    ) : IBottomSheetBehavior {

        override fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
            behavior.addBottomSheetCallback(callback)
        }

        override fun setPeekHeight(peekHeight: Int, animate: Boolean) {
            behavior.setPeekHeight(peekHeight)
        }

        override fun setState(state: Int) {
            behavior.setState(state)
        }
    }
}
