/*
 * Collects the user-facing error texts as instance fields with default English wording, and shows
 * messages in dialogs. The text getters and setters work per instance, so a changed message
 * affects only that object. The two dialog methods take the text and a Context from the caller,
 * and errorMessage is static, so it needs no instance.
 */
package org.valtebex.Util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import org.valtebex.strawberry.R;

public class ErrorMessages {

    /**
     * Static, so constructing an instance with a Context overwrites the value for every instance.
     */
    static Context mContext;

    // GENERAL ERRORS
    String connectionError = "It was not possible to connect with the server. Please check your internet connection and try again.";

    // FIELD ERRORS
    String harvestDateError = "Harvest date can't be smaller than current date.";

    /**
     * Worded for the case that CompareDates.isPdateFuture reports as true, a plant date later than
     * now; harvestDateError above matches isHdatePast.
     */
    String plantingDateError = "Plant date can't be bigger than current date.";

    String inputDataError = "There are errors on the input data. Please check all the fields.";

    String fillAllFieldsError = "Please fill in all the fields.";

    // SIGN IN ERRORS
    String userError = "Username or password incorrect.";

    String userEmailError = "Please enter your username.";

    String userPasswordError = "Please enter your account password.";

    // SIGN UP ERRORS
    String userEmailValidError = "Please type a valid email.";

    String userNameError = "Please type your name.";

    String userLastNameError = "Please type your lastname.";

    String userReTypedPasswordError = "Password confirmation and password doesn't match. Please be sure to type the same characters in both fields.";

    /**
     * The minimum of 4 characters lives only in this text; no code in this class checks the
     * length.
     */
    String userPasswordSizeError = "Password must have 4 or more characters. Please type a valid password.";

    String anEmailWasSentTo = "The email was sent. Please, check your inbox and follow the instructions to set up a new password.";

    String userDoesNotExist = "The email you typed does not match with any registered user. Please, be sure you typed the email you used when you registered in the app.";

    /**
     * Built from two literals joined at compile time into one string.
     */
    String openGlError = "The Maps Api on this app requires OpenGL 2.0. Unfortunately, your device is running an earlier version of OpenGL and the maps will not load. Please use the List View option above to navigate through the "
            + "selectable weather stations.";

    /**
     * Leaves the static mContext as it was, so a Context stored by an earlier instance remains.
     */
    public ErrorMessages() {
    }

    /**
     * Stores the context statically; the dialog methods do not read it and use the Context passed
     * to them instead.
     */
    public ErrorMessages(Context context) {

        ErrorMessages.mContext = context;
    }

    /**
     * Each getter returns this instance's current text, which is the default unless its setter was
     * called.
     */
    public String getConnectionError() {
        return connectionError;
    }

    public void setConnectionError(String connectionError) {
        this.connectionError = connectionError;
    }

    public String getUserError() {
        return userError;
    }

    public void setUserError(String userError) {
        this.userError = userError;
    }

    public String getUserEmailError() {
        return userEmailError;
    }

    public void setUserEmailError(String userEmailError) {
        this.userEmailError = userEmailError;
    }

    public String getUserPasswordError() {
        return userPasswordError;
    }

    public void setUserPasswordError(String userPasswordError) {
        this.userPasswordError = userPasswordError;
    }

    public String getUserEmailValidError() {
        return userEmailValidError;
    }

    public void setUserEmailValidError(String userEmailValidError) {
        this.userEmailValidError = userEmailValidError;
    }

    public String getUserNameError() {
        return userNameError;
    }

    public void setUserNameError(String userNameError) {
        this.userNameError = userNameError;
    }

    public String getUserLastNameError() {
        return userLastNameError;
    }

    public void setUserLastNameError(String userLastNameError) {
        this.userLastNameError = userLastNameError;
    }

    public String getUserReTypedPasswordError() {
        return userReTypedPasswordError;
    }

    public void setUserReTypedPasswordError(String userReTypedPasswordError) {
        this.userReTypedPasswordError = userReTypedPasswordError;
    }

    public String getUserPasswordSizeError() {
        return userPasswordSizeError;
    }

    public void setUserPasswordSizeError(String userPasswordSizeError) {
        this.userPasswordSizeError = userPasswordSizeError;
    }

    public String getHarvestDateError() {
        return harvestDateError;
    }

    public void setHarvestDateError(String harvestDateError) {
        this.harvestDateError = harvestDateError;
    }

    public String getPlantingDateError() {
        return plantingDateError;
    }

    public void setPlantingDateError(String plantingDateError) {
        this.plantingDateError = plantingDateError;
    }

    public String getInputDataError() {
        return inputDataError;
    }

    public void setInputDataError(String inputDataError) {
        this.inputDataError = inputDataError;
    }

    public String getFillAllFieldsError() {
        return fillAllFieldsError;
    }

    public void setFillAllFieldsError(String fillAllFieldsError) {
        this.fillAllFieldsError = fillAllFieldsError;
    }

    public String getAnEmailWasSentTo() {
        return anEmailWasSentTo;
    }

    public void setAnEmailWasSentTo(String anEmailWasSentTo) {
        this.anEmailWasSentTo = anEmailWasSentTo;
    }

    public String getUserDoesNotExist() {
        return userDoesNotExist;
    }

    public void setUserDoesNotExist(String userDoesNotExist) {
        this.userDoesNotExist = userDoesNotExist;
    }

    public String getOpenGlError() {
        return openGlError;
    }

    public void setOpenGlError(String openGlError) {
        this.openGlError = openGlError;
    }

    /**
     * Builds and shows a dialog at once, with a fixed Warning. title and the app icon. It must be
     * called where the given Context can show dialogs, such as an Activity on the UI thread.
     */
    public static void errorMessage(Context context, String message) {

        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle("Warning.");
        alertDialog.setMessage(message);

        // The listener is empty, yet pressing the button still closes the dialog, because
        // AlertDialog dismisses itself on button clicks.
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Set the Icon for the Dialog

        alertDialog.setIcon(R.drawable.icon);
        // show() returns right away; the method does not wait for the user to press OK.
        alertDialog.show();

    }

    /**
     * Same idea as errorMessage, but it takes the title from the caller, reads the button label
     * from the string resources and is an instance method.
     */
    public void showMessageWithTitleAndMessage(Context context, String title, String message) {

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setTitle(title);
        alert.setMessage(message);
        // Lets the back key close the dialog as well as the button.
        alert.setCancelable(true);
        alert.setPositiveButton(context.getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int id) {
                // cancel() dismisses the dialog; no cancel listener is set, so nothing else runs.
                dialog.cancel();
            }
        });

        // Builder.show() creates the dialog and shows it in one step.
        alert.show();
    }

}
