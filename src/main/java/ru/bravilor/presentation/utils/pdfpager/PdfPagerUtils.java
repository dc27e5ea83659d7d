/*
 * Final class with no members, so it carries no state or behavior.
 */
package ru.bravilor.presentation.utils.pdfpager;

public final class PdfPagerUtils {
}
