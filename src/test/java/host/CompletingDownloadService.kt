/*
 * Replaces DownloadManager's enqueue and query under Robolectric. enqueue hands out an id and
 * downloads on a new thread, stores a result row under that id, and then posts the completion
 * broadcast to the main looper. query builds a cursor from the stored rows. The shared map is the
 * only link between the two, so a query finds an id only once its thread has finished.
 */
package host

import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import kotlin.concurrent.thread
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/**
 * Stand-in for the device's download service (android.app.DownloadManager) under Robolectric, the app's host here,
 * whose own shadow keeps the requests and never runs them. Each request is fetched on a thread of its own into its
 * destination file; then, as the system does, ACTION_DOWNLOAD_COMPLETE is broadcast with its id, and a query by id finds
 * its status, local uri and media type. Tests that open documents name it in @Config(shadows=).
 */
@Implements(DownloadManager::class)
class CompletingDownloadService {
    companion object {
        /**
         * Shared by every instance through the companion. The first id is 1.
         */
        private val nextId = AtomicLong()
        /**
         * Each row holds status, local uri string and media type, in the order of the cursor
         * columns after COLUMN_ID.
         */
        private val finished = ConcurrentHashMap<Long, Array<Any?>>()
    }

    @Implementation
    fun enqueue(request: DownloadManager.Request): Long {
        val shadow = Shadow.extract<ShadowDownloadManager.ShadowRequest>(request)
        val id = nextId.incrementAndGet()
        thread {
            // Any IOException records STATUS_FAILED with a null uri and null type. This includes a
            // refused connection, or an HTTP error status, which makes inputStream throw.
            finished[id] = try {
                val connection = URL(shadow.uri.toString()).openConnection() as HttpURLConnection
                // The request must have a file destination, or !! throws. Parent directories are
                // created so that the file can be opened.
                val file = File(shadow.destination.path!!).apply { parentFile?.mkdirs() }
                connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
                arrayOf<Any?>(DownloadManager.STATUS_SUCCESSFUL, shadow.destination.toString(), connection.contentType)
            } catch (e: IOException) {
                arrayOf<Any?>(DownloadManager.STATUS_FAILED, null, null)
            }
            // The broadcast is posted only after the row is stored, and receivers get it once the
            // main looper is idled.
            Handler(Looper.getMainLooper()).post {
                RuntimeEnvironment.getApplication().sendBroadcast(
                    Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
            }
        }
        return id
    }

    @Implementation
    fun query(query: DownloadManager.Query): Cursor = MatrixCursor(
        arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_MEDIA_TYPE)
    ).apply { Shadow.extract<ShadowDownloadManager.ShadowQuery>(query).ids.forEach { id -> finished[id]?.let { addRow(arrayOf(id, *it)) } } }
}
