/*
 * Stand-in for the obfuscated text response handler of the HTTP library the app was built with.
 * It hands on to android-async-http's TextHttpResponseHandler: a() on start, a(int, String) with
 * the body of a reply, a(int, Throwable, String) when the request fails.
 */
package com.b.a.a;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public class f extends TextHttpResponseHandler {

	public void a() {
	}

	public void a(int statusCode, String response) {
	}

	public void a(int statusCode, Throwable error, String content) {
	}

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String response) {
		a(statusCode, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		a(statusCode, error, content);
	}
}
