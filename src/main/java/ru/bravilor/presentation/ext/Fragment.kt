/*
 * Helpers that store a request key in a fragment's arguments, register listeners for results from
 * child fragments, and dismiss dialogs even after state has been saved.
 */
package ru.bravilor.presentation.ext

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

val Fragment.fragmentRequestKey: String?
    get() = arguments?.getString("REQUEST_KEY")

fun DialogFragment.safeDismiss() {
    if (isAdded) {
        // Calling dismiss after the fragment manager has saved its state would throw, so the
        // variant that allows state loss is used in that case.
        if (parentFragmentManager.isStateSaved) {
            dismissAllowingStateLoss()
        } else {
            dismiss()
        }
    }
}

fun Fragment.setChildFragmentResultListener(requestKey: String, listener: (String, Bundle) -> Unit) {
    childFragmentManager.setFragmentResultListener(requestKey, this) { key, result ->
        listener(key, result)
    }
}

fun Fragment.setFragmentRequestKey(requestKey: String?) {
    requestKey?.let {
        // Existing arguments are kept and the key is added to them; a new bundle is created only
        // when the fragment has no arguments.
        arguments = (arguments
            ?.apply { putString("REQUEST_KEY", it) }
            ?: bundleOf("REQUEST_KEY" to it))
    }
}

fun Fragment.setChildFragmentResultListener(requestKeys: Array<String>, listener: (String, Bundle) -> Unit) {
    requestKeys.forEach{ key ->
        childFragmentManager.setFragmentResultListener(key, this) { requestKey, result ->
            listener(requestKey, result)
        }
    }
}
