/*
 * Hosts a screen where the user draws a signature for a document. The fragment reads an id and a
 * document type from its arguments and builds a SignatureViewModel from them. It forwards toolbar,
 * button and drawing-widget events to that view model and renders what comes back. States only
 * toggle the loading shimmer and the sign button. One-off actions drive the widget (validate,
 * error, clear), show a toast, go back, or swap the screen for a success fragment. Instances
 * should come from newInstance, since both values are read through requireArguments.
 */
package ru.bravilor.presentation.signdocs.sign.signature

import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrSignatureBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite.SuccessInviteFragment
import ru.bravilor.presentation.signdocs.SignDocumentType
import ru.bravilor.presentation.widgets.signature.SignCallback

class SignatureFragment : BaseFragment() {

    private val binding: FrSignatureBinding by viewBinding()

    /**
     * On API 33 and above the class-typed getter is used, older versions use the untyped one. The
     * safe cast gives null when the key is absent or holds another type. Being lazy, it is read
     * once, on first access after the arguments are attached.
     */
    private val documentType: SignDocumentType? by lazy {
        val bundle = requireArguments()
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            bundle.getParcelable(KEY_DOCUMENT_TYPE, SignDocumentType::class.java)
        } else {
            bundle.getParcelable(KEY_DOCUMENT_TYPE)
        }
        parcelable as? SignDocumentType
    }

    /**
     * The id falls back to -1 when the bundle has no KEY_ID. documentType goes to the Koin factory
     * twice: inside InitParams and as its own parameter.
     */
    private val viewModel: SignatureViewModel by viewModel {
        val initParams = SignatureViewModel.InitParams(
            id = requireArguments().getInt(KEY_ID, -1),
            documentType = documentType
        )
        parametersOf(initParams, documentType)
    }

    override val layout = R.layout.fr_signature

    /**
     * Each flow is collected in its own coroutine tied to the view lifecycle. Collection restarts
     * whenever the view reaches STARTED and stops below it, so nothing touches the binding after
     * the view is gone.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.signature))
            toolbar.setOnBackArrowTap { viewModel.onBackClick() }
            toolbar.setRightButton(R.drawable.ic_del)
            toolbar.setOnRightButtonTap { viewModel.onClearClick() }
            // The subtitle is set only when the document type supplies a string resource.
            documentType!!.subtitleHint?.let { toolbar.setToolbarSubtitle(getString(it)) }
            btnSign.setOnClickListener { viewModel.onContinueClick() }
            // Only the string form of the signature reaches the view model; the bitmap callback
            // does nothing.
            binding.sign.setCallback(object : SignCallback {

                override fun signatureBitmap(signature: Bitmap?) {
                }

                override fun signatureFormed(signature: String?) {
                    viewModel.onSignatureValidated(signature)
                }
            })
        }
    }


    /**
     * Data only ends the loading look, as the state carries no other content for this screen.
     */
    private fun handleViewState(viewState: SignatureViewModel.State) {
        when (viewState.type) {
            SignatureViewModel.State.Type.Data -> handleData()
            SignatureViewModel.State.Type.Loading -> showLoading()
        }
    }

    private fun onNewAction(action: SignatureViewModel.Action) {
        when (action) {
            is SignatureViewModel.Action.ShowSuccess -> showSuccess(action)
            is SignatureViewModel.Action.ValidateView -> validateView()
            is SignatureViewModel.Action.ShowInvalidSign -> showInvalidSign()
            is SignatureViewModel.Action.Clear -> clear()
            is SignatureViewModel.Action.GoBack -> navigateBack()
            is SignatureViewModel.Action.ShowToast -> showErrorToast(action.message)
        }
    }


    private fun handleData() {
        hideLoading()
    }

    /**
     * The button is disabled while loading, so onContinueClick cannot fire again until hideLoading
     * runs.
     */
    private fun showLoading() {
        binding.btnSignWarp.showShimmer(true)
        binding.btnSign.isEnabled = false
    }

    private fun hideLoading() {
        binding.btnSignWarp.stopShimmer()
        binding.btnSignWarp.hideShimmer()
        binding.btnSign.isEnabled = true
    }

    /**
     * One pop is queued for each fragment currently held by the activity's manager. The replace
     * transaction is committed after them, so the pops run first. The success screen then sits in
     * containerMain as the only back-stack entry added here.
     */
    private fun showSuccess(action: SignatureViewModel.Action.ShowSuccess) {
        hideLoading()
        val successFragment = SuccessInviteFragment.newInstance(action.title, action.header, action.description)
        // Clear the back stack before showing the success screen
        repeat(requireActivity().supportFragmentManager.fragments.size) { requireActivity().supportFragmentManager.popBackStack() }
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.containerMain, successFragment)
            .addToBackStack(null)
            .commit()
    }


    private fun validateView() {
        binding.sign.validateSignature()
    }


    private fun showInvalidSign() {
        binding.sign.setErrorState()
    }

    private fun clear() {
        binding.sign.setDrawState()
    }


    /**
     * Going through the dispatcher lets any registered back callbacks run, just as on a system
     * back press.
     */
    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }


    /**
     * Loading is hidden first, so after an error the sign button is enabled again.
     */
    private fun showErrorToast(message: String) {
        hideLoading()
        showToast(message)
    }


    companion object {
        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"
        private const val KEY_ID = "KEY_ID"

        /**
         * Stores the id and type under the private keys that documentType and the view model
         * factory read back.
         */
        fun newInstance(id: Int, documentType: SignDocumentType): Fragment = SignatureFragment().apply {
            arguments = bundleOf(
                KEY_ID to id,
                KEY_DOCUMENT_TYPE to documentType
            )
        }
    }

}
