/*
 * Declares an empty final class with no fields, no methods and only the implicit public
 * constructor.
 */
package ru.bravilor.presentation.base.dialog;

public final class DialogScope {}
