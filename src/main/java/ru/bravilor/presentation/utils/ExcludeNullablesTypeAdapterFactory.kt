/*
 * A Gson TypeAdapterFactory that writes every object without its null-valued fields. Each value is
 * first turned into a JsonElement tree by the type's delegate adapter. The tree is then written by
 * gsonExcludeNulls' JsonElement adapter while the writer's serializeNulls flag is off. Reading
 * runs the reverse way, from a parsed tree back to the typed object.
 */
package ru.bravilor.presentation.utils

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ExcludeNullablesTypeAdapterFactory : TypeAdapterFactory {
    val gsonExcludeNulls = GsonUtils.gsonExcludeNulls

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        return object : TypeAdapter<T>() {
            /**
             * The tree adapter comes from gsonExcludeNulls, not from the gson passed in.
             */
            val elementAdapter = gsonExcludeNulls.getAdapter(JsonElement::class.java)
            // The class's own adapter, past this factory: past the excluder it met the class's @JsonAdapter again
            val typedAdapter = gson.getDelegateAdapter(this@ExcludeNullablesTypeAdapterFactory, type)
            override fun write(writer: JsonWriter, value: T) {
                // Null members of the tree are dropped only while this flag is false. It is set
                // back to true afterwards for the writer's later output.
                writer.serializeNulls = false
                elementAdapter.write(writer, typedAdapter.toJsonTree(value))
                writer.serializeNulls = true
            }

            override fun read(reader: JsonReader): T {
                return typedAdapter.fromJsonTree(elementAdapter.read(reader))
            }
        }
    }
}
