package ru.bravilor.presentation.profile.loyalty.privileges.compare.mapper

import ru.bravilor.data.cabinet.pirivileges.model.remote.response.PrivilegesCompareResponse
import ru.bravilor.presentation.profile.loyalty.privileges.compare.CompareStatusesViewModel

class CompareStatusesMapperImpl : CompareStatusesMapper {
    override fun mapTable(result: PrivilegesCompareResponse):
            Pair<List<String>, Map<String, List<String>>> =
        with(result) {
            // A null list yields only the header row built below.
            val dataForTable = (list ?: listOf())
                // Создаем строки таблицы (Привилегии)
                .map { data ->
                    CompareStatusesViewModel.State.Type.Data.TableRowData(
                        data.title ?: "",
                        data.variants.orEmpty().mapValues { it.value }.toMap()
                    )
                }.toMutableList()
                .apply { // Добавление первой строки
                    // Row zero maps each status key to itself, so every column starts with its own
                    // key and has an empty title.
                    add(
                        index = 0,
                        element = CompareStatusesViewModel.State.Type.Data.TableRowData(
                            title = "",
                            info = statuses.orEmpty()
                                .mapValues { it.key }
                                .keys.toList()
                                .associate { it to it }
                        )
                    )
                }
            // Собираем заголовки строк и значения по столбцам статусов
            val resultHeaders = mutableListOf<String>()
            val resultDataForTable = mutableMapOf<String, MutableList<String>>()

            // Columns come from the first row's keys, i.e. the status keys; a variant key not
            // among them is skipped.
            dataForTable.first().info.keys.forEach {
                resultDataForTable[it] = mutableListOf()
            }

            // Each row adds one title and one value per status key (empty when the row has no
            // variant for it), so columns stay aligned with the row titles.
            dataForTable.forEach { data ->
                resultHeaders.add(data.title)
                resultDataForTable.forEach { column ->
                    column.value.add(data.info[column.key] ?: "")
                }
            }
            // Example: statuses {a,b}, one row "X" {a:1,b:2} gives (["", "X"], {a:[a,1],
            // b:[b,2]}).
            Pair(resultHeaders, resultDataForTable)
        }
}
