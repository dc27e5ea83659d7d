/*
 * Route object for the second auth screen, with no arguments.
 */
package ru.bravilor.presentation.auth

import ru.bravilor.presentation.ext.Destination

object SecondAuthScreenDestination: Destination("secondAuthScreen"){

}
