/*
 * Declares an empty final class with no fields or methods.
 */
package ru.bravilor.presentation;

public final class PresentationMarker {
}
