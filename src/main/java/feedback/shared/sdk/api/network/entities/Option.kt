/*
 * Describes one choice by id and text; only other has a default.
 */
package feedback.shared.sdk.api.network.entities

data class Option(
    val id: String,
    val value: String,
    val other: Boolean = false,
    val exceptional: Boolean?,
    val isLocked: Boolean?
)
