/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package ru.bravilor.presentation.base.recycler;

public final class EmptyRecyclerMarker {}
