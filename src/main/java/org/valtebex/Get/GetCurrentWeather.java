/*
 * Fetches current conditions for a latitude and longitude from the server's JSON endpoint and maps
 * the Forecast array into a single CurrentWeather object. A null reply or a JSONException is only
 * logged. The method then returns whatever currentWeather already holds, which is null on a fresh
 * instance.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import org.valtebex.Model.CurrentWeather;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCurrentWeather {
	CurrentWeather currentWeather;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetCurrentWeather() {
		appDelegate = AppDelegate.getInstance();
	}

	public CurrentWeather get(double latitude, double longitude) {
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/General/Get/getCurrentWeatherNWS.php?latitude="+latitude+"&longitude="+longitude);


		try {
			// Getting Array of current weather entries
			if(json != null){
				jsonArray = json.getJSONArray("Forecast");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through all entries; the last one wins
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					// Each pass replaces the object, so with entries A, B and C only C's
					// conditions, temperature, humidity and wind speed are returned.
					currentWeather = new CurrentWeather();
					currentWeather.setConditions(j.getString("conditions"));
					currentWeather.setTemp(j.getInt("temp"));
					currentWeather.setRelHumidity(j.getInt("humidity"));
					currentWeather.setWindSpeed(j.getDouble("windSpeed"));
					
				}
			}else{
				Log.d("error","error");
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return currentWeather;
	}
}
