package ru.bravilor.domain.flat

/**
 * Plain value holder for a title, a text and a phone string.
 */
data class PhoneReserved(val title: String, val text: String, val phone: String)
