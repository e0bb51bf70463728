/*
 * Sends a field's edited settings to the server as one GET query and returns the Boolean that the
 * request helper gives back. The name, token, user and station go through the UTF-8 encoder, while
 * the dates, dw and the numbers are appended as written.
 */
package org.valtebex.Edit;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;

public class EditField {
	Context mContext;
	AppDelegate appDelegate;
	Boolean systemEdited = false;

	// constructor
	public EditField() {
		appDelegate = AppDelegate.getInstance();
	}

	public Boolean edit(String descricao,int btrow,String pdate,String hdate, int rate, int ef, int field, String dw, String token, String user,String station, int maxDuration)  {
		String url = appDelegate.getServerUrl()+"/Strawberry/Edit/updateFieldStrawberry.php?name="+encode(descricao)+"&btrow="+btrow+"&pdate="+pdate+"&hdate="+hdate+"&rate="+rate+"&ef="+ef+"&fieldId="+field+"&dw="+dw+"&token="+encode(token)+"&user="+encode(user)+"&station="+encode(station)+"&maxTime="+maxDuration;
		GetResult get = new GetResult();
		systemEdited = get.getRESTFileContent(url);
		return systemEdited;
	}

	/**
	 * A null value stays null, so string concatenation puts the four letters null into the query.
	 * UTF-8 must be supported on every Java platform, so the catch is not expected to run.
	 */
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
