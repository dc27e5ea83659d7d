/*
 * Reads the data map of a push payload and turns it into an Intent. A "link" push with a valid URL
 * opens that URL with ACTION_VIEW plus a boolean extra, and a "message" push opens the chat
 * screen. Anything else yields null, and a null map behaves like an empty one.
 */
package ru.bravilor.presentation.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.util.Map;

import ru.bravilor.presentation.MainActivity;

public class PnPushHelper {
    public static final String JSON_KEY_TYPE = "type";
    public static final String JSON_KEY_URL = "url";
    public static final String DATA_TYPE_MESSAGE = "message";
    public static final String DATA_TYPE_LINK = "link";

    public static final String KEY_OPEN_ONLY_IN_APP = "link";

    private Map<String, String> data;

    public PnPushHelper(Map<String, String> data) {
        this.data = data;
    }

    public Intent getIntent(Context context) {
        String type = getType();
        Uri uri = getUri();

        Intent intent = null;
        // Example: type "link" with url "not a url" fails isValidUrl, so uri is null. The message
        // branch doesn't match either, and null is returned.
        if (DATA_TYPE_LINK.equals(type) && uri != null) {
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.putExtra(KEY_OPEN_ONLY_IN_APP, true);
        } else if (DATA_TYPE_MESSAGE.equals(type)) {
            intent = MainActivity.makeChatIntent(context);
        }
        return intent;
    }

    public String getType() {
        String type = null;
        if (data != null) {
            type = data.get(JSON_KEY_TYPE);
        }
        return type;
    }

    public Uri getUri() {
        String stringUri = null;
        if (data != null) {
            stringUri = data.get(JSON_KEY_URL);
        }

        Uri uri = null;
        // Null or empty strings are rejected before URLUtil.isValidUrl checks the rest.
        if (!TextUtils.isEmpty(stringUri) && URLUtil.isValidUrl(stringUri)) {
            uri = Uri.parse(stringUri);
        }
        return uri;
    }

    public boolean isLinkPush() {
        String type = getType();
        Uri uri = getUri();

        return DATA_TYPE_LINK.equals(type) && uri != null;
    }
}
