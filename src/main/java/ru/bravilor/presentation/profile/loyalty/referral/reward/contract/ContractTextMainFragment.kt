/*
 * Shows a loading and error host for the contract whose id comes from the arguments, and hands the
 * content itself to the document screen. The view model publishes two flows: states, which drive
 * the loading, error and data branches, and one-off actions. Both are collected only while the
 * view is started. A Data state that has documents replaces the activity host container with the
 * document screen, and a successful result under the private request key is passed on to the view
 * model.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.contract

import android.os.Bundle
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
import ru.bravilor.databinding.FrContractMainBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.isResultOk
import ru.bravilor.presentation.profile.loyalty.referral.reward.contract.doc.ContractTextFragment

// ContractTextMainFragment загружает договор и открывает ContractTextFragment для первого документа.
// Результат подписания приходит через fragmentResult с ключом REQUEST_SIGN и передается во viewModel
class ContractTextMainFragment : BaseFragment() {

    companion object {
        const val KEY_ID = "KEY_ID"
        private const val REQUEST_SIGN = "REQUEST_SIGN"
        /**
         * The id is read back in the view model factory with -1 as the default when the key is
         * missing.
         */
        fun newInstance(id: Int): Fragment = ContractTextMainFragment().apply {
            arguments = bundleOf(
                KEY_ID to id,
            )
        }
    }

    override val layout: Int = R.layout.fr_contract_main
    private val binding: FrContractMainBinding by viewBinding()
    /**
     * The lambda runs on first access of viewModel, so arguments must already be set, because
     * requireArguments throws otherwise.
     */
    private val viewModel: ContractTextMainViewModel by viewModel {
        parametersOf(ContractTextMainViewModel.InitParams(requireArguments().getInt(KEY_ID, -1)))
    }
    // The Data state for which the document screen has already been opened.
    private var openedData: ContractTextMainViewModel.State.Type.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is registered in onCreate against the fragment lifecycle, not the view
        // lifecycle, so it outlives the view being destroyed while the document screen is on top.
        // Bundles that are not OK are ignored.
        setFragmentResultListener(REQUEST_SIGN) { _, bundle ->
            if (bundle.isResultOk()) {
                viewModel.onSuccessSign()
            }
        }
    }

    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so a state can reach
            // handleViewState more than once; openedData keeps that from opening the document
            // screen twice.
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { newState ->
                    handleViewState(newState)
                }
            }
        }
        // Actions use a second collector with the same lifecycle bounds, so a slow state handler
        // does not delay navigation.
        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { action ->
                    onNewAction(action)
                }
            }
        }
    }

    private fun handleViewState(viewState: ContractTextMainViewModel.State) {
        when (val type = viewState.type) {
            ContractTextMainViewModel.State.Type.Loading -> showLoading()
            is ContractTextMainViewModel.State.Type.Data -> showData(type)
            is ContractTextMainViewModel.State.Type.Error -> showError(type)
        }
    }

    private fun onNewAction(action: ContractTextMainViewModel.Action) {
        when (action) {
            // GoBack acts like a system back press, so any registered back callbacks run before
            // the back stack is popped.
            ContractTextMainViewModel.Action.GoBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun hideError() {
        binding.errorLayout.emptyListWrap.isVisible = false
    }

    private fun hideLoading() {
        binding.loading.rootContainer.isVisible = false
    }

    private fun showData(type: ContractTextMainViewModel.State.Type.Data) {
        hideLoading()
        // берем первый документ в списке
        if (type.documents.isNotEmpty() && type !== openedData) {
            openedData = type
            val doc=type.documents.first()
            val fragment = ContractTextFragment.newInstanceForContract(type.id, doc, type.isLast,
                REQUEST_SIGN)
            // Because of addToBackStack, back returns here and the view is recreated. openedData
            // is a fragment field, so it survives and stops the same state from reopening the
            // document.
            parentFragmentManager.beginTransaction()
                .replace(R.id.activityHostId, fragment)
                .addToBackStack(null)
                .commit()
        }
    }

    private fun showError(viewState: ContractTextMainViewModel.State.Type.Error) {
        hideLoading()
        binding.errorLayout.emptyListTitle.text = viewState.title
        binding.errorLayout.emptyListSubtitle.text = viewState.subtitle
        binding.errorLayout.emptyListReset.text = viewState.buttonText
        binding.errorLayout.emptyListImage.setImageResource(viewState.imageRes)
        // Retry reloads the agreement text, and the resulting Loading state hides this error
        // layout through showLoading.
        binding.errorLayout.emptyListReset.setOnClickListener { viewModel.getAgreementText() }
        binding.errorLayout.emptyListCancel.isVisible = true
        binding.errorLayout.emptyListCancel.setOnClickListener { viewModel.goBack() }
        binding.errorLayout.emptyListWrap.isVisible = true
    }

    private fun showLoading() {
        hideError()
        binding.loading.rootContainer.isVisible = true
    }
}
