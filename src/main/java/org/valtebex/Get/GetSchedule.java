/*
 * Sends one field's parameters, station and user to the schedule endpoint and maps the Result
 * array into a Result that holds a station id, schedule text and gdd.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import org.valtebex.Model.Result;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSchedule {

	Result result;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	// constructor
	public GetSchedule() {
		appDelegate = AppDelegate.getInstance();
	}

	/**
	 * Numbers appear in the query in decimal form, and the strings appear as passed in.
	 */
	public Result get(int btrow, String pdate, String hdate, int rate, int ef, int station, int user, int field, int maxDuration) {
		JSONParser jParser = new JSONParser();
		String urlString = appDelegate.getServerUrl()+"/Strawberry/Get/getScheduleStrawberry.php?btrow="+btrow+"&pdate="+pdate+"&hdate="+hdate+"&rate="+rate+"&ef="+ef+"&station="+station+"&user="+user+"&field="+field+"&maxTime="+maxDuration;
		JSONObject json = jParser.getJSONFromUrl(urlString);

		try {
			// Getting Array of Results
			if(json != null){
				jsonArray = json.getJSONArray("Result");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through all results; the last one wins
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					result = new Result();

					result.setStation(j.getInt("station"));
					result.setSchedule(j.getString("schedule"));
					result.setGdd(j.getInt("gdd"));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When the array is empty, the reply is null or parsing fails, this is the value left from
		// an earlier call, or null on a fresh instance.
		return result;
	}

}
