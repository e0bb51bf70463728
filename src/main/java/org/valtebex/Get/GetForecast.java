/*
 * Fetches the daily forecast for a latitude and longitude and turns each entry of the Forecast
 * array into a Forecast object, keeping the server's order. A null reply leaves the list empty,
 * and a JSONException stops parsing and returns the entries built so far.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.Model.Forecast;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.DateMethods;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetForecast {
	Forecast forecast;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetForecast() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<Forecast> get(double latitude, double longitude) {
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/General/Get/getForecastNWS.php?latitude="+latitude+"&longitude="+longitude);

		ArrayList<Forecast> array = new ArrayList<Forecast>();

		try {
			// Getting Array of Forecast
			if(json != null){
				jsonArray = json.getJSONArray("Forecast");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All Forecast
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					forecast = new Forecast();
					DateMethods d = new DateMethods();
					// DateMethods turns the raw date string into a weekday label, and setDate
					// stores that label rather than the date.
					String weekDay = d.getWeekDay(j.getString("date"));

					forecast.setDate(weekDay);
					forecast.setTempMax(j.getDouble("maxTemp"));
					forecast.setTempMin(j.getDouble("minTemp"));
					forecast.setRelHumidity(j.getInt("humidity"));
					forecast.setWindSpeed(j.getDouble("windSpeed"));
					// The precipitation probability value is stored through setRainAmount, so
					// anything reading rainAmount gets the probability.
					forecast.setRainAmount(j.getInt("precProb"));

					array.add(forecast);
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
