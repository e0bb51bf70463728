/*
 * Fetches an hourly forecast for a latitude and longitude and maps each HourlyForecast entry to an
 * object with its time, temperature and precipitation probability, keeping the server's order. A
 * null reply yields an empty list, and a JSONException ends parsing but keeps the entries read
 * before it.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.Model.HourlyForecast;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetHourlyForecast {
	HourlyForecast hourlyForecast;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetHourlyForecast() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<HourlyForecast> get(double latitude, double longitude) {
		JSONParser jParser = new JSONParser();
		// The hours value is fixed at 18 in the query, so callers cannot ask for a different span
		// through this method.
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/General/Get/getHourlyForecastNWS.php?latitude="+latitude+"&longitude="+longitude+"&hours=18");

		ArrayList<HourlyForecast> array = new ArrayList<HourlyForecast>();

		try {
			// Getting Array of HourlyForecast
			if(json != null){
				jsonArray = json.getJSONArray("HourlyForecast");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All HourlyForecast
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					hourlyForecast = new HourlyForecast();
					// The time is kept as the server's string, with no parsing.
					hourlyForecast.setTime(j.getString("time"));
					hourlyForecast.setTemp(j.getInt("temp"));
					hourlyForecast.setRainProb(j.getInt("precProb"));

					array.add(hourlyForecast);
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
