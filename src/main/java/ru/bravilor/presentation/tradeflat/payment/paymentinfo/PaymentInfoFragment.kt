/*
 * Shows a payment information screen with a toolbar and three expandable rows. Taps on the back
 * arrow and the rows are not handled here directly: they go to the view model, which sends actions
 * back through its viewActions flow. The fragment collects these actions, and the view states,
 * while its view is at least started. Each row action shows or hides that row's description and
 * turns its arrow, and the back action pops the host activity's local navigation stack.
 */
package ru.bravilor.presentation.tradeflat.payment.paymentinfo

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.bravilor.R
import ru.bravilor.databinding.FrPaymentInfoBinding
import ru.bravilor.presentation.MainActivity
import ru.bravilor.presentation.base.BaseFragment
import ru.bravilor.presentation.ext.fromHtml
import ru.bravilor.presentation.tradeflat.payment.paymentinfo.PaymentInfoViewModel.PaymentInfoAction
import ru.bravilor.presentation.tradeflat.payment.paymentinfo.PaymentInfoViewModel.State

class PaymentInfoFragment : BaseFragment() {

  /**
   * Binds to the view that is already inflated from the layout rather than inflating a new one, so
   * it can only be used once that view exists.
   */
  private val binding: FrPaymentInfoBinding by viewBinding(CreateMethod.BIND)
  private val viewModel: PaymentInfoViewModel by viewModel()

  override val layout: Int = R.layout.fr_payment_info

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    with(binding) {

      toolbar.setToolbarTitle(getString(R.string.dialog_title_subtitle))
      toolbar.setOnBackArrowTap { viewModel.onArrowTap() }

      row1Text1.text = getString(R.string.payment_info_row_1_1).fromHtml()
      row3Text1.text = getString(R.string.payment_info_row_3_1).fromHtml()
      // Without this movement method, links in the HTML text of row 3 are drawn but do not react
      // to taps.
      row3Text1.movementMethod = LinkMovementMethod.getInstance()

      tapRow1.setOnClickListener { viewModel.onRow1Tap() }
      tapRow2.setOnClickListener { viewModel.onRow2Tap() }
      tapRow3.setOnClickListener { viewModel.onRow3Tap() }
    }
  }

  /**
   * Each stream gets its own coroutine on the view lifecycle. repeatOnLifecycle stops collecting
   * when the view drops below STARTED and starts a new collection when it comes back.
   */
  override fun onObserveData() {
    val viewStates = viewModel.viewStates
    val stateOwner = viewLifecycleOwner
    stateOwner.lifecycleScope.launch {
      stateOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewStates.collect { viewState -> handleViewState(viewState) }
      }
    }

    val viewActions = viewModel.viewActions
    val actionOwner = viewLifecycleOwner
    actionOwner.lifecycleScope.launch {
      actionOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewActions.collect { action -> onNewAction(action) }
      }
    }
  }

  fun handleViewState(viewState: State) {
    when (viewState.type) {

      is State.Type.Data -> {

      }

    }
  }

  fun onNewAction(action: PaymentInfoAction) {
    when (action) {
      is PaymentInfoAction.OnRow1Tap -> onRow1Tap()
      is PaymentInfoAction.OnRow2Tap -> onRow2Tap()
      is PaymentInfoAction.OnRow3Tap -> onRow3Tap()
      // Every row action only toggles its own row, so the rows expand and collapse independently.
      PaymentInfoAction.GoBack -> navigateBack()
    }
  }

  /**
   * The description's visibility is the only record of whether the row is open. From a collapsed
   * row, one tap shows the description and turns the arrow to 180 degrees, and a second tap hides
   * it and turns the arrow back to 0.
   */
  private fun onRow1Tap() {
    with(binding) {
      if (row1Description.isVisible) {
        expandButton1.rotation = 0f
        row1Description.isVisible = false
      } else {
        row1Description.isVisible = true
        expandButton1.rotation = 180f
      }
    }
  }

  private fun onRow2Tap() {
    with(binding) {
      if (row2Description.isVisible) {
        expandButton2.rotation = 0f
        row2Description.isVisible = false
      } else {
        row2Description.isVisible = true
        expandButton2.rotation = 180f
      }
    }
  }

  private fun onRow3Tap() {
    with(binding) {
      if (row3Description.isVisible) {
        expandButton3.rotation = 0f
        row3Description.isVisible = false
        // Unlike rows 1 and 2, row 3 also hides its divider while it is expanded and shows the
        // divider again when it collapses.
        divider3.isVisible = true
      } else {
        row3Description.isVisible = true
        expandButton3.rotation = 180f
        divider3.isVisible = false
      }
    }
  }

  /**
   * Goes back through the activity's localNavController, not through a navigation controller owned
   * by the fragment.
   */
  private fun navigateBack() {
    (requireActivity() as MainActivity).localNavController.popBackStack()
  }
}
