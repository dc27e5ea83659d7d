/*
 * Keeps the latest metadata pair in a StateFlow that starts as two empty strings, and saveMetadata
 * overwrites it. Collectors see only the newest distinct value.
 */
package ru.bravilor.data.metadata

import kotlinx.coroutines.flow.MutableStateFlow

import ru.bravilor.domain.metadata.MetadataRepository

class MetadataRepositoryImpl : MetadataRepository {

    override val metadataFlow = MutableStateFlow<Pair<String, String>>(Pair("", ""))

    override fun saveMetadata(data: Pair<String, String>) {
        metadataFlow.value = data
    }


}
