/*
 * Shows the mortgage success screen and sends user input to the view model instead of navigating
 * directly. Back presses and the red button call the view model. The actions it emits are
 * collected in onObserveData and dispatched by onNewAction. GoBack finishes the host activity.
 * OpenMyFlats first starts the main activity at the purchase stage, then finishes the current one.
 */
package ru.bravilor.presentation.flat.mortgage.success

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.R
import ru.bravilor.databinding.FrSuccessMortgageBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment

class SuccessMortgageFragment : BaseFragment() {

    /**
     * Binds to the already inflated fragment view rather than inflating a new one, so the layout
     * must contain the toolbar and redButton ids.
     */
    private val binding: FrSuccessMortgageBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: SuccessMortgageViewModel by viewModel()

    companion object {
        fun newInstance(): Fragment = SuccessMortgageFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(getString(R.string.app_name))
        binding.toolbar.hideArrow()
        // Back is routed through the view model so it ends the same way as the GoBack action; the
        // callback is tied to the view lifecycle and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.goBack()
        }
        binding.redButton.setOnClickListener {
            viewModel.onRedButtonClick()
        }
    }

    /**
     * Finishes the whole host activity, not just this fragment, and lets any shared-element exit
     * transition run first.
     */
    private fun goBack() = requireActivity().supportFinishAfterTransition()

    private fun onNewAction(action: SuccessMortgageViewModel.Action) {
        when (action) {
            SuccessMortgageViewModel.Action.GoBack -> goBack()
            SuccessMortgageViewModel.Action.OpenMyFlats -> openMyFlats()
        }
    }

    /**
     * Starts the main activity first, while this fragment still has its context, and only then
     * finishes the current activity, so back does not return to the success screen.
     */
    private fun openMyFlats() {
        startActivity(
            MainActivity.makeIntentAtTheStageOfPurchase(
                requireContext()
            )
        )
        requireActivity().supportFinishAfterTransition()
    }

    override fun onObserveData() {
        val viewActions = viewModel.viewActions
        val lifecycleOwner = viewLifecycleOwner
        // Collect actions only while the view is at least started
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect {
                    onNewAction(it)
                }
            }
        }
    }

    override val layout = R.layout.fr_success_mortgage
}
