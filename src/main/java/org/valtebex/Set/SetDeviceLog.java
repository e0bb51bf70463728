/*
 * Reports the device code name and SDK level to the server in one GET request, and returns the
 * success flag that GetResult gives back.
 */
package org.valtebex.Set;

import android.content.Context;
import android.os.Build;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;

public class SetDeviceLog {

	Context mContext;
	
	AppDelegate appDelegate = AppDelegate.getInstance(); 
	
	public Boolean setDeviceLog(){
		
		
		// Concatenating with an empty string makes a null value appear as the text null.
		String device = ""+Build.DEVICE;
		String osversion = ""+Build.VERSION.SDK;
		
		Boolean setou = false;
		
		
		String url  = appDelegate.getServerUrl()+"/General"+"/Set/setDevice.php?device="+device+"&osversion="+osversion+"&app=strawberry";
		
		
		GetResult get = new GetResult();
		
		Boolean result = get.getRESTFileContent(url);
		
		if (result){
			setou = true;
		}
		
		return setou;
	}
}
