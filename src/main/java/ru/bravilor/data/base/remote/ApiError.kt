/*
 * Plain holder filled by JSON parsing; either field stays null when absent.
 */
package ru.bravilor.data.base.remote

/**
 * The `error` object of an [ApiResponse]: a server code (for example 106 or 107) and a message
 * for the user.
 */
open class ApiError {
    var error_code: Int? = null
    var error_message: String? = null
}
