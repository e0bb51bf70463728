/*
 * Main map screen of the app. On creation it sets up the status bar, the action bar and a map
 * fragment, sends a first-load device log, uploads the messaging token when a user id is stored,
 * and starts a background PostTask that loads stations and fields. Both onMapReady and
 * PostTask.onPostExecute can call setMap; each checks for the other's result (loaded stations, or
 * a non-null map), so markers are drawn once both are present. Station and field lists are shared
 * with other screens through the AppDelegate singleton. update clears the map and lists and
 * reloads everything when the refresh menu item, onResume or fieldsLoaded asks for it.
 */
package org.valtebex.strawberry;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;

import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.valtebex.Get.GetFields;
import org.valtebex.Get.GetStations;
import org.valtebex.Model.Field;
import org.valtebex.Model.Station;
import org.valtebex.Set.SetDeviceLog;
import org.valtebex.Set.SetDeviceToken;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.ViewControllers.AboutViewController;
import org.valtebex.ViewControllers.DetailFieldViewController;
import org.valtebex.ViewControllers.DetailViewController;
import org.valtebex.ViewControllers.FieldsViewController;
import org.valtebex.ViewControllers.ForecastViewController;
import org.valtebex.ViewControllers.ManageFieldsViewController;
import org.valtebex.ViewControllers.NotificationsViewController;
import org.valtebex.ViewControllers.SelectStationMViewController;

public class Main extends AppCompatActivity {

    /**
     * Points to the most recently created instance, set in onCreate and returned by
     * getActivityInstance, so other classes can call methods such as fieldsLoaded or update on it.
     */
    private static Main activityInstance;
    private AppDelegate appDelegate = AppDelegate.getInstance();
    Button Btn;
    /**
     * Becomes 1 in setMap when any station has at least one field, and is reset to 0 by update.
     */
    int temFields = 0;
    private Context mContext;
    TextView mDisplay;
    /**
     * Stays null until onMapReady runs; setMap needs it set, and onPostExecute and update check it
     * before using it.
     */
    public GoogleMap map;
    Menu mainMenu;
    AsyncTask<Void, Void, Void> mRegisterTask;
    protected ImageView logo;
    protected TextView title;
    /**
     * Replaced by the list GetStations returns each time PostTask runs, and emptied in place by
     * update.
     */
    private ArrayList<Station> listStations = new ArrayList<Station>();
    private ArrayList<Field> listFields = new ArrayList<Field>();
    /**
     * Taken from AppDelegate by PostTask; onResume only checks whether it is empty.
     */
    private ArrayList<Field> listFieldsAll = new ArrayList<Field>();
    private static final String TAG = "Main";
    /**
     * Null when no user id was ever saved, since onCreate reads with a null default; onResume
     * reads with an empty-string default and restores null only while listFieldsAll is empty, and
     * the fields menu item branches on null.
     */
    private String useri = "";
    /**
     * Set true by update and back to false right before the markers are redrawn.
     */
    private boolean updatingData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_view);
        mContext = this;

        // Makes this instance reachable through getActivityInstance.
        Main.activityInstance = this;

        //Create FirebaseApp (this app):
        FirebaseApp.initializeApp(this);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The light status bar flag needs API 23; it darkens the status bar icons so they stay
        // visible on the white bar colour set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Main.this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Main.this.getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        //Action Bar
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setTitle(mContext.getString(R.string.app_name));

        //Initialize Maps:
        MapsInitializer.initialize(mContext);
        // The map fragment is created in code and put into the R.id.map container; replace drops
        // any fragment already there.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.map, mapFragment).commit();

        // Get a handle to the Map Fragment
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Compass and zoom buttons are hidden, while gestures and the my-location button
                // stay enabled.
                UiSettings settings = googleMap.getUiSettings();
                settings.setCompassEnabled(false);
                settings.setZoomControlsEnabled(false);
                settings.setAllGesturesEnabled(true);
                settings.setMyLocationButtonEnabled(true);

                map = googleMap;
                // The camera starts on a fixed point at zoom level 6.
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.630771, -82.265625), 6));
                map.getUiSettings().setMapToolbarEnabled(true);
                // Stations that finished loading before the map was ready are drawn now.
                if (listStations.size() > 0) {
                    // Covers the case where PostTask finished while map was still null; in that
                    // case onPostExecute skipped drawing, so it happens here.
                    updatingData = false;
                    setMap();
                }
            }
        });

        // A missing "userid" yields null, which is also stored in AppDelegate so other screens see
        // the same value; setToken runs only when it is non-null.
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        useri = app_preferences.getString("userid", null);
        appDelegate.setUserid(useri);

        String temp = app_preferences.getString("firstload", "");

        // "firstload" is saved as "S" only after setDeviceLog returns true, so a failed attempt is
        // tried again on the next onCreate. The call runs directly in onCreate, not in a
        // background task.
        if (!temp.equals("S")) {
            SetDeviceLog s = new SetDeviceLog();
            Boolean setou = s.setDeviceLog();
            if (setou) {
                savePreference("firstload", "S");
            }
        }

        if (appDelegate.getUserid() != null) {
            setToken();
        }

        // Loads stations and fields in the background. Markers are drawn from onPostExecute if
        // the map is already ready by then, else from onMapReady.
        new PostTask().execute("");

        /*
            * Requires OpenGL ES 2.0 (or higher) to be supported on this device.
        */
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo configurationInfo = activityManager.getDeviceConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so 0x20000 means 2.0 and
        // 0x30000 means 3.0; any value from 2.0 up passes.
        final boolean supportsEs2 = configurationInfo.reqGlEsVersion >= 0x20000;

        // Only an error message is shown; onCreate has already finished the rest of its setup.
        if (!supportsEs2){
            ErrorMessages message = new ErrorMessages();
            ErrorMessages.errorMessage(mContext,message.getOpenGlError());
        }
    }

    /*
     * Called whenever we need to create the menu. We create the menu from the "menu.xml" we have written.
    */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        // Keeps the inflated menu so it can be reached after creation.
        mainMenu = menu;
        return true;
    }

    /*
     * Called whenever we select some option. Everytime that we press a button in the menu,
     * this method is invoked.
    */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every handled item falls through to return true; unknown ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.menu_search:
                Intent selectStationMIntent = new Intent(mContext, SelectStationMViewController.class);
                mContext.startActivity(selectStationMIntent);
                break;
            case R.id.menu_forecast:
                // Records in AppDelegate that the forecast screen is opened from the menu before
                // starting it.
                appDelegate.setForecastFromMenu(true);
                Intent forecastIntent = new Intent(mContext, ForecastViewController.class);
                mContext.startActivity(forecastIntent);
                // Passing 0 for both animations turns off the activity transition.
                overridePendingTransition(0, 0);
                break;
            case R.id.menu_fields:
                // A null useri opens ManageFieldsViewController and any other value opens
                // FieldsViewController. Because onResume reads "userid" with an empty-string
                // default, a user without a saved id gets "" and is sent to FieldsViewController
                // unless listFieldsAll was empty at that resume.
                if (useri == null) {
                    Intent manageFieldsIntent = new Intent(mContext, ManageFieldsViewController.class);
                    mContext.startActivity(manageFieldsIntent);
                    overridePendingTransition(0, 0);
                    break;
                } else {
                    Intent fieldsIntent = new Intent(mContext, FieldsViewController.class);
                    mContext.startActivity(fieldsIntent);
                    overridePendingTransition(0, 0);
                    break;
                }
            case R.id.menu_notifications:
                Intent notificationsIntent = new Intent(mContext, NotificationsViewController.class);
                mContext.startActivity(notificationsIntent);
                overridePendingTransition(0, 0);
                break;
            case R.id.menu_refresh:
                update();
                break;
            case R.id.menu_about:
                Intent aboutIntent = new Intent(mContext, AboutViewController.class);
                mContext.startActivity(aboutIntent);
                overridePendingTransition(0, 0);
                break;

            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /*
     * PostTask
     *
     * Gets stations and fields from the server in the background, then adds the markers
     * to the map once the map is ready.
    */

    private class PostTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {

            GetStations gets = new GetStations();
            // Runs on the background thread and replaces listStations with the fetched list.
            listStations = gets.get();

            appDelegate.setListStations(listStations);
            // The stations are copied into a new ArrayList before sorting, so the list stored by
            // setListStations keeps its server order while the ordered list is sorted by name.
            appDelegate.setOrderedStations(orderStationsByName(new ArrayList<>(appDelegate.getListStations())));

            GetFields getf = new GetFields();
            listFields = getf.get();
            // listFieldsAll comes from AppDelegate rather than from GetFields.
            listFieldsAll = appDelegate.getListFieldsAll();

            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // If the map is not ready yet, onMapReady adds the markers and updatingData stays
            // true until then.
            if (map != null) {
                // Runs on the UI thread, so clearing the flag and adding markers happen there.
                updatingData = false;
                setMap();
            }
            // Tells an open station-selection screen, if any, that loading has finished.
            if (SelectStationMViewController.getActivityInstance() != null) {
                SelectStationMViewController.getActivityInstance().stationsLoaded();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    /**
     * Opens the detail screen for the station whose name equals item: DetailFieldViewController
     * when any field in AppDelegate refers to that station's id, otherwise DetailViewController.
     */
    public void tap(Context c, String item) {

        // item must not be null, or toString throws before any lookup.
        String station = item.toString();
        String achou = "N";
        String codigo1 = "0";
        String sta;
        String st;
        int i;

        //Find the station that was tapped.
        for (i = 0; i < appDelegate.getListStations().size(); i++) {
            st = appDelegate.getListStations().get(i).getName();
            if (st.equals(station)) {
                appDelegate.setSelectedStation(appDelegate.getListStations().get(i));
                codigo1 = appDelegate.getListStations().get(i).getId() + "";
            }
        }

        //Find out whether this station is linked to user fields.
        for (i = 0; i < appDelegate.getListFields().size(); i++) {
            sta = appDelegate.getListFields().get(i).getStationid() + "";

            Log.d("codigo 1", "" + codigo1);
            Log.d("sta 1", "" + sta);

            if (sta.equals(codigo1)) {
                achou = "S";
            }
        }

        Log.d("codigo 1", "" + codigo1);

        // Both detail screens get the same two extras, "station" with the name and "codigo" with
        // the id as text.
        if (achou.equals("S")) {
            Intent details = new Intent(c, DetailFieldViewController.class);
            details.putExtra("station", station);
            details.putExtra("codigo", codigo1);
            c.startActivity(details);

        } else {
            Intent details = new Intent(c, DetailViewController.class);
            details.putExtra("station", station);
            details.putExtra("codigo", codigo1);
            c.startActivity(details);
        }
    }

    /*
    * Clears the map and adds the station markers, so a second load draws each station once.
    * This method goes through the list of stations,
        * tests (for) every station against every field in order to find out whether a field
        * is linked to a station.
    */

    public void setMap() {
        int c;
        String achou;
        map.clear();

        //Get default forecast station
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(Main.this);
        // The saved "station_forecast" string is parsed as an int with "0" as default; a
        // non-numeric stored value throws NumberFormatException.
        int stationForecast = Integer.parseInt(sharedPreferences.getString("station_forecast", "0"));

        for (int i = 0; i < listStations.size(); i++) {
            //Check if current station is default forecast station
            Station s = listStations.get(i);

            // When no station id matches, the forecast station in AppDelegate keeps whatever value
            // it had.
            if (stationForecast == s.getId()) {
                appDelegate.setSelectedStationForecast(s);
            }

            float latitude = listStations.get(i).getLatitude();
            float longitude = listStations.get(i).getLongitude();

            LatLng point1 = new LatLng(latitude, longitude);
            achou = "N";
            c = 0;

            // c counts the fields pointing at this station; achou turns "S" as soon as one does.
            for (int j = 0; j < listFields.size(); j++) {
                if (listStations.get(i).getId() == listFields.get(j).getStationid()) {
                    achou = "S";
                    c++;
                }
            }

            if (achou.equals("S")) {
                // The snippet text follows the count, for example c = 1 gives "1 field" and c = 3
                // gives "3 fields".
                if (c == 1) {
                    map.addMarker(new MarkerOptions().position(point1).title(listStations.get(i).getName())
                            .snippet(c + " field").icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1)));
                } else {
                    map.addMarker(new MarkerOptions().position(point1).title(listStations.get(i).getName())
                            .snippet(c + " fields").icon(BitmapDescriptorFactory.fromResource(R.drawable.marker1)));
                }
                temFields = 1;
            } else {
                // Stations with no fields get no snippet, so getSnippet returns null for them; the
                // click listener below relies on this to pick the detail screen.
                map.addMarker(new MarkerOptions().position(point1).title(listStations.get(i).getName())
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.marker)));
            }

            // Each pass over a station sets the same adapter again, replacing the previous one;
            // with an empty listStations no adapter or click listener is set.
            map.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

                //Returning null keeps the default info window frame:
                @Override
                public View getInfoWindow(final Marker marker) {
                    return null;
                }

                //Fills the contents of the info window with the marker's title and snippet:
                @Override
                public View getInfoContents(final Marker marker) {

                    View v = getLayoutInflater().inflate(R.layout.info_window_layout, null);

                    TextView mainText = (TextView) v.findViewById(R.id.main_label);
                    TextView secondaryText = (TextView) v.findViewById(R.id.secondary_label);

                    // Setting the title
                    mainText.setText(marker.getTitle());

                    // Setting the secondary text
                    secondaryText.setText(marker.getSnippet());

                    // Markers without fields have a null snippet, which setText shows as empty
                    // text, so the second line is hidden for them.
                    if (secondaryText.getText().length() == 0) {
                        secondaryText.setVisibility(View.GONE);
                    }

                    return v;
                }
            });

            map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(final Marker marker) {

                    // Finds the station by marker title; the last name match wins, and with no
                    // match the previously selected station is used for the intent.
                    for (int j = 0; j < appDelegate.getListStations().size(); j++) {
                        if (marker.getTitle().equals(appDelegate.getListStations().get(j).getName())) {
                            appDelegate.setSelectedStation(appDelegate.getListStations().get(j));
                        }
                    }

                    //If field
                    if (marker.getSnippet() != null) {
                        Intent details = new Intent(mContext, DetailFieldViewController.class);
                        details.putExtra("station", appDelegate.getSelectedStation().getName());
                        details.putExtra("codigo", appDelegate.getSelectedStation().getId() + "");
                        mContext.startActivity(details);
                    } else {
                        Intent details = new Intent(mContext, DetailViewController.class);
                        details.putExtra("station", appDelegate.getSelectedStation().getName());
                        details.putExtra("codigo", appDelegate.getSelectedStation().getId() + "");
                        mContext.startActivity(details);
                    }
                }
            });
        }
    }

    //Intentionally does not save any instance state.
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    private void savePreference(String key, String value) {
        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = app_preferences.edit();
        editor.putString(key, value);
        // commit writes synchronously and returns whether it succeeded, so the value is on disk
        // before the caller continues.
        editor.commit();

    }

    @Override
    protected void onResume() {
        super.onResume();

        SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // update saves "fieldchanged" back to "N", so a single change triggers a single reload.
        String changed = app_preferences.getString("fieldchanged", "");
        useri = app_preferences.getString("userid", "");

        if (changed.equals("S") || appDelegate.isNeedToUpdate()) {
            appDelegate.setNeedToUpdate(false);
            update();
        }

        // With no loaded fields, a missing "userid" becomes null again instead of the "" read
        // above.
        if (listFieldsAll.size() == 0) {
            useri = app_preferences.getString("userid", null);
        }
    }

    public void update() {
        updatingData = true;
        // Cleared first, so a later onResume does not start a second reload for the same change.
        savePreference("fieldchanged", "N");
        Toast.makeText(getApplicationContext(), "Updating data...", Toast.LENGTH_LONG).show();

        // The map is cleared only when stations were loaded. That is also when map markers can
        // exist, unless the map is not ready yet.
        if (listStations.size() > 0) {
            if (map != null) {
                map.clear();
            }
            // Resetting temFields and emptying both lists in place leaves nothing from the
            // previous load; the new PostTask then fills them again and redraws.
            temFields = 0;
            listFields.removeAll(listFields);
            listStations.removeAll(listStations);
        }
        // A new PostTask is started on every call, whether or not stations were loaded before.
        new PostTask().execute("");
    }

    @Override
    protected void onDestroy() {
        // Only cancels mRegisterTask when it was assigned.
        if (mRegisterTask != null) {
            mRegisterTask.cancel(true);
        }
        super.onDestroy();
    }

    /**
     * Throws NullPointerException with the R.string.error_config text formatted with name when
     * reference is null.
     */
    private void checkNotNull(Object reference, String name) {
        if (reference == null) {
            throw new NullPointerException(
                    getString(R.string.error_config, name));
        }
    }

    /*
    * Shows an error message in case that the app cannot connect to the server.
    *
    */

    public void connectionError() {
        // Shows the connection error text through ErrorMessages on this activity's context.
        ErrorMessages message = new ErrorMessages();
        ErrorMessages.errorMessage(mContext,message.getConnectionError());
    }

    /**
     * Returns true once a connection opens within timeout milliseconds; no data is read. Any
     * exception, including a malformed URL or a timeout, returns false.
     */
    public boolean isConnectedToServer(String url, int timeout) {
        try {
            URL myUrl = new URL(url);
            URLConnection connection = myUrl.openConnection();
            connection.setConnectTimeout(timeout);
            connection.connect();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void setToken() {
        // getToken returns null when no token is ready yet; then nothing is sent here, and
        // MyInstanceIDListenerService sends the token when it arrives, if a user is signed in.
        FirebaseApp.initializeApp(mContext);

        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        if (refreshedToken != null) {
            //Save token to appDelegate
            appDelegate.setDeviceToken(refreshedToken);

            //Set token on server
            new PostTaskSetToken().execute("");

        }
    }

    private class PostTaskSetToken extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            SetDeviceToken setT = new SetDeviceToken();
            // Reads the token that setToken stored in AppDelegate before starting this task.
            setT.setDeviceToken(appDelegate.getDeviceToken());
            return "finished";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            super.onProgressUpdate(progress);
        }
    }

    public void setDeviceToken() {
    }

    public void fieldsLoaded() {
        Log.d(TAG, "fieldsLoaded called.");
        // Starts a full reload through update.
        this.update();
    }

    public ArrayList<Station> orderStationsByName(ArrayList<Station> array) {
        // Sorts in place with String.compareTo, which is case-sensitive: "B" comes before "a". A
        // station with a null name throws; the returned list is the same object as array.
        Collections.sort(array, new Comparator<Station>() {
            @Override
            public int compare(Station st1, Station st2) {
                return st1.getName().compareTo(st2.getName());
            }
        });

        return array;
    }

    private final BroadcastReceiver mHandleMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    public static Main getActivityInstance() {
        // Returns null before the first onCreate.
        return activityInstance;
    }

    public static void setActivityInstance(Main activityInstance) {
        Main.activityInstance = activityInstance;
    }
}
