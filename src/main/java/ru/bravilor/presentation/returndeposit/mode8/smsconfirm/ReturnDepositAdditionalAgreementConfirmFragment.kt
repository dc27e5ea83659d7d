/*
 * Shows the SMS code step for returning a deposit under an additional agreement. The view passes
 * every code edit, resend tap, continue tap and back tap to the view model, and redraws itself
 * from what that view model emits. States carry the entered code and whether continue is enabled.
 * Actions open the success screen, show a code error, update the resend countdown or go back. Both
 * flows are collected on the view lifecycle, so rendering runs only while the view exists.
 */
package ru.bravilor.presentation.returndeposit.mode8.smsconfirm

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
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
import ru.bravilor.databinding.FrReturnDepositSmsConfirmBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode8.success.Mode8SuccessFragment

class ReturnDepositAdditionalAgreementConfirmFragment : BaseFragment() {

    companion object {
        /**
         * newInstance stores the deposit id under this key, and the view model factory reads it
         * back from there.
         */
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"

        /**
         * The id travels in the arguments bundle, so it survives the system recreating the
         * fragment, which a constructor parameter would not.
         */
        fun newInstance(depositId: Int): Fragment = ReturnDepositAdditionalAgreementConfirmFragment().apply {
            arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
        }
    }

    override val layout: Int get() = R.layout.fr_return_deposit_sms_confirm

    /**
     * BIND attaches to the view already inflated from layout rather than inflating a new one, so
     * the binding is usable only while that view exists.
     */
    private val binding: FrReturnDepositSmsConfirmBinding by viewBinding(CreateMethod.BIND)

    /**
     * The deposit id comes from the arguments, so this fragment must be created with newInstance
     * or requireArguments throws.
     */
    private val viewModel: ReturnDepositAdditionalAgreementConfirmViewModel by viewModel {
        parametersOf(ReturnDepositAdditionalAgreementConfirmViewModel.InitParams(depositId = requireArguments().getInt(KEY_DEPOSIT_ID)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            toolbar.setToolbarTitle(getString(R.string.return_deposit_application_navigation_bar_title))
            toolbar.setOnBackArrowTap { viewModel.onBackPressed() }

            // Sends the whole current text on each change rather than the edited part, so the view
            // model always holds the full code.
            smsCode.addTextChangedListener(
                afterTextChanged = { editable: Editable? ->
                    viewModel.onCodeEntered(code = editable.toString())
                },
            )

            sendAgainButton.setOnClickListener { viewModel.requestSms() }
            buttonContinue.setOnClickListener { viewModel.onContinueClick() }

            // The State handled below has only a Data case, so nothing else would stop these
            // shimmers; they are stopped as soon as the view is set up.
            buttonContinueWrap.hideShimmer()
            smsWrap.hideShimmer()
        }
    }

    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        // Collection runs only while the view is at least STARTED and restarts on each return, so
        // the latest state is drawn again after returning to the screen.
        statesOwner.lifecycleScope.launch {
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        // Actions are collected only while STARTED; an action emitted while the screen is stopped
        // reaches the screen only if the view model's flow holds it.
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    /**
     * The when is an expression, so a new Type case added to State needs a branch here before this
     * compiles.
     */
    private fun handleViewState(viewState: ReturnDepositAdditionalAgreementConfirmViewModel.State): Unit =
        when (val type = viewState.type) {
            is ReturnDepositAdditionalAgreementConfirmViewModel.State.Type.Data -> handleData(type)
        }

    private fun handleData(viewState: ReturnDepositAdditionalAgreementConfirmViewModel.State.Type.Data) {
        binding.run {
            content.isVisible = true

            // Writing the same text back fires the text listener again, so the view model receives
            // the code it already holds; it must not treat that echo as new input.
            smsCode.setText(viewState.code)
            // Keeps the cursor at the end after the text is replaced, which would otherwise move
            // it to the start while typing.
            if (viewState.code.isNotEmpty()) {
                smsCode.setSelection(viewState.code.length)
            }

            buttonContinue.isEnabled = viewState.isButtonEnabled
            // Every new state clears a shown code error, so an error from ShowCodeError lasts only
            // until the next state arrives.
            inputWrap.error = null
        }
    }

    /**
     * Each action is handled once, as it arrives. Because the when is an expression, every Action
     * subtype must be named.
     */
    private fun onNewAction(action: ReturnDepositAdditionalAgreementConfirmViewModel.Action): Unit =
        when (action) {
            ReturnDepositAdditionalAgreementConfirmViewModel.Action.OpenSuccessScreen -> openSuccessScreen()
            is ReturnDepositAdditionalAgreementConfirmViewModel.Action.ShowCodeError -> showCodeError(action.message)
            is ReturnDepositAdditionalAgreementConfirmViewModel.Action.UpdateTimer -> updateTimer(action)

            ReturnDepositAdditionalAgreementConfirmViewModel.Action.GoBack -> navigateBack()
        }

    /**
     * Goes through the dispatcher so other registered back callbacks still get the press instead
     * of the activity finishing directly.
     */
    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Adds over the current screen instead of replacing it, and puts it on the back stack so Back
     * returns to this confirmation.
     */
    private fun openNextFragment(screen: Fragment) {
        // Uses the activity's fragment manager, so the success screen goes into the activity's
        // container_fragment whichever container holds this fragment.
        requireActivity().supportFragmentManager.run {
            beginTransaction()
                .add(R.id.container_fragment, screen)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun openSuccessScreen() {
        openNextFragment(screen = Mode8SuccessFragment.newInstance())
    }

    private fun showCodeError(message: String) {
        binding.inputWrap.error = message
    }

    /**
     * The text is set even while the countdown is hidden, so it is already correct when the
     * countdown shows again.
     */
    private fun updateTimer(action: ReturnDepositAdditionalAgreementConfirmViewModel.Action.UpdateTimer) {
        binding.run {
            // Exactly one of resend and countdown is visible at a time.
            sendAgainButton.isVisible = !action.isTimerActive
            timerText.isVisible = action.isTimerActive

            timerText.text = action.timerText
        }
    }
}
