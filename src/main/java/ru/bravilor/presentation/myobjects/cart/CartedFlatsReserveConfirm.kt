/*
 * Function object that passes a carted flat the user confirmed for reservation to the view model's
 * onReserveConfirm.
 */
package ru.bravilor.presentation.myobjects.cart

import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi

class CartedFlatsReserveConfirm(private val viewModel: CartedFlatsViewModel):(CartedFlatItemUi.DataItem) -> Unit {

    override fun invoke(p1: CartedFlatItemUi.DataItem) {
        viewModel.onReserveConfirm(p1)
    }
}
