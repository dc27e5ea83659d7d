package ru.bravilor.presentation.profile

import ru.bravilor.presentation.ext.Destination

/**
 * Singleton Destination for the referral screen, identified by the string "referralScreen".
 */
object ReferralScreenDestination : Destination("referralScreen")
