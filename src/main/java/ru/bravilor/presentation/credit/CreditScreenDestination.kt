/*
 * Navigation destination for the credit main screen, under route creditMainScreen.
 */
package ru.bravilor.presentation.credit

import ru.bravilor.presentation.ext.Destination

object CreditScreenDestination : Destination(route = "creditMainScreen")
