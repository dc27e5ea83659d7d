package feedback.shared.sdk.api.network.entities

import b6.c_2

/**
 * Row storage uses these ordinals, so append new constants only at the end.
 */
enum class RequestType {
    @c_2("GET_CAMPAIGNS")
    GET_CAMPAIGNS,
    @c_2("POST_VISITS")
    POST_VISITS,
    @c_2("POST_ANSWERS")
    POST_ANSWERS,
    @c_2("POST_SCREENSHOT")
    POST_SCREENSHOT
}
