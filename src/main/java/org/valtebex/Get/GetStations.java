/*
 * Loads the full station list with id, name, coordinates, state, type and an optional state name.
 * It also stores the first station on the shared AppDelegate as the forecast station. A null reply
 * gives an empty list, and a JSONException stops parsing but keeps the stations read before it.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.Model.Station;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetStations {
	Station station;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetStations() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<Station> get() {
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/General/Get/getStations.php");
		Log.d("URL", appDelegate.getServerUrl()+"/General/Get/getStations.php");


		ArrayList<Station> array = new ArrayList<Station>();

		try {
			// Getting Array of Stations
			if(json != null){
				jsonArray = json.getJSONArray("Stations");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All Stations
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					station = new Station();
					station.setId(j.getInt("id"));
					station.setName(j.getString("name"));
					// Coordinates are read as strings and parsed to float, so a non-numeric value
					// throws NumberFormatException, which the JSONException handler does not
					// catch.
					station.setLatitude(Float.parseFloat(j.getString("lat")));
					station.setLongitude(Float.parseFloat(j.getString("lon")));
					station.setState(j.getString("state"));
					station.setType(j.getString("type"));
					// isNull is true when state_name is missing or JSON null, and in that case
					// setStateName is not called.
					if(!j.isNull("state_name"))
						station.setStateName(j.getString("state_name"));		
					if(i==0)
						appDelegate.setSelectedStationForecast(station);					
					array.add(station);
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}
}
