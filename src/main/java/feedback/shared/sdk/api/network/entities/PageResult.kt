/*
 * Holds the answers for one page, with integer close and externalLink values that default to 0.
 */
package feedback.shared.sdk.api.network.entities

data class PageResult(
    val pageId: String,
    var close: Int = 0,
    val fields: Array<BaseResult>,
    var externalLink: Int = 0
) {

    /**
     * Hashes fields by array content rather than identity, using the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = pageId.hashCode()
        result = ((31 * result + close.hashCode()) * 31 + fields.contentHashCode()) * 31 +
                externalLink.hashCode()
        return result
    }
}
