/*
 * Singleton Destination for the profile screen, identified by the string "profileScreen".
 */
package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

object ProfileScreenDestination : Destination("profileScreen")
