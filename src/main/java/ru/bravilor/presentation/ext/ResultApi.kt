package ru.bravilor.presentation.ext

/**
 * Shared keys for passing a result back to the caller.
 */
object ResultApi {
    const val REQUEST_KEY = "REQUEST_KEY"
    const val RESULT_CODE_TAG = "RESULT_CODE_TAG"
}
