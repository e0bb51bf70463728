/*
 * Downloads the fields of the user stored in AppDelegate, builds a Field for each entry and sorts
 * the fields by harvest date into active and harvested lists. All three lists (active, harvested
 * and every field) are stored on the shared AppDelegate before the active list is returned, so
 * screens that read those lists see the latest call. A JSONException stops parsing, but the lists
 * gathered up to that point are still stored.
 */
package org.valtebex.Get;

import android.content.Context;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.valtebex.Model.Field;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetFields {
	Field field;
	Context mContext;
	AppDelegate appDelegate;
	JSONArray jsonArray = null;

	public GetFields() {
		appDelegate = AppDelegate.getInstance();
	}

	public ArrayList<Field> get() {
		JSONParser jParser = new JSONParser();
		JSONObject json = jParser.getJSONFromUrl(appDelegate.getServerUrl()+"/Strawberry/Get/getFieldsStrawberry.php?userid="+appDelegate.getUserid());

		ArrayList<Field> arrayFields = new ArrayList<Field>();
		ArrayList<Field> arrayFieldsHarvested = new ArrayList<Field>();
		ArrayList<Field> arrayFieldsAll = new ArrayList<Field>();

		try {
			// Getting Array of Fields
			if(json != null){
				jsonArray = json.getJSONArray("Field");
				if(jsonArray == null){
					Log.d("error","error");
				}
				// looping through All Fields
				for(int i = 0; i < jsonArray.length(); i++){
					JSONObject j = jsonArray.getJSONObject(i);

					field = new Field();
					field.setId(j.getInt("id"));
					field.setDescricao(j.getString("descr"));
					Log.d("FIELD NAME = ", field.getDescricao());
					field.setBtrow(j.getInt("btr"));
					field.setPdate(j.getString("pdate"));
					field.setHdate(j.getString("hdate"));
					field.setRate(j.getInt("rt"));
					field.setEf(j.getInt("ef"));
					field.setDowupdate(j.getString("dw"));
					field.setStationid(j.getInt("station"));
					field.setUserid(j.getInt("userid"));
					field.setMaxDuration(j.getInt("maxTime"));
					arrayFieldsAll.add(field);

					// Today is written as year/month/day, and the harvest date, read as
					// month/day/year, is rewritten in the same form. Zero-padded year-first
					// strings sort in calendar order, so a plain string compare orders the two
					// days.
					SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					Date todayDate = new Date();
					String currentDate = dateFormat.format(todayDate);
					SimpleDateFormat harvestDateFormat = new SimpleDateFormat("MM/dd/yyyy");
					// If hdate cannot be parsed, this default of "now" stays in place, the two
					// strings match, and the field is counted as active.
					Date harvestDate = new Date();
					try {
						harvestDate = harvestDateFormat.parse(field.getHdate());
					} catch (ParseException e) {
						e.printStackTrace();
					}
					String questionDate = dateFormat.format(harvestDate);
					System.out.println(currentDate);
					System.out.println(questionDate);
					// fields not yet past their harvest date stay active; the days are compared,
					// so a field stays active through its harvest day
					int date_compare = Integer.signum(currentDate.compareTo(questionDate));
					switch(date_compare) {
					case 0:
						arrayFields.add(field);
						System.out.println ("today and questionDate are equal");           
						break;
					case 1:
						arrayFieldsHarvested.add(field);
						System.out.println ("today is later than questionDate");
						break;
					case -1:
						arrayFields.add(field);
						System.out.println ("today is sooner than questionDate");
						break;
					default:
						System.out.println ("Invalid results from date comparison");
					}

				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		appDelegate.setListFields(arrayFields);	
		appDelegate.setListFieldsHarvested(arrayFieldsHarvested);
		appDelegate.setListFieldsAll(arrayFieldsAll);
		
		return arrayFields;
	}
}
