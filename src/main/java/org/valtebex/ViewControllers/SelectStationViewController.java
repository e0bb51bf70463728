/*
 * Shows the stations already held by AppDelegate as a tappable list, with a count footer and a
 * search box in the action bar that filters it. onCreate builds the action bar, list view and
 * footer. initializeData then either shows a no-connection message or calls reloadData, which
 * rebuilds the full list through setAllItems. Typing in the search view calls setItems to build a
 * flat list filtered by name, and clearing the text brings back the full list. Both builders
 * replace the shared items list and end in setupList, which makes a fresh adapter and a click
 * listener that reads items by position.
 */
package org.valtebex.ViewControllers;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.valtebex.ListSetup.EntryAdapter4;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListItemSearchStation;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Field;
import org.valtebex.Model.Station;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.SavePreferences;
import org.valtebex.strawberry.R;

/**
 * Screen for picking a weather station from the stations already loaded in AppDelegate. When
 * opened from the forecast, the pick replaces the forecast station and is saved. Otherwise the
 * pick opens DetailViewController for that station.
 */
public class SelectStationViewController extends AppCompatActivity {

    private static final String TAG = "SelectStationViewContro";
    /**
     * Static handle to the running screen. It is set in onCreate and set back to null on each path
     * in this class that finishes the screen, so getActivityInstance returns null once the screen
     * has closed that way.
     */
    private static SelectStationViewController activityInstance;

    /**
     * Shared app state that supplies the station list, the field list and the forecast-mode flag;
     * this screen reads those lists and writes the chosen station back.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    //Menu
    Menu mainMenu;

    //Search menu
    SearchView searchView;
    MenuItem searchMenuItem;

    //Footer view
    View footerView;
    /**
     * Label in the list footer that shows how many stations are listed, or that nothing matched.
     */
    TextView footerLabel;

    //Context
    Context mContext;

    //View
    ListView listView;
    EntryAdapter4 adapter;
    /**
     * Rows currently shown; setAllItems and setItems each replace it with a new list. The click
     * listener indexes into whichever list is current, so it has to stay the list the adapter was
     * built on.
     */
    ArrayList <Item> items = new ArrayList <Item> ();
    List <Station> array = new ArrayList<>();

    ProgressBar progress;
    TextView centerText;

    /**
     * Order matters here: the footer label must exist before initializeData runs, because both
     * list builders write into it, and the footer is added before setupList sets an adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.select_station_view);

        mContext = this;
        activityInstance = this;

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // A light status bar with dark icons and a custom status bar colour need Android 6.0 (API
        // 23), so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));

        changeTitle("Select station");

        listView = (ListView) findViewById(R.id.list);
        progress = (ProgressBar) findViewById(R.id.progressBar);
        // The spinner is shown here, but both branches of initializeData hide it again before
        // onCreate returns.
        progress.setVisibility(View.VISIBLE);
        centerText = (TextView) findViewById(R.id.center_text);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
        footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.White));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);
        listView.addFooterView(footerView);

        initializeData();

    }

    /**
     * Builds a new adapter over the current items and attaches a new click listener. It is called
     * at the end of each rebuild, so an adapter is never reused over an old items list.
     */
    public void setupList() {
        adapter = new EntryAdapter4(this, items);

        // In forecast mode the adapter gets the id of the current forecast station, so that row
        // can be marked as selected.
        if (appDelegate.isFromForecast()) {
            Station s = appDelegate.getSelectedStationForecast();
            adapter.setSelected(s.getId());
        }

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer row sits at position items.size(), so taps on it are ignored here.
                if (position < items.size()) {
                    Item i = items.get(position);

                        // Section header rows are not station rows, so tapping them does nothing.
                        if (i.isItemSearchStation()) {
                            ListItemSearchStation ss = (ListItemSearchStation) i;
                            if (appDelegate.isFromForecast()) {
                                // The tapped station is looked up again by id in the full list. It
                                // is then stored as the forecast station and its id is saved as a
                                // string under the station_forecast preference.
                                for (int j = 0; j < appDelegate.getListStations().size(); j++) {
                                    Station s = appDelegate.getListStations().get(j);
                                    if (s.getId() == ss.getTag()) {
                                        appDelegate.setSelectedStationForecast(s);
                                        SavePreferences savePreferences = new SavePreferences();
                                        savePreferences.SavePreferencesString("station_forecast", String.valueOf(s.getId()), mContext);
                                        finish();
                                        setActivityInstance(null);
                                    }
                                }

                            } else {

                                // Outside forecast mode, the tapped station is stored in
                                // AppDelegate. Its title, and its id as a string under codigo, are
                                // passed to the detail screen, which replaces this one.
                                appDelegate.setSelectedStationName(ss.getTitle());
                                appDelegate.setSelectedStation(ss.getStation());

                                Intent addField = new Intent(mContext, DetailViewController.class);
                                addField.putExtra("station", ss.getTitle());
                                addField.putExtra("codigo", String.valueOf(ss.getTag()));

                                mContext.startActivity(addField);
                                finish();
                                setActivityInstance(null);

                            }
                        }
                }
            }
        });
    }

    //MARK: - Search methods

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Infla o menu; isso adiciona itens na Action Bar, caso esteja presente.
        getMenuInflater().inflate(R.menu.menu_select_station, menu);
        mainMenu = menu;

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchMenuItem = menu.findItem(R.id.action_search);

        // The search action view is expanded and then set iconified, so the menu opens with the
        // search box collapsed to its icon and without focus.
        MenuItemCompat.expandActionView(searchMenuItem);

        searchView = (SearchView) MenuItemCompat.getActionView(searchMenuItem);
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setQueryHint(mContext.getString(R.string.search_station));

        searchView.setIconifiedByDefault(true);
        searchView.setFocusable(false);
        searchView.setIconified(true);
        searchView.requestFocusFromTouch();
        searchView.clearFocus();

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {

                // Whitespace-only text counts as empty and restores the full sectioned list
                // instead of filtering; for example, typing two spaces calls reloadData.
                if (newText.trim().length()> 0) {
                    setItems(newText);
                }else {
                    reloadData();
                }
                return true;
            }

            public boolean onQueryTextSubmit(String query) {
                if (query.trim().length()> 0) {
                    setItems(query);
                }else {
                    reloadData();
                }
                return true;
            }
        };

        searchView.setOnQueryTextListener(queryTextListener);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The up arrow closes the screen without an animation through dismissView.
        switch (item.getItemId()) {
            case android.R.id.home:
                dismissView();
                result = true;
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void setAllItems() {
        String footerText;
        // The footer shows the total station count: zero gives the no-matches text, one gives the
        // singular string, and twelve gives "12 " plus the plural string.
        if (appDelegate.getListStations().size() == 0 ){
            footerText = mContext.getString(R.string.no_matches_were_found);
        }else if (appDelegate.getListStations().size() == 1) {
            footerText = appDelegate.getListStations().size() + " " + mContext.getString(R.string.station_listed);
        } else {
            footerText = appDelegate.getListStations().size() + " " + mContext.getString(R.string.stations_listed);
        }

        footerLabel.setText(footerText);

        if (adapter != null) {
            adapter.clear();
        }
        items = new ArrayList <Item> (); //clear items

        String type = null;
        for (int i=0; i < appDelegate.getListStations().size(); i++) {
            Station s = appDelegate.getListStations().get(i);
            // A section header is added before the first station, and again whenever a station's
            // type differs from the previous station's type. The header shows that station's state
            // name in upper case. With types A, A, B, A, headers appear before the first, third
            // and fourth stations, so grouping relies on stations of one type being next to each
            // other.
            if (type == null) {
                type = s.getType();
                items.add(new SectionItemSample(s.getStateName().toUpperCase()));
            } else if (!type.equals(s.getType()) ) {
                type = s.getType();
                items.add(new SectionItemSample(s.getStateName().toUpperCase()));
            }

            //Verificar se ja foi cadastrado
            Boolean achou = false;
            // Counts the saved fields linked to this station by id. Zero leaves the subtitle null,
            // one gives "1 " plus the singular field string, and three gives "3 " plus the plural
            // string.
            Integer cont = 0;
            String subtitle = null;
            for (int k = 0; k< appDelegate.getListFields().size(); k++) {
                Field f =  appDelegate.getListFields().get(k);
                if (s.getId() == f.getStationid()) {
                    achou = true;
                    cont = cont + 1;
                }
            }
            if (achou) {
                if (cont == 1) {
                    subtitle = cont + " " + mContext.getString(R.string.field);
                } else if (cont > 1) {
                    subtitle = cont + " " + mContext.getString(R.string.fields);
                }
            }

            items.add(new ListItemSearchStation(s.getName(), subtitle, s.getId(), s));
        }
        setupList();
    }

    /**
     * Filters AppDelegate's ordered stations by a case-insensitive match on part of the name, so
     * "SAN" matches "Santa Rosa". The result is flat, with no section headers, and the footer
     * counts only the matches rather than all stations.
     */
    public void setItems(String search) {
        if (adapter != null) {
            adapter.clear();
        }
        items = new ArrayList <Item> (); //clear items

        Integer cont = 0;
        for (int i=0; i < appDelegate.getOrderedStations().size(); i++) {
            Station s = appDelegate.getOrderedStations().get(i);
            if (s.getName().toLowerCase().contains(search.toLowerCase())) {
                cont = cont + 1;
                //Verificar se ja foi cadastrado

                Boolean achou = false;
                Integer cont_field = 0;
                String subtitle = null;
                for (int k = 0; k< appDelegate.getListFields().size(); k++) {
                    Field f =  appDelegate.getListFields().get(k);
                    if (s.getId() == f.getStationid()) {
                        achou = true;
                        cont_field = cont_field + 1;
                    }
                }
                if (achou) {
                    if (cont_field == 1) {
                        subtitle = cont_field + " " + mContext.getString(R.string.field);
                    } else if (cont_field > 1) {
                        subtitle = cont_field + " " + mContext.getString(R.string.fields);
                    }
                }
                items.add(new ListItemSearchStation(s.getName(), subtitle, s.getId(), s));
            }
        }

        String footerText;
        if (cont == 0){
            footerText = mContext.getString(R.string.no_matches_were_found);
        }else if (cont == 1) {
            footerText = cont + " " + mContext.getString(R.string.station_listed);
        } else {
            footerText = cont + " " + mContext.getString(R.string.stations_listed);
        }

        footerLabel.setText(footerText);

        setupList();
    }

    //MARK: - Utilities

    public void initializeData() {

        // Nothing is fetched here; only a list already loaded in AppDelegate is shown. A null or
        // empty list shows the no-connection message instead.
        if (appDelegate.getListStations() !=null && appDelegate.getListStations().size() >0) { //Already has the list
            progress.setVisibility(View.GONE);
            centerText.setVisibility(View.GONE);
            reloadData();
        } else {
            progress.setVisibility(View.GONE);
            centerText.setText(mContext.getString(R.string.no_connection_try_again));
            centerText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Full-list rebuild, used both at startup and whenever the search text is cleared.
     */
    public void reloadData() {
        setAllItems();
    }

    /**
     * Static so it can serve any Activity. When nothing has focus, a new View is made so there is
     * still a view to take a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    /**
     * Hides the keyboard, turns off the exit animation, finishes the screen and clears the static
     * handle.
     */
    public void dismissView() {
        hideKeyboard(this);
        overridePendingTransition(0, 0);
        finish();
        setActivityInstance(null);
    }

    /**
     * Takes a View so it can be used as a click handler; all it does is close the screen.
     */
    public void handleClick(View v) {
        dismissView();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismissView();
    }

    public void changeTitle(String tit) {
        getSupportActionBar().setTitle(tit);
    }

    public void changeSubtitle(String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    //MARK: Utility

    public static SelectStationViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(SelectStationViewController activityInstance) {
        SelectStationViewController.activityInstance = activityInstance;
    }
}
