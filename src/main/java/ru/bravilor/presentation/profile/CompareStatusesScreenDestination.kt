/*
 * Declares the status comparison screen as an argument-free navigation destination.
 */
package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

object CompareStatusesScreenDestination : Destination("compareStatusesScreen")
