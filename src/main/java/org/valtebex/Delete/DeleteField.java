/*
 * Asks the server to delete one field record by sending its id with URL-encoded token, user and
 * station values in a GET query, and reports the Boolean that the request helper returns.
 */
package org.valtebex.Delete;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;

public class DeleteField {
	Context mContext;
	AppDelegate appDelegate;
	Boolean systemDeleted = false;

	// constructor
	public DeleteField() {
		appDelegate = AppDelegate.getInstance();
	}

	/**
	 * The helper's Boolean is stored in systemDeleted as well as returned, so the instance keeps
	 * the outcome of its last request.
	 */
	public Boolean delete(Integer field, String token, String userid, String station)  {
		String url = appDelegate.getServerUrl()+"/Strawberry/Delete/deleteFieldStrawberry.php?fieldId="+field+"&token="+encode(token)+"&user="+encode(userid)+"&station="+encode(station);
		GetResult get = new GetResult();
		systemDeleted = get.getRESTFileContent(url);
		return systemDeleted;
	}

	private static String encode(String value) {
		if (value == null) {
			return null;
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
