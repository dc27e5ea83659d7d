/*
 * Tags each profile info block the mapper builds with its kind.
 */
package ru.bravilor.presentation.profile.model

enum class BlockType {
    FURNITURE,
    RECOMMENDATION,
    INVESTMENTS,
    FAQ
}
