/*
 * Route identifier for the login screen, the auth graph's start destination.
 */
package ru.bravilor.presentation.auth

import ru.bravilor.presentation.ext.Destination

object LoginScreenDestination : Destination(route = "loginScreen") {
}
