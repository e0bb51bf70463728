package org.valtebex.Set;

import android.content.Context;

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

        String url = appDelegate.getServerUrl() + "/General" + "/Set/setUser.php?" + "username=" + email + "&password=" + password + "&name="
                + username.replace(" ", "+") + "&surname=" + lastname.replace(" ", "+") + "&phone=(000)+000-0000";

        GetResult get = new GetResult();

        userRegistered = get.getRESTFileContent(url);

        return userRegistered;

    }

}
