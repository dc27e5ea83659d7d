/*
 * Shows a form for choosing why a deposit is returned and passes the choice and button taps to a
 * Koin-provided view model, which is built from the deposit id in the fragment arguments. The view
 * model's state flow decides what is shown: the form with the continue-button shimmer stopped, the
 * form with the shimmer running, or an error layout filled from the error state. A separate action
 * flow opens the next screen for the chosen reason or goes back. Both flows are collected through
 * viewLifecycleOwner, so onObserveData can only run while a view exists.
 */
package ru.bravilor.presentation.returndeposit.mode1.reason

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import ru.bravilor.databinding.FrReturnDepositReasonBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.returndeposit.mode1.dealreturndocuments.DealReturnDocumentsFragment
import ru.bravilor.presentation.returndeposit.mode1.mortgagereject.MortgageRejectReturnFragment
import ru.bravilor.presentation.returndeposit.mode1.reason.ReturnDepositReasonViewModel.Action
import ru.bravilor.presentation.returndeposit.mode1.reason.ReturnDepositReasonViewModel.State
import ru.bravilor.presentation.returndeposit.mode1.success.Mode1SuccessFragment

class ReturnDepositReasonFragment: BaseFragment() {

    companion object {
        private const val KEY_DEPOSIT_ID = "KEY_DEPOSIT_ID"

        /**
         * The deposit id travels in the arguments bundle so it survives recreation; the view model
         * delegate reads it back with getInt, which returns 0 if the key is absent.
         */
        fun newInstance(
            depositId: Int,
        ): Fragment = ReturnDepositReasonFragment().apply {
            arguments = bundleOf(
                KEY_DEPOSIT_ID to depositId,
            )
        }
    }

    override val layout: Int
        get() = R.layout.fr_return_deposit_reason

    private val binding: FrReturnDepositReasonBinding by viewBinding(CreateMethod.BIND)

    /**
     * The parameter lambda runs on first access of viewModel, so requireArguments throws if the
     * fragment was built without newInstance.
     */
    private val viewModel: ReturnDepositReasonViewModel by viewModel {
        parametersOf(
            ReturnDepositReasonViewModel.InitParams(
                depositId = requireArguments().getInt(KEY_DEPOSIT_ID)
            )
        )
    }

    override fun onObserveData() {
        observeViewStates()
        observeViewActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindToolbar()
        bindForm()
    }

    private fun bindToolbar() = with(binding) {
        toolbar.setToolbarTitle(getString(R.string.return_deposit_reason_toolbar_title))
        toolbar.setOnBackArrowTap(viewModel::onBackPressed)
    }

    private fun bindForm() = with(binding) {
        // checkedId is ignored; the selected reason is the string form of the tag on whichever
        // RadioButton child is currently checked.
        depositReturnReason.setOnCheckedChangeListener { group, checkedId ->
            val reasonTag =
                group.children.firstOrNull { it is RadioButton && it.isChecked }?.tag.toString()
            viewModel.onReasonSelected(reasonTag)
        }
        buttonContinue.setOnClickListener {
            viewModel.onContinueClick()
        }
        // The error layout's retry button sends the same continue event, so a failed submit is
        // retried with the reason already held by the view model.
        errorLayout.emptyListReset.setOnClickListener {
            viewModel.onContinueClick()
        }
        errorLayout.emptyListCancel.setOnClickListener {
            viewModel.onBackPressed()
        }
    }

    private fun observeViewStates() = with(viewModel.viewStates) {
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and relaunched when it
            // returns, so no view is touched while stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { handleViewState(it) }
            }
        }
    }

    private fun observeViewActions() = with(viewModel.viewActions) {
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collect { onNewAction(it) }
            }
        }
    }

    /**
     * Every state type leaves the shimmer in a defined condition: Data stops it, Loading starts
     * it, and Error stops it before showing the error layout.
     */
    private fun handleViewState(viewState: State) {
        when (viewState.type) {
            is State.Type.Data ->
                handleData(viewState)
            is State.Type.Loading ->
                showLoading()
            is State.Type.Error ->
                handleError(viewState.type)
        }
    }

    private fun handleData(viewState: State) = with(binding) {
        errorLayout.emptyListWrap.isGone = true
        content.isVisible = true
        hideLoading()
        // An empty checkedTag leaves the current selection alone; otherwise exactly the button
        // whose tag matches is checked. Checking it here makes the group's listener fire again and
        // report the same tag back.
        if (viewState.checkedTag.isNotEmpty()) {
            depositReturnReason.children.forEach {
                if (it is RadioButton) {
                    it.isChecked = it.tag.toString() == viewState.checkedTag
                }
            }
        }
    }

    private fun handleError(type: State.Type.Error): Unit = with(binding) {
        errorLayout.emptyListWrap.isVisible = true
        content.isGone = true
        // An error can arrive while the loading shimmer is running, so it is stopped and hidden
        // before the content is swapped out.
        buttonContinueWrap.stopShimmer()
        buttonContinueWrap.hideShimmer()
        with(errorLayout) {
            emptyListTitle.text = type.title
            emptyListSubtitle.text = type.subtitle
            emptyListReset.text = type.buttonText
            emptyListImage.setImageResource(type.imageRes)
            emptyListCancel.isVisible = true
            emptyListWrap.isVisible = true
        }
    }

    private fun showLoading() = with(binding) {
        errorLayout.emptyListWrap.isGone = true
        content.isVisible = true
        // showShimmer(true) also starts the animation; hideLoading undoes both parts with
        // stopShimmer and hideShimmer.
        buttonContinueWrap.showShimmer(true)
    }

    private fun hideLoading() = with(binding.buttonContinueWrap) {
        stopShimmer()
        hideShimmer()
    }

    /**
     * The when is an expression, so each Action subtype must have a branch; the two object actions
     * are matched by equality.
     */
    private fun onNewAction(action: Action) = when (action) {
        is Action.OpenReturnByDeal -> openReturnByDeal(action.depositId)
        is Action.OpenReturnByMortgageReject -> openReturnByMortgageReject(action.depositId)
        Action.OpenReturnByAssignRefusalSuccess -> openReturnByAssignRefusal()
        Action.GoBack -> navigateBack()
    }

    private fun openReturnByDeal(depositId: Int) {
        openNextFragment(DealReturnDocumentsFragment.newInstance(depositId))
    }

    private fun openReturnByMortgageReject(depositId: Int) {
        openNextFragment(MortgageRejectReturnFragment.newInstance(depositId))
    }

    private fun openReturnByAssignRefusal() {
        openNextFragment(Mode1SuccessFragment.newInstance())
    }

    /**
     * add keeps this fragment under the new one in containerActivity, and addToBackStack(null)
     * lets a back press pop back to the reason form.
     */
    private fun openNextFragment(screen: Fragment): Unit = with(requireActivity()) {
        supportFragmentManager.run {
            beginTransaction()
                .add(R.id.containerActivity, screen)
                .addToBackStack(null)
                .commit()
        }
    }

    /**
     * Back goes through the activity dispatcher, so registered callbacks and the fragment back
     * stack handle it as a real back press would.
     */
    private fun navigateBack() =
        requireActivity().onBackPressedDispatcher.onBackPressed()
}
