/*
 * Shows the SMS-code confirmation screen for signing a document and passes all user input to
 * SmsConfirmViewModel. The application id and document type come from the fragment arguments, and
 * both are used to build the view model. Code edits, resend taps, continue taps and toolbar back
 * taps are sent to the view model. States and one-off actions from the view model are collected
 * only while the view is at least STARTED. A Loading state shimmers and locks the continue button,
 * and a Data state restores the code, timer and resend button.
 */
package ru.bravilor.presentation.signdocs.sign

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrSmsConfirmBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.signdocs.SignDocumentType

class SmsConfirmFragment : BaseFragment() {

    private val binding by viewBinding(FrSmsConfirmBinding::class.java)

    /**
     * Uses the typed getParcelable on API 33 and above and the deprecated call below that. The
     * value is null when the key is absent or holds another type, and because it is lazy the
     * arguments must be set before first access.
     */
    private val documentType: SignDocumentType? by lazy {
        val bundle = requireArguments()
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY_DOCUMENT_TYPE, SignDocumentType::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle.getParcelable(KEY_DOCUMENT_TYPE)
        }
        parcelable as? SignDocumentType
    }

    /**
     * The id falls back to -1 when KEY_ID is absent, and the document type is passed both inside
     * InitParams and as a separate parameter.
     */
    private val viewModel: SmsConfirmViewModel by viewModel {
        val applicationId = requireArguments().getInt(KEY_ID, -1)
        val params = SmsConfirmViewModel.InitParams(applicationId, documentType)
        parametersOf(params, documentType)
    }

    override val layout: Int
        get() = R.layout.fr_sms_confirm

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.toolbar) {
            setToolbarTitle(getString(R.string.application_confirmation_header))
            setOnBackArrowTap { viewModel.onBackTap() }
        }

        // newInstance always stores a non-null type, so this relies on the fragment being created
        // through it. The subtitle is set only when subtitleHint is non-null.
        documentType!!.subtitleHint?.let { binding.toolbar.setToolbarSubtitle(getString(it)) }

        binding.buttonSendAgain.setOnClickListener { viewModel.onSendAgainClick() }
        binding.continueRegistrationBtn.setOnClickListener { viewModel.onContinueClick() }
        binding.smsCode.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit is forwarded, including the setText in handleData, and the empty-code
                // error set by showEmptyCode is cleared.
                override fun afterTextChanged(s: Editable?) {
                    viewModel.onCodeInter(s.toString())
                    binding.smsWrap.error = null
                }
            }
        )
    }

    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val stateOwner = viewLifecycleOwner
        // repeatOnLifecycle cancels collection when the view stops and restarts it on STARTED, so
        // the collection is bound to the view's lifecycle rather than the fragment's.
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

    private fun handleViewState(viewState: SmsConfirmViewModel.State) {
        when (viewState.type) {
            is SmsConfirmViewModel.State.Type.Loading -> showLoading()
            is SmsConfirmViewModel.State.Type.Data -> handleData(viewState)
        }
    }

    private fun handleData(viewState: SmsConfirmViewModel.State) = with(binding) {
        hideLoading()
        // The cast only narrows the type, and handleViewState calls this only for Data.
        viewState.type as SmsConfirmViewModel.State.Type.Data

        // An empty code leaves the field untouched. Otherwise the cursor moves to the end, so for
        // "1234" lastIndex 3 gives selection 4.
        if (viewState.code.isNotEmpty()) {
            smsCode.setText(viewState.code)
            smsCode.setSelection(viewState.code.lastIndex + 1)
        }

        // Sending again is offered only once the timer has stopped and been cleared
        buttonSendAgain.isVisible = viewState.isTimerRunning == false && viewState.timer == null

        // The timer text is shown only when isTimerRunning is true, and null counts as false.
        timerText.setText(viewState.timer)
        timerText.isVisible = viewState.isTimerRunning ?: false
    }

    private fun hideLoading() {
        // Loading ends by stopping and hiding the shimmer that showLoading started, then
        // re-enabling clicks.
        binding.continueRegistrationWrap.stopShimmer()
        binding.continueRegistrationWrap.hideShimmer()
        binding.continueRegistrationBtn.isClickable = true
    }

    private fun showLoading() {
        binding.continueRegistrationWrap.showShimmer(true)
        binding.continueRegistrationBtn.isClickable = false
    }

    private fun onNewAction(action: SmsConfirmViewModel.Action) {
        when (action) {
            SmsConfirmViewModel.Action.GoBack -> navigateBack()
            is SmsConfirmViewModel.Action.OnSuccess -> showSuccess()
            SmsConfirmViewModel.Action.ShowEmptyCode -> showEmptyCode()
            is SmsConfirmViewModel.Action.ShowError -> showError(action.message)
        }
    }

    private fun showSuccess() {
        // On success, the host activity is closed, with any exit transition it has.
        requireActivity().supportFinishAfterTransition()
    }

    private fun showError(message: String) {
        // The loading state is cleared here too, so the continue button becomes usable again after
        // a failure.
        hideLoading()
        showToast(message)
    }

    private fun showEmptyCode() {
        binding.smsWrap.error = getText(R.string.sms_confirm_empty_code_error_text)
    }

    private fun navigateBack() {
        // Back goes through the dispatcher so that registered back callbacks run before the
        // default behaviour.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {

        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
        private const val KEY_ID = "KEY_ID"

        /**
         * Stores the arguments under the same keys that documentType and viewModel read.
         */
        @JvmStatic
        fun newInstance(id: Int, documentType: SignDocumentType): Fragment =
            SmsConfirmFragment().apply {
                arguments = bundleOf(
                    KEY_ID to id,
                    KEY_DOCUMENT_TYPE to documentType,
                )
            }
    }
}
