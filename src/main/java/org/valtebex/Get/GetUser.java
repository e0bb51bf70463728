/*
 * Looks up a user by email and password and maps the User array to a User with its id, login and
 * stored password. The URL-encoded pair is passed as the second argument to the JSON helper rather
 * than in the URL.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.valtebex.Model.User;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetUser {
	User user;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetUser() {
		appDelegate = AppDelegate.getInstance();
	}

	public User get(String email, String password) {
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/General/Get/getUser.php", "username="+encode(email)+"&password="+encode(password));

		try {
			// Getting Array of Registered User
			if(json != null){
				jsonArray = json.getJSONArray("User");
				if(jsonArray == null){
					Log.d("error","error");
				}else{
					// looping through All Registered User
					for(int i = 0; i < jsonArray.length(); i++){
						JSONObject j = jsonArray.getJSONObject(i);
						user = new User();
						user.setId(j.getInt("id"));
						user.setEmail(j.getString("login"));
						user.setPassword(j.getString("pass"));
					}
				}
			}else{
				Log.d("error","error");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return user;
	}

	/**
	 * A null input stays null and appears as the text null in the parameter string.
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
