/*
 * Shows a user's passport fields in a referral reward flow and lets them continue to payment data,
 * edit the data, or go back. The fragment reads an integer id from its arguments, passes it to its
 * view model when that is created, and forwards every button tap to the view model. While the view
 * is at least STARTED it collects two view model streams. States switch between the preloader, the
 * error layout and the filled content, and actions either open a new screen or go back. Screens
 * opened from here replace the activity's container and are pushed on the back stack.
 */
package ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata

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
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.FrMyPassportDataBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.profile.loyalty.referral.reward.passportdata.changedata.ChangeMyDataFragment
import ru.bravilor.presentation.profile.loyalty.referral.reward.paymentdata.PaymentDataFragment

class MyPassportDataFragment : BaseFragment() {

    private val binding: FrMyPassportDataBinding by viewBinding(CreateMethod.BIND)

    private val viewModel: MyPassportDataViewModel by viewModel {
        // The id falls back to -1 when KEY_ID is absent. requireArguments throws if the fragment
        // has no arguments at all, so instances should come from newInstance.
        parametersOf(MyPassportDataViewModel.InitParams(requireArguments().getInt(KEY_ID, -1)))
    }

    override val layout = R.layout.fr_my_passport_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            setToolbarTitle(getString(R.string.my_passport_data))
            setToolbarSubtitle(getString(R.string.requisites))
            setOnBackArrowTap {
                viewModel.onBackClick()
            }
        }
        binding.continueBtn.setOnClickListener {
            viewModel.onContinueClick()
        }
        binding.changeDataBtn.setOnClickListener {
            viewModel.onChangeDataClick()
        }
    }

    /**
     * Each stream gets its own coroutine because collect suspends until it is cancelled, so a
     * second collect in the same block would never start. repeatOnLifecycle stops collecting when
     * the view drops below STARTED and starts again when it returns.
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

    /**
     * Loading is matched as a single value, while Error and Data are matched by type because they
     * carry the fields that get rendered.
     */
    private fun handleViewState(viewState: MyPassportDataViewModel.State) {
        when (viewState.type) {
            MyPassportDataViewModel.State.Type.Loading -> showLoading()
            is MyPassportDataViewModel.State.Type.Error -> showError(viewState.type)
            is MyPassportDataViewModel.State.Type.Data -> handleData(viewState)
        }
    }

    private fun onNewAction(action: MyPassportDataViewModel.Action) {
        when (action) {
            is MyPassportDataViewModel.Action.ChangeData -> openChangeData(action.id)
            is MyPassportDataViewModel.Action.OpenPaymentData -> openPaymentData(action.id)
            MyPassportDataViewModel.Action.GoBack -> navigateBack()
        }
    }

    /**
     * Besides hiding the preloader, this hides any error layout left by an earlier failed load
     * before showing the content.
     */
    private fun handleData(viewState: MyPassportDataViewModel.State) {
        hideLoading()
        binding.content.visibility = View.VISIBLE
        binding.errorLayout.emptyListWrap.visibility = View.GONE
        // handleViewState only calls this for the Data type, so the casts below hold.
        viewState.type as MyPassportDataViewModel.State.Type.Data
        with(binding) {
            name.setText((viewState.type as MyPassportDataViewModel.State.Type.Data).name)
            serial.setText((viewState.type as MyPassportDataViewModel.State.Type.Data).serial)
            date.setText((viewState.type as MyPassportDataViewModel.State.Type.Data).date)
            place.setText((viewState.type as MyPassportDataViewModel.State.Type.Data).place)
        }
    }

    private fun openPaymentData(id: Int) {
        changeFragment(PaymentDataFragment.newInstance(id))
    }

    private fun openChangeData(id: Int) {
        changeFragment(ChangeMyDataFragment.newInstance(id))
    }

    private fun navigateBack() {
        // Back goes through the activity's dispatcher. It pops an entry added by changeFragment,
        // or else runs the activity's own back handling.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun showLoading() {
        binding.apply {
            preloader.preloader.visibility = View.VISIBLE
            content.visibility = View.GONE
        }
    }

    private fun hideLoading() {
        binding.preloader.preloader.visibility = View.GONE
    }

    /**
     * The title, subtitle, button text and image all come from the state. The listeners are set
     * again on each error state, replacing earlier ones. Retry reloads through getData, and cancel
     * uses the same view model call as the toolbar arrow.
     */
    private fun showError(state: MyPassportDataViewModel.State.Type.Error) {
        binding.apply {
            errorLayout.emptyListTitle.setText(state.title)
            errorLayout.emptyListSubtitle.setText(state.subtitle)
            errorLayout.emptyListReset.setText(state.buttonText)
            errorLayout.emptyListImage.setImageResource(state.imageRes)
            errorLayout.emptyListReset.setOnClickListener {
                viewModel.getData()
            }
            errorLayout.emptyListCancel.visibility = View.VISIBLE
            errorLayout.emptyListCancel.setOnClickListener {
                viewModel.onBackClick()
            }
            errorLayout.emptyListWrap.visibility = View.VISIBLE
        }
        hideLoading()
    }

    /**
     * This uses the activity's fragment manager, so the next screen replaces whatever is in
     * R.id.container. addToBackStack(null) lets a back press bring this screen back. commit runs
     * the transaction asynchronously.
     */
    private fun changeFragment(nextScreen: Fragment) {
        requireActivity().supportFragmentManager.run {
            beginTransaction()
                .replace(R.id.container, nextScreen)
                .addToBackStack(null)
                .commit()
        }
    }

    companion object {
        private const val KEY_ID = "KEY_ID"

        @JvmStatic
        fun newInstance(id: Int): Fragment = MyPassportDataFragment().apply {
            arguments = bundleOf(KEY_ID to id)
        }
    }
}
