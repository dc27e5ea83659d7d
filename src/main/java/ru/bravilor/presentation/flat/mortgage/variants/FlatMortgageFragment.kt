/*
 * Shows a flat's mortgage variants and input rows in a list, passes list clicks, bottom-sheet
 * results and button taps to FlatMortgageViewModel, and draws the states and one-shot actions it
 * emits. The InitParams stored by newInstance are read back from the arguments and given to the
 * view model as its Koin parameter. Each state switches the screen between the recycler with its
 * reserve button and an error panel. Actions open input sheets, the confirm screen or the login
 * flow, post a result, or pop the navigation back stack.
 */
package ru.bravilor.presentation.flat.mortgage.variants

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import ru.bravilor.R
import ru.bravilor.databinding.FrFlatMortgageBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageFragment
import ru.bravilor.presentation.flat.mortgage.confirmation.ConfirmMortgageViewModel
import ru.bravilor.presentation.flat.mortgage.model.ConfirmParams
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.Action
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.InitParams
import ru.bravilor.presentation.flat.mortgage.variants.FlatMortgageViewModel.State
import ru.bravilor.presentation.flat.mortgage.variants.adapter.MortgageFlatAdapter
import ru.bravilor.presentation.flat.mortgage.variants.dialog.firstpay.FirstPayInputBottomSheet
import ru.bravilor.presentation.flat.mortgage.variants.dialog.terms.TermsInputBottomSheet
import ru.bravilor.presentation.flat.mortgage.variants.model.MortgageListItems

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback

class FlatMortgageFragment : BaseFragment() {

    companion object {
        /**
         * The two request keys link each input bottom sheet to the listener registered for it in
         * onCreate.
         */
        private const val KEY_INIT_PARAMS = "KEY_INIT_PARAMS"
        private const val REQUEST_INPUT_FIRST_PAY = "REQUEST_INPUT_FIRST_PAY"
        private const val REQUEST_INPUT_TERMS = "REQUEST_INPUT_TERMS"

        /**
         * The previous back stack entry must observe this key, because setResult stores
         * ConfirmParams under it in that entry's savedStateHandle.
         */
        const val RESULT_MORTGAGE_PARAMS = "RESULT_MORTGAGE_PARAMS"

        fun newInstance(initParams: InitParams): Fragment {
            val fragment = FlatMortgageFragment()
            fragment.arguments = bundleOf(KEY_INIT_PARAMS to initParams)
            return fragment
        }
    }

    /**
     * requireArguments throws if the fragment was not built through newInstance. API 33 and above
     * use the typed getParcelable, and older versions use the untyped overload.
     */
    private val viewModel: FlatMortgageViewModel by viewModel {
        parametersOf(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    KEY_INIT_PARAMS,
                    InitParams::class.java
                )
            } else {
                requireArguments().getParcelable<Parcelable>(KEY_INIT_PARAMS)
            }
        )
    }

    override val layout = R.layout.fr_flat_mortgage

    // Binds FrFlatMortgageBinding to the fragment's already inflated view
    private val binding by viewBinding(FrFlatMortgageBinding::class.java, CreateMethod.BIND, emptyVbCallback())

    /**
     * The adapter is created with the fragment, but its callbacks reach viewModel only when a
     * click happens, after the view exists.
     */
    private val adapter = MortgageFlatAdapter(object : MortgageFlatAdapter.OnMortgageClickListener {
        override fun onInputClick(type: MortgageListItems.InputItem.InputType) {
            viewModel.onInputClick(type)
        }

        override fun onMortgageClick(item: MortgageListItems.MortgageVariantItem) {
            viewModel.onMortgageSelected(item)
        }

        override fun reset() {
            viewModel.onResetClick()
        }
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both listeners are set in onCreate so results still arrive after the view is recreated.
        // Each reads "KEY_ENTERED_VALUE", which must match the key the sheets write, and getString
        // gives null if that key is absent.
        setFragmentResultListener(REQUEST_INPUT_FIRST_PAY) { _, bundle ->
            viewModel.onFirstPayChanged(bundle.getString("KEY_ENTERED_VALUE"))
        }
        setFragmentResultListener(REQUEST_INPUT_TERMS) { _, bundle ->
            viewModel.onTermsChanged(bundle.getString("KEY_ENTERED_VALUE"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            setToolbarTitle(getString(R.string.mortgage_title))
            setOnBackArrowTap { viewModel.goBack() }
        }

        binding.contentRecycler.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FlatMortgageFragment.adapter
        }

        binding.btnReserve.setOnClickListener { viewModel.reserve() }

        binding.emptyList.emptyListCancel.setOnClickListener { viewModel.goBack() }
        // Unlike cancel, which leaves the screen, retry asks the view model to reload with null,
        // null and false as arguments.
        binding.emptyList.emptyListReset.setOnClickListener {
            viewModel.loadMortgages(null, null, false)
        }
    }

    override fun onObserveData() {
        // Collect states and actions only while the view is at least STARTED
        val viewStates = viewModel.viewStates
        val stateOwner = viewLifecycleOwner
        // States and actions are collected in separate coroutines, so a long collection of one
        // never holds up the other. repeatOnLifecycle cancels each collection at STOPPED and
        // starts it again at STARTED.
        stateOwner.lifecycleScope.launch {
            stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStates.collect { handleViewState(it) }
            }
        }
        val viewActions = viewModel.viewActions
        val actionOwner = viewLifecycleOwner
        actionOwner.lifecycleScope.launch {
            actionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewActions.collect { onNewAction(it) }
            }
        }
    }

    private fun onNewAction(action: Action) {
        // Each Action subtype maps to one UI step, and the screen itself holds no navigation
        // logic.
        when (action) {
            is Action.OpenFirstPayInput -> {
                showFirstPayInput(action.currentValue)
            }
            is Action.OpenTimeInput -> {
                showTimeInput(action.currentValue)
            }
            is Action.OpenConfirmScreen -> {
                openConfirmScreen(action)
            }
            is Action.OpenLoginScreen -> {
                openLoginScreen(action)
            }
            is Action.Result -> {
                setResult(action.params)
            }
            Action.GoBack -> {
                goBack()
            }
            Action.ResetScroll -> {
                resetScrollPosition()
            }
        }
    }

    /**
     * The confirm screen's InitParams are copied field by field from the action's params.
     */
    private fun openConfirmScreen(action: Action.OpenConfirmScreen) {
        // Uses the activity's fragment manager and the flow's fragmentContainer, not the local nav
        // controller, so the confirm screen replaces this one on the activity back stack and back
        // returns here.
        requireActivity().supportFragmentManager.beginTransaction().run {
            // The back stack entry takes this class's simple name, so other code can pop back to
            // this screen by that name.
            addToBackStack(FlatMortgageFragment::class.simpleName)
            replace(
                R.id.fragmentContainer,
                ConfirmMortgageFragment.newInstance(
                    ConfirmMortgageViewModel.InitParams(
                        action.params.flatId,
                        action.params.flatTitle,
                        action.params.flatPrice,
                        action.params.eBooking,
                        action.params.firstPay,
                        action.params.monthlyPay,
                        action.params.mortgageType,
                    )
                )
            )
            commit()
        }
    }

    /**
     * This cast, like those in setResult and goBack, throws if the fragment is hosted by any
     * activity other than MainActivity.
     */
    private fun openLoginScreen(action: Action.OpenLoginScreen) {
        (requireActivity() as MainActivity).showAuthRequiredActivityForReservation(action.params)
    }

    private fun resetScrollPosition() {
        // This runs for Action.ResetScroll and returns the list to its first item.
        binding.contentRecycler.scrollToPosition(0)
    }

    /**
     * If there is no previous back stack entry, the null-safe chain sets nothing and no result is
     * delivered.
     */
    private fun setResult(mortgageParams: ConfirmParams) {
        (requireActivity() as MainActivity).localNavController.previousBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<ConfirmParams>(RESULT_MORTGAGE_PARAMS)
            ?.setValue(mortgageParams)
    }

    private fun goBack() {
        (requireActivity() as MainActivity).localNavController.popBackStack()
    }

    private fun showFirstPayInput(currentValue: String?) {
        // The sheet opens with the current value filled in and carries REQUEST_INPUT_FIRST_PAY, so
        // its result reaches onFirstPayChanged.
        FirstPayInputBottomSheet.show(parentFragmentManager, currentValue, REQUEST_INPUT_FIRST_PAY)
    }

    private fun showTimeInput(currentValue: String?) {
        // The sheet carries REQUEST_INPUT_TERMS, so the entered value reaches onTermsChanged.
        TermsInputBottomSheet.show(parentFragmentManager, currentValue, REQUEST_INPUT_TERMS)
    }

    private fun handleViewState(viewState: State) {
        // The when covers the two State types, Data and Error, and only Data shows the list.
        when (val type = viewState.type) {
            is State.Type.Data -> {
                handleData(viewState)
            }
            is State.Type.Error -> {
                showError(type)
            }
        }
    }

    private fun handleData(state: State) {
        (state.type as State.Type.Data).let { type ->
            binding.emptyList.emptyListWrap.isVisible = false
            binding.contentRecycler.isVisible = true

            adapter.setItems(type.items)

            // isReserveAllowed decides whether the button exists on screen at all. When it is
            // shown, reserveButtonState sets whether it responds to taps and which color resource
            // it uses. For example, a visible but non-clickable state keeps the button on screen
            // with its disabled color.
            binding.btnReserve.isVisible = state.isReserveAllowed
            binding.btnReserve.isClickable = type.reserveButtonState.isClickable
            binding.btnReserve.setBackgroundColor(
                ResourcesCompat.getColor(resources, type.reserveButtonState.colorRes, null)
            )
        }
    }

    private fun showError(state: State.Type.Error) {
        // The error state hides both the list and the reserve button, so only the panel remains.
        binding.emptyList.emptyListWrap.isVisible = true
        binding.contentRecycler.isVisible = false
        binding.btnReserve.isVisible = false

        binding.emptyList.apply {
            // Image, title, subtitle and button text come from resource ids carried in the Error
            // state. Both panel buttons are forced visible so every error offers retry and cancel.
            emptyListImage.setImageResource(state.imageRes)

            emptyListTitle.setText(state.title)
            emptyListSubtitle.setText(state.subtitle)
            emptyListReset.setText(state.buttonText)
            emptyListCancel.isVisible = true
            emptyListReset.isVisible = true
        }
    }
}
