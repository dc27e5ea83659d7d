/*
 * Starts a deposit return by asking the view model for the return mode and then handing off to
 * that mode's first screen. The view model is built with the deposit id from the arguments. The
 * layout only ever shows a progress bar or an error panel whose retry repeats the request. Once
 * the mode is known, an action names the next fragment, which is added on top in the activity's
 * container with a back-stack entry and gets the same deposit id.
 */
package ru.bravilor.presentation.returndeposit

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositMainBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.ReturnDepositViewModel.Action
import ru.bravilor.presentation.returndeposit.ReturnDepositViewModel.State
import ru.bravilor.presentation.returndeposit.mode1.reason.ReturnDepositReasonFragment
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationFragment
import ru.bravilor.presentation.returndeposit.mode2and4.card.ReturnDepositCardFragment
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementFragment
import ru.bravilor.presentation.returndeposit.mode9.pledgeagreement.ReturnDepositPledgeAgreementFragment

/**
 * Start of the deposit return: asks the server for the return mode and opens that mode's first
 * screen. The deposit id comes from ReturnDepositScreen's arguments.
 */
class ReturnDepositFragment : BaseFragment() {

    override val layout = R.layout.fr_return_deposit_main
    private val binding by viewBinding<FrReturnDepositMainBinding>(CreateMethod.BIND)
    private val viewModel: ReturnDepositViewModel by viewModel {
        // getInt gives 0 if KEY_DEPOSIT_ID is missing, and requireArguments throws if there are no
        // arguments at all.
        parametersOf(ReturnDepositViewModel.InitParams(requireArguments().getInt(KEY_DEPOSIT_ID)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Retry asks the server for the return type again, which moves the state back to Loading.
        binding.errorLayout.emptyListReset.setOnClickListener { viewModel.loadReturnDepositType() }
        binding.errorLayout.emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
    }

    override fun onObserveData() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect { handleViewState(it) }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { onNewAction(it) }
            }
        }
    }

    /**
     * Only Loading and Error are drawn here. There is no data branch, because success is reported
     * through an action that opens the next screen.
     */
    private fun handleViewState(viewState: State) = with(binding) {
        when (val type = viewState.type) {
            State.Type.Loading -> {
                // Loading also hides the error panel, so a retry from the error screen replaces it
                // with the progress bar.
                itemProgressbar.isVisible = true
                errorLayout.emptyListWrap.isVisible = false
            }
            is State.Type.Error -> {
                itemProgressbar.isVisible = false
                with(errorLayout) {
                    emptyListTitle.text = type.title
                    emptyListSubtitle.text = type.subtitle
                    emptyListReset.text = type.buttonText
                    emptyListImage.setImageResource(type.imageRes)
                    emptyListCancel.isVisible = true
                    emptyListWrap.isVisible = true
                }
            }
        }
    }

    private fun onNewAction(action: Action) {
        when (action) {
            // GoBack uses the activity's back dispatcher, so it behaves like system Back. Every
            // other action passes its depositId on to the matching screen's newInstance.
            Action.GoBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            is Action.OpenReturnReasonSelection ->
                openNextFragment(ReturnDepositReasonFragment.newInstance(action.depositId))
            is Action.OpenReturnCardDetails ->
                openNextFragment(ReturnDepositCardFragment.newInstance(action.depositId))
            is Action.OpenReturnApplication ->
                openNextFragment(ReturnDepositApplicationFragment.newInstance(action.depositId))
            is Action.OpenAdditionalAgreement ->
                openNextFragment(ReturnDepositAdditionalAgreementFragment.newInstance(action.depositId))
            is Action.OpenAgreementDuplicate ->
                openNextFragment(ReturnDepositPledgeAgreementFragment.newInstance(action.depositId))
        }
    }

    /**
     * The next screen is added, not swapped in, so this fragment stays underneath. With
     * addToBackStack(null), Back removes the new screen and shows this one again.
     */
    private fun openNextFragment(screen: Fragment): Unit = with(requireActivity()) {
        supportFragmentManager.beginTransaction()
            .add(R.id.containerActivity, screen)
            .addToBackStack(null)
            .commit()
    }

    companion object {
        /** The key ReturnDepositScreen puts the deposit id under. */
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
    }
}
