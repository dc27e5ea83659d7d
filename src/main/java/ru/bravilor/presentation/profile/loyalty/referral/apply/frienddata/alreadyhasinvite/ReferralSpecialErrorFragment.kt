/*
 * Shows why the recommended friend could not be invited, using a message that arrives through
 * newInstance's arguments and is handed to the view model. The toolbar and the button only forward
 * taps to the view model. The view model answers with actions that dial or go back. Its state and
 * action flows are collected only while the view is started.
 */
package ru.bravilor.presentation.profile.loyalty.referral.apply.frienddata.alreadyhasinvite

import android.content.Intent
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
import ru.bravilor.databinding.FrSpecialErrorBinding
import ru.bravilor.presentation.base.BaseFragment

/**
 * Shown when the recommended friend cannot be invited: the server's message, a call button and
 * a way back to recommend someone else.
 */
class ReferralSpecialErrorFragment : BaseFragment() {

    override val layout: Int = R.layout.fr_special_error

    /**
     * BIND binds to the view that is already inflated from layout, so the binding can be used only
     * after view creation.
     */
    private val binding: FrSpecialErrorBinding by viewBinding(CreateMethod.BIND)

    /**
     * The message is read when the view model is first used. requireArguments throws if the
     * fragment was made without newInstance, and a missing key becomes an empty string.
     */
    private val viewModel: ReferralSpecialErrorViewModel by viewModel {
        parametersOf(requireArguments().getString(KEY_MESSAGE).orEmpty())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnBackArrowTap { viewModel.onBackTap() }
        binding.toolbar.setRightButton(R.drawable.ic_call)
        binding.toolbar.setOnRightButtonTap { viewModel.onCallTap() }
        binding.refAnotherBtn.setOnClickListener { viewModel.onRefAnotherTap() }
    }

    override fun onObserveData() {
        val owner = viewLifecycleOwner
        // State and actions are collected in two coroutines because each collect suspends until
        // the lifecycle drops below STARTED.
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewStates.collect { binding.emptyListSubtitle.text = it.message }
            }
        }
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewActions.collect { onNewAction(it) }
            }
        }
    }

    private fun onNewAction(action: ReferralSpecialErrorViewModel.Action) {
        when (action) {
            // Both leave this screen for the friend's data form it was opened from.
            ReferralSpecialErrorViewModel.Action.GoBack,
            ReferralSpecialErrorViewModel.Action.OpenRefAnotherFriend ->
                requireActivity().onBackPressedDispatcher.onBackPressed()
            is ReferralSpecialErrorViewModel.Action.Call ->
                startActivity(Intent(Intent.ACTION_DIAL, action.phone))
        }
    }

    companion object {
        private const val KEY_MESSAGE = "KEY_MESSAGE"

        /**
         * The message travels in the arguments, so it survives the fragment being recreated.
         */
        fun newInstance(message: String): Fragment = ReferralSpecialErrorFragment().apply {
            arguments = bundleOf(KEY_MESSAGE to message)
        }
    }
}
