/*
 * Shows the return-deposit application as a downloaded PDF with a Continue button, and opens SMS
 * confirmation when the user goes on. The deposit id travels from newInstance through the fragment
 * arguments into the Koin-built view model. The view model's state flow drives the loading, data
 * and error layouts, and its action flow drives going back or opening the next screen. Button
 * clicks on this screen report back to the view model and change no layout themselves. The PDF
 * download is the one step whose failure is handled here rather than in the view model.
 */
package ru.bravilor.presentation.returndeposit.mode2and4.application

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
import es.voghdev.pdfviewpager.library.RemotePDFViewPager
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter
import es.voghdev.pdfviewpager.library.remote.DownloadFile
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrReturnDepositApplicationBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationViewModel.Action
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationViewModel.State
import ru.bravilor.presentation.returndeposit.mode2and4.application.ReturnDepositApplicationViewModel.State.Type
import ru.bravilor.presentation.returndeposit.mode2and4.smsconfirm.ReturnDepositApplicationConfirmFragment
import ru.bravilor.presentation.utils.pdfpager.VerticalPdfViewPager

class ReturnDepositApplicationFragment : BaseFragment() {

    /**
     * Binds to the view already inflated from the layout, so binding is only usable between view
     * creation and view destruction.
     */
    private val binding by viewBinding(FrReturnDepositApplicationBinding::class.java, CreateMethod.BIND)

    /**
     * The deposit id is read lazily, on first access, so the arguments from newInstance must be
     * set by then; requireArguments throws if there are none.
     */
    private val viewModel: ReturnDepositApplicationViewModel by viewModel {
        parametersOf(
            ReturnDepositApplicationViewModel.InitParams(
                requireArguments().getInt(KEY_DEPOSIT_ID)
            )
        )
    }

    companion object {
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"
        /**
         * Only this factory sets the arguments that the view model lambda reads; creating the
         * fragment any other way would fail on first view model access.
         */
        fun newInstance(depositId: Int): Fragment {
            return ReturnDepositApplicationFragment().apply {
                arguments = bundleOf(KEY_DEPOSIT_ID to depositId)
            }
        }
    }

    override val layout: Int = R.layout.fr_return_deposit_application

    /**
     * Both collectors stop when the view drops below STARTED and restart on return. States and
     * actions are therefore never applied to a stopped or destroyed view. Both are tied to
     * viewLifecycleOwner, which exists only while the fragment has a view.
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
            toolbar.setToolbarTitle(getString(R.string.return_deposit_application_title))
            toolbar.setOnBackArrowTap { viewModel.onBackPressed() }
            buttonContinue.setOnClickListener { viewModel.onContinueClick() }
            // Retry reloads through the view model, which is expected to emit Loading and then
            // Data or Error again.
            errorLayout.emptyListReset.setOnClickListener { viewModel.loadApplication() }
            errorLayout.emptyListCancel.setOnClickListener { viewModel.onBackPressed() }
        }
    }

    private fun handleViewState(viewState: State) {
        when (viewState.type) {
            is Type.Loading -> showLoading()
            is Type.Data -> handleData(viewState)
            is Type.Error -> handleError(viewState.type)
        }
    }

    /**
     * Hides the document, the error block and the Continue button together, so only the shimmer
     * shows until the next state arrives.
     */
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
     * hideLoading runs before the title and PDF are set. Because setPdf ignores an empty URL, a
     * Data state with an empty url shows the layout but leaves the pager as it was.
     */
    private fun handleData(viewState: State) {
        with(binding) {
            errorLayout.emptyListWrap.isVisible = false
            content.isVisible = true
            hideLoading()
            documentTitle.text = viewState.title
            pdfViewPager.setPdf(viewState.url)
        }
    }

    /**
     * The Continue button's wrapper is not touched here, so a caller that must hide it has to do
     * so itself, as onFailure does.
     */
    private fun handleError(viewState: State.Type.Error) {
        with(binding) {
            errorLayout.emptyListWrap.isVisible = true
            content.isVisible = false
            preloader.stopShimmer()
            preloader.hideShimmer()
            preloader.isVisible = false
            errorLayout.apply {
                emptyListTitle.text = viewState.title
                emptyListSubtitle.text = viewState.subtitle
                emptyListReset.text = viewState.buttonText
                emptyListImage.setImageResource(viewState.imageRes)
                emptyListCancel.isVisible = true
                emptyListWrap.isVisible = true
            }
        }
    }

    /**
     * buttonContinueWrap is a shimmer container as well, so its shimmer is stopped when it becomes
     * visible.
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

    private fun onNewAction(action: Action) {
        when (action) {
            Action.GoBack -> navigateBack()
            is Action.OpenSmsConfirm -> openSmsConfirm(action.depositId)
        }
    }

    private fun navigateBack() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun openSmsConfirm(depositId: Int) {
        val screen = ReturnDepositApplicationConfirmFragment.newInstance(depositId)
        openNextFragment(screen)
    }

    /**
     * Uses add rather than replace, so this fragment stays underneath. addToBackStack lets back
     * pop the confirm screen and return here.
     */
    private fun openNextFragment(screen: Fragment) {
        requireActivity().supportFragmentManager.beginTransaction().apply {
            add(R.id.ytcs_fragment_container, screen)
            addToBackStack(null)
            commit()
        }
    }

    // Downloads the document and shows it in the pager once it has been saved.
    private fun VerticalPdfViewPager.setPdf(url: String) {
        // With an empty URL nothing is downloaded and the pager keeps its current adapter.
        if (url.isEmpty()) return
        val context = this@setPdf.context
        val uri = Uri.parse(url)
        // The created RemotePDFViewPager is not stored. Only its download listener matters here,
        // and the pages go into this pager.
        RemotePDFViewPager(
            context,
            url,
            object : DownloadFile.Listener {
                override fun onSuccess(url: String, destinationPath: String) {
                    val adapter = PDFPagerAdapter(context, uri.lastPathSegment)
                    this@setPdf.adapter = adapter
                }

                // On failure the content is hidden and the error layout shown. On progress
                // nothing changes.
                override fun onFailure(e: Exception) {
                    // The download can finish after the fragment's view is destroyed. Touching
                    // binding then would fail, so a late failure is dropped.
                    if (view == null) return
                    binding.buttonContinueWrap.isVisible = false
                    handleError(
                        Type.Error(
                            getString(R.string.return_deposit_common_loading_error_title),
                            getString(R.string.return_deposit_common_loading_error_subtitle),
                            getString(R.string.return_deposit_common_loading_error_button),
                            R.drawable.ill_wrong
                        )
                    )
                }

                override fun onProgressUpdate(progress: Int, total: Int) {

                }
            }
        )
    }
}
