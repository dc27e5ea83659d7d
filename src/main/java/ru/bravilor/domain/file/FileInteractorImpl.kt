/*
 * Implements those operations over the content resolver and java.io. Content URIs are first copied
 * into temporary files by getFileFromUri, which compressToZip then streams into one zip archive
 * whose entries are named through getDisplayName. Base64 conversion and byte reading are delegated
 * to Base64Utils and FileUtil. Outside the zip, file names come from the URI's last path segment.
 * The class holds no state, so its methods can be called in any order.
 */
package ru.bravilor.domain.file

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import ru.bravilor.data.oldapi.response.Base64File
import ru.bravilor.presentation.utils.Base64Utils
import ru.bravilor.presentation.utils.FileUtil
import ru.bravilor.presentation.utils.FormatUtils

class FileInteractorImpl : FileInteractor {

    /**
     * Each input is copied to a temp file and then written as one entry; any failure is logged and
     * rethrown to the caller.
     */
    override fun compressToZip(context: Context, inputFiles: List<Uri>, outputZipFile: File) {
        try {
            // URIs that getFileFromUri maps to null are dropped, so the indices below refer to
            // this filtered array, not to inputFiles.
            val fileNames = inputFiles.mapNotNull { uri -> getFileFromUri(context, uri)?.let { it to uri } }
                .toTypedArray()
            // Tracks entry names already written, because ZipOutputStream throws ZipException on a
            // second entry with the same name.
            val usedNames = HashSet<String>()
            var bufferedInputStream: BufferedInputStream
            // Shared copy buffer, so data moves in chunks of at most 100 bytes.
            val origin = ByteArray(100)
            val outputStream: ZipOutputStream =
                ZipOutputStream(BufferedOutputStream(FileOutputStream(outputZipFile)))

            for (i in fileNames.indices) {
                val fileInputStream: FileInputStream = FileInputStream(fileNames[i].first)
                bufferedInputStream = BufferedInputStream(fileInputStream, 100)
                // Entries are named by the source's display name, falling back to its last path segment.
                val name = getDisplayName(context, fileNames[i].second)
                    ?: fileNames[i].second.lastPathSegment ?: fileNames[i].first.name
                // A repeated name gets its index as a prefix: a second photo.jpg at index 1
                // becomes 1_photo.jpg.
                outputStream.putNextEntry(ZipEntry(if (usedNames.add(name)) name else "${i}_$name"))
                var len: Int
                while (bufferedInputStream.read(origin, 0, 100)
                        .also { len = it } != -1
                ) {
                    outputStream.write(origin, 0, len)
                }
                bufferedInputStream.close()
            }

            // Closing writes the zip's central directory; without it the archive cannot be read.
            outputStream.close()
        } catch (ex: Throwable) {
            ex.printStackTrace()
            throw ex
        }
    }

    /**
     * Base64-encodes the URI's content through Base64Utils and names it by the last path segment;
     * a null encoding makes the !! throw.
     */
    override fun retrieveBase64File(context: Context, outPutUri: Uri): Base64File {
        val base64 = Base64Utils.uriToBase64(context, outPutUri)
        val fileName = outPutUri.pathSegments[outPutUri.pathSegments.size - 1]
        return Base64File(base64!!, fileName)
    }

    /**
     * Works like retrieveBase64File but also returns the second value from
     * Base64Utils.uriToBase64AndSize, which may be null.
     */
    override fun retrieveFileBase64FileAndSize(context: Context, outPutUri: Uri): Pair<Base64File, ByteArray?> {
        val pair: Pair<String?, ByteArray?> = Base64Utils.uriToBase64AndSize(context, outPutUri)
        val fileName = outPutUri.pathSegments[outPutUri.pathSegments.size - 1]
        return Pair(Base64File(pair.first!!, fileName), pair.second)
    }

    override fun getOutputFileUri(context: Context, file: File?): Uri? {
        return if (file != null) {
            // The authority is the package name plus .provider and must match a FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException for a file
            // outside its configured paths.
            FileProvider.getUriForFile(
                context, context.applicationContext.packageName + ".provider",
                file
            )
        } else null
    }

    override fun getFileNameFromUri(outPutUri: Uri): String {
        // A URI with no path segments gives index -1, and the lookup throws.
        return outPutUri.pathSegments[outPutUri.pathSegments.size - 1]
    }

    override fun getFileSizeFromUri(
        context: Context?,
        uri: Uri
    ): String {
        var bytes: ByteArray? = null
        try {
            // Reads the whole stream into memory only to count its bytes; a null context or an
            // IOException leaves bytes null.
            bytes = context?.let { FileUtil.getBytes(context.contentResolver.openInputStream(uri)) }
        } catch (_: IOException) {
            // discard
        }
        // or(0) leaves the size unchanged, so a 2048-byte read gives 2048 and a missing read gives
        // 0.
        val length: Int = bytes?.size?.or(0) ?: 0
        return FormatUtils.formatAsFileSize(length)
    }

    override fun createImageFile(context: Context?): File? {
        var image: File? = null
        context?.let {
            val imageFileName: String = getYMDFilename()
            // App-specific external Pictures folder; if it is null, createTempFile falls back to
            // the default temp directory.
            val storageDir: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            try {
                // createTempFile adds random characters between prefix and .jpg, so two files made
                // in the same second still get distinct names.
                image = File.createTempFile(
                    imageFileName,
                    ".jpg",
                    storageDir
                )
            } catch (_: IOException) {
                // discard
            }
        }
        // Null when the context is null or creating the file failed.
        return image
    }

    override fun getFileFromUri(
        context: Context,
        uri: Uri?
    ): File? {
        // Only a null URI or a URI without a path yields null; otherwise a temp file is always
        // created.
        if (uri == null) return null
        val path = uri.path
        if (path === null) return null
        // Created in the default temp directory and not deleted here, so the caller owns it.
        val templateFile: File = File.createTempFile("tmp", "")
        // openInputStream may throw FileNotFoundException, which propagates; a null stream leaves
        // the temp file empty.
        val input: InputStream? = context.getContentResolver().openInputStream(uri)
        input.use {
            templateFile.outputStream().use { fileOut ->
                input?.copyTo(fileOut)
            }
        }
        return templateFile
    }


    /**
     * Reads DISPLAY_NAME from the first row; use closes the cursor, and a null cursor or an empty
     * result gives null.
     */
    private fun getDisplayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)
            ?.use { c -> if (c.moveToFirst()) c.getString(0) else null }

    private fun getYMDFilename(): String {
        // Produces prefixes of the form JPEG_yyyyMMdd_HHmmss_ from the current time.
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru", "RU")).format(Date())
        return "JPEG_" + timeStamp + "_"
    }
}
