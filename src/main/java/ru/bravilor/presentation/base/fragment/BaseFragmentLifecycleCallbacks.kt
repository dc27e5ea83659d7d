/*
 * Calls onObserveData on a fragment once its view has been created, but only for BaseFragment and
 * BaseBottomSheetDialogFragment. It has effect only after it is registered with a FragmentManager.
 */
package ru.bravilor.presentation.base.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.base.dialog.BaseBottomSheetDialogFragment

internal class BaseFragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
        // Any other fragment type matches no branch and is ignored.
        when (f) {
            is BaseFragment -> {
                f.onObserveData()
            }

            is BaseBottomSheetDialogFragment -> {
                f.onObserveData()
            }
        }
    }
}
