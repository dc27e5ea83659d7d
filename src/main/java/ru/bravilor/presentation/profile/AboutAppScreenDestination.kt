/*
 * Declares the about-app screen as an argument-free destination named "aboutAppScreen".
 */
package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

object AboutAppScreenDestination : Destination("aboutAppScreen")
