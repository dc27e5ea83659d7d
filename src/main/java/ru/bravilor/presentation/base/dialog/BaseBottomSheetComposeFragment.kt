/*
 * Shows Compose content in the base bottom sheet by returning a ComposeView instead of inflating a
 * layout, so the layout id of 0 is never inflated and onObserveData does nothing.
 */
package ru.bravilor.presentation.base.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

abstract class BaseBottomSheetComposeFragment : BaseBottomSheetDialogFragment() {

    override val layout: Int = 0

    abstract val content: @Composable () -> Unit

    override fun onObserveData() {
        // do nothing
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so it follows
        // the fragment's view rather than the window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            content()
        }
    }
}
