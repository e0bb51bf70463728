package org.valtebex.Util;

/**
 * Sends a Set, Edit or Delete request to the web service. The service answers a body that
 * starts with -->Success<-- when it accepted the request.
 */
public class GetResult {

	public Boolean getRESTFileContent(String url) {
		JSONParser jParser = new JSONParser();
		return jParser.getStringFromUrl(url).startsWith("-->Success<--");
	}
}
