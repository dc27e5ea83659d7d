/*
 * Tab view built from the counters_tab layout: a label plus a round counter badge whose colors
 * switch between a selected and an unselected set. The two constructors that take attributes
 * inflate the layout and read six colors from XML attributes. Missing colors fall back to blue
 * text, a red badge and white badge text. select swaps all three colors, setCounter shows or hides
 * the badge, and setText changes the label; each uses the child views found during inflation.
 */
package ru.bravilor.presentation.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.bravilor.R;

public class CounterTab extends LinearLayout {
    private int counterBgColor;
    private int counterBgSelectedColor;
    private int counterTextColor;
    private int counterTextSelectedColor;
    private TextView countersTabCounter;
    private TextView countersTabText;
    private int textColor;
    private int textSelectedColor;
    private Drawable mainCounterBgDrawable;

    public CounterTab(Context context) {
        super(context);
    }

    public CounterTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CounterTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates into this view and reads the colors. The TypedArray is recycled in finally, so it
     * is released even if reading a color throws. The tab starts in the selected colors.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.counters_tab, this);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CounterTab, 0, 0);
        try {
            textSelectedColor = a.getColor(R.styleable.CounterTab_counterTabTextSelectedColor, ContextCompat.getColor(context, R.color.blue));
            textColor = a.getColor(R.styleable.CounterTab_counterTabTextColor, ContextCompat.getColor(context, R.color.blue));

            counterBgSelectedColor = a.getColor(R.styleable.CounterTab_counterTabCounterBgSelectedColor, ContextCompat.getColor(context, R.color.red));
            counterBgColor = a.getColor(R.styleable.CounterTab_counterTabCounterBgColor, ContextCompat.getColor(context, R.color.red));

            counterTextSelectedColor = a.getColor(R.styleable.CounterTab_counterTabCounterTextColorSelected, ContextCompat.getColor(context, R.color.white));
            counterTextColor = a.getColor(R.styleable.CounterTab_counterTabCounterTextColor, ContextCompat.getColor(context, R.color.white));

        } finally {
            a.recycle();
        }

        countersTabText = findViewById(R.id.countersTabText);
        countersTabText.setTextColor(textSelectedColor);
        // One drawable instance is kept and retinted by select, so the badge background is always
        // this object.
        mainCounterBgDrawable = ContextCompat.getDrawable(context, R.drawable.circle);
        mainCounterBgDrawable.setTint(counterBgSelectedColor);
        countersTabCounter = findViewById(R.id.countersTabCounter);
        countersTabCounter.setTextColor(counterTextSelectedColor);
        countersTabCounter.setBackground(mainCounterBgDrawable);

    }

    /**
     * Applies either the selected or unselected set to the label text, badge text and badge tint;
     * the tinted drawable is assigned again as the background after each change.
     */
    public void select(boolean select){
        if(select){
            countersTabText.setTextColor(textSelectedColor);
            countersTabCounter.setTextColor(counterTextSelectedColor);
            mainCounterBgDrawable.setTint(counterBgSelectedColor);
            countersTabCounter.setBackground(mainCounterBgDrawable);
        } else {
            countersTabText.setTextColor(textColor);
            countersTabCounter.setTextColor(counterTextColor);
            mainCounterBgDrawable.setTint(counterBgColor);
            countersTabCounter.setBackground(mainCounterBgDrawable);
        }
    }

    /**
     * Null, zero or negative hides the badge and resets its text to "0"; for example 7 shows the
     * badge with text "7".
     */
    public void setCounter(Integer counter){
        if(counter == null || counter <= 0){
            countersTabCounter.setVisibility(GONE);
            countersTabCounter.setText("0");
        } else {
            countersTabCounter.setVisibility(VISIBLE);
            countersTabCounter.setText(counter + "");
        }
    }

    public void setText(String str){
        countersTabText.setText(str);
    }
}
