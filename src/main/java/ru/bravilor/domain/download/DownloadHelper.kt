/*
 * Starts URL downloads and looks up finished ones by id.
 */
package ru.bravilor.domain.download

import android.net.Uri

interface DownloadHelper {

    fun downloadFile(url: String)

    fun getDownloadedData(id: Long): Pair<Uri, String>?
}
