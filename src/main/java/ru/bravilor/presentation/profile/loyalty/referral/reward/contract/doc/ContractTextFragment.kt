/*
 * Shows one document of the reward contract as a PDF and leads its signing. newInstanceForContract
 * stores the id, the document, the isLast flag and a request key. The view model is built from the
 * first three. A tap on sign goes to the view model, whose OpenSignFinger action opens the
 * signature screen. That screen's OK result under REQUEST_SIGN_DOC calls onPositiveSign. When the
 * view model then emits OpenNextDoc, this screen reports OK to its opener and closes.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract.doc

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.data.cabinet.referral.model.remote.response.ReferralDocumentResponse
import ru.bravilor.databinding.FrReferralContractTextBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.fragmentRequestKey
import ru.bravilor.presentation.ext.isResultOk
import ru.bravilor.presentation.ext.setFragmentRequestKey
import ru.bravilor.presentation.ext.setPdf
import ru.bravilor.presentation.ext.toBundleResult
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.sign.SignatureContractFragment

/**
 * One document of the reward contract: its PDF and a sign button. A successful signature comes
 * back under REQUEST_SIGN_DOC and is passed on under the request key this screen was opened with.
 */
class ContractTextFragment : BaseFragment() {

    override val layout: Int
        get() = R.layout.fr_referral_contract_text
    private val binding: FrReferralContractTextBinding by viewBinding(CreateMethod.BIND)

    /**
     * From SDK 33 the typed getParcelable is used, and before that the deprecated untyped one. A
     * missing id becomes -1, a missing document becomes an empty ReferralDocumentResponse, and a
     * missing isLast becomes false.
     */
    private val viewModel: ContractTextViewModel by viewModel {
        val arguments = requireArguments()
        val document: ReferralDocumentResponse? = if (Build.VERSION.SDK_INT >= 33) {
            arguments.getParcelable(KEY_DOCUMENT, ReferralDocumentResponse::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable(KEY_DOCUMENT)
        }
        parametersOf(
            ContractTextViewModel.InitParams(
                id = arguments.getInt(KEY_ID, -1),
                document = document ?: ReferralDocumentResponse(),
                isLast = arguments.getBoolean(KEY_IS_LAST)
            )
        )
    }

    /**
     * The listener is set in onCreate, so it already exists when the signature screen sends its
     * result. Results are delivered once this fragment is at least started again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an OK bundle counts as a signature, and any other result leaves the document
        // unsigned.
        setFragmentResultListener(REQUEST_SIGN_DOC) { _, bundle ->
            if (bundle.isResultOk()) viewModel.onPositiveSign()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackArrowTap { viewModel.goBack() }
        binding.sign.setOnClickListener { viewModel.onSignClick() }
        // The error layout's main button reloads the document, and its cancel button leaves the
        // screen.
        binding.errorLayout.emptyListReset.setOnClickListener { viewModel.getAgreementText() }
        binding.errorLayout.emptyListCancel.setOnClickListener { viewModel.goBack() }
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

    private fun handleViewState(viewState: ContractTextViewModel.State) = with(binding) {
        // Every branch sets the visibility of each container it touches, so nothing from the
        // previous state stays on screen.
        when (val type = viewState.type) {
            ContractTextViewModel.State.Type.Loading -> {
                errorLayout.emptyListWrap.visibility = View.GONE
                content.visibility = View.GONE
                loading.rootContainer.visibility = View.VISIBLE
            }
            is ContractTextViewModel.State.Type.Data -> {
                loading.rootContainer.visibility = View.GONE
                errorLayout.emptyListWrap.visibility = View.GONE
                content.visibility = View.VISIBLE
                // Data is always shown as a PDF. The HTML scroll stays hidden.
                htmlTextScroll.visibility = View.GONE
                pdfViewPager.visibility = View.VISIBLE
                pdfViewPager.setPdf(type.url)
            }
            is ContractTextViewModel.State.Type.Error -> {
                loading.rootContainer.visibility = View.GONE
                content.visibility = View.GONE
                errorLayout.emptyListTitle.text = type.title
                errorLayout.emptyListSubtitle.text = type.subtitle
                errorLayout.emptyListReset.text = type.buttonText
                errorLayout.emptyListImage.setImageResource(type.imageRes)
                // The cancel button is made visible only in the error state.
                errorLayout.emptyListCancel.visibility = View.VISIBLE
                errorLayout.emptyListWrap.visibility = View.VISIBLE
            }
        }
    }

    private fun onNewAction(action: ContractTextViewModel.Action) {
        when (action) {
            ContractTextViewModel.Action.GoBack -> navigateBack()
            is ContractTextViewModel.Action.OpenSignFinger -> requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(
                    R.id.activityHostId,
                    SignatureContractFragment.newInstance(action.id, action.docId, action.isLast, REQUEST_SIGN_DOC)
                )
                .addToBackStack(null)
                .commit()
            // The document is signed: the opener is told, and this screen closes.
            ContractTextViewModel.Action.OpenNextDoc -> {
                // With no request key no result is sent, but the screen still closes.
                fragmentRequestKey?.let { setFragmentResult(it, Activity.RESULT_OK.toBundleResult()) }
                navigateBack()
            }
        }
    }

    private fun navigateBack() {
        // Going through the dispatcher runs any registered back callbacks before the fragment
        // manager pops.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    companion object {
        private const val KEY_ID = "KEY_ID"
        private const val KEY_DOCUMENT = "KEY_DOCUMENT"
        private const val KEY_IS_LAST = "KEY_IS_LAST"
        private const val REQUEST_SIGN_DOC = "REQUEST_SIGN_DOC"

        /**
         * The document goes into the bundle as a Parcelable and is read back the same way under
         * KEY_DOCUMENT. The request key is stored with setFragmentRequestKey and read back through
         * fragmentRequestKey when OpenNextDoc passes the result on.
         */
        fun newInstanceForContract(
            id: Int,
            document: ReferralDocumentResponse,
            isLast: Boolean,
            requestKey: String
        ): Fragment = ContractTextFragment().apply {
            arguments = bundleOf(
                KEY_ID to id,
                KEY_DOCUMENT to document,
                KEY_IS_LAST to isLast
            )
            setFragmentRequestKey(requestKey)
        }
    }
}
