/*
 * Stand-in for the obfuscated JSON response handler of the HTTP library the app was built with.
 * It hands on to android-async-http's JsonHttpResponseHandler: a() on start, a(int, JSONObject)
 * on a JSON reply, a(Throwable, JSONObject) on a failed request with a JSON body, and
 * a(int, Throwable, String) when the request fails or the body is not JSON.
 */
package com.b.a.a;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

public class h extends JsonHttpResponseHandler {

	public void a() {
	}

	public void a(int statusCode, JSONObject response) {
	}

	public void a(Throwable error, JSONObject response) {
	}

	public void a(int statusCode, Throwable error, String content) {
	}

	@Override
	public void onStart() {
		a();
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
		a(statusCode, response);
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String responseString) {
		a(statusCode, new org.json.JSONException("Response is not a JSON object"), responseString);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, Throwable error, JSONObject response) {
		a(error, response);
	}

	@Override
	public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
		a(statusCode, error, content);
	}
}
