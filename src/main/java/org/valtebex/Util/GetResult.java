package org.valtebex.Util;

/**
 * Sends a Set, Edit or Delete request to the web service. The service answers a body that
 * starts with -->Success<-- when it accepted the request.
 */
public class GetResult {

	public Boolean getRESTFileContent(String url) {
		return getRESTFileContent(url, null);
	}

	/** As getRESTFileContent(url), posting body, an encoded form, when it is not null. */
	public Boolean getRESTFileContent(String url, String body) {
		JSONParser jParser = new JSONParser();
		return jParser.getStringFromUrl(url, body).startsWith("-->Success<--");
	}
}
