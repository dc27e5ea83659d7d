/*
 * Declares an empty final class with no fields or methods, so its instances hold no state.
 */
package ru.bravilor.presentation.base.compose.receivers;

public final class ComposeReceiverScope {}
