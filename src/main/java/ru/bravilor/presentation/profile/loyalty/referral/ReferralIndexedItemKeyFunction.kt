/*
 * Turns an (index, item) key lambda into an index-only one by first reading items[index].
 */
package ru.bravilor.presentation.profile.loyalty.referral

class ReferralIndexedItemKeyFunction(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(index, items[index])
    }
}
