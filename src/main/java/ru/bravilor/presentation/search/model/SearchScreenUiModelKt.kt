/*
 * Integer tab identifiers; JvmName sets the name of the Java class that holds these constants.
 */
@file:JvmName("SearchScreenUiModelKt")

package ru.bravilor.presentation.search.model

const val TAB_FLATS = 0

const val TAB_COMMERCIAL = 1
