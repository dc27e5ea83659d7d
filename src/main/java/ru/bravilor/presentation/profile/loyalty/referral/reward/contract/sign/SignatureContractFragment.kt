/*
 * Screen for drawing and submitting a signature on a contract document, driven by
 * SignatureContractViewModel. The view model gets the document id, document type and last-document
 * flag from this fragment's arguments. Toolbar taps, the sign button and the signature widget only
 * report events to the view model. The view model answers through two flows: view states, which
 * switch the shimmer loading on the sign button, and one-shot actions, which clear, validate or
 * mark the signature, show a toast, open the success screen or go back. The fragment must be built
 * with newInstance, because requireArguments throws when arguments are missing.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign

import android.app.Activity
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrSignatureBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.fragmentRequestKey
import ru.bravilor.presentation.ext.setFragmentRequestKey
import ru.bravilor.presentation.ext.toBundleResult
import ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite.SuccessInviteFragment
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign.SignatureContractViewModel.Action
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign.SignatureContractViewModel.State
import ru.bravilor.presentation.widgets.signature.SignCallback

/**
 * Экран подписи договора.
 */
class SignatureContractFragment : BaseFragment() {
    /**
     * CreateMethod.BIND binds to the view that is already inflated from the layout below, rather
     * than inflating a new one.
     */
    private val binding: FrSignatureBinding by viewBinding(CreateMethod.BIND)
    /**
     * The lambda runs on first access to viewModel, so the arguments must already be set. Missing
     * int keys fall back to -1, and a missing KEY_IS_LAST falls back to false.
     */
    private val viewModel: SignatureContractViewModel by viewModel {
        parametersOf(
            SignatureContractViewModel.InitParams(
                requireArguments().getInt(KEY_ID, -1),
                requireArguments().getInt(KEY_DOCUMENT_TYPE, -1),
                requireArguments().getBoolean(KEY_IS_LAST)
            )
        )
    }

    override val layout: Int get() {
        return R.layout.fr_signature
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.signature_screen_title))
            // Back and trash taps go through the view model. The widget is only reset when it
            // emits Action.Clear.
            toolbar.setOnBackArrowTap { viewModel.onBackClick() }
            toolbar.setRightButton(R.drawable.ic_trash)
            toolbar.setOnRightButtonTap { viewModel.onClearClick() }
            btnSign.setOnClickListener {
                // Continue only notifies the view model. The drawn signature reaches it
                // separately, through signatureFormed below, and may be null.
                viewModel.onContinueClick()
            }
            sign.setCallback(object : SignCallback {
                override fun signatureFormed(signature: String?) {
                    viewModel.onSignatureValidated(signature)
                }

                // Only the string form of the signature is passed on; the bitmap form is ignored.
                override fun signatureBitmap(signature: Bitmap?) {
                    // skip
                }
            })
        }
    }

    private fun clear() {
        binding.sign.setDrawState()
    }

    private fun handleData() {
        hideLoading()
    }

    /**
     * The when covers both State.Type values, so every state either shows or hides loading.
     */
    private fun handleViewState(viewState: State) {
        when (viewState.type) {
            State.Type.Data -> handleData()
            State.Type.Loading -> showLoading()
        }
    }

    /**
     * This undoes showLoading by stopping the shimmer and enabling the sign button again.
     */
    private fun hideLoading() {
        binding.btnSignWarp.stopShimmer()
        binding.btnSignWarp.hideShimmer()
        binding.btnSign.isEnabled = true
    }

    private fun navigateBack() {
        // Going through the dispatcher runs any registered back callbacks, just as a system back
        // press would.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Every action is handled once, on the main thread, while the view is at least STARTED.
     */
    private fun onNewAction(action: Action) {
        when (action) {
            Action.GoBack -> navigateBack()
            Action.Clear -> clear()
            is Action.ShowToast -> showErrorToast(action.message)
            is Action.ShowSuccess -> showSuccess(action)
            Action.ValidateView -> validateView()
            Action.ShowInvalidSign -> showInvalidSign()
            Action.OpenNextDocument -> openNextDoc()
        }
    }

    private fun openNextDoc() {
        // The result is published only when newInstance stored a request key. Without one, the
        // screen just goes back.
        fragmentRequestKey?.let { requestKey ->
            setFragmentResult(
                requestKey,
                Activity.RESULT_OK.toBundleResult()
            )
        }
        navigateBack()
    }

    private fun showErrorToast(message: String) {
        // Loading is hidden first, so the sign button works again after an error.
        hideLoading()
        showToast(message)
    }

    private fun showInvalidSign() {
        binding.sign.setErrorState()
    }

    private fun showLoading() {
        binding.btnSignWarp.showShimmer(true)
        // Disabling the button blocks repeat taps while a request is running.
        binding.btnSign.isEnabled = false
    }

    private fun showSuccess(action: Action.ShowSuccess) {
        // Loading is hidden before the back stack is cleared, so the button is not left disabled.
        hideLoading()
        val fragment = SuccessInviteFragment.newInstance(
            action.title,
            action.header,
            action.description
        )
        // Pops once per back-stack entry in the activity's manager, so the back stack is emptied
        // before the success screen is added; the count is taken up front because popBackStack is
        // asynchronous and the entry count does not shrink during the loop.
        val fragmentCount = requireActivity().supportFragmentManager.backStackEntryCount
        repeat(fragmentCount) {
            requireActivity().supportFragmentManager.popBackStack()
        }
        // The success screen replaces containerLayout in the parent manager and is added to the
        // back stack, so back leaves it.
        parentFragmentManager
            .beginTransaction()
            .replace(R.id.containerLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun validateView() {
        binding.sign.validateSignature()
    }

    /**
     * Both collectors are tied to the view lifecycle. Each stops below STARTED and starts a new
     * collection when the view returns to STARTED.
     */
    override fun onObserveData() {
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

    companion object {
        /**
         * These keys are only read back by the viewModel initializer above.
         */
        private const val KEY_ID = "KEY_ID"
        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
        private const val KEY_IS_LAST = "KEY_IS_LAST"

        /**
         * docId is stored under KEY_DOCUMENT_TYPE, so the view model receives it as the document
         * type. requestKey is what openNextDoc later reads back as fragmentRequestKey.
         */
        fun newInstance(id: Int, docId: Int, isLastDoc: Boolean, requestKey: String): Fragment =
            SignatureContractFragment().apply {
                arguments = bundleOf(
                    KEY_ID to id,
                    KEY_DOCUMENT_TYPE to docId,
                    KEY_IS_LAST to isLastDoc
                )
                setFragmentRequestKey(requestKey)
            }
    }
}
