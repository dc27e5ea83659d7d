/*
 * Mutable holder; @UnsafeVariance lets covariant T appear in a settable property.
 */
package ru.bravilor.data.base.remote

/**
 * The backend's JSON envelope: `result` holds the payload, `error` is set when the server
 * refused the request. Callers check both.
 */
open class ApiResponse<out T> {
    var result: @UnsafeVariance T? = null
    var error: ApiError? = null
}
