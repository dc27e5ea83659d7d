/*
 * Bottom sheet for typing the mortgage term, kept in step with TermsInputViewModel in a loop. Each
 * edit goes to changeCurrentValue, the view model emits a state, and handleViewState writes that
 * value back into the field only when it differs. The done button only asks the view model, which
 * answers with a DoneAction; only then is the fragment result sent and the sheet dismissed. The
 * view model is created with the starting value taken from the arguments.
 */
package ru.bravilor.presentation.flat.mortgage.variants.dialog.terms

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.bravilor.R
import ru.bravilor.databinding.DlgInputTermsBinding
import ru.bravilor.presentation.base.dialog.BaseBottomSheetDialogFragment
import ru.bravilor.presentation.ext.fragmentRequestKey
import ru.bravilor.presentation.ext.setFragmentRequestKey
import ru.bravilor.presentation.ext.toBundleResult

/**
 * Input of the mortgage term, as FirstPayInputBottomSheet is for the first payment: the entered
 * digits go back under KEY_ENTERED_VALUE to the given request key.
 */
class TermsInputBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * CreateMethod.BIND binds the fragment's already inflated view rather than inflating a new
     * one.
     */
    private val binding: DlgInputTermsBinding by viewBinding(CreateMethod.BIND)
    override val layout = R.layout.dlg_input_terms

    private val viewModel: TermsInputViewModel by viewModel {
        // A missing or null argument starts the view model with an empty string. show stores
        // currentValue as given, so a null passed to show ends up here.
        parametersOf(requireArguments().getString(KEY_CURRENT_VALUE) ?: "")
    }

    companion object {
        private const val DONE_TAP = 1
        private const val KEY_CURRENT_VALUE = "KEY_CURRENT_VALUE"
        const val KEY_ENTERED_VALUE = "KEY_ENTERED_VALUE"

        fun show(fm: FragmentManager, currentValue: String?, requestKey: String) {
            val dialog = TermsInputBottomSheet()
            dialog.arguments = bundleOf(KEY_CURRENT_VALUE to currentValue)
            dialog.setFragmentRequestKey(requestKey)
            dialog.show(fm, TermsInputBottomSheet::class.java.name)
        }
    }

    private fun handleDoneAction(inputValue: String?) {
        val requestKey = fragmentRequestKey
        // Without a request key no result is sent, but the sheet is still dismissed.
        if (requestKey != null) {
            setFragmentResult(requestKey, DONE_TAP.toBundleResult().apply {
                putString(KEY_ENTERED_VALUE, inputValue)
            })
        }
        dismiss()
    }

    private fun handleViewState(viewState: TermsInputViewModel.State) = when (val type = viewState.type) {
        is TermsInputViewModel.State.Type.Data -> {
            // The field is set only when it differs, so typing is not interrupted by its own echo.
            if (binding.textSum.text?.toString() != type.currentValue) {
                binding.textSum.setText(type.currentValue)
                // Puts the cursor after the last character, so the user goes on typing at the end
                // of the replaced text.
                binding.textSum.setSelection(binding.textSum.text?.length ?: 0)
            }
            binding.textSum.requestFocus()
        }
    }

    private fun onNewAction(action: TermsInputViewModel.SortAction) = when (action) {
        is TermsInputViewModel.SortAction.DoneAction -> handleDoneAction(action.inputValue)
    }

    override fun onObserveData() {
        val owner = viewLifecycleOwner
        // Two coroutines are needed because each collect suspends for as long as its flow runs.
        // repeatOnLifecycle cancels both when the view drops below STARTED and restarts them on
        // return, following the view's lifecycle rather than the fragment's.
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textSum.doAfterTextChanged { viewModel.changeCurrentValue(it.toString()) }
        binding.buttonDone.setOnClickListener { viewModel.onDoneButtonTap() }
    }
}
