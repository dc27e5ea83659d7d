package ru.bravilor.presentation.profile.loyalty.referral

// Resolves the content type of a lazy list item by its index.
class ReferralItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    /**
     * Throws IndexOutOfBoundsException when the index is outside the item list, so the list must
     * match the lazy list's item count.
     */
    override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
