/*
 * Keeps a first-in, first-out queue of QueueData requests in one SQLite table. It falls back to an
 * in-memory deque once any database call throws. Each queue operation reads useMemoryFallback and
 * then works on either the table or memoryQueue. If an exception is thrown, it calls
 * disableDatabase and repeats the same step on memoryQueue. Nothing in this class resets the flag,
 * and rows still in the table are not copied into memory before the file is deleted.
 */
package feedback.ui

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import feedback.shared.sdk.api.network.entities.QueueData
import java.util.concurrent.ConcurrentLinkedDeque
import java.util.concurrent.atomic.AtomicBoolean

class FeedbackCache(
    applicationContext: Context,
) : SQLiteOpenHelper(applicationContext, "feedbackCache", null, 1) {

    /**
     * Kept so that disableDatabase can delete the database file by name.
     */
    val context: Context = applicationContext

    /**
     * Starts false. The AtomicBoolean lets a switch made on one thread be seen by the next call on
     * any other thread.
     */
    val useMemoryFallback = AtomicBoolean(false)
    /**
     * ConcurrentLinkedDeque supports concurrent add and poll and can read both ends, which
     * peekFirst and peekLast need.
     */
    val memoryQueue: ConcurrentLinkedDeque<QueueData> = ConcurrentLinkedDeque<QueueData>()

    /**
     * REQUEST_ID is AUTOINCREMENT, so ids only grow, and ordering by it gives insertion order.
     */
    val createTableSql: String =
        "CREATE TABLE IF NOT EXISTS REQUEST_CACHE (REQUEST_ID INTEGER PRIMARY KEY AUTOINCREMENT, REQUEST_TYPE INTEGER NOT NULL, REQUEST_PAYLOAD TEXT);"

    /**
     * Runs when the helper opens a database file that does not yet exist. If table creation fails,
     * the flag is set and later calls go to memory.
     */
    override fun onCreate(db: SQLiteDatabase) {
        try {
            db.execSQL(createTableSql)
        } catch (e: Exception) {
            disableDatabase()
        }
    }

    /**
     * Performs no schema migration; the helper is fixed at version 1.
     */
    override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {}

    fun removeOldest() {
        try {
            if (useMemoryFallback.get()) {
                memoryQueue.poll()
            } else {
                // Deletes at most one row, the one the LIMIT 1 subquery returns. An empty table
                // deletes nothing, and poll on an empty memoryQueue returns null.
                writableDatabase.delete(
                    "REQUEST_CACHE",
                    "REQUEST_ID IN (SELECT REQUEST_ID FROM REQUEST_CACHE LIMIT 1)",
                    null,
                )
            }
        } catch (e: Exception) {
            disableDatabase()
            memoryQueue.poll()
        }
    }

    fun enqueue(queueData: QueueData) {
        try {
            if (useMemoryFallback.get()) {
                memoryQueue.add(queueData)
            } else {
                val values: ContentValues = ContentValues().apply {
                    // Stores the enum ordinal, so reordering the requestType enum's constants
                    // changes the meaning of rows already stored.
                    put("REQUEST_TYPE", queueData.requestType.ordinal)
                    put("REQUEST_PAYLOAD", queueData.data)
                }
                writableDatabase.insert("REQUEST_CACHE", null, values)
            }
        } catch (e: Exception) {
            disableDatabase()
            // The request still lands in memory when the database write throws, so it is queued
            // rather than lost.
            memoryQueue.add(queueData)
        }
    }

    fun isEmpty(): Boolean {
        return try {
            if (useMemoryFallback.get()) {
                memoryQueue.isEmpty()
            } else {
                // COUNT(*) always yields exactly one row, so moveToNext lands on it and column 0
                // holds the row count.
                readableDatabase.query(
                    "REQUEST_CACHE",
                    arrayOf("CAST (COUNT(*) AS INTEGER)"),
                    null,
                    null,
                    null,
                    null,
                    null,
                ).use { cursor ->
                    cursor.moveToNext()
                    cursor.getInt(0) == 0
                }
            }
        } catch (e: Exception) {
            disableDatabase()
            memoryQueue.isEmpty()
        }
    }

    fun peekFirst(): QueueData? {
        return try {
            if (useMemoryFallback.get()) {
                memoryQueue.peek()
            } else {
                // Ascending REQUEST_ID with a limit of "1" picks the oldest request, matching peek
                // on the deque head.
                readableDatabase.query(
                    "REQUEST_CACHE",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "REQUEST_ID",
                    "1",
                ).use { cursor ->
                    cursor.moveToNext()
                    QueueData.fromCursor(cursor)
                }
            }
        } catch (e: Exception) {
            disableDatabase()
            memoryQueue.peek()
        }
    }

    fun peekLast(): QueueData? {
        return try {
            if (useMemoryFallback.get()) {
                memoryQueue.peekLast()
            } else {
                // Descending REQUEST_ID picks the newest row, matching peekLast on the deque tail.
                readableDatabase.query(
                    "REQUEST_CACHE",
                    null,
                    null,
                    null,
                    null,
                    null,
                    "REQUEST_ID DESC",
                    "1",
                ).use { cursor ->
                    cursor.moveToNext()
                    QueueData.fromCursor(cursor)
                }
            }
        } catch (e: Exception) {
            disableDatabase()
            memoryQueue.peekLast()
        }
    }

    // Switches to the in-memory queue and deletes the database file.
    fun disableDatabase() {
        // Setting the flag before closing sends callers that arrive meanwhile straight to memory.
        // A repeat call only sets the flag again and retries close and delete, whose errors are
        // swallowed.
        useMemoryFallback.set(true)
        try {
            close()
        } catch (ignored: Exception) {
        }
        try {
            // Deleting the file discards any requests still stored in the table.
            context.deleteDatabase("feedbackCache")
        } catch (ignored: Exception) {
        }
    }
}
