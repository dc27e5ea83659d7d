/*
 * Declares DocumentsHelper as a final class with no members, so it has no behavior.
 */
package ru.bravilor.presentation.documents;

public final class DocumentsHelper {
}
