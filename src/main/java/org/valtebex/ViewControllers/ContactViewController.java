/*
 * Lists contact people and starts an email draft when one of them is tapped. onCreate builds two
 * Contact objects from string resources into arrayContacts, then setList turns them into rows with
 * a blank row before each contact and one at the end. The click listener reads the tapped row from
 * the adapter and opens a mailto URI. Rows are created once in onCreate, and nothing reloads them
 * later.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListAdapterContact;
import org.valtebex.ListSetup.ListItemBlank;
import org.valtebex.ListSetup.ListItemContact;
import org.valtebex.Model.Contact;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.R;

public class ContactViewController extends AppCompatActivity {


    private static final String TAG = "ContactViewController";

    /**
     * Assigned in onCreate. The back and Up paths here never reset it, so it keeps pointing at the
     * last created instance.
     */
    private static ContactViewController activityInstance;


    ListView listView;
    TextView t;
    Context mContext;
    Button saveButton, deleteButton;
    ListAdapterContact adapter;
    ArrayList<Item> items = new ArrayList<Item>();
    ProgressBar progress;
    AppDelegate app;
    /**
     * Source data for setList. It is filled once in onCreate, and the order in which contacts are
     * added is their order on screen.
     */
    ArrayList<Contact> arrayContacts = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_view);


        mContext = this;

        activityInstance = this;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
        }

        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));


        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        listView = (ListView) findViewById(R.id.list);

        getSupportActionBar().setTitle("Contact");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // Every text field comes from string resources, so names, titles and addresses can change
        // without editing code.
        Contact c1 = new Contact();
        c1.setContactId(1);
        c1.setName(mContext.getString(R.string.KatiMigliaccio));
        c1.setOrganization(mContext.getString(R.string.university_of_florida));
        c1.setDepartment(mContext.getString(R.string.ABED));
        c1.setPosition(mContext.getString(R.string.professor));
        c1.setEmail(mContext.getString(R.string.KatiMigliaccioEmail));
        c1.setPhone("(000) 000-0000");

        Contact c3 = new Contact();
        c3.setContactId(3);
        c3.setName(mContext.getString(R.string.ClydeFraisse));
        c3.setOrganization(mContext.getString(R.string.university_of_florida));
        c3.setDepartment(mContext.getString(R.string.ABED));
        c3.setPosition(mContext.getString(R.string.professor));
        c3.setEmail(mContext.getString(R.string.ClydeFraisseEmail));
        c3.setPhone("(000) 000-0000");


        arrayContacts.add(c1);
        arrayContacts.add(c3);


        // Runs before the listener is attached. The listener reads the adapter field when a row is
        // tapped, so that field has to be set by then.
        setList();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The position indexes the full row list, including blank rows. With two contacts,
                // the contact rows are at positions 1 and 3.
                ListItemContact item = (ListItemContact) adapter.getItem(position);

                Intent i = new Intent(Intent.ACTION_VIEW);
                // Builds a mailto URI from the row's getDetail4 value, with a fixed subject that
                // is already percent-encoded (%20 for a space) and an empty body.
                Uri data = Uri.parse("mailto:" + item.getDetail4() + "?subject=" + "Smartirrigation%20Strawberry" + "&body=" + "");
                i.setData(data);
                startActivity(i);


            }
        });
    }

    @Override
    // When the back button is pressed:
    public void onBackPressed() {
        // Finishes directly without calling super. Closing the screen gives the same result.
        finish();
    }

    /**
     * Row layout is spacer, contact, spacer, contact, … and then a final spacer. Two contacts give
     * five rows, and an empty arrayContacts gives one spacer.
     */
    public void setList() {

        // Clearing first means a repeated call does not duplicate rows.
        items.clear();

        for (int i = 0; i < arrayContacts.size(); i++) {

            Contact c = arrayContacts.get(i);

            items.add(new ListItemBlank());
            // Passes name, position, organization, department and email in that order, which is
            // the argument order ListItemContact receives.
            items.add(new ListItemContact(c.getName(), c.getPosition(), c.getOrganization(), c.getDepartment(), c.getEmail()));

        }

        items.add(new ListItemBlank());


        // A new adapter replaces any earlier one, so the onItemClick lookup always reads the
        // current rows.
        adapter = new ListAdapterContact(this, items);
        listView.setAdapter(adapter);

    }

    /**
     * Has a View parameter so it can serve as a layout click handler. It opens a fixed site in the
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
                // Up closes the screen, and returning true marks the menu item as handled.
                finish();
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
    public static ContactViewController getActivityInstance() {
        // Returns the instance last set in onCreate, or whatever setActivityInstance stored after
        // that.
        return activityInstance;
    }

    public static void setActivityInstance(ContactViewController activityInstance) {
        ContactViewController.activityInstance = activityInstance;
    }
}
