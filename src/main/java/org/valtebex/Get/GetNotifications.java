/*
 * Loads the current user's notifications of type strawberry and builds a Notification for each
 * entry with its id, date, trimmed description, field name and station id. A null reply gives an
 * empty list, and a JSONException stops the loop while keeping the notifications read before it.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.Model.Notification;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetNotifications {
	Notification notification;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetNotifications() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<Notification> get() {
		JSONParser jParser = new JSONParser();
		// The user id is read from AppDelegate at call time, so the list follows whichever user is
		// stored there.
		String urlString = appDelegate.getServerUrl()+"/Strawberry/Get/getNotificationsStrawberry.php?userid="+appDelegate.getUserid()+"&type=strawberry";
		JSONObject json = jParser.getJSONFromUrl(urlString);

		// This variable is declared outside the loop because each entry overwrites it before it is
		// used.
		String description="";
		ArrayList<Notification> array = new ArrayList<Notification>();

		try {
			// Getting Array of Notifications
			if(json != null){
				jsonArray = json.getJSONArray("Notifications");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All Notifications
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					notification = new Notification();
					notification.setId(j.getInt("id"));
					notification.setDate(j.getString("date"));
					description = j.getString("descr");
					// drop the "prefix: " part of the description
					if(description.contains(":"))
					{
						// The start index skips the colon and the one character after it, so
						// "Frost: Cover plants" becomes "Cover plants". Text without a colon is
						// kept whole.
						description = description.substring(description.indexOf(":")+2,description.length());
					}
					notification.setDescription(description);
					notification.setField(j.getString("field"));
					notification.setStation(j.getInt("station"));

					array.add(notification);
				}
			}else{
				Log.d("error","error");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
}
