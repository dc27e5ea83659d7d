/*
 * Converts response parts into domain models through top-level extensions, and @JvmName fixes the
 * name of the generated Java class.
 */
@file:JvmName("ConcessionStatusResponseKt")

package ru.bravilor.data.concession.model.response

import ru.bravilor.domain.concession.model.ConcessionDocument
import ru.bravilor.domain.concession.model.InfoLetterDomain

/**
 * A null receiver or field falls back to a default, so a null Document gives id -1, empty name and
 * comment, and both flags false.
 */
internal fun ConcessionStatusResponse.Document?.mapToDomain(): ConcessionDocument =
    ConcessionDocument(
        id = this?.id ?: -1,
        name = this?.name ?: "",
        isFileUploaded = this?.isFileUploaded ?: false,
        isAccepted = this?.isAccepted ?: false,
        comment = this?.comment ?: "",
    )

internal fun ConcessionStatusResponse.InfoLetterData?.mapToDomain(): InfoLetterDomain? {
    val data = this ?: return null
    // The body decides whether a letter exists: no body gives null even when a title is present,
    // while a missing title becomes "".
    val body = data.body ?: return null
    return InfoLetterDomain(
        title = data.title ?: "",
        body = body,
    )
}
