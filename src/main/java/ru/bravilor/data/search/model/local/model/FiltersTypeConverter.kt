/*
 * Room type converter that stores a FiltersEmbedded value as Gson JSON text and parses it back.
 */
package ru.bravilor.data.search.model.local.model

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import ru.bravilor.presentation.utils.GsonUtils

class FiltersTypeConverter {

    @TypeConverter
    fun filterToJson(filter: FiltersEmbedded?): String = GsonUtils.gson.toJson(filter)

    @TypeConverter
    fun jsonToFilter(json: String?): FiltersEmbedded? {
        // The TypeToken gives Gson the target type to build.
        return GsonUtils.gson.fromJson<FiltersEmbedded>(
            json,
            object : TypeToken<FiltersEmbedded>() {}.type
        )
    }
}
