/*
 * Shows a form where the user enters a friend's name and phone number for a referral. Edits and
 * taps go to FriendDataViewModel, and the screen renders the State and Action flows collected in
 * onObserveData. The State type chooses between a loading shimmer, filling the form, and a full
 * error layout. Actions show field errors and are also handed to navActions so a host can react to
 * them.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.R
import ru.bravilor.databinding.FrFriendDataBinding
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.fromHtml
import com.redmadrobot.inputmask.MaskedTextChangedListener

class FriendDataFragment : BaseFragment() { // R.layout.fr_friend_data


    private val binding by viewBinding(FrFriendDataBinding::class.java)
    private val viewModel: FriendDataViewModel by viewModel()

    /**
     * Every action reaches this lambda before onNewAction does its own handling. The default body
     * ignores the action, so the screen's owner must assign it to respond to navigation actions.
     */
    var navActions = { act: FriendDataViewModel.Action -> }

    override val layout: Int
        get() = R.layout.fr_friend_data

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setToolbarTitle(getString(R.string.referral_friend_data_title))
        binding.toolbar.setOnBackArrowTap { viewModel.onBackTap() }
        binding.continueBtn.setOnClickListener { viewModel.onContinueTap() }

        val policy = getString(R.string.referral_friend_data_policy)
        binding.policy.text = policy.fromHtml()
        binding.policy.setOnClickListener { viewModel.onPolicyTap() }

        // Each edit clears the field error, so a wrong-name error stays visible only until the
        // user types again.
        binding.name.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.nameWrap.error = null
                viewModel.onNameChanged(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })

        // The mask string from resources drives formatting of the phone field. The same listener
        // object is later registered both as the text watcher and as the focus listener.
        val phoneWatcher = MaskedTextChangedListener(
            getString(R.string.phone_mask), binding.phone
        )

        // The phone number reaches the view model only once the mask is fully filled, and it is
        // sent in its formatted form; partial input clears the field error and the stored number.
        phoneWatcher.valueListener = object : MaskedTextChangedListener.ValueListener {
            override fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String) {
                binding.phoneWrap.error = null
                if (maskFilled)
                    viewModel.onPhoneChanged(formattedValue)
                else
                    viewModel.onPhoneChanged("")
            }
        }
        binding.phone.addTextChangedListener(phoneWatcher)
        binding.phone.onFocusChangeListener = phoneWatcher
    }

    /**
     * Only the state's type selects the branch. The Data branch still receives the whole state,
     * because the name and phone values live outside the type.
     */
    private fun handleViewState(viewState: FriendDataViewModel.State) {
        val type = viewState.type

        when (type) {
            is FriendDataViewModel.State.Type.Loading -> {
                showLoading()
            }
            is FriendDataViewModel.State.Type.Data -> {
                handleData(viewState)
            }
            is FriendDataViewModel.State.Type.Error -> {
                showError(type)
            }
        }
    }

    /**
     * Retry re-runs onContinueTap, and cancel goes back. hideLoading shows the scroll container,
     * so the container must be hidden after that call. If the order were reversed, the form would
     * appear over the error layout.
     */
    private fun showError(viewState: FriendDataViewModel.State.Type.Error) {
        val viewBinding = binding.errorLayout
        hideLoading()
        viewBinding.emptyListTitle.setText(viewState.title)
        viewBinding.emptyListSubtitle.setText(viewState.subtitle)
        viewBinding.emptyListReset.setText(viewState.buttonText)
        viewBinding.emptyListImage.setImageResource(viewState.imageRes)
        viewBinding.emptyListReset.setOnClickListener { viewModel.onContinueTap() }
        viewBinding.emptyListCancel.isVisible = true
        viewBinding.emptyListCancel.setOnClickListener { viewModel.onBackTap() }
        viewBinding.emptyListWrap.isVisible = true
        binding.scrollContainer.isVisible = false
    }

    private fun hideError() {
        binding.errorLayout.emptyListWrap.isVisible = false
        binding.scrollContainer.isVisible = true
    }

    /**
     * Continue and policy stop taking taps while loading, so a second request cannot be started.
     * hideError makes sure the form, not a stale error, is shown behind the shimmer.
     */
    private fun showLoading() {
        binding.buttonContinueWrap.showShimmer(true)
        binding.continueBtn.isClickable = false
        binding.policy.isClickable = false
        hideError()
    }

    /**
     * Undoes showLoading but leaves the error layout's visibility to its callers.
     */
    private fun hideLoading() {
        binding.buttonContinueWrap.stopShimmer()
        binding.buttonContinueWrap.hideShimmer()
        binding.continueBtn.isClickable = true
        binding.policy.isClickable = true
        binding.scrollContainer.isVisible = true
    }

    /**
     * A field is filled from state only while it is empty, so later Data states never overwrite
     * what the user typed. When a field is filled, the cursor is moved to the end of the inserted
     * text.
     */
    private fun handleData(viewState: FriendDataViewModel.State) {
        hideLoading()
        binding.scrollContainer.isVisible = true
        if (binding.phone.text.isNullOrEmpty()) {
            binding.phone.setText(viewState.phone)
            binding.phone.setSelection(viewState.phone.length)
        }

        if (binding.name.text.isNullOrEmpty()) {
            binding.name.setText(viewState.name)
            binding.name.setSelection(viewState.name.length)
        }

    }

    private fun openDocumentScreen(action: FriendDataViewModel.Action.OpenSignDocument) {
        hideLoading()

    }

    private fun showSpecialErrorScreen(message: String) {
        hideLoading()

    }

    private fun showPhoneError() {
        binding.phoneWrap.error = getString(R.string.field_wrong)
        hideError()
    }

    private fun showNameError() {
        binding.nameWrap.error = getString(R.string.field_wrong)
        hideError()
    }

    /**
     * Actions without data are matched by equality, and data-carrying actions by type. Any other
     * action is passed only to navActions.
     */
    private fun onNewAction(action: FriendDataViewModel.Action) {
        navActions(action)
        when {
            action == FriendDataViewModel.Action.ShowPhoneError -> {
                showPhoneError()
            }
            action == FriendDataViewModel.Action.ShowNameError -> {
                showNameError()
            }
            action is FriendDataViewModel.Action.OpenSignDocument -> {
                openDocumentScreen(action)
            }
            action is FriendDataViewModel.Action.ShowSpecialError -> {
                showSpecialErrorScreen(action.message)
            }

        }
    }

    override fun onObserveData() {
        // Flows are collected only while the view lifecycle is at least STARTED
        val viewStates = viewModel.viewStates
        // Using the view's lifecycle owner, rather than the fragment's, ties both collections to
        // the view, so they end when the view is destroyed.
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionsOwner = viewLifecycleOwner
        // Actions are collected in a separate coroutine, so a slow state collector does not delay
        // actions and the reverse.
        actionsOwner.lifecycleScope.launch {
            actionsOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): Fragment {
            return FriendDataFragment()
        }
    }
}
