/*
 * Declares file operations for the app's Android layer: zipping content URIs into one archive,
 * turning a URI into Base64 payloads, sharing a file through a FileProvider URI, naming and sizing
 * URIs, and making image and temporary files.
 */
package ru.bravilor.domain.file

import android.content.Context
import android.net.Uri
import java.io.File
import ru.bravilor.data.oldapi.response.Base64File

interface FileInteractor {
    fun compressToZip(context: Context, inputFiles: List<Uri>, outputZipFile: File)

    fun retrieveBase64File(context: Context, outPutUri: Uri): Base64File

    fun retrieveFileBase64FileAndSize(context: Context, outPutUri: Uri): Pair<Base64File, ByteArray?>

    fun getOutputFileUri(context: Context, file: File?): Uri?

    fun getFileNameFromUri(outPutUri: Uri): String

    fun getFileSizeFromUri(context: Context?, uri: Uri): String

    fun createImageFile(context: Context?): File?

    fun getFileFromUri(context: Context, uri: Uri?): File?
}
