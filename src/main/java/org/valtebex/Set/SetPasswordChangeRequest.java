/*
 * Asks the server to send a password change email, and reports whether the reply confirms it.
 */
package org.valtebex.Set;

import android.content.Context;
import android.net.Uri;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.JSONParser;

public class SetPasswordChangeRequest {

    Context mContext;

    AppDelegate appDelegate = AppDelegate.getInstance();
    boolean result;

    /**
     * Request a password change
     * 
     * @param email
     *            user's email
     * @return true if the change email was sent
     */

    public boolean setPasswordChangeRequest(String email) {

        String url = appDelegate.getServerUrl() + "/General" + "/PasswordChangeRequest/" + "setPasswordChangeRequest.php?" + "email=" + Uri.encode(email);

        JSONParser jParser = new JSONParser();

        // Success is recognized only by this marker at the very start of the reply; any other
        // body, such as an error message, yields false.
        if (jParser.getStringFromUrl(url).startsWith("-->ChangePasswordEmailSent<--"))
            result = true;
        else
            result = false;

        return result;

    }

}
