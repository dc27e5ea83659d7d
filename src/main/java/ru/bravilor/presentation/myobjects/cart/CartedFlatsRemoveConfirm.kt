/*
 * Function object that passes a carted flat the user confirmed for removal to the view model's
 * onRemoveConfirm.
 */
package ru.bravilor.presentation.myobjects.cart

import ru.bravilor.presentation.myobjects.cart.model.CartedFlatItemUi

class CartedFlatsRemoveConfirm(private val viewModel: CartedFlatsViewModel): (CartedFlatItemUi.DataItem) -> Unit {
    override fun invoke(p1: CartedFlatItemUi.DataItem) {
        viewModel.onRemoveConfirm(p1)
    }
}
