/*
 * Shows the final success message of the deposit return, reusing the error layout as a result
 * panel filled from the view model's Data state. The panel's button goes to the view model, which
 * answers with actions through viewActions. Every way out of the screen (system Back, the Close
 * action and the GoBack action) opens MainActivity on its contract intent and finishes the current
 * activity, so the return flow cannot be reopened with Back.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.success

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

class Mode2SuccessFragment : BaseFragment() {

    private val binding: FrReturnDepositSuccessBinding by viewBinding(CreateMethod.BIND)

    /**
     * The view model is built with no parameters, since the screen needs no deposit id.
     */
    private val viewModel: Mode2SuccessViewModel by viewModel()

    override val layout: Int = R.layout.fr_return_deposit_success

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with the fragment as owner, so system Back never pops this screen; it always
        // reopens the main activity and finishes this one, the same as navigateBack.
        requireActivity().onBackPressedDispatcher
            .addCallback(this) {
                navigateBack()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setToolbarTitle(getString(R.string.screen_return_deposit_title))
        // The nav arrow is hidden because leaving this screen only goes through the buttons or
        // system Back.
        binding.toolbar.hideNavArrow()

        // The panel's single visible button calls onCloseButtonTap, and what follows arrives as an
        // action.
        binding.errorLayout.emptyListReset.setOnClickListener {
            viewModel.onCloseButtonTap()
        }

        binding.errorLayout.emptyListCancel.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    override fun onObserveData() {

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return, so no UI update or action reaches a stopped or destroyed view.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect { viewState ->
                    handleViewState(viewState)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { action ->
                    onNewAction(action)
                }
            }
        }
    }

    /**
     * The when covers only the Data type, so any other state type is ignored here.
     */
    private fun handleViewState(viewState: Mode2SuccessViewModel.State) {
        when (viewState.type) {
            is Mode2SuccessViewModel.State.Type.Data -> handleData(viewState)
            else -> Unit
        }
    }

    private fun handleData(viewState: Mode2SuccessViewModel.State) = with(binding) {
        with(errorLayout) {
            // The casts hold because handleData is reached only from the Data branch. A call with
            // any other type would throw ClassCastException.
            emptyListTitle.text = (viewState.type as Mode2SuccessViewModel.State.Type.Data).title
            emptyListSubtitle.text = (viewState.type as Mode2SuccessViewModel.State.Type.Data).subtitle
            emptyListReset.text = (viewState.type as Mode2SuccessViewModel.State.Type.Data).buttonText

            emptyListImage.setImageResource((viewState.type as Mode2SuccessViewModel.State.Type.Data).imageRes)
            // Only the single reset button shows on success; the cancel button stays hidden even
            // though it has a click handler.
            emptyListCancel.isVisible = false
            emptyListReset.isVisible = true
            emptyListWrap.isVisible = true
        }
    }

    /**
     * Close and GoBack end in the same place, because close and navigateBack have the same body.
     */
    private fun onNewAction(action: Mode2SuccessViewModel.Action) {
        when (action) {
            Mode2SuccessViewModel.Action.Close -> close()
            Mode2SuccessViewModel.Action.GoBack -> navigateBack()
        }
    }

    /**
     * Close and back lead to the same place: the main activity opens on its contract intent and
     * the current activity finishes.
     */
    private fun close() {
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }

    /**
     * The system Back callback registered in onCreate also calls this, so the toolbar, the view
     * model and the hardware button all leave the same way.
     */
    private fun navigateBack() {
        startActivity(MainActivity.makeContractIntent(requireContext()))
        requireActivity().supportFinishAfterTransition()
    }

    companion object {
        /**
         * Takes no arguments, because every value shown comes from the view model's state.
         */
        fun newInstance(): Fragment = Mode2SuccessFragment()
    }
}
