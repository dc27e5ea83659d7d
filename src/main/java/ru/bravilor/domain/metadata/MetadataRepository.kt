/*
 * Declares a flow of string pairs and a method that stores a pair.
 */
package ru.bravilor.domain.metadata

import kotlinx.coroutines.flow.Flow

internal interface MetadataRepository {

    val metadataFlow: Flow<Pair<String, String>>

    fun saveMetadata(data: Pair<String, String>)
}
