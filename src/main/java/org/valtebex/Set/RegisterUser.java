package org.valtebex.Set;

import android.content.Context;
import android.net.Uri;

import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.GetResult;

public class RegisterUser {

    Context mContext;
    AppDelegate appDelegate = AppDelegate.getInstance();
    Boolean userRegistered = false;

    /**
     * Register a user
     * 
     * @param username
     *            user's name
     * @param lastname
     *            user's lastname
     * @param email
     *            user's email
     * @param password
     *            user's password
     * @return true if the server accepted the registration
     */
    public Boolean registerUser(String username, String lastname, String email, String password) {

        // The values go as a posted form, so the password stays out of the URL.
        String url = appDelegate.getServerUrl() + "/General" + "/Set/setUser.php";
        String form = "username=" + Uri.encode(email) + "&password=" + Uri.encode(password) + "&name="
                + Uri.encode(username) + "&surname=" + Uri.encode(lastname) + "&phone=(000)+000-0000";

        GetResult get = new GetResult();

        userRegistered = get.getRESTFileContent(url, form);

        return userRegistered;

    }

}
