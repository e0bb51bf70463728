/*
 * Process-wide store shared through getInstance. Request classes read the server base URL and the
 * user id from it, and other code keeps lists of stations, fields, schedules, forecasts and
 * resources here, along with the current selection and navigation flags. Every getter returns the
 * stored object itself, so changes made to a returned list are seen by all other callers. Nothing
 * here loads or saves data; each value holds whatever was last set.
 */
package org.valtebex.Util;

import android.app.Application;

import java.util.ArrayList;

import org.valtebex.Model.Field;
import org.valtebex.Model.Forecast;
import org.valtebex.Model.Resource;
import org.valtebex.Model.Schedule;
import org.valtebex.Model.Station;
import org.valtebex.Model.User;

public class AppDelegate extends Application {

    /**
     * Filled lazily by getInstance and stays the one shared object for later calls.
     */
    private static AppDelegate instance = null;

    /**
     * Lists start empty, not null, and stay that way until a setter stores something else.
     */
    private ArrayList<Station> listStations = new ArrayList<Station>();
    /**
     * The three Field lists are separate objects; nothing here keeps listFields or
     * listFieldsHarvested in step with listFieldsAll.
     */
    private ArrayList<Field> listFieldsAll = new ArrayList<Field>();
    private ArrayList<Field> listFields = new ArrayList<Field>();
    private ArrayList<Field> listFieldsHarvested = new ArrayList<Field>();
    private ArrayList<Schedule> listSchedule = new ArrayList<Schedule>();
    private ArrayList<Forecast> listForecast = new ArrayList<Forecast>();
    private ArrayList<Resource> resourcesList = new ArrayList<Resource>();
    /**
     * Starts empty and is independent of listStations; setOrderedStations replaces the reference
     * and does not copy the list.
     */
    private ArrayList<Station> orderedStations = new ArrayList<Station>();

    /**
     * The User object and the userid string are stored apart: setUser does not update userid, and
     * SetDeviceToken reads only userid.
     */
    private User user;
    private String userid;
    private String someVariable;
    private String expdate;
    private String token;
    /**
     * Base of each request URL built by the Set classes, which append a /General or /Strawberry
     * path to it; changing it with setServerUrl redirects all later requests.
     */
    private String serverUrl = "http://api.example/SIServices/SmartIrrigation/WebServices";
    private String deviceToken;

    // Forecast selected station 
    Station selectedStationForecast;
    private boolean fromForecast;
    private boolean fromResult;
    /**
     * These selection fields have no access modifier, so classes in this package can read or
     * change them without going through the setters.
     */
    Field selectedField;
    Station selectedStation;
    String selectedStationName;

    /**
     * Pattern strings in SimpleDateFormat syntax; EEEE gives the full weekday name. CompareDates
     * parses with its own yyyy/MM/dd pattern, not with any of these.
     */
    String dateFormatDayExtended = "EEEE";
    String dateFormatMonthDayYear = "MMM dd, yyyy";
    String dateFormatAPIMonthDayYear = "MM/dd/yyyy";
    /**
     * Holds the same pattern as dateFormatMonthDayYear, and dateFormat holds the same as
     * dateFormatAPIMonthDayYear; each can be changed on its own through its setter.
     */
    String dateFormatMonthDayYearExtended = "MMM dd, yyyy";
    String dateFormat = "MM/dd/yyyy";
    String dateFormatYear = "yyyy";
    private boolean isProductExpired;
    private boolean isTrialValid;

    /**
     * Private primitive flags start false and change only through their setters.
     */
    private boolean wasChangedFields;

    private boolean needToUpdate;

    /**
     * Holds its own Field list, apart from the three lists above.
     */
    private ArrayList<Field> fieldsToSchedule = new ArrayList<Field>();
    private boolean showScheduleMessage;

    boolean fromNotification;

    /**
     * Boxed Boolean starting at false; passing null to its setter makes the getter return null,
     * which throws if unboxed.
     */
    Boolean cameFromDetailField = false;

    Boolean savingFieldInfo = false;

    Boolean forecastFromMenu = false;


    /**
     * Creates the instance with new on the first call and returns that same object afterwards, so
     * values set by one caller are visible to all.
     */
    public static AppDelegate getInstance() {
        if (instance == null) {
            instance = new AppDelegate();
        }

        return instance;

    }

    // getters and setters
    public String getDateFormatDayExtended() {
        return dateFormatDayExtended;
    }

    public void setDateFormatDayExtended(String dateFormatDayExtended) {
        this.dateFormatDayExtended = dateFormatDayExtended;
    }

    public String getDateFormatMonthDayYear() {
        return dateFormatMonthDayYear;
    }

    public void setDateFormatMonthDayYear(String dateFormatMonthDayYear) {
        this.dateFormatMonthDayYear = dateFormatMonthDayYear;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getSomeVariable() {
        return someVariable;
    }

    public void setSomeVariable(String someVariable) {
        this.someVariable = someVariable;
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Station> getListStations() {
        return listStations;
    }

    /**
     * Replaces the stored reference; the caller's list becomes the shared one, so later changes to
     * it show up here.
     */
    public void setListStations(ArrayList<Station> listStations) {
        this.listStations = listStations;
    }

    public ArrayList<Field> getListFieldsAll() {
        return listFieldsAll;
    }

    public void setListFieldsAll(ArrayList<Field> listFieldsAll) {
        this.listFieldsAll = listFieldsAll;
    }

    public ArrayList<Field> getListFields() {
        return listFields;
    }

    public void setListFields(ArrayList<Field> listFields) {
        this.listFields = listFields;
    }

    public ArrayList<Field> getListFieldsHarvested() {
        return listFieldsHarvested;
    }

    public void setListFieldsHarvested(ArrayList<Field> listFieldsHarvested) {
        this.listFieldsHarvested = listFieldsHarvested;
    }

    public ArrayList<Schedule> getListSchedule() {
        return listSchedule;
    }

    public void setListSchedule(ArrayList<Schedule> listSchedule) {
        this.listSchedule = listSchedule;
    }

    public ArrayList<Forecast> getListForecast() {
        return listForecast;
    }

    public void setListForecast(ArrayList<Forecast> listForecast) {
        this.listForecast = listForecast;
    }

    public String getExpdate() {
        return expdate;
    }

    public void setExpdate(String expdate) {
        this.expdate = expdate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Stored as given; nothing here compares expdate with today.
     */
    public boolean isTrialValid() {
        return isTrialValid;
    }

    public void setTrialValid(boolean isTrialValid) {
        this.isTrialValid = isTrialValid;
    }

    public boolean isProductExpired() {
        return isProductExpired;
    }

    public void setProductExpired(boolean isProductExpired) {
        this.isProductExpired = isProductExpired;
    }

    public boolean isWasChangedFields() {
        return wasChangedFields;
    }

    public void setWasChangedFields(boolean wasChangedFields) {
        this.wasChangedFields = wasChangedFields;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public ArrayList<Field> getFieldsToSchedule() {
        return fieldsToSchedule;
    }

    public void setFieldsToSchedule(ArrayList<Field> fieldsToSchedule) {
        this.fieldsToSchedule = fieldsToSchedule;
    }

    public boolean getShowScheduleMessage() {
        return showScheduleMessage;
    }

    public void setShowScheduleMessage(boolean showScheduleMessage) {
        this.showScheduleMessage = showScheduleMessage;
    }

    /**
     * Returns the object passed to setUser, or null before setUser is called.
     */
    public User getSignedInUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * Null until setUserid is called; SetDeviceToken then puts the text null into its URL.
     */
    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Station getSelectedStationForecast() {
        return selectedStationForecast;
    }

    public void setSelectedStationForecast(Station selectedStationForecast) {
        this.selectedStationForecast = selectedStationForecast;
    }

    public boolean isNeedToUpdate() {
        return needToUpdate;
    }

    public void setNeedToUpdate(boolean needToUpdate) {
        this.needToUpdate = needToUpdate;
    }

    public Station getSelectedStation() {
        return selectedStation;
    }

    public void setSelectedStation(Station selectedStation) {
        this.selectedStation = selectedStation;
    }

    public Field getSelectedField() {
        return selectedField;
    }

    public void setSelectedField(Field selectedField) {
        this.selectedField = selectedField;
    }

    public String getSelectedStationName() {
        return selectedStationName;
    }

    public void setSelectedStationName(String selectedStationName) {
        this.selectedStationName = selectedStationName;
    }

    public boolean isFromForecast() {
        return fromForecast;
    }

    public void setFromForecast(boolean fromForecast) {
        this.fromForecast = fromForecast;
    }

    public boolean isFromResult() {
        return fromResult;
    }

    public void setFromResult(boolean fromResult) {
        this.fromResult = fromResult;
    }

    public ArrayList<Resource> getResourcesList() {
        return resourcesList;
    }

    public void setResourcesList(ArrayList<Resource> resourcesList) {
        this.resourcesList = resourcesList;
    }

    /**
     * Stored here, but SetDeviceToken takes its token as a parameter rather than reading this
     * field.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public boolean isFromNotification() {
        return fromNotification;
    }

    public void setFromNotification(boolean fromNotification) {
        this.fromNotification = fromNotification;
    }

    public Boolean getCameFromDetailField() {
        return cameFromDetailField;
    }

    public void setCameFromDetailField(Boolean cameFromDetailField) {
        this.cameFromDetailField = cameFromDetailField;
    }

    public Boolean getSavingFieldInfo() {
        return savingFieldInfo;
    }

    public void setSavingFieldInfo(Boolean savingFieldInfo) {
        this.savingFieldInfo = savingFieldInfo;
    }

    /**
     * Like the other list getters, hands out the stored list itself.
     */
    public ArrayList<Station> getOrderedStations() {
        return orderedStations;
    }

    public void setOrderedStations(ArrayList<Station> orderedStations) {
        this.orderedStations = orderedStations;
    }

    public Boolean getForecastFromMenu() {
        return forecastFromMenu;
    }

    public void setForecastFromMenu(Boolean forecastFromMenu) {
        this.forecastFromMenu = forecastFromMenu;
    }

    public String getDateFormatYear() {
        return dateFormatYear;
    }

    public void setDateFormatYear(String dateFormatYear) {
        this.dateFormatYear = dateFormatYear;
    }

    /**
     * Pattern MM/dd/yyyy: two-digit month, two-digit day and four-digit year, separated by
     * slashes.
     */
    public String getDateFormatAPIMonthDayYear() {
        return dateFormatAPIMonthDayYear;
    }

    public void setDateFormatAPIMonthDayYear(String dateFormatAPIMonthDayYear) {
        this.dateFormatAPIMonthDayYear = dateFormatAPIMonthDayYear;
    }


    /**
     * Returns the MMM dd, yyyy pattern, the same text that dateFormatMonthDayYear holds by
     * default.
     */
    public String getDateFormatMonthDayYearExtended() {
        return dateFormatMonthDayYearExtended;
    }

    public void setDateFormatMonthDayYearExtended(String dateFormatMonthDayYearExtended) {
        this.dateFormatMonthDayYearExtended = dateFormatMonthDayYearExtended;
    }


}
