/*
 * Hosts Compose content inside a classic fragment: onCreateView returns a ComposeView wrapped in
 * PNTheme, with this fragment as the view model store owner. The composition is disposed when the
 * view tree's lifecycle is destroyed. While composing, it creates a bottom-sheet navigator and a
 * nav controller built on it, storing both in fields before subclass content runs. It also offers
 * back navigation, fragment-result registration on the parent fragment manager, and a toast
 * helper.
 */
package ru.bravilor.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.material.BottomSheetNavigator
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import ru.bravilor.presentation.base.compose.navigation.rememberBottomSheetNavigator
import ru.bravilor.presentation.base.compose.themes.PNTheme
import ru.bravilor.presentation.utils.Boast

@OptIn(ExperimentalMaterialNavigationApi::class)
abstract class BaseComposeMigrationFragment : Fragment() {
    /**
     * Assigned only during the first composition, so reading this or bsNavigator earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var navController: NavHostController
    protected lateinit var bsNavigator: BottomSheetNavigator


    abstract val content: @Composable () -> Unit

    protected fun navigateBack() {
        // Going through the dispatcher lets registered back callbacks handle the press before the
        // default pop.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Inside a Compose screen (AndroidView) this composition inherits the screen's
                // locals: its view models belong to this fragment, not to the hosting nav entry.
                CompositionLocalProvider(LocalViewModelStoreOwner provides this@BaseComposeMigrationFragment) {
                PNTheme {
                    // Recomposition reassigns the field, but the remembered instance stays the
                    // same, so the field keeps pointing at one navigator.
                    bsNavigator = rememberBottomSheetNavigator()
                    // The controller is built with the bottom-sheet navigator so that destinations
                    // of that type can be shown.
                    navController = rememberNavController(bsNavigator)
                    content()
                }
                }
            }
        }
    }

    protected fun setFragmentResultListener(
        requestKeys: Array<String>,
        listener: FragmentResultListener
    ) {
        requestKeys.forEach {
            // Each key gets the same listener, scoped to this fragment's lifecycle; the listener
            // receives the key to tell results apart.
            parentFragmentManager.setFragmentResultListener(it, this, listener)
        }
    }

    protected fun setFragmentResultListener(
        requestKey: String,
        listener: FragmentResultListener
    ) {
        parentFragmentManager.setFragmentResultListener(
            requestKey,
            this,
            listener
        )
    }

    protected fun showToast(message: String) {
        // requireContext throws when the fragment is detached; any exception is printed instead of
        // propagated.
        try {
            Boast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
