/*
 * Shows a mortgage reservation confirmation screen whose view model is built from init params
 * passed in the fragment arguments. newInstance puts the params into a bundle, and the viewModel
 * delegate reads them back and hands them to the view model through Koin. onObserveData collects
 * two streams from the view model while the view is at least started. States switch the layout
 * between loading, data and error. One-off actions go back, refresh the bottom bar counters or
 * open the success screen, while every button only forwards taps to reserve or goBack.
 */
package ru.bravilor.presentation.flat.mortgage.confirmation

import android.os.Build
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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrConfirmMortgageBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.base.activity.BaseAppComposeActivity
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageViewModel.Action
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageViewModel.State
import ru.bravilor.presentation.flat.mortgage.success.SuccessMortgageFragment

class ConfirmMortgageFragment : BaseFragment() {

    override val layout = R.layout.fr_confirm_mortgage

    private val binding: FrConfirmMortgageBinding by viewBinding(CreateMethod.BIND)

    /**
     * Resolved lazily on first use, so the arguments must already be set by newInstance; a missing
     * bundle throws from requireArguments, while a missing key passes null into parametersOf.
     */
    private val viewModel: ConfirmMortgageViewModel by viewModel {
        val bundle = requireArguments()
        parametersOf(
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(KEY_INIT_PARAMS, ConfirmMortgageViewModel.InitParams::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<ConfirmMortgageViewModel.InitParams>(KEY_INIT_PARAMS)
            }
        )
    }

    override fun onObserveData() {
        val viewStates = viewModel.viewStates
        val stateOwner = viewLifecycleOwner
        // The inner block is cancelled when the view drops below STARTED and restarts when it
        // comes back, so states are applied only while the view is visible.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }

        // Needs its own coroutine because collect on the state flow suspends, and code placed
        // after it would not run until that flow completes.
        val viewActions = viewModel.viewActions
        val actionOwner = viewLifecycleOwner
        actionOwner.lifecycleScope.launch {
            actionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.confirm_mortgage_title))

            toolbar.setOnBackArrowTap { viewModel.goBack() }

            redButton.setOnClickListener { viewModel.reserve() }
            simpleButton.setOnClickListener { viewModel.goBack() }

            // Re-enabled on each view creation because showLoading turns both buttons off and only
            // handleData turns them back on.
            redButton.isClickable = true
            simpleButton.isClickable = true

            // In the error panel, cancel goes back and reset retries the reservation, the same
            // calls the main buttons make.
            emptyList.emptyListCancel.setOnClickListener { viewModel.goBack() }
            emptyList.emptyListReset.setOnClickListener { viewModel.reserve() }
        }
    }

    private fun handleViewState(viewState: State) {
        when (viewState.type) {
            is State.Type.Loading -> showLoading()
            is State.Type.Data -> handleData(viewState)
            is State.Type.Error -> showError(viewState.type)
        }
    }

    private fun onNewAction(action: Action) {
        when (action) {
            Action.GoBack -> goBack()
            is Action.UpdateBottomBarCounters -> updateBottomBarCounters(action.newFavCount)
            Action.ShowSuccessReservation -> openSuccessReservation()
        }
    }

    /**
     * Pushes the success screen onto the activity's back stack and replaces the flow's container
     * content, so back from the success screen returns here.
     */
    private fun openSuccessReservation(): Unit = with(requireActivity().supportFragmentManager) {
        beginTransaction().apply {
            addToBackStack(SuccessMortgageFragment::class.simpleName)
            replace(R.id.fragmentContainer, SuccessMortgageFragment.newInstance())
        }.commit()
    }

    /**
     * Makes both buttons non-clickable and starts their shimmer, so taps during loading do nothing
     * until data arrives.
     */
    private fun showLoading() = with(binding) {
        emptyList.emptyListWrap.isVisible = false
        topContainer.isVisible = true
        redButton.isClickable = false
        simpleButton.isClickable = false
        redButtonWrap.showShimmer(true)
        simpleButtonWrap.showShimmer(true)
    }

    /**
     * Replaces the main content with the error panel; its image, texts and retry label are all
     * resource ids carried by the error type.
     */
    private fun showError(errorType: State.Type.Error) = with(binding) {
        emptyList.emptyListWrap.isVisible = true
        topContainer.isVisible = false
        emptyList.emptyListImage.setImageResource(errorType.imageRes)
        emptyList.emptyListTitle.setText(errorType.title)
        emptyList.emptyListSubtitle.setText(errorType.subtitle)
        emptyList.emptyListReset.setText(errorType.buttonText)

        emptyList.emptyListCancel.isVisible = true
        emptyList.emptyListReset.isVisible = true
    }

    /**
     * Shows the content with the state's texts, then undoes showLoading by restoring clicks and
     * both stopping and hiding each shimmer.
     */
    private fun handleData(state: State) = with(binding) {
        emptyList.emptyListWrap.isVisible = false
        topContainer.isVisible = true

        buyConditions.setText(state.mortgageType)
        firstPay.setText(state.firstPay)
        monthPay.setText(state.monthlyPay)
        fullPrice.setText(state.fullPrice)
        title.setText(state.title)

        redButton.isClickable = true
        simpleButton.isClickable = true

        redButtonWrap.stopShimmer()
        redButtonWrap.hideShimmer()
        simpleButtonWrap.stopShimmer()
        simpleButtonWrap.hideShimmer()
    }

    /**
     * Assumes the host activity is MainActivity's base, which reads the new count back from the
     * preferences; any other host throws a ClassCastException.
     */
    private fun updateBottomBarCounters(newFavCount: Int) {
        (requireActivity() as BaseAppComposeActivity).setNotificationCounters()
    }

    /**
     * Pops the activity's fragment back stack when it has entries; with an empty stack the press
     * goes to the back dispatcher and its registered callbacks instead.
     */
    private fun goBack() {
        if (requireActivity().supportFragmentManager.backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {

        /**
         * The same key is written by newInstance and read by the viewModel delegate, so both must
         * stay in step.
         */
        private const val KEY_INIT_PARAMS = "KEY_INIT_PARAMS"

        fun newInstance(
            initParams: ConfirmMortgageViewModel.InitParams
        ): Fragment = ConfirmMortgageFragment().apply {
            arguments = bundleOf(KEY_INIT_PARAMS to initParams)
        }
    }
}
