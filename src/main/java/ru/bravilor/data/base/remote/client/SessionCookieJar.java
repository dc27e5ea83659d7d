package ru.bravilor.data.base.remote.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps a single list of cookies for all hosts and ignores the URL on both load and save.
 */
public class SessionCookieJar implements CookieJar {
	private List<Cookie> cookies;

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		// The stored list itself is returned, not a copy.
		if (cookies != null) return cookies;
		return Collections.emptyList();
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		// Each response replaces all stored cookies; a response with no cookies clears the jar.
		this.cookies = new ArrayList<>(cookies);
	}

}
