package org.valtebex.Util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the web service's answers over HttpURLConnection. Callers run it off the UI thread.
 */
public class JSONParser {

	private static final String TAG = "JSONParser";

	/**
	 * Returns the answer parsed as a JSON object, or null when the service does not answer or
	 * the answer is not JSON.
	 */
	public JSONObject getJSONFromUrl(String url) {
		return getJSONFromUrl(url, null);
	}

	/**
	 * As getJSONFromUrl(url), posting body, an encoded form, when it is not null.
	 */
	public JSONObject getJSONFromUrl(String url, String body) {
		String content = getStringFromUrl(url, body);
		if (content.length() == 0) {
			return null;
		}
		try {
			return new JSONObject(content);
		} catch (JSONException e) {
			Log.e(TAG, "Error parsing data " + e.toString());
			return null;
		}
	}

	/**
	 * Returns the body of the answer, or "" when the service does not answer.
	 */
	public String getStringFromUrl(String url) {
		return getStringFromUrl(url, null);
	}

	/**
	 * As getStringFromUrl(url), posting body, an encoded form, when it is not null, so that values
	 * such as passwords stay out of the URL.
	 */
	public String getStringFromUrl(String url, String body) {
		StringBuilder sb = new StringBuilder();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append("\n");
			}
			reader.close();
			connection.disconnect();
		} catch (IOException e) {
			Log.e(TAG, "Error reading " + url + ": " + e.toString());
			return "";
		}
		return sb.toString();
	}
}
