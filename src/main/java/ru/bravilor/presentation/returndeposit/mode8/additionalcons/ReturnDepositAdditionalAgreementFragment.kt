/*
 * Shows a PDF agreement for one deposit and lets the user go on to SMS confirmation or back. The
 * deposit id travels from newInstance through the arguments into the Koin view model's InitParams.
 * The view model's states reach handleViewState, which switches between the loading shimmer, the
 * document and the error layout. Its actions reach onNewAction, which opens the confirm screen or
 * goes back. Taps only call view model methods, and the PDF itself is downloaded by setPdf when a
 * Data state arrives.
 */
package ru.bravilor.presentation.returndeposit.mode8.additionalcons

import android.net.Uri
import android.os.Bundle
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
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositApplicationBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementViewModel.Action
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementViewModel.InitParams
import ru.bravilor.presentation.returndeposit.mode8.additionalcons.ReturnDepositAdditionalAgreementViewModel.State
import ru.bravilor.presentation.returndeposit.mode8.smsconfirm.ReturnDepositAdditionalAgreementConfirmFragment
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

class ReturnDepositAdditionalAgreementFragment : BaseFragment() {

    companion object {
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"

        /**
         * The id is stored in the arguments so that the view model factory below can read it
         * again, including after the fragment is recreated.
         */
        fun newInstance(depositId: Int): Fragment {
            return ReturnDepositAdditionalAgreementFragment().apply {
                arguments = bundleOf(
                    KEY_DEPOSIT_ID to depositId
                )
            }
        }
    }

    override val layout: Int
        get() = R.layout.fr_return_deposit_application

    /**
     * Binds to the view already inflated from the layout above, so binding may be used only
     * between onViewCreated and the view's destruction.
     */
    private val binding: FrReturnDepositApplicationBinding by viewBinding(CreateMethod.BIND)

    /**
     * Besides hiding the skeleton, this shows the document and the continue button, so any Data
     * state also re-enables Continue.
     */
    private fun hideLoading() {
        with(binding) {
            preloader.stopShimmer()
            preloader.hideShimmer()
            preloader.isVisible = false
            document.isVisible = true
            errorLayout.emptyListWrap.isVisible = false
            buttonContinueWrap.isVisible = true
            buttonContinueWrap.stopShimmer()
            buttonContinueWrap.hideShimmer()
        }
    }

    private fun showLoading() {
        with(binding) {
            preloader.showShimmer(true)
            preloader.isVisible = true
            document.isVisible = false
            errorLayout.emptyListWrap.isVisible = false
            buttonContinueWrap.isVisible = false
        }
    }

    /**
     * Error hides content, so this step must show it again; hideLoading then finishes the switch
     * from skeleton to document.
     */
    private fun handleData(viewState: State) {
        binding.errorLayout.emptyListWrap.isVisible = false
        binding.content.isVisible = true
        hideLoading()

        with(viewState) {
            binding.documentTitle.text = title

            binding.pdfViewPager.setPdf(viewState.url)
        }
    }

    /**
     * Reused by the download failure path in setPdf. It hides the preloader but not the continue
     * button, so that caller hides the button itself.
     */
    private fun handleError(viewState: State.Type.Error) {

        binding.errorLayout.emptyListWrap.isVisible = true
        binding.content.isVisible = false

        binding.preloader.stopShimmer()
        binding.preloader.hideShimmer()
        binding.preloader.isVisible = false

        with(binding.errorLayout) {
            emptyListTitle.text = viewState.title
            emptyListSubtitle.text = viewState.subtitle
            // The reset button retries through viewModel.loadAgreement (see onViewCreated), so its
            // label comes from the state rather than a fixed string.
            emptyListReset.text = viewState.buttonText
            emptyListImage.setImageResource(viewState.imageRes)
            emptyListCancel.isVisible = true
            emptyListWrap.isVisible = true
        }
    }

    internal fun handleViewState(viewState: State) {

        when (val type = viewState.type) {
            is State.Type.Data -> handleData(viewState)
            is State.Type.Loading -> showLoading()
            is State.Type.Error -> handleError(type)
        }
    }

    private fun navigateBack() {
        // Going through the dispatcher makes this act like the system back key, which also pops
        // any entry added by openNextFragment.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    internal fun onNewAction(action: Action) {
        when (action) {
            is Action.OpenSmsConfirm -> openSmsConfirm(action.depositId)
            Action.GoBack -> navigateBack()
        }
    }

    /**
     * add keeps this fragment under the new one, and addToBackStack(null) lets Back return here.
     * R.id.content is looked up in the activity's container, not in this fragment's binding.
     */
    private fun openNextFragment(screen: Fragment) {
        requireActivity()
            .supportFragmentManager
            .beginTransaction()
            .add(R.id.content, screen)
            .addToBackStack(null)
            .commit()
    }

    private fun openSmsConfirm(depositId: Int) {
        openNextFragment(ReturnDepositAdditionalAgreementConfirmFragment.newInstance(depositId))
    }

    // Starts loading the document and shows its pages once it has been downloaded
    private fun VerticalPdfViewPager.setPdf(url: String) {
        // An empty URL leaves the pager without an adapter, while hideLoading has already shown
        // the document area.
        if (url.isEmpty()) return

        val context = context
        val uri = Uri.parse(url)

        RemotePDFViewPager(context, url, object : DownloadFile.Listener {
            override fun onSuccess(url: String, destinationPath: String) {
                // A failed download shows the error layout in place of the agreement and the
                // continue button; the progress callback does nothing.
                val adapter = PDFPagerAdapter(context, uri.lastPathSegment)
                this@setPdf.adapter = adapter
            }

            override fun onFailure(e: Exception) {
                // The download can finish after the view is destroyed, and binding is unusable
                // then.
                if (view == null) return
                binding.buttonContinueWrap.isVisible = false
                handleError(
                    State.Type.Error(
                        getString(R.string.hypothec_client_loading_claim_error_title),
                        getString(R.string.error_500),
                        getString(R.string.general_back_to_main_page),
                        R.drawable.ic_placeholder_realtor,
                    )
                )
            }

            override fun onProgressUpdate(progress: Int, total: Int) {
            }
        })
    }

    /**
     * requireArguments throws if the fragment was built without arguments; a missing key gives
     * getInt's default of 0.
     */
    private val viewModel by viewModel<ReturnDepositAdditionalAgreementViewModel> {
        parametersOf(
            InitParams(
                depositId = requireArguments().getInt(KEY_DEPOSIT_ID)
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setToolbarTitle(getString(R.string.return_deposit_application_navigation_bar_title))
        binding.toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
        binding.buttonContinue.setOnClickListener { viewModel.onContinueClick() }

        // Retry and cancel on the error layout map onto the same view model calls as reload and
        // the toolbar back arrow.
        binding.errorLayout.emptyListReset.setOnClickListener { viewModel.loadAgreement() }
        binding.errorLayout.emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
    }

    override fun onObserveData() {
        // Both flows are collected only while the view is at least started
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no UI updates reach a view that is stopped.
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect {
                    handleViewState(it)
                }
            }
        }

        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        // Actions use their own coroutine so that a slow state handler cannot hold back navigation
        // events.
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect {
                    onNewAction(it)
                }
            }
        }
    }
}
