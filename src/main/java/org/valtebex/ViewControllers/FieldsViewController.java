/*
 * Lists the user's fields grouped by station, read from the shared AppDelegate cache, with a
 * "Generate schedule" row after each station's group and a footer that counts fields. setupList
 * turns the cache into a flat row list for EntryAdapter, plus two parallel structures that the
 * click listener indexes: listF2 for field rows and fieldsRegistered for schedule rows. Tapping a
 * field stores it and its station in AppDelegate and opens the edit screen. Tapping a schedule row
 * copies that group into AppDelegate and opens the schedule screen. getFields reloads through
 * GetFields on a background task, rebuilds the list, and closes the screen afterwards unless it
 * was called with true.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.valtebex.Get.GetFields;
import org.valtebex.ListSetup.EntryAdapter;
import org.valtebex.ListSetup.EntryItem;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListItemAction;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Field;
import org.valtebex.Model.Station;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.R;

public class FieldsViewController extends AppCompatActivity {

    private final static String TAG = "FieldsViewController";
    /**
     * Set in onCreate; cleared to null when the screen closes by up, back or after a reload
     * started with false.
     */
    private static FieldsViewController activityInstance;
    ListView listView;
    Context mContext;
    TextView footerLabel;
    View footerView;
    AppDelegate appDelegate = AppDelegate.getInstance();
    /**
     * Rows in display order: a station header, its fields, then a schedule row. With no header
     * views, ListView positions equal indices here.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    String useri = "";
    private ArrayList<Field> listF = new ArrayList<Field>();
    /**
     * Fields reordered by station; the index each EntryItem carries refers to this list.
     */
    private List<Field> listF2 = new ArrayList<Field>();
    private ArrayList<Station> stations = new ArrayList<Station>();
    /**
     * Entry k holds the fields of the k-th station group; the schedule row of that group carries
     * k.
     */
    private ArrayList<ArrayList<Field>> fieldsRegistered = new ArrayList<ArrayList<Field>>();
    EntryAdapter adapter;
    String resultRegister;
    /**
     * Set by getFields; false makes the screen close once the reload finishes.
     */
    Boolean fieldEdited = false;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fields_view);

        mContext = this;
        activityInstance = this;
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            this.getWindow().setStatusBarColor(ContextCompat.getColor(mContext,R.color.White));
        }
        ActionBar actionBar = getSupportActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
        actionBar.setTitle("Fields");
        actionBar.setDisplayHomeAsUpEnabled(true);


        listView = (ListView) this.findViewById(R.id.list);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
        footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sectionBackground));
        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14.0f);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setTypeface(null, Typeface.NORMAL);
        listView.addFooterView(footerView);

        // Cached fields are shown at once; an empty cache starts a download, and with true this
        // screen stays open to show what it brings.
        if (appDelegate.getListFields().size() > 0) {
            setupList();
        } else
          getFields(true);
    }

    /**
     * The View argument is ignored; it opens the harvested-fields screen with no transition
     * animation.
     */
    public void handleClick(View v){
        Intent intent = new Intent();
        intent.setClass(this, HarvestedFieldsViewController.class);
        startActivity(intent);
        this.overridePendingTransition(0, 0);
    }

    public void setupList() {

        // Rows exist only after an earlier run, which also created adapter, so this guard keeps a
        // first run from touching a null adapter.
        if(items.size()>0) {
            items.clear();
            adapter.clear();
        }

        listF = appDelegate.getListFields();
        stations = appDelegate.getListStations();
        useri = appDelegate.getUserid();
        // "N" marks that no station name has been seen yet.
        String anterior = "N";
        String anterior2 = "N";
        List<String> header = new ArrayList<String>();
        List<String> headerid = new ArrayList<String>();


        listF2 = new ArrayList<Field>();

        // Stations are the outer loop, so fields come out grouped in station-list order. Fields
        // whose station id matches no station are left out. Example: stations A(1), B(2) and
        // fields f(2), g(1), h(2) give listF2 [g, f, h] and header [A, B].
        for (int j = 0; j < stations.size(); j++) {
            for (int i = 0; i < listF.size(); i++) {

                if (stations.get(j).getId() == listF.get(i).getStationid()) {
                    listF2.add(listF.get(i));
                    // A header is added only when the name changes, so a station with several
                    // fields gets one header.
                    if (!anterior2.equals(stations.get(j).getName())) {
                        header.add(stations.get(j).getName());
                        headerid.add("" + stations.get(j).getId() + "");
                        anterior2 = stations.get(j).getName();
                    }
                }
            }
        }

        Integer section = 0;

        fieldsRegistered = new ArrayList<ArrayList<Field>>();
        ArrayList<Field> fields = new ArrayList<Field>();
        // Each time a field's station differs from the last header, the previous group is closed
        // with a schedule row, and its fields are saved under the current section. For [g(A),
        // f(B), h(B)] this yields: A, g, schedule 0, B, f, h, schedule 1; fieldsRegistered becomes
        // [[g], [f, h]].
        for (int i = 0; i < listF2.size(); i++) {
            for(int j = 0; j < header.size(); j++){
                if(headerid.get(j).equals(""+listF2.get(i).getStationid()+"") && !anterior.equals(header.get(j))){
                    // The first field has no earlier group to close.
                    if (i != 0) {
                        items.add(new ListItemAction("Generate schedule", section));
                        fieldsRegistered.add(fields);
                        fields = new ArrayList<Field>();
                        section++;
                    }
                    items.add(new SectionItemSample(header.get(j)));
                    anterior = header.get(j);
                }
            }

            fields.add(listF2.get(i));
           items.add(new EntryItem(listF2.get(i).getDescricao(), "Planting Date: "+ listF2.get(i).getPdate() + "  Harvest date: "+listF2.get(i).getHdate(), "Between row: "+listF2.get(i).getBtrow()+"  Rate: "+listF2.get(i).getRate()+"  Efficiency: "+listF2.get(i).getEf(), i,listF2.get(i).getId()));
        }
        // Closes the last group. With no fields, one empty list is stored and no schedule row is
        // added.
        fieldsRegistered.add(fields);
        if(fields.size()>0) {
            items.add(new ListItemAction("Generate schedule", section));
        }
        adapter = new EntryAdapter(mContext, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Header rows do nothing; action rows pass their section index as id, entry rows
                // pass their listF2 index.
                // The footer's position equals items.size(), so a tap on it does nothing.
                if (position < items.size() && !items.get(position).isSection()) {
                    if(items.get(position).isItemAction()){
                        getSchedule(id);
                    }else {
                    EntryItem item = (EntryItem) items.get(position);
                    // Selects the field, then the station whose id matches it; if several match,
                    // the last one wins, and if none matches, the earlier selection stays.
                    appDelegate.setSelectedField(listF2.get((int)id));
                    for (int i = 0; i < appDelegate.getListStations().size(); i++) {
                        Station s = appDelegate.getListStations().get(i);
                        if (appDelegate.getSelectedField().getStationid() == s.getId()) {
                            appDelegate.setSelectedStation(s);
                        }
                    }
                    Intent details = new Intent(mContext, EditFieldViewController.class);
                    // The edit screen gets the field id as a string under "codigo" and the row
                    // title under "field".
                    String codigo = ""+item.idField+"";
                    details.putExtra("codigo", codigo);
                    details.putExtra("field", item.title);
                    mContext.startActivity(details);
                }

                }
            }
        });

        String subtitle = "";
        // Counts every cached field, including any left out above for lack of a matching station.
        // Zero, one and more pick different strings.
        if (appDelegate.getListFields().size() == 0) {
            subtitle = mContext.getString(R.string.no_field_registered);
        } else if (appDelegate.getListFields().size() == 1) {
            subtitle = appDelegate.getListFields().size() + " " + mContext.getString(R.string.field_listed);
        } else {
            subtitle = appDelegate.getListFields().size() + " " + mContext.getString(R.string.fields_listed);
        }

        footerLabel.setText(subtitle);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_fields, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            // Adding a field starts by choosing a station.
            case R.id.action_add:
                addField();
                return true;
            case android.R.id.home:
                this.overridePendingTransition(0, 0);
                FieldsViewController.this.finish();
                // Clears the static handle so getActivityInstance no longer returns a closed
                // screen.
                FieldsViewController.this.setActivityInstance(null);
                return true;


        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Schedule rows are only added after a group's fields, so the chosen list holds at least one
     * field, and its first field decides the station. AppDelegate's schedule list is replaced by a
     * new list, not added to.
     */
    public void getSchedule(long section) {

        ArrayList<Field> fieldsR = fieldsRegistered.get((int) section);
        appDelegate.setFieldsToSchedule(new ArrayList<Field>());
        for(int i = 0; i < fieldsR.size(); i++) {
            Field f = fieldsR.get(i);
            appDelegate.getFieldsToSchedule().add(f);
        }
        for (int i = 0; i < appDelegate.getListStations().size(); i++) {
            Station s = appDelegate.getListStations().get(i);
            // If no station matches, the previously selected station is used for the extra below.
            if (s.getId() == fieldsR.get(0).getStationid()) {
                appDelegate.setSelectedStation(s);
            }

        }

        Intent intent = new Intent(mContext, ScheduleViewController.class);
        intent.putExtra("station", "" + appDelegate.getSelectedStation().getId() + "");
        mContext.startActivity(intent);

    }

    public void getFields(Boolean mFieldEdited) {
        fieldEdited = mFieldEdited;

        // The "" parameter is not read by the task.
        new PostTaskGetFields().execute("");

    }

    private class PostTaskGetFields extends AsyncTask<String, Integer, String> {



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread; the returned string is not used by onPostExecute.
            GetFields getFields = new GetFields();
            getFields.get();
            return "finished";

        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the main thread, rebuilding rows from whatever AppDelegate holds after the
            // download.
            fieldsLoaded();
            if (!fieldEdited) {
                FieldsViewController.this.finish();
                FieldsViewController.this.setActivityInstance(null);
            }

        }
    }

    public void fieldsLoaded(){
        setupList();

    }



    public void addField(){
        Intent intent = new Intent();
        intent.setClass(this, SelectStationViewController.class);
        startActivity(intent);

    }
    @Override
    public void onBackPressed(){
        // super already finishes the activity; the calls after it suppress the animation and clear
        // the static handle.
        super.onBackPressed();
         this.overridePendingTransition(0, 0);
        FieldsViewController.this.finish();
        FieldsViewController.this.setActivityInstance(null);

    }


    /**
     * Returns the last created screen, or null after it was closed through the paths that clear
     * it.
     */
    public static FieldsViewController getActivityInstance() {
        return activityInstance;
    }

    public static void setActivityInstance(FieldsViewController activityInstance) {
        FieldsViewController.activityInstance = activityInstance;
    }
}
