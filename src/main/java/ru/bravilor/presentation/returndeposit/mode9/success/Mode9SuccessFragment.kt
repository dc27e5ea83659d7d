/*
 * Shows the success screen of the deposit return flow by filling the shared error/empty layout
 * with the title, subtitle, button text and image from the view model's Data state. Button taps go
 * to the view model. Its state and action flows are collected while the view is started. Each
 * action, and the system back press, starts MainActivity from its contract intent and then
 * finishes the current activity, so the user does not return to earlier steps.
 */
package ru.bravilor.presentation.returndeposit.mode9.success

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositSuccessBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment

class Mode9SuccessFragment: BaseFragment() {

    private val viewModel by viewModel<Mode9SuccessViewModel>()
    private val binding: FrReturnDepositSuccessBinding by viewBinding()

    override val layout: Int get() {
        return R.layout.fr_return_deposit_success
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setToolbarTitle(getString(R.string.return_deposit_title_main_success))
        binding.toolbar.hideNavArrow()
        // The reset button is the only button handleData shows, so it is the usual way to leave
        // this screen.
        binding.errorLayout.emptyListReset.setOnClickListener {
            viewModel.onCloseButtonTap()
        }
        // handleData hides the cancel button, so this listener fires only if something else makes
        // it visible.
        binding.errorLayout.emptyListCancel.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun onObserveData() {
        // Collect each flow only while the view lifecycle is at least STARTED
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing the fragment as owner keeps the callback active only while the fragment is
        // started, and it is removed with the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    internal fun onNewAction(action: Mode9SuccessViewModel.Action) {
        when (action) {
            // GoBack and Close run identical code, so both end on MainActivity.
            Mode9SuccessViewModel.Action.GoBack -> navigateBack()
            Mode9SuccessViewModel.Action.Close -> close()
        }
    }

    private fun close() {
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }

    private fun navigateBack() {
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }

    internal fun handleViewState(viewState: Mode9SuccessViewModel.State) {
        // Only the Data type updates the views, and any other type leaves the layout unchanged.
        when(viewState.type) {
            is Mode9SuccessViewModel.State.Type.Data -> handleData(viewState)
            else -> Unit
        }
    }

    private fun handleData(viewState: Mode9SuccessViewModel.State) {
        // Relies on handleViewState having matched Data first, because any other type would throw
        // ClassCastException here.
        val data = viewState.type as Mode9SuccessViewModel.State.Type.Data
        with (binding.errorLayout) {
            emptyListTitle.setText(data.title)
            emptyListSubtitle.setText(data.subtitle)
            emptyListReset.setText(data.buttonText)
            emptyListImage.setImageResource(data.imageRes)
            // Leaves only the reset button visible and shows the wrapper, which is needed for any
            // of the content to appear.
            emptyListCancel.isVisible = false
            emptyListReset.isVisible = true
            emptyListWrap.isVisible = true
        }
    }

    companion object {
        fun newInstance(): Fragment = Mode9SuccessFragment()
    }

}
