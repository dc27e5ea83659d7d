/*
 * Pairs a document id with its Uri and an optional local File.
 */
package ru.bravilor.domain.concession.model

import android.net.Uri
import java.io.File

data class CachedConcessionDocument(
    val id: String,
    val uri: Uri,
    val file: File?,
)
