/*
 * Collects bank details for a referral reward and mirrors the view model's replies on a view-bound
 * layout. Every text edit and click goes to PaymentDataViewModel, which is built from the id
 * passed through newInstance. The view model answers through two flows: viewStates sets the screen
 * mode, and viewActions carries field errors and navigation. Both flows are collected in
 * onObserveData only while the view is at least STARTED. An error set by an action stays on its
 * field until the user edits that field again, because each text watcher clears it.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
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
import ru.bravilor.databinding.FrPaymentDataBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite.SuccessInviteFragment
import ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata.PaymentDataViewModel.Action
import ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata.PaymentDataViewModel.State

/**
 * Bank details for the referral reward: BIK, recipient name and account, sent with the reward
 * request; success opens the success screen with the texts the view model gives.
 */
class PaymentDataFragment : BaseFragment() {

    override val layout: Int = R.layout.fr_payment_data

    private val binding: FrPaymentDataBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: PaymentDataViewModel by viewModel {
        // The lambda runs when viewModel is first used. requireArguments throws if the fragment
        // was built without arguments, and getInt gives 0 when KEY_ID is missing, so the fragment
        // has to be created through newInstance.
        parametersOf(PaymentDataViewModel.InitParams(requireArguments().getInt(KEY_ID)))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setToolbarTitle(getString(R.string.payment_data_title))
            toolbar.setToolbarSubtitle(getString(R.string.payment_data_subtitle))
            toolbar.setOnBackArrowTap { viewModel.onBackClick() }
            // Each edit clears that field's error and goes to the view model as typed.
            bik.doAfterTextChanged {
                bikWrap.error = null
                viewModel.onBikChanged(it.toString())
            }
            name.doAfterTextChanged {
                nameWrap.error = null
                viewModel.onNameChanged(it.toString())
            }
            credentials.doAfterTextChanged {
                credentialsWrap.error = null
                viewModel.onCredentialChanged(it.toString())
            }
            continueBtn.setOnClickListener { viewModel.onContinueClick() }
            // Retry on the error screen repeats the continue click, so the request is sent again
            // with whatever the fields hold now; cancel leaves the screen the same way as the
            // toolbar arrow.
            errorLayout.emptyListReset.setOnClickListener { viewModel.onContinueClick() }
            errorLayout.emptyListCancel.setOnClickListener { viewModel.onBackClick() }
        }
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

    /**
     * Data shows the form and unlocks the button, and Error swaps the form for the shared error
     * layout filled from the state's texts. Loading only locks the button, so whatever is visible
     * stays as it was.
     */
    private fun handleViewState(viewState: State) = with(binding) {
        when (val type = viewState.type) {
            State.Type.Data -> {
                errorLayout.emptyListWrap.isVisible = false
                content.isVisible = true
                buttonContinueWrap.stopShimmer()
                buttonContinueWrap.hideShimmer()
                // The shimmer is stopped and hidden in both Data and Error, so the button comes
                // back tappable after a failed request.
                continueBtn.isClickable = true
            }
            State.Type.Loading -> {
                // The button stays in place but ignores taps while the request runs.
                buttonContinueWrap.showShimmer(true)
                continueBtn.isClickable = false
            }
            is State.Type.Error -> {
                buttonContinueWrap.stopShimmer()
                buttonContinueWrap.hideShimmer()
                continueBtn.isClickable = true
                // The form is hidden so that only the error panel with retry and cancel is shown;
                // a later Data state makes it visible again.
                content.isVisible = false
                with(errorLayout) {
                    emptyListTitle.text = type.title
                    emptyListSubtitle.text = type.subtitle
                    emptyListReset.text = type.buttonText
                    emptyListImage.setImageResource(type.imageRes)
                    emptyListCancel.isVisible = true
                    emptyListWrap.isVisible = true
                }
            }
        }
    }

    private fun onNewAction(action: Action) {
        when (action) {
            // GoBack goes through the activity's back dispatcher, so any registered back callbacks
            // run just as they would for system Back.
            Action.GoBack -> requireActivity().onBackPressedDispatcher.onBackPressed()
            Action.ShowBikError -> binding.bikWrap.error = getString(R.string.field_wrong)
            Action.ShowNameError -> binding.nameWrap.error = getString(R.string.field_wrong)
            Action.ShowCredentialsError -> binding.credentialsWrap.error = getString(R.string.field_wrong)
            is Action.ShowSuccess -> requireActivity().supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    SuccessInviteFragment.newInstance(action.toolbarTitle, action.header, action.description)
                )
                .commit()
        }
    }

    companion object {
        private const val KEY_ID = "KEY_ID"

        /**
         * newInstance is the only place that puts KEY_ID into the arguments, and the viewModel
         * delegate reads it back from there.
         */
        fun newInstance(id: Int): Fragment = PaymentDataFragment().apply {
            arguments = bundleOf(KEY_ID to id)
        }
    }
}
