/*
 * Returns null for every item, whatever value is passed in.
 */
package ru.bravilor.presentation.profile.loyalty.referral

object ReferralNoKeyItems : (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
