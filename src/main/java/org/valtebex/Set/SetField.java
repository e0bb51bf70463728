package org.valtebex.Set;

import android.content.Context;
import android.net.Uri;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;
import org.json.JSONArray;

public class SetField {

	Context mContext;

	AppDelegate appDelegate = AppDelegate.getInstance();
	JSONArray jsonArray = null;

	Boolean fieldAdded = false;

	/**
	 * Add new Field
	 * 
	 * @param userId
	 *            user identification
	 * @param name
	 *            field's name
	 * @param btrow
	 *            field's btrow value
	 * @param pdate
	 *            plant date
	 * @param hdate
	 *            harvest date
	 * @param rate
	 *            field's rate
	 * @param ef
	 *            field's ef
	 * @param station
	 *            field station id
	 * @param dw
	 *            field's dw value
	 * @param stationName
	 *            station name
	 * @param token
	 *            user's device token
     * @param maxDuration
     *       max duration
	 * @return true if the server accepted the field
     * */
	public Boolean set(int userId, String name, int btrow, String pdate,
			String hdate, int rate, int ef, int station, String dw,
			String stationName, String token, int maxDuration) {

		name = Uri.encode(name);
		stationName = Uri.encode(stationName);

		String url = appDelegate.getServerUrl() + "/Strawberry"+"/Set/setFieldStrawberry.php?userId="
				+ userId + "&name=" + name + "&btrow=" + btrow + "&pdate="
				+ pdate + "&hdate=" + hdate + "&rate=" + rate + "&ef=" + ef
				+ "&stationId=" + station + "&dw=" + dw + "&user=" + userId
				+ "&station=" + stationName + "&token=" + token + "&maxTime="+maxDuration;

		GetResult get = new GetResult();

		fieldAdded = get.getRESTFileContent(url);
		
		return fieldAdded;

	}

}
