/*
 * Shows a confirmation screen after a referral invite, with a toolbar title, header and
 * description passed in as fragment arguments. The companion factory packs the three strings into
 * a bundle, and onViewCreated reads them back, fills the views and wires the back press and both
 * buttons to the view model. The view model answers through a stream of actions, which the
 * fragment turns into either a profile intent for MainActivity or a phone dialer intent.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.successinvite

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import ru.bravilor.R
import ru.bravilor.databinding.FrSuccessInviteBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.presentation.ext.observe

class SuccessInviteFragment : BaseFragment() {

    override val layout: Int = R.layout.fr_success_invite

    private val viewModel: SuccessInviteViewModel by viewModel()

    private val binding: FrSuccessInviteBinding by viewBinding(CreateMethod.BIND)

    companion object {

        private const val KEY_TITLE = "KEY_TITLE"

        private const val KEY_HEADER = "KEY_HEADER"

        private const val KEY_DESCRIPTION = "KEY_DESCRIPTION"

        @JvmStatic
        fun newInstance(
            toolbarTitle: String,
            header: String,
            description: String
        ): Fragment {
            // Build this screen only through this factory: the argument keys are private, and
            // onViewCreated reads them with requireArguments.
            return SuccessInviteFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, toolbarTitle)
                    putString(KEY_HEADER, header)
                    putString(KEY_DESCRIPTION, description)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The callback is tied to the view lifecycle, so it leaves the activity's dispatcher
        // when this view is gone; back presses are routed to the view model instead of popping
        // the fragment.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            viewModel.onBackClick()
        }

        // requireArguments throws if the fragment has no arguments bundle. A key that is missing
        // falls back to an empty string, so the text views are never given null.
        val title = requireArguments().getString(KEY_TITLE) ?: ""
        val header = requireArguments().getString(KEY_HEADER) ?: ""
        val description = requireArguments().getString(KEY_DESCRIPTION) ?: ""

        binding.toolbar.setToolbarTitle(title)

        binding.emptyListTitle.text = header

        binding.emptyListSubtitle.text = description

        // With the arrow hidden, the toolbar gives no way back. Leaving the screen goes through
        // the system back press or the OK button, and both report to the view model.
        binding.toolbar.hideNavArrow()

        binding.toolbar.setRightButton(R.drawable.ic_call)

        binding.toolbar.setOnRightButtonTap {
            viewModel.onCallClick()
        }

        binding.btnOk.setOnClickListener {
            viewModel.onOkClick()
        }
    }

    override fun onObserveData() {
        // Both subscriptions are tied to the view lifecycle, so they stop delivering when the view
        // is destroyed.
        viewModel.viewStates.observe(viewLifecycleOwner.lifecycle) {
            handleViewState(it)
        }
        viewModel.viewActions.observe(viewLifecycleOwner.lifecycle) {
            onNewAction(it)
        }
    }

    /**
     * Inside with, type is the state's own field, and this is the whole state, which is passed
     * along.
     */
    private fun handleViewState(viewState: SuccessInviteViewModel.State) = with(viewState) {
        when (type) {
            is SuccessInviteViewModel.State.Type.Data -> handleData(this)
        }
    }

    private fun handleData(viewState: SuccessInviteViewModel.State) {
        viewState.type as SuccessInviteViewModel.State.Type.Data
    }

    /**
     * GoBack and CloseFlow both end in the same profile intent, through closeFlow calling
     * navigateBack.
     */
    private fun onNewAction(action: SuccessInviteViewModel.Action) = when (action) {
        SuccessInviteViewModel.Action.GoBack -> navigateBack()

        SuccessInviteViewModel.Action.CloseFlow -> closeFlow()

        is SuccessInviteViewModel.Action.Call -> call(action.number)
    }

    private fun navigateBack() {
        // Opens the profile section of MainActivity with a new intent rather than popping this
        // fragment off the back stack.
        startActivity(
            MainActivity.makeIntentProfile(
                requireContext()
            )
        )
    }


    private fun closeFlow() {
        navigateBack()
    }

    private fun call(number: Uri) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call-phone permission
        // is needed.
        startActivity(Intent(Intent.ACTION_DIAL, number))
    }
}
