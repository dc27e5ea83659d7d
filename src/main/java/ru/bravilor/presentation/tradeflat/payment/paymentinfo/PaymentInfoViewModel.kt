/*
 * Turns taps on the payment info screen into actions sent through the base view model's
 * sendAction. No method here reads or changes the state, so whatever collects the actions decides
 * what each tap does.
 */
package ru.bravilor.presentation.tradeflat.payment.paymentinfo

import ru.bravilor.presentation.base.viewmodel.BaseViewModel

class PaymentInfoViewModel : BaseViewModel<PaymentInfoViewModel.State, PaymentInfoViewModel.PaymentInfoAction>() {

    fun onArrowTap() {
        sendAction(PaymentInfoAction.GoBack)
    }

    fun onRow1Tap() {
        sendAction(PaymentInfoAction.OnRow1Tap)
    }

    fun onRow2Tap() {
        sendAction(PaymentInfoAction.OnRow2Tap)
    }

    fun onRow3Tap() {
        sendAction(PaymentInfoAction.OnRow3Tap)
    }

    sealed interface PaymentInfoAction {
        object GoBack : PaymentInfoAction
        object OnRow1Tap : PaymentInfoAction
        object OnRow2Tap : PaymentInfoAction
        object OnRow3Tap : PaymentInfoAction
    }

    data class State(
        val type: Type
    ) {
        /**
         * Data is the only case, so the state carries nothing beyond this marker.
         */
        sealed class Type {
            object Data : Type()
        }
    }
}
