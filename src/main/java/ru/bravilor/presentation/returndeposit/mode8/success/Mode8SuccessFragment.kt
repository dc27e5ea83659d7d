/*
 * Shows the closing screen of a deposit-return step in a shared error layout, filling it from the
 * view model's Data state and sending every exit back to the main activity. Button taps go to
 * Mode8SuccessViewModel, which answers through viewActions. The fragment then starts MainActivity
 * with its contract intent and finishes the host activity. The system back press skips the view
 * model and goes straight to the same exit.
 */
package ru.bravilor.presentation.returndeposit.mode8.success

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositSuccessBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment

class Mode8SuccessFragment : BaseFragment() {

    companion object {
        fun newInstance(): Fragment = Mode8SuccessFragment()
    }

    override val layout: Int
        get() = R.layout.fr_return_deposit_success

    private val binding: FrReturnDepositSuccessBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: Mode8SuccessViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is registered with this fragment as its lifecycle owner, so it is removed
        // when the fragment is destroyed. While it is registered, back never pops the fragment; it
        // always leaves through navigateBack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            navigateBack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(getString(R.string.return_deposit_success_toolbar_title))
        // With the arrow hidden, the toolbar offers no way out, so the layout button and system
        // back are the exits.
        binding.toolbar.hideNavArrow()
        binding.errorLayout.emptyListReset.setOnClickListener {
            viewModel.onCloseButtonTap()
        }
        binding.errorLayout.emptyListCancel.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun onObserveData() {
        // Both flows are collected only while the view lifecycle is at least STARTED
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        // Collecting a flow suspends until that flow ends, so each flow needs its own coroutine to
        // run beside the other.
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

    private fun handleViewState(viewState: Mode8SuccessViewModel.State) {
        // Any other State type is ignored, so the layout keeps whatever it last displayed.
        if (viewState.type is Mode8SuccessViewModel.State.Type.Data) {
            handleData(viewState)
        }
    }

    private fun handleData(viewState: Mode8SuccessViewModel.State) {
        val type = viewState.type as Mode8SuccessViewModel.State.Type.Data
        binding.errorLayout.run {
            emptyListTitle.setText((viewState.type as Mode8SuccessViewModel.State.Type.Data).title)
            emptyListSubtitle.setText((viewState.type as Mode8SuccessViewModel.State.Type.Data).subtitle)
            emptyListReset.setText((viewState.type as Mode8SuccessViewModel.State.Type.Data).buttonText)
            emptyListImage.setImageResource((viewState.type as Mode8SuccessViewModel.State.Type.Data).imageRes)
            // Cancel is hidden and reset is shown, so the on-screen exit goes through
            // onCloseButtonTap.
            emptyListCancel.isVisible = false
            emptyListReset.isVisible = true
            emptyListWrap.isVisible = true
        }
    }

    private fun navigateBack() {
        // MainActivity is started before the host activity finishes, so the user lands on it
        // rather than on the previous back-stack entry.
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }

    private fun onNewAction(action: Mode8SuccessViewModel.Action) {
        when (action) {
            // Close and GoBack end the same way: both start MainActivity and finish the host
            // activity.
            Mode8SuccessViewModel.Action.Close -> close()
            Mode8SuccessViewModel.Action.GoBack -> navigateBack()
        }
    }

    private fun close() {
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }
}
