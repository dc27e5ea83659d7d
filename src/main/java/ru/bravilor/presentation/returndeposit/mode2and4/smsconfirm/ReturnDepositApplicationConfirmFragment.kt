/*
 * Drives the SMS-code confirmation screen for a deposit return application, identified by the
 * deposit id passed in through newInstance. The id goes into the Koin view model as InitParams.
 * The fragment forwards user input to the view model: code edits go to onCodeEntered, and the
 * buttons and back arrow go to their own handlers. It renders two flows back. States fill the code
 * field and enable the continue button. Actions toggle the resend timer, show code errors or
 * navigate.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositSmsConfirmBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode2and4.success.Mode2SuccessFragment

class ReturnDepositApplicationConfirmFragment : BaseFragment() {

    companion object {
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
        /**
         * The id travels in arguments so it survives fragment recreation by the system.
         */
        fun newInstance(depositId: Int): Fragment {
            return ReturnDepositApplicationConfirmFragment().apply {
                arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
            }
        }
    }

    /**
     * BIND attaches the binding to the view already inflated for this fragment instead of
     * inflating a new one.
     */
    private val binding by viewBinding(FrReturnDepositSmsConfirmBinding::class.java, CreateMethod.BIND)

    override val layout = R.layout.fr_return_deposit_sms_confirm

    /**
     * The parameter lambda runs only when the view model is first created, so requireArguments is
     * read after the fragment has its arguments.
     */
    private val viewModel: ReturnDepositApplicationConfirmViewModel by viewModel {
        viewModelParams()
    }

    private fun viewModelParams(): ParametersHolder =
        parametersOf(ReturnDepositApplicationConfirmViewModel.InitParams(requireArguments().getInt(KEY_DEPOSIT_ID)))

    /**
     * States and actions are collected in separate coroutines so neither blocks the other; both
     * stop below STARTED and restart on return.
     */
    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val stateOwner = viewLifecycleOwner
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionOwner = viewLifecycleOwner
        actionOwner.lifecycleScope.launch {
            actionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.text_title_for_screen_renouncement_web))
            toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
            smsCode.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // This also fires when handleData calls setText, so the view model receives
                    // each rendered code back again.
                    viewModel.onCodeEntered(s.toString())
                }
            })
            sendAgainButton.setOnClickListener { viewModel.requestSms() }
            buttonContinue.setOnClickListener { viewModel.onContinueClick() }
            // Both shimmer placeholders are switched off at once so the real controls show
            // immediately.
            buttonContinueWrap.hideShimmer()
            smsWrap.hideShimmer()
        }
    }

    private fun handleViewState(viewState: ReturnDepositApplicationConfirmViewModel.State) {
        when (val type = viewState.type) {
            is ReturnDepositApplicationConfirmViewModel.State.Type.Data -> handleData(type)
        }
    }

    private fun handleData(viewState: ReturnDepositApplicationConfirmViewModel.State.Type.Data) {
        binding.content.isVisible = true
        binding.smsCode.apply {
            setText(viewState.code)
            // setText moves the cursor to the start, so it is placed after the last character to
            // keep typing natural.
            if (viewState.code.isNotEmpty()) setSelection(viewState.code.length)
        }
        binding.buttonContinue.isEnabled = viewState.isButtonEnabled
        // Every new state clears the error, so a ShowCodeError message stays only until the next
        // state arrives.
        binding.inputWrap.setError(null)
    }

    private fun onNewAction(action: ReturnDepositApplicationConfirmViewModel.Action) {
        when (action) {
            ReturnDepositApplicationConfirmViewModel.Action.OpenSuccessScreen -> {
                openSuccessScreen()
            }
            is ReturnDepositApplicationConfirmViewModel.Action.ShowCodeError -> {
                showCodeError(action.message)
            }
            is ReturnDepositApplicationConfirmViewModel.Action.UpdateTimer -> {
                updateTimer(action)
            }
            ReturnDepositApplicationConfirmViewModel.Action.GoBack -> navigateBack()
        }
    }

    private fun updateTimer(action: ReturnDepositApplicationConfirmViewModel.Action.UpdateTimer) {
        // Exactly one of the resend button and the countdown text is visible at a time.
        binding.sendAgainButton.isVisible = !action.isTimerActive
        binding.timerText.isVisible = action.isTimerActive
        binding.timerText.text = action.timerText
    }

    private fun showCodeError(message: String) {
        binding.inputWrap.setError(message)
    }

    private fun navigateBack() {
        // Going through the dispatcher lets any registered back callbacks handle the press first.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openSuccessScreen() {
        openNextFragment(Mode2SuccessFragment.newInstance())
    }

    private fun openNextFragment(screen: Fragment) {
        // add rather than replace keeps this screen underneath, and the back stack entry returns
        // here when the success screen is popped.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.container, screen)
            .addToBackStack(null)
            .commit()
    }
}
