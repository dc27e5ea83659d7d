/*
 * ListView that sizes itself to show every row at once by summing adapter item heights and
 * dividers into its layout height.
 */
package ru.bravilor.presentation.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

public class NonScrollListView extends ListView {
    public NonScrollListView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public NonScrollListView(Context context) {
        super(context);
    }

    public NonScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MEASURED_SIZE_MASK with AT_MOST is the largest height a spec can carry, so the list can
        // measure as tall as its content.
        int expandSpec = MeasureSpec.makeMeasureSpec(MEASURED_SIZE_MASK,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, expandSpec);
        Adapter listAdapter = getAdapter();
        if (listAdapter != null) {
            int numberOfItems = listAdapter.getCount();


            // Get total height of all items.
            int totalItemsHeight = 0;

            for (int itemPos = 0; itemPos < numberOfItems; itemPos++) {
                // Each row is inflated fresh and measured unconstrained (0, 0). For example, three
                // 40 px rows with 2 px dividers give 120 + 4 = 124 px.
                View item = listAdapter.getView(itemPos, null, this);
                item.measure(0, 0);
                totalItemsHeight += item.getMeasuredHeight();
            }

            // Get total height of all item dividers.
            int totalDividersHeight = getDividerHeight() *
                    (numberOfItems - 1);

            // Set list height.
            getLayoutParams().height = totalItemsHeight + totalDividersHeight;
        } else {
            // Without an adapter, the height from the measure pass above is kept.
            getLayoutParams().height = getMeasuredHeight();
        }
    }
}
