/*
 * Subclass of VerticalViewPager that only forwards its two constructors, so it can be created in
 * code or from XML.
 */
package ru.bravilor.presentation.utils.pdfpager;

import android.content.Context;
import android.util.AttributeSet;

public class VerticalPdfViewPager extends VerticalViewPager {

    public VerticalPdfViewPager(Context context) {
        super(context);
    }

    public VerticalPdfViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
