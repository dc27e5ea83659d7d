/*
 * Turns queued requests into a nullable string and back again. from encodes a payload according to
 * its RequestType, fromCursor rebuilds an entry from a database row, and to parses the text into a
 * typed value. For each type, the format written by from must match what to reads.
 */
package feedback.shared.sdk.api.network.entities

import android.database.Cursor

import xyz.dramenia.network.SdkHolder

data class QueueData(val requestType: RequestType, var data: String?) {

    companion object {
        /**
         * GET_CAMPAIGNS keeps no payload, POST_VISITS keeps toString (campaign id 42 becomes
         * "42"), and the other types use Gson JSON; null data stays null.
         */
        fun from(requestType: RequestType, data: Any?): QueueData =
            QueueData(requestType, data?.let {
                when (requestType) {
                    RequestType.GET_CAMPAIGNS -> null
                    RequestType.POST_VISITS -> data.toString()
                    else -> SdkHolder.SdkAccessor.sdkComponent.gson.toJson(data)
                }
            })

        /**
         * Reads the cursor's current row, which holds the RequestType ordinal in column 1 and the
         * nullable payload in column 2. An empty cursor gives null.
         */
        fun fromCursor(cursor: Cursor): QueueData? {
            if (cursor.count == 0)
                return null

            // The lookup is by ordinal, so reordering RequestType misreads stored rows, and an
            // out-of-range value throws.
            val requestType = RequestType.values()[cursor.getInt(1)]
            val data = if (!cursor.isNull(2)) cursor.getString(2) else null

            return QueueData(requestType, data)
        }
    }

    /**
     * Convert data to the corresponding type
     * @param T type of data
     */
    inline fun <reified T> to(): T = when (requestType) {
        RequestType.GET_CAMPAIGNS -> TODO()
        // Turns the stored "42" back into 42, so T should be Int; null data gives null.
        RequestType.POST_VISITS -> data?.let { it.toInt() } as T
        // Gson rebuilds T from the JSON that from wrote.
        RequestType.POST_ANSWERS -> SdkHolder.SdkAccessor.sdkComponent.gson.fromJson(data, T::class.java) as T
        RequestType.POST_SCREENSHOT -> SdkHolder.SdkAccessor.sdkComponent.gson.fromJson(data, T::class.java) as T
    }
}
