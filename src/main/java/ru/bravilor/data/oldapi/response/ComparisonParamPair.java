/*
 * Carries one comparison row: a parameter label, a pair of display values for the two items being
 * compared, and an optional pair of drawables. The convenience constructors all feed into the two
 * Pair-based ones, which do the actual assignments.
 */
package ru.bravilor.data.oldapi.response;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;

public class ComparisonParamPair {
    private String param;
    private Pair<String,String> values;
    private Pair<Drawable,Drawable> drawables;

    /**
     * Unlike the others, this constructor stores no label: param becomes the first value of the
     * pair and value the second, and empty strings are kept as they are.
     */
    public ComparisonParamPair(String param, String value){
        this(null, new Pair<>(param, value));
    }

    /**
     * Null or empty values are shown as an em dash; for example, ("Floor", "5", null) stores the
     * label "Floor" and the pair ("5", "—").
     */
    public ComparisonParamPair(String param, String value, String value2) {
        this(param, new Pair<>(TextUtils.isEmpty(value)?"—":value,TextUtils.isEmpty(value2)?"—":value2));
    }

    public ComparisonParamPair(String param, String value, String value2, Drawable drawable1, Drawable drawable2) {
        this(param, new Pair<>(TextUtils.isEmpty(value)?"—":value,TextUtils.isEmpty(value2)?"—":value2),new Pair<>(drawable1,drawable2));
    }

    public ComparisonParamPair(String param, Pair<String, String> strings) {
        this.param =param;
        this.values =strings;
    }

    /**
     * The drawables pair stays null when a constructor without it is used, so callers of
     * getDrawables have to handle null.
     */
    public ComparisonParamPair(String param, Pair<String, String> strings, Pair<Drawable, Drawable> drawables) {
        this(param, strings);
        this.drawables = drawables;
    }

    public Pair<Drawable, Drawable> getDrawables() {
        return drawables;
    }

    public String getParam() {
        return param;
    }

    public Pair<String, String> getValues() {
        return values;
    }

    public void setDrawables(Pair<Drawable, Drawable> drawables) {
        this.drawables = drawables;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public void setValues(Pair<String, String> values) {
        this.values = values;
    }
}
