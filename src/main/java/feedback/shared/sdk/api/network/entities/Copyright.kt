package feedback.shared.sdk.api.network.entities

/**
 * Footer
 *
 * @property isShow settings
 * @property image images by theme
 * @property href footer link
 * @constructor Create Copyright
 */
data class Copyright(
    val isShow: Boolean,
    val image: ImageSet?,
    val href: String?
)
