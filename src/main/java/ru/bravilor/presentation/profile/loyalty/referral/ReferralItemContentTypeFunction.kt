/*
 * Maps a list index to a content type by applying contentType to items[index].
 */
package ru.bravilor.presentation.profile.loyalty.referral

class ReferralItemContentTypeFunction(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
