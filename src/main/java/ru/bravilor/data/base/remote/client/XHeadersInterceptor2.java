/*
 * Fills the parent's addHeaders hook. A stored lk id of 0 counts as unknown and sends no X-LK-ID;
 * any other value, such as 57, goes out as the text "57".
 */
package ru.bravilor.data.base.remote.client;

import android.content.Context;

import okhttp3.Request;

/**
 * The X- headers of the second API: those of the first, plus the user's personal account id
 * (X-LK-ID) once it is known.
 */
public class XHeadersInterceptor2 extends XHeadersInterceptor {

    public XHeadersInterceptor2(Context context) {
        super(context);
    }

    @Override
    protected void addHeaders(Request.Builder builder) {
        int lkId = sp.getLkId();
        if (lkId != 0) builder.header("X-LK-ID", String.valueOf(lkId));
    }
}
