package ru.bravilor.data.oldapi.response

/**
 * A file picked by the user, read into Base64 for a JSON request, with its display name.
 */
data class Base64File(
    val file: String?,
    val fileName: String
)
