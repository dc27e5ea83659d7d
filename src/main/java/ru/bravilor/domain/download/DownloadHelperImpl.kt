/*
 * Wraps the system DownloadManager: downloadFile queues a URL into the public Downloads folder,
 * and getDownloadedData queries one download by id and returns its local Uri and MIME type once it
 * has succeeded. A null manager turns both into no-ops.
 */
package ru.bravilor.domain.download

import android.app.DownloadManager
import android.net.Uri
import android.os.Environment

import java.io.File

class DownloadHelperImpl(private val downloadManager: DownloadManager?) : DownloadHelper {

    override fun downloadFile(url: String) {
        if (downloadManager == null) return

        // File name is the last path segment of the URL
        val fileName = url.substring(url.lastIndexOf("/") + 1, url.length)
        // For example, a URL ending in files/report.pdf is saved as Downloads/report.pdf; a URL
        // with no slash keeps the whole string as the name.
        val destinationFile =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).path + "/" + fileName)

        val downloadRequest = DownloadManager.Request(Uri.parse(url))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setTitle(fileName)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(false)
            .setDestinationUri(Uri.fromFile(destinationFile))
        // The id that enqueue returns is not given back to the caller.
        downloadManager.enqueue(downloadRequest)
    }

    override fun getDownloadedData(id: Long): Pair<Uri, String>? {
        if (downloadManager == null) return null

        val query = DownloadManager.Query().setFilterById(id)

        val cursor = downloadManager.query(query)

        if (cursor.moveToFirst()) {
            val index = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
            val uriString = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
            val mimeType = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE))

            // Pending, running or failed downloads, or ones without a local Uri, yield null, as
            // does an id with no row.
            if (index == DownloadManager.STATUS_SUCCESSFUL && uriString != null) {
                return Pair(Uri.parse(uriString), mimeType)
            }
        }
        return null
    }
}
