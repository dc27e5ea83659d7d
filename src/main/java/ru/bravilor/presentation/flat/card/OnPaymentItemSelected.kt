/*
 * Function value forwarding each selected payment variant unchanged to
 * FlatViewModel.onPaymentItemSelected.
 */
package ru.bravilor.presentation.flat.card

import ru.bravilor.presentation.flat.card.model.PaymentVariantItem

internal class OnPaymentItemSelected(
    private val receiver: FlatViewModel,
) : (PaymentVariantItem) -> Unit {
    override fun invoke(item: PaymentVariantItem) = receiver.onPaymentItemSelected(item)
}
