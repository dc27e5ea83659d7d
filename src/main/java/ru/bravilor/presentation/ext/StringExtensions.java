/*
 * Declares StringExtensions as a final class with no fields or methods.
 */
package ru.bravilor.presentation.ext;

public final class StringExtensions {
}
