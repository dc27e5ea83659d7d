/*
 * Keeps the cookies received by one OkHttp client in memory and sends them back on its later
 * requests.
 */
package ru.bravilor.data.base.remote.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class SessionCookieJar implements CookieJar {
	/**
	 * Null until the first response is saved, and lost when the jar instance is discarded.
	 */
	private List<Cookie> cookies;

	@Override
	public List<Cookie> loadForRequest(HttpUrl url) {
		// Every stored cookie is returned whatever the url, because the url argument is not used.
		if (cookies != null) return cookies;
		return Collections.emptyList();
	}

	@Override
	public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
		// Cookies from each response replace stored ones with the same name, domain and path; others are kept.
		List<Cookie> merged = new ArrayList<>();
		if (this.cookies != null) {
			for (Cookie old : this.cookies) {
				if (!isReplaced(old, cookies)) merged.add(old);
			}
		}
		// Incoming cookies go after the kept ones, so a replaced cookie moves to the end of the
		// list.
		merged.addAll(cookies);
		this.cookies = merged;
	}

	private static boolean isReplaced(Cookie old, List<Cookie> incoming) {
		for (Cookie c : incoming) {
			if (c.name().equals(old.name()) && c.domain().equals(old.domain()) && c.path().equals(old.path())) return true;
		}
		return false;
	}

}
