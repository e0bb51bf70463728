/*
 * Shows a static About screen: a list of spacer rows, section headers, link rows and option rows,
 * with a footer that holds an app label, the current year and a version string. onCreate styles
 * the window, builds the footer and then calls setList, which fills items, binds a new
 * ListAdapterAbout and installs a click listener. The click listener treats each row's id as its
 * index in items, so the row order in setList and the case numbers in the switch must change
 * together. Link rows open a browser through ACTION_VIEW, and option rows start other screens by
 * class. A static field keeps the live instance until back or Up clears it.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListAdapterAbout;
import org.valtebex.ListSetup.ListItemAbout;
import org.valtebex.ListSetup.ListItemAboutDetail;
import org.valtebex.ListSetup.ListItemAboutOptions;
import org.valtebex.ListSetup.ListItemBlank;
import org.valtebex.ListSetup.SectionItem;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.DateMethods;
import org.valtebex.strawberry.R;

public class AboutViewController extends AppCompatActivity {


    private static final String TAG = "AboutViewController";

    /**
     * Set in onCreate and reset to null in onBackPressed and in the Up handler, so
     * getActivityInstance returns null before creation and after the screen is left.
     */
    private static AboutViewController activityInstance;
    DateMethods dateMethods;

    ListView listView;
    TextView footerLabel, versionLabel;
    View footerView;


    TextView t;
    Context mContext;
    Button saveButton, deleteButton;
    ListAdapterAbout adapter;
    /**
     * Row model for the list, rebuilt by setList. The index of each entry is what the click switch
     * matches against.
     */
    ArrayList<Item> items = new ArrayList<Item>();
    ProgressBar progress;
    Typeface tf;
    /**
     * Singleton that supplies the year pattern used for the footer text.
     */
    AppDelegate appDelegate = AppDelegate.getInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_view);


        mContext = this;

        activityInstance = this;

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The light status bar flag, which gives dark icons on the white bar, needs API 23, so
        // older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));


        listView = (ListView) findViewById(R.id.list);

        dateMethods = new DateMethods(mContext);

        getSupportActionBar().setTitle("About");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        //FOOTER
        //footer with the copyright and version labels
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because addFooterView attaches it to the list later.
        footerView = layoutInflater.inflate(R.layout.list_item_text_bottom, null, false);
        footerView.setBackgroundColor(mContext.getResources().getColor(R.color.White));


        footerLabel = (TextView) footerView.findViewById(R.id.main_label);
        footerLabel.setTextSize(14);
        footerLabel.setTextColor(Color.GRAY);
        footerLabel.setBackgroundColor(mContext.getResources().getColor(R.color.White));
        footerLabel.setTypeface(null, Typeface.NORMAL);

        versionLabel = (TextView) footerView.findViewById(R.id.second_label);
        versionLabel.setTextSize(14);
        versionLabel.setTextColor(Color.GRAY);
        versionLabel.setBackgroundColor(mContext.getResources().getColor(R.color.White));
        versionLabel.setTypeface(null, Typeface.NORMAL);

        // Added before setList calls setAdapter. On older platform versions a footer has to be
        // added before the adapter is set.
        listView.addFooterView(footerView);

        // Must run after footerLabel and versionLabel are bound, because setList writes their
        // text.
        setList();


    }

    /**
     * Rebuilds the whole screen state: the rows, the footer text, a new adapter and the click
     * listener. It can be called again, since items is cleared first and the adapter and listener
     * are replaced.
     */
    public void setList() {

        // Without this, each call would append a second copy of every row.
        items.clear();

        // Rows take indexes in insertion order: spacer 0, about text 1, spacer 2, header 3. The
        // first link row is therefore index 4.
        items.add(new ListItemBlank());
        items.add(new ListItemAbout(mContext.getString(R.string.about_title), mContext.getString(R.string.about_description), mContext.getString(R.string.about_url)));


        items.add(new ListItemBlank());
        // Section headers use an index too. This one is 3, so its five detail rows are 4 to 8.
        Item aSection = new SectionItem("Realization");
        items.add(aSection);
        items.add(new ListItemAboutDetail("ValteBex", "valtebex.org"));
        items.add(new ListItemAboutDetail("University of Florida - IFAS", "ifas.ufl.edu"));
        items.add(new ListItemAboutDetail("University of Georgia", "uga.edu"));
        items.add(new ListItemAboutDetail("USDA", "usda.gov"));
        items.add(new ListItemAboutDetail("NIFA", "nifa.usda.gov"));

        items.add(new ListItemBlank());
        // Header at index 10 (after spacer 9), so the three data source rows are 11 to 13.
        Item aSection2 = new SectionItem("Weather data sources");
        items.add(aSection2);
        items.add(new ListItemAboutDetail("NWS", "weather.gov"));
        items.add(new ListItemAboutDetail("FAWN", "fawn.ifas.ufl.edu"));
        items.add(new ListItemAboutDetail("AEMN", "georgiaweather.net"));

        items.add(new ListItemBlank());

        // Spacer 14 and header 15 come before the single detail row at index 16.
        Item aSection3 = new SectionItem(getResources().getString(R.string.development));
        items.add(aSection3);

        items.add(new ListItemAboutDetail(getResources().getString(R.string.austn), getResources().getString(R.string.austn_website)));

        items.add(new ListItemBlank());
        items.add(new ListItemBlank());

        // After spacers 17 and 18, the three option rows sit at 19, 21 and 23, with spacers 20 and
        // 22 between them.
        items.add(new ListItemAboutOptions("Development resources"));
        items.add(new ListItemBlank());

        items.add(new ListItemAboutOptions("Terms of use"));
        items.add(new ListItemBlank());

        items.add(new ListItemAboutOptions("Contact"));


        footerLabel.setVisibility(View.VISIBLE);
        // Footer text is the app name string, a space and today's date formatted with
        // AppDelegate's year pattern, so it shows the current year each time setList runs.
        footerLabel.setText(mContext.getString(R.string.smart_irrigations_apps) + " " + dateMethods.dateToString(new Date(), appDelegate.getDateFormatYear()));


        versionLabel.setVisibility(View.VISIBLE);

        // Fixed text rather than a value read from package info, so it has to be edited by hand
        // when the build changes.
        versionLabel.setText("v1.1.4");

        // A new adapter is created on every call and replaces the previous one.
        adapter = new ListAdapterAbout(this, items);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The long id is narrowed to int and used as the index into items. For example,
                // tapping the fourth detail row under the first header gives id 7.
                int cId = (int) id;


                Intent i;
                String url;

                // Only link and option indexes have cases. Spacers, headers, the about row and the
                // footer fall through and do nothing, and so does any index that no longer matches
                // after setList changes.
                switch (cId) {

                    // Each link case builds an ACTION_VIEW intent from a literal URL, which the
                    // system routes to a browser.
                    case 4:
                        url = "http://valtebex.org";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                    case 5:
                        url = "https://ifas.ufl.edu/";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                    case 6:
                        url = "http://uga.edu";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                    case 7:
                        url = "http://usda.gov";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                    case 8:
                        url = "http://www.nifa.usda.gov/";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;

                    case 11:
                        url = "http://weather.gov";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;

                    case 12:
                        url = "http://fawn.ifas.ufl.edu";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;
                    case 13:
                        url = "http://georgiaweather.net";
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;

                    // This case reads its URL from a string resource instead of a literal.
                    case 16:
                        url = mContext.getResources().getString(R.string.austn_url);
                        i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);
                        break;


                    // The option cases use explicit intents that name the target class directly.
                    case 19:

                        i = new Intent();
                        i.setClass(mContext, ResourcesViewController.class);
                        startActivity(i);
                        break;


                    case 21:

                        i = new Intent();
                        i.setClass(mContext, DisclaimerViewController.class);
                        startActivity(i);
                        break;

                    case 23:

                        i = new Intent();
                        i.setClass(mContext, ContactViewController.class);
                        startActivity(i);
                        break;


                }


            }
        });

    }

    @Override
    // When the back button is pressed:
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity. The static instance is then cleared
        // so getActivityInstance stops returning this screen.
        super.onBackPressed();
        finish();
        setActivityInstance(null);
    }

    /**
     * Takes a View parameter so it can act as a layout click handler. It opens a fixed site in the
     * browser.
     */
    public void openUrl(View v) {
        String url = "http://smartirrigationapps.org";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /* Top bar button setup.
	 * Identify, which button was pressed:
	 */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean functionCallResult = false;
        switch (item.getItemId()) {
            // Return (Back) button:
            case android.R.id.home:
                // Up is handled like back: the activity finishes and the static reference is
                // cleared. Returning true marks the item as consumed.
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
     * Access to the active Activity.
     */
    public static AboutViewController getActivityInstance() {
        // Null until onCreate has run, and again after back or Up.
        return activityInstance;
    }

    public static void setActivityInstance(AboutViewController activityInstance) {
        AboutViewController.activityInstance = activityInstance;
    }
}
