/*
 * Shows a document to be signed, either as a PDF in a pager or as HTML text, and sends the user on
 * to a signing screen. The arguments come from newInstanceForAgreement and hold an id, a document
 * type, a sign flag and a toolbar flag; they are handed to a Koin-created DocumentTextViewModel.
 * Two view-model flows, states and one-off actions, are collected while the view is at least
 * STARTED. States switch between the loading, content and error layouts, while actions push
 * SignatureFragment or SmsConfirmFragment onto the back stack or go back. Several methods use
 * documentType with !!, so the arguments must contain a SignDocumentType or those calls throw.
 */
package ru.bravilor.presentation.signdocs.text

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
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
import ru.bravilor.databinding.FrDocumentTextBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.setPdf
import ru.bravilor.presentation.signdocs.SignDocumentType
import ru.bravilor.presentation.signdocs.sign.SmsConfirmFragment
import ru.bravilor.presentation.signdocs.sign.signature.SignatureFragment

class DocumentTextFragment : BaseFragment() {

    override val layout: Int
        get() = R.layout.fr_document_text
    private val binding: FrDocumentTextBinding by viewBinding(CreateMethod.BIND)

    /**
     * Computed once, on first access: API 33 and later use the typed getParcelable, older versions
     * the deprecated untyped one, and the as? cast turns a missing or differently typed value into
     * null.
     */
    private val documentType by lazy {
        val arguments = requireArguments()
        val parcelable: Parcelable? = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(KEY_DOCUMENT_TYPE, SignDocumentType::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable<Parcelable>(KEY_DOCUMENT_TYPE)
        }
        parcelable as? SignDocumentType
    }

    /**
     * A missing id falls back to -1 and a missing sign flag to false; documentType is passed
     * twice, inside InitParams and as a separate parameter.
     */
    private val viewModel: DocumentTextViewModel by viewModel {
        parametersOf(
            DocumentTextViewModel.InitParams(
                id = requireArguments().getInt(KEY_ID, -1),
                documentType = documentType,
                needSign = requireArguments().getBoolean(KEY_NEED_SIGN),
            ),
            documentType
        )
    }

    /**
     * Each state maps to exactly one of the three display methods, which between them set the
     * visibility of content, loading and error views.
     */
    private fun handleViewState(viewState: DocumentTextViewModel.State) {
        when (val type = viewState.type) {
            is DocumentTextViewModel.State.Type.Loading -> showLoading()
            is DocumentTextViewModel.State.Type.Data -> showData(type)
            is DocumentTextViewModel.State.Type.Error -> showError(type)
        }
    }

    private fun hideError() {
        binding.errorLayout.emptyListWrap.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        binding.content.visibility = View.VISIBLE
        binding.loading.rootContainer.visibility = View.GONE
    }

    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onNewAction(action: DocumentTextViewModel.Action) {
        when (action) {
            is DocumentTextViewModel.Action.OpenSignFinger -> openSignFinger(action.id)
            is DocumentTextViewModel.Action.OpenSignSms -> openSignSms(action.id)
            is DocumentTextViewModel.Action.GoBack -> navigateBack()
        }
    }

    /**
     * Replaces whatever sits in the activity's fragment_container and records the transaction on
     * the back stack, so pressing back returns to this document.
     */
    private fun openScreen(nextScreen: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, nextScreen)
            .addToBackStack(null)
            .commit()
    }

    private fun openSignFinger(id: Int) {
        val nextScreen = SignatureFragment.newInstance(id, documentType!!)
        openScreen(nextScreen)
    }

    private fun openSignSms(id: Int) {
        val nextScreen = SmsConfirmFragment.newInstance(id, documentType!!)
        openScreen(nextScreen)
    }

    /**
     * hideLoading runs first so the content is visible before it is filled.
     */
    private fun showData(type: DocumentTextViewModel.State.Type.Data) {
        hideLoading()
        if (documentType!!.pageTitle == null) {
            binding.header.visibility = View.GONE
        } else {
            binding.header.text = getString(documentType!!.pageTitle!!)
        }
        // A non-null url wins over htmlText; if both are null, neither the pager nor the HTML
        // scroll view has its visibility changed.
        if (type.url != null) {
            binding.pdfViewPager.setPdf(type.url)
            binding.pdfViewPager.visibility = View.VISIBLE
            binding.htmlTextScroll.visibility = View.GONE
        } else if (type.htmlText != null) {
            binding.pdfViewPager.visibility = View.GONE
            binding.htmlTextScroll.visibility = View.VISIBLE
            binding.htmlText.text = HtmlCompat.fromHtml(type.htmlText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        // The sign button, whose click is wired in onViewCreated, only appears when the state asks
        // for signing.
        binding.sign.visibility = if (type.needSign) View.VISIBLE else View.GONE
    }

    private fun showError(viewState: DocumentTextViewModel.State.Type.Error) {
        val errorBinding = binding.errorLayout

        // hideLoading makes the content visible, so the content is hidden again at the end of this
        // method after the error layout is shown.
        hideLoading()

        errorBinding.emptyListTitle.text = viewState.title
        errorBinding.emptyListSubtitle.text = viewState.subtitle
        errorBinding.emptyListReset.text = viewState.buttonText
        errorBinding.emptyListImage.setImageResource(viewState.imageRes)
        // Retry asks the view model to load the text again, and the next Loading state hides this
        // error layout through showLoading.
        errorBinding.emptyListReset.setOnClickListener { viewModel.getAgreementText() }
        errorBinding.emptyListCancel.visibility = View.VISIBLE
        errorBinding.emptyListCancel.setOnClickListener { viewModel.goBack() }
        errorBinding.emptyListWrap.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
    }

    /**
     * Clears any earlier error first, so the loading indicator is the only visible layout.
     */
    private fun showLoading() {
        hideError()
        binding.content.visibility = View.GONE
        binding.loading.rootContainer.visibility = View.VISIBLE
    }

    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val stateLifecycleOwner = viewLifecycleOwner
        // Both collectors live in the view lifecycle's scope: repeatOnLifecycle cancels collection
        // when the view drops below STARTED and starts it again on return, so no UI is touched
        // while stopped.
        stateLifecycleOwner.lifecycleScope.launch {
            stateLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { viewState -> handleViewState(viewState) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionLifecycleOwner = viewLifecycleOwner
        actionLifecycleOwner.lifecycleScope.launch {
            actionLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { action -> onNewAction(action) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // The toolbar flag defaults to false when absent, though the agreement factory always
            // sets it to true.
            toolbar.visibility =
                if (requireArguments().getBoolean(KEY_NEED_TOOLBAR)) View.VISIBLE else View.GONE
            toolbar.setToolbarTitle(getString(R.string.agreement))
            // Back taps go through the view model instead of popping directly, so any exit it
            // produces arrives as a GoBack action.
            toolbar.setOnBackArrowTap { viewModel.goBack() }

            // The toolbar subtitle is set only when the document type provides a hint resource.
            documentType!!.subtitleHint?.let {
                toolbar.setToolbarSubtitle(getString(it))

            }

            sign.setOnClickListener { viewModel.onSignClick() }
        }
    }

    companion object {

        private const val KEY_ID = "KEY_ID"
        private const val KEY_NEED_SIGN = "KEY_NEED_SIGN"
        private const val KEY_NEED_TOOLBAR = "KEY_NEED_TOOLBAR"
        private const val KEY_DOCUMENT_TYPE = "KEY_DOCUMENT_TYPE"

        /**
         * Always builds an agreement document with the toolbar shown; only the id and whether
         * signing is offered vary.
         */
        fun newInstanceForAgreement(id: Int, needSign: Boolean): Fragment =
            DocumentTextFragment().apply {
                arguments = bundleOf(
                    KEY_ID to id,
                    KEY_DOCUMENT_TYPE to SignDocumentType.Agreement,
                    KEY_NEED_SIGN to needSign,
                    KEY_NEED_TOOLBAR to true,
                )
            }
    }
}
