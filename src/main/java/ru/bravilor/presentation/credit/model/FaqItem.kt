/*
 * One question-and-answer pair; the mapper guarantees both are non-empty.
 */
package ru.bravilor.presentation.credit.model

data class FaqItem(
    val quest: String,
    val reply: String
)
