/*
 * Lists the stored fields that belong to one station and sends them on to the schedule screen.
 * configureView reads the station title and code from the intent and calls initializeData, which
 * copies the matching fields from AppDelegate into listFF; setupList then builds one header row
 * followed by one row per field. The button hands every matching field to ScheduleViewController,
 * and tapping a row hands only that field, both through AppDelegate setters plus a "station"
 * extra. fieldsLoaded repeats the filter and rebuild when called, and a static field exposes the
 * live instance until back or Up clears it.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.valtebex.ListSetup.EntryAdapter;
import org.valtebex.ListSetup.EntryItem;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Field;
import org.valtebex.Model.Schedule;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.R;

public class DetailFieldViewController extends AppCompatActivity {
    private static final String TAG = "DetailFieldViewControll";
    /**
     * Set in configureView and reset to null on back or Up, so a null result from
     * getActivityInstance means no live screen.
     */
    private static DetailFieldViewController activityInstance;
    private AppDelegate appDelegate = AppDelegate.getInstance();
    private Context mContext;

    /**
     * listF holds every field from AppDelegate. listFF keeps only those whose station id matches
     * codig, and listFF index i is row i + 1 in the list.
     */
    private ArrayList<Field> listF = new ArrayList<>();
    private ArrayList<Field> listFF = new ArrayList<>();
    /**
     * The same list object is given to AppDelegate by both click handlers. The row handler empties
     * it in place before handing it over.
     */
    private ArrayList<Schedule> schedule = new ArrayList<>();

    ListView listView;
    EntryAdapter adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    String resultRegister;
    Button scheduleButton;
    String useri = "";
    /**
     * Station code taken from the "codigo" extra. It is the filter key in initializeData and is
     * passed on as the "station" extra.
     */
    private String codig;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detail_field_view);

        // configureView loads listFF before setupList runs, because setupList builds one row per
        // entry already in listFF.
        configureView();
        setupList();
    }

    public void configureView() {


        mContext = this;
        activityInstance = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();
        String title1 = intent.getStringExtra("station");
        // Read as a string. If the extra is missing, codig is null, no station string equals it,
        // and the list shows only its header.
        String cod = intent.getStringExtra("codigo");

        codig = cod;
        getSupportActionBar().setTitle(title1);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        listView = (ListView) findViewById(R.id.list);
        scheduleButton = (Button) findViewById(R.id.button1);
        // Stores the user id from AppDelegate when the screen is configured.
        useri = appDelegate.getUserid();
        initializeData();
    }

    /**
     * Rebuilds the rows from listFF and binds a new adapter, then reattaches both click listeners.
     * It is safe to call again after listFF changes.
     */
    public void setupList() {
        // A new list is assigned instead of clearing the old one. The row listener reads the field
        // when a row is tapped, so it always sees the latest rows.
        items = new ArrayList<Item>();
        Item aSection0 = new SectionItemSample("Registered fields");
        items.add(aSection0);

        for (int i = 0; i < listFF.size(); i++) {

            // Each row shows the description as title, planting and harvest dates as one line, and
            // row spacing, rate and efficiency as another. The field id is passed twice.
            items.add(new EntryItem(listFF.get(i).getDescricao(), "Planting Date: " + listFF.get(i).getPdate() + "  Harvest date: " + listFF.get(i).getHdate(), "Between row: " + listFF.get(i).getBtrow() + "  Rate: " + listFF.get(i).getRate() + "  Efficiency: " + listFF.get(i).getEf(), listFF.get(i).getId(), listFF.get(i).getId()));
        }

        adapter = new EntryAdapter(this, items);
        listView.setAdapter(adapter);

        // The button forwards all matching fields, not a single one.
        scheduleButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(mContext, ScheduleViewController.class);
                // Passes the shared schedule list as it currently is, which may already have been
                // emptied by an earlier row tap.
                appDelegate.setListSchedule(schedule);
                appDelegate.setFieldsToSchedule(listFF);
                i.putExtra("station", codig);
                mContext.startActivity(i);

            }
        });


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 is the header row, so a tap there does nothing.
                if (!items.get(position).isSection()) {

                    // Dates stored in month/day/year order are parsed and then rewritten in
                    // year/month/day order for the schedule data.
                    SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");

                    // removeAll with the list itself empties it in place, so every holder of this
                    // reference, including AppDelegate, sees an empty list.
                    schedule.removeAll(schedule);

                    // the section header occupies position 0
                    Field f = listFF.get(position - 1);
                    Date plantingDate = null;
                    Date harvestDate = null;

                    try {
                        plantingDate = formatter.parse(f.getPdate().toString());
                        harvestDate = formatter.parse(f.getHdate().toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy/MM/dd");

                    // A stored date that does not parse is passed on as it is.
                    String pDate = plantingDate == null ? f.getPdate() : formatter1.format(plantingDate);
                    String hDate = harvestDate == null ? f.getHdate() : formatter1.format(harvestDate);

                    Intent i = new Intent(mContext, ScheduleViewController.class);

                    Field ff = new Field();
                    ff.setBtrow(f.getBtrow());
                    ff.setId(999);
                    ff.setPdate(pDate);
                    ff.setHdate(hDate);
                    ff.setRate(f.getRate());
                    ff.setEf(f.getEf());
                    ff.setDescricao(f.getDescricao());
                    ff.setMaxDuration(f.getMaxDuration());

                    // Only the tapped field's copy is forwarded, wrapped in a one-element list,
                    // which sets it apart from the button path.
                    ArrayList<Field> fieldsToSchedule = new ArrayList<Field>();
                    fieldsToSchedule.add(ff);

                    appDelegate.setListSchedule(schedule);
                    appDelegate.setFieldsToSchedule(fieldsToSchedule);
                    i.putExtra("station", codig);

                    mContext.startActivity(i);
                }

            }
        });

    }

    /**
     * Opens the harvested fields screen and turns off the transition animation.
     */
    public void handleClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this, HarvestedFieldsViewController.class);
        startActivity(intent);
        overridePendingTransition(0, 0);

    }


    /*
     * Called for creating top menu with a button.
     * @see android.app.Activity#onCreateOptionsMenu(android.view.Menu)
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.detail_field, menu);
        // The menu comes from the detail_field resource, and R.id.action_input is handled below.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean functionCallResult = false;
        switch (item.getItemId()) {

            // Opens DetailViewController for the station selected in AppDelegate. When no station
            // is selected, it sends "Field" as the name and 0 as the code.
            case R.id.action_input:
                Intent intent = null;


                intent = new Intent(mContext, DetailViewController.class);

                intent.putExtra("station", appDelegate.getSelectedStation() != null ? appDelegate.getSelectedStation().getName() : "Field");
                intent.putExtra("codigo", appDelegate.getSelectedStation() != null ? appDelegate.getSelectedStation().getId() : 0);


                mContext.startActivity(intent);
                functionCallResult = true;
                break;
            // Return (Back) button:
            case android.R.id.home:
                // Turning off the animation before finish makes the return to the previous screen
                // instant, the same as on back.
                overridePendingTransition(0, 0);
                finish();
                setActivityInstance(null);
                functionCallResult = true;
                break;
            default:
                functionCallResult = super.onOptionsItemSelected(item);
                break;
        }
        return functionCallResult;
    }

    /**
     * Filters the AppDelegate field list down to the fields of this station and stores the result
     * in listFF. An empty source list leaves listFF empty.
     */
    public void initializeData() {
        {

            listF = new ArrayList<Field>();
            listFF = new ArrayList<Field>();
            // Replaces the list allocated just above with AppDelegate's own list reference.
            listF = appDelegate.getListFields();


            for (int i = 0; i < listF.size(); i++) {

                // Appending "" turns the station id into a string so it can be compared with
                // codig. For example, an id of 5 becomes "5" and matches only when codig is "5".
                String station = listF.get(i).getStationid() + "";


                if (station.equals(codig)) {
                    listFF.add(listF.get(i));
                }

            }
        }

    }

    /**
     * Re-reads the fields held by AppDelegate and rebuilds the rows, which makes newly loaded data
     * show up on screen.
     */
    public void fieldsLoaded() {
        Log.d(TAG, "fieldsLoaded called.");
        initializeData();
        setupList();
    }

    /**
     * Shows the connection error message through ErrorMessages and leaves the current rows as they
     * are.
     */
    public void fieldsLoadFailed() {
        (new ErrorMessages(mContext)).errorMessage(mContext, mContext.getString(R.string.connection_error));
    }

    @Override
    // When the back button is pressed:
    public void onBackPressed() {
        // super.onBackPressed finishes the screen. The animation is turned off and the static
        // instance is then cleared.
        super.onBackPressed();
        overridePendingTransition(0, 0);
        finish();
        setActivityInstance(null);
    }

    /**
     * Access to the active Activity.
     */
    public static DetailFieldViewController getActivityInstance() {
        // Returns null before configureView runs and after the screen is closed by back or Up.
        return activityInstance;
    }

    public static void setActivityInstance(DetailFieldViewController activityInstance) {
        DetailFieldViewController.activityInstance = activityInstance;
    }
}
