/*
 * Sends a device token in one GET request, together with the user id stored in the shared
 * AppDelegate; the server's answer is not checked.
 */
package org.valtebex.Set;

import android.util.Log;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;

public class SetDeviceToken {

	public void setDeviceToken(String token){

		AppDelegate appDelegate = AppDelegate.getInstance();
		String userid = appDelegate.getUserid();
		
		String url  = appDelegate.getServerUrl()+"/General"+"/Set/addToken.php?token="+token+"&userid="+userid+"&app=strawberryAndroid";
		
		Log.d("TOKEN: ",url);
		
		GetResult get = new GetResult();
		
		get.getRESTFileContent(url);
		
	}
	
	
}
