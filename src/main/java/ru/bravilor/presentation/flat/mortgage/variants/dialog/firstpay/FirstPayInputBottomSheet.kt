/*
 * A bottom sheet lets the user type a first-payment amount and returns it to the caller through
 * the fragment result API. show stores the starting value and a request key on a new sheet. The
 * view model is built from that value and is told about each edit. Its states fill the input
 * field, and its DoneAction sends the entered value under the stored key and then closes the
 * sheet.
 */
package ru.bravilor.presentation.flat.mortgage.variants.dialog.firstpay

import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.core.os.bundleOf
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
import ru.bravilor.databinding.DlgInputFirstPayBinding
import ru.bravilor.presentation.base.dialog.BaseBottomSheetDialogFragment
import ru.bravilor.presentation.ext.fragmentRequestKey
import ru.bravilor.presentation.ext.setFragmentRequestKey
import ru.bravilor.presentation.ext.toBundleResult
import ru.bravilor.presentation.widgets.textwatchers.MoneyTextWatcher

class FirstPayInputBottomSheet : BaseBottomSheetDialogFragment() {

    private val binding: DlgInputFirstPayBinding by viewBinding(CreateMethod.BIND)
    override val layout = R.layout.dlg_input_first_pay

    /**
     * If the argument is missing or null, the view model gets an empty string. show stores a null
     * currentValue as null, so that case also gives "".
     */
    private val viewModel: FirstPayInputViewModel by viewModel {
        parametersOf(
            requireArguments().getString(KEY_CURRENT_VALUE) ?: ""
        )
    }

    companion object {
        /**
         * DONE_TAP is passed to toBundleResult, which builds the base of the result bundle that
         * the entered value is added to.
         */
        private const val DONE_TAP = 1
        private const val KEY_CURRENT_VALUE = "KEY_CURRENT_VALUE"
        const val KEY_ENTERED_VALUE = "KEY_ENTERED_VALUE"

        fun show(
            fm: FragmentManager,
            currentValue: String?,
            requestKey: String
        ) {
            val dialog = FirstPayInputBottomSheet()
            // This literal must match KEY_CURRENT_VALUE, because the viewModel delegate reads the
            // starting value back under that key.
            dialog.arguments = bundleOf(
                "KEY_CURRENT_VALUE" to currentValue
            )
            dialog.setFragmentRequestKey(requestKey)
            dialog.show(fm, FirstPayInputBottomSheet::class.java.name)
        }
    }

    private fun handleDoneAction(inputValue: String?) {
        // If no request key was set, no result is sent, but the sheet is still dismissed.
        val requestKey = fragmentRequestKey
        if (requestKey != null) {
            // The entered value may be null and is stored under KEY_ENTERED_VALUE on top of the
            // bundle built from DONE_TAP.
            setFragmentResult(requestKey, DONE_TAP.toBundleResult().apply {
                putString(KEY_ENTERED_VALUE, inputValue)
            })
        }
        dismiss()
    }

    private fun handleSortData(currentValue: String?) {
        binding.textSum.setText(currentValue)
        binding.textSum.requestFocus()
        // This puts the cursor after the last character; if the text is null, the position falls
        // back to 0.
        binding.textSum.setSelection(binding.textSum.text?.length ?: 0)
    }

    /**
     * Data is the only state type handled here. It rewrites the field with the view model's
     * current value.
     */
    private fun handleViewState(viewState: FirstPayInputViewModel.State) = when (val type = viewState.type) {
        is FirstPayInputViewModel.State.Type.Data -> handleSortData(type.currentValue)
    }

    private fun onNewAction(action: FirstPayInputViewModel.SortAction) = when (action) {
        is FirstPayInputViewModel.SortAction.DoneAction -> handleDoneAction(action.inputValue)
    }

    override fun onObserveData() {
        // Collect each flow only while the view lifecycle is at least STARTED
        val viewStates = viewModel.viewStates
        val statesOwner = viewLifecycleOwner
        statesOwner.lifecycleScope.launch {
            statesOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        // Actions are collected in a separate coroutine because collect suspends while its flow is
        // active, so one coroutine would never reach the second flow.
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
        val textWatcher =
            object : MoneyTextWatcher(binding.textSum, binding.textSumShowWrap, null, null, null) {
                override fun afterTextChanged(editable: Editable?) {
                    super.afterTextChanged(editable)
                    // The text is read after the watcher's own handling in super. A null editable
                    // reaches the view model as the string "null".
                    viewModel.changeCurrentValue(editable.toString())
                }
            }
        binding.textSum.addTextChangedListener(textWatcher)

        binding.buttonDone.setOnClickListener {
            // The tap only tells the view model. The result is sent later, when the view model
            // emits DoneAction and onNewAction handles it.
            viewModel.onDoneButtonTap()
        }
    }

}
