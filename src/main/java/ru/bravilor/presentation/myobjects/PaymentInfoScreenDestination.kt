/*
 * Declares the payment-info route, a destination that carries no arguments.
 */
package ru.bravilor.presentation.myobjects

import ru.bravilor.presentation.ext.Destination

object PaymentInfoScreenDestination : Destination(
    route = "paymentInfoScreenDestination",
)
