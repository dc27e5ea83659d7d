package feedback.shared.sdk.api.network.entities

/** The service's reply to posted answers. */
data class Answer(val id: Int)
