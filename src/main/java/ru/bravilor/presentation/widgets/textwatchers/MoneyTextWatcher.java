/*
 * Rewrites an EditText's text as a whole number with space-separated thousands, clamped to an
 * inclusive min/max range. It also reports the final text to an OnEditEnd listener when the user
 * presses Done, when focus leaves, or when the clear end icon is tapped. The constructors chain
 * down to the single-argument one, which installs the editor and focus listeners. Those listeners
 * read mOnEditEndListener only when an event fires, so a listener set later still receives events.
 * The caller must register the watcher on the EditText, because no constructor adds it. An
 * optional map of CheckBoxes is kept in step so that only the box whose key equals the formatted
 * text is checked.
 */
package ru.bravilor.presentation.widgets.textwatchers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MoneyTextWatcher implements TextWatcher {
    private EditText mEditText;
    /**
     * Last text this watcher wrote back. It starts empty, so an empty field is never reformatted.
     */
    protected String current = "";
    private int min = 0;
    private int max = Integer.MAX_VALUE;
    private TextInputLayout mLayout;
    private OnEditEnd mOnEditEndListener;
    /**
     * Keys are compared with the formatted text, so a key must look like "5 000", not "5000".
     */
    private HashMap<String, CheckBox> radioButtons;

    public interface OnEditEnd {
        void onEditEnd(String editedText);
    }

    public MoneyTextWatcher(EditText edit, TextInputLayout layout, OnEditEnd onEditEnd) {
        this(edit, layout);
        mOnEditEndListener = onEditEnd;
    }

    /**
     * A null bound keeps its default of 0 or Integer.MAX_VALUE.
     */
    public MoneyTextWatcher(EditText edit, TextInputLayout layout, OnEditEnd onEditEnd, Integer min, Integer max) {
        this(edit, layout, onEditEnd);
        if (min != null) {
            this.min = min;
        }
        if (max != null) {
            this.max = max;
        }
    }

    public MoneyTextWatcher(EditText edit, TextInputLayout layout) {
        this(edit);
        mLayout = layout;
        // The clear handler is installed only if the layout already uses END_ICON_CLEAR_TEXT at
        // construction. A tap empties the field and reports "" to the listener.
        if (mLayout != null && mLayout.getEndIconMode() == TextInputLayout.END_ICON_CLEAR_TEXT) {
            mLayout.setEndIconOnClickListener(v -> {
                mEditText.setText("");
                if (mOnEditEndListener != null) {
                    mOnEditEndListener.onEditEnd("");
                }
            });
        }
    }

    public MoneyTextWatcher(EditText edit) {
        mEditText = edit;
        mEditText.setOnEditorActionListener((textView, i, keyEvent) -> {
            if (mOnEditEndListener != null) {
                if (i == EditorInfo.IME_ACTION_DONE) {
                    String editedText = textView.getText().toString();
                    mOnEditEndListener.onEditEnd(editedText);
                }
            }
            // Returning false leaves the action unconsumed, so the default handling still runs
            // after the report.
            return false;
        });
        mEditText.setOnFocusChangeListener((view, b) -> {
            if (mOnEditEndListener != null) {
                // Reports only on focus loss, not on focus gain.
                if (!b) {
                    String editedText = ((EditText) view).getText().toString();
                    mOnEditEndListener.onEditEnd(editedText);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text equal to the last written value is left alone.
        if (!s.toString().equals(current)) {
            // The watcher is detached so that the setText below does not call back into this
            // method.
            mEditText.removeTextChangedListener(this);

            // Strips all whitespace, including the spaces inserted earlier, so "1 234" parses as
            // 1234.
            String cleanString = s.toString().replaceAll("\\s+", "");
            try {
                if (cleanString.length() > 0) {
                    // Non-numeric input throws NumberFormatException, which is caught below. In
                    // that case the text stays as typed and current is unchanged.
                    double parsed = Double.parseDouble(cleanString);
                    long longval;

                    // The cast truncates toward zero, so 12.9 becomes 12. Clamping then applies:
                    // with max 1000, input "5000" becomes 1000 and is shown as "1 000".
                    longval = (long) parsed;
                    if (longval > max) {
                        longval = max;
                    }
                    if (longval < min) {
                        longval = min;
                    }
                    String formatted = String.format(new Locale("ru", "RU"), "%,d", longval);
                    // Any comma or no-break separator is turned into a space, so 1234567 shows as
                    // "1 234 567".
                    formatted = formatted.replaceAll("[,\\u00A0\\u202F]", " ");
                    current = formatted;
                } else {
                    // An emptied field stays empty and is not raised to min.
                    current = cleanString;
                }
                mEditText.setText(current);
                // Keeps the caret at the end, since setText would otherwise move it.
                mEditText.setSelection(current.length());
                if (radioButtons != null && !radioButtons.isEmpty()) {
                    for (Map.Entry<String, CheckBox> item : radioButtons.entrySet()) {
                        boolean value = item.getKey().equals(current);
                        item.getValue().setChecked(value);
                    }
                }
            } catch (Exception ignore) {
            }
            // The watcher is reattached on every path, including after a caught exception.
            mEditText.addTextChangedListener(this);
        }

    }

    /**
     * A new bound takes effect on the next text change and does not reformat the text already
     * shown.
     */
    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setOnEditEndListener(OnEditEnd onEditEndListener) {
        this.mOnEditEndListener = onEditEndListener;
    }

    public void setRadioButtons(HashMap<String, CheckBox> radioButtons) {
        this.radioButtons = radioButtons;
    }


    @Override
    public void afterTextChanged(Editable s) {
    }
}
