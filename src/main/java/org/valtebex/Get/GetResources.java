/*
 * Fetches the resource list for the strawberry app and turns each entry into a Resource with its
 * id, its title (stored as the description) and its link.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

import org.valtebex.Model.Resource;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetResources {

	Resource resource;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	// constructor
	public GetResources() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<Resource> get() {
		JSONParser jParser = new JSONParser();
		// The app name is fixed in the query, and the request carries no user data.
		String urlString = appDelegate.getServerUrl()+"/General/Get/getResources.php?app=strawberry";
		JSONObject json = jParser.getJSONFromUrl(urlString);
		
		
		ArrayList<Resource> array = new ArrayList<Resource>();
		
		try {
			// Getting Array of Resources
			if(json != null){
				// A null reply skips parsing and returns the empty list, and a JSONException stops
				// the loop and returns what was added so far.
				jsonArray = json.getJSONArray("Resources");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All Resources
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					resource = new Resource();
					resource.setResourceId(j.getInt("resource_id"));
					resource.setDescription(j.getString("title"));
					resource.setLink(j.getString("link"));	
					array.add(resource);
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
