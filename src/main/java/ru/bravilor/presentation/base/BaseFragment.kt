/*
 * Base for view-based fragments: onCreateView inflates the subclass's layout resource, and
 * subclasses must also implement onObserveData. The fragment-result and toast helpers work the
 * same way as in the Compose base.
 */
package ru.bravilor.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import ru.bravilor.presentation.utils.Boast

abstract class BaseFragment : Fragment() {

    protected abstract val layout: Int

    abstract fun onObserveData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the view itself; the container
        // only supplies layout params.
        val rootView = inflater.inflate(layout, container, false)
        return rootView
    }

    protected fun setFragmentResultListener(
        requestKeys: Array<String>,
        listener: FragmentResultListener
    ) {
        requestKeys.forEach {
            // Listeners are bound to this fragment's lifecycle, so they stop receiving results
            // once it is destroyed.
            parentFragmentManager.setFragmentResultListener(it, this, listener)
        }
    }

    protected fun setFragmentResultListener(
        requestKey: String,
        listener: FragmentResultListener
    ) {
        parentFragmentManager.setFragmentResultListener(requestKey, this, listener)
    }

    protected fun showToast(message: String) {
        try {
            // Throws IllegalStateException when detached; the exception is caught and printed.
            Boast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
