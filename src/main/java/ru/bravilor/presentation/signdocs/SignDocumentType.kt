/*
 * Closed set of signable document kinds, each a Parcelize object so it can be put in a Bundle,
 * carrying optional string resource ids for the page title and subtitle hint.
 */
package ru.bravilor.presentation.signdocs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.bravilor.R

sealed class SignDocumentType(
    val pageTitle: Int?,
    val subtitleHint: Int?
) : Parcelable {
    @Parcelize
    object Agreement : SignDocumentType(null, null)

    @Parcelize
    object FirstSOPD : SignDocumentType(R.string.sign_document_stage_personal_data_approval, null)
}
