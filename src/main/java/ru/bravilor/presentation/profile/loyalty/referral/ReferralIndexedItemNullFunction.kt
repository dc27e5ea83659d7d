package ru.bravilor.presentation.profile.loyalty.referral

class ReferralIndexedItemNullFunction(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The item is still read, so an invalid index fails here; the content type itself is always null.
        items[index]
        return null
    }
}
