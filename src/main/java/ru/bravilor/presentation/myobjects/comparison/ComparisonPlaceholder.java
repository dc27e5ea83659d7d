/*
 * Declares an empty final class with no fields or methods.
 */
package ru.bravilor.presentation.myobjects.comparison;

public final class ComparisonPlaceholder {
}
