/*
 * Shows the pledge agreement PDF for one deposit and lets the user go on to SMS confirmation or go
 * back. The deposit id comes from the fragment arguments and is handed to the view model when it
 * is created. The view model's state flow switches the screen between a loading shimmer, the
 * loaded document and an error layout, and its action flow drives navigation. Taps are only
 * forwarded to the view model. The PDF download, started from the data state, can switch to the
 * error layout by itself.
 */
package ru.bravilor.presentation.returndeposit.mode9.pledgeagreement

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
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
import ru.bravilor.presentation.returndeposit.mode9.smsconfirm.ReturnDepositPledgeAgreementConfirmFragment
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

class ReturnDepositPledgeAgreementFragment : BaseFragment() {

    /**
     * BIND attaches to the view that already exists instead of inflating one, so the binding is
     * only usable while the fragment's view is alive.
     */
    private val binding by viewBinding(FrReturnDepositApplicationBinding::class.java, CreateMethod.BIND)

    /**
     * requireArguments throws if the fragment was not built through newInstance, which fails the
     * first time the view model is used.
     */
    private val viewModel by viewModel<ReturnDepositPledgeAgreementViewModel> {
        parametersOf(
            ReturnDepositPledgeAgreementViewModel.InitParams(
                requireArguments().getInt(KEY_DEPOSIT_ID)
            )
        )
    }

    /**
     * Each data state starts a new download through setPdf, unless the url is empty.
     */
    private fun handleData(viewState: ReturnDepositPledgeAgreementViewModel.State) {
        binding.errorLayout.emptyListWrap.visibility = View.GONE
        binding.content.visibility = View.VISIBLE
        hideLoading()
        binding.documentTitle.text = viewState.title
        binding.pdfViewPager.setPdf(viewState.url)
    }

    /**
     * The continue button is not touched here; the download failure path hides it before calling
     * this.
     */
    private fun handleError(viewState: ReturnDepositPledgeAgreementViewModel.State.Type.Error) {
        binding.errorLayout.emptyListWrap.visibility = View.VISIBLE
        binding.content.visibility = View.GONE
        with(binding) {
            preloader.stopShimmer()
            preloader.hideShimmer()
            preloader.visibility = View.GONE
            errorLayout.emptyListTitle.text = viewState.title
            errorLayout.emptyListSubtitle.text = viewState.subtitle
            errorLayout.emptyListReset.text = viewState.buttonText
            errorLayout.emptyListImage.setImageResource(viewState.imageRes)
            errorLayout.emptyListCancel.visibility = View.VISIBLE
            errorLayout.emptyListWrap.visibility = View.VISIBLE
        }
    }

    private fun handleViewState(viewState: ReturnDepositPledgeAgreementViewModel.State) {
        // Data receives the whole state because title and url live on State. Error receives only
        // the type, which carries its own texts and image.
        when (viewState.type) {
            is ReturnDepositPledgeAgreementViewModel.State.Type.Data -> handleData(viewState = viewState)
            is ReturnDepositPledgeAgreementViewModel.State.Type.Loading -> showLoading()
            is ReturnDepositPledgeAgreementViewModel.State.Type.Error -> handleError(viewState = viewState.type)
        }
    }

    /**
     * Besides stopping the shimmer, this brings back the document and the continue button that
     * showLoading hid.
     */
    private fun hideLoading() {
        with(binding) {
            preloader.stopShimmer()
            preloader.hideShimmer()
            preloader.visibility = View.GONE
            document.visibility = View.VISIBLE
            errorLayout.emptyListWrap.visibility = View.GONE
            buttonContinueWrap.visibility = View.VISIBLE
            buttonContinueWrap.stopShimmer()
            buttonContinueWrap.hideShimmer()
        }
    }

    /**
     * Going through the dispatcher makes this behave like a system back press, so registered
     * callbacks and the back stack are honoured.
     */
    private fun navigateBack() = requireActivity().onBackPressedDispatcher.onBackPressed()

    private fun onNewAction(action: ReturnDepositPledgeAgreementViewModel.Action) {
        when (action) {
            is ReturnDepositPledgeAgreementViewModel.Action.OpenSmsConfirm -> openSmsConfirm(
                depositId = action.depositId
            )
            ReturnDepositPledgeAgreementViewModel.Action.GoBack -> navigateBack()
        }
    }

    /**
     * The new screen is added rather than replaced, so this fragment stays beneath it. The
     * null-named back stack entry lets back return here.
     */
    private fun openNextFragment(screen: Fragment) {
        with(requireActivity().supportFragmentManager.beginTransaction()) {
            add(R.id.container, screen)
            addToBackStack(null)
            commit()
        }
    }

    private fun openSmsConfirm(depositId: Int) = run {
        openNextFragment(
            ReturnDepositPledgeAgreementConfirmFragment.newInstance(
                depositId = depositId
            )
        )
    }

    /**
     * Each call creates a new RemotePDFViewPager. For example, a url ending in
     * /files/agreement.pdf gives the file name agreement.pdf, which the adapter opens on success.
     */
    private fun VerticalPdfViewPager.setPdf(url: String) {
        if (url.isEmpty()) return
        // The extension receiver's context is used here, so this is the pager view's context, not
        // the fragment's.
        val context = context
        val uri = Uri.parse(url)

        // Creating the task starts the download; the callback fills the pager once the file is stored.
        RemotePDFViewPager(
            context,
            url,
            object : DownloadFile.Listener {
                // Progress is ignored here; a failed download shows the error layout in place of
                // the content and the continue button.
                override fun onProgressUpdate(progress: Int, total: Int) {}
                // The url and destinationPath passed to this callback are ignored; the file name
                // comes from the requested url.
                override fun onSuccess(url: String, destinationPath: String) {
                    val adapter = PDFPagerAdapter(context, uri.lastPathSegment)
                    setAdapter(adapter)
                }

                override fun onFailure(e: Exception) {
                    // The download can finish after the fragment's view is destroyed, and reaching
                    // the binding then would fail, so this returns early.
                    if (view == null) return
                    binding.buttonContinueWrap.visibility = View.GONE
                    handleError(
                        ReturnDepositPledgeAgreementViewModel.State.Type.Error(
                            getString(R.string.raise_back_limit_dialog_title),
                            getString(R.string.error_load_data_subtitle),
                            getString(R.string.raise_limit_common_error_button),
                            R.drawable.img_error_present
                        )
                    )
                }
            }
        )
    }

    /**
     * The content container's visibility is left as it was; only the inner document, error layout
     * and button are hidden.
     */
    private fun showLoading() {
        with(binding) {
            preloader.showShimmer(true)
            preloader.visibility = View.VISIBLE
            document.visibility = View.GONE
            errorLayout.emptyListWrap.visibility = View.GONE
            buttonContinueWrap.visibility = View.GONE
        }
    }

    override val layout: Int = R.layout.fr_return_deposit_application

    /**
     * Each flow gets its own coroutine so states and actions are collected at the same time.
     * Collection stops below STARTED, restarts on return, and ends with the view lifecycle.
     */
    override fun onObserveData() {
        with(viewModel) {
            val statesOwner = viewLifecycleOwner
            statesOwner.lifecycleScope.launch {
                statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewStates.collect { handleViewState(viewState = it) }
                }
            }
            val actionsOwner = viewLifecycleOwner
            actionsOwner.lifecycleScope.launch {
                actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    viewActions.collect { onNewAction(action = it) }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(getString(R.string.message_pledge_agreement))
        binding.toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
        binding.buttonContinue.setOnClickListener { viewModel.onContinueClick() }
        // Retry asks the view model to load the agreement again. Cancel and the toolbar arrow both
        // go through onBackPressed.
        binding.errorLayout.emptyListReset.setOnClickListener { viewModel.loadAgreement() }
        binding.errorLayout.emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
    }

    companion object {

        /**
         * This is the only place shown that stores KEY_DEPOSIT_ID, which the view model factory
         * reads back.
         */
        fun newInstance(depositId: Int): Fragment = ReturnDepositPledgeAgreementFragment().apply {
            arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
        }

        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
    }
}
