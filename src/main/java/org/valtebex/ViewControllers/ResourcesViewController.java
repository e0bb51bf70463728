/*
 * Loads resources in a background task and stores them in AppDelegate. The list is then built from
 * that shared copy, so setupList and the click handler both read AppDelegate, not the task's
 * result. Resource rows alternate with blank spacers. A tap on a resource row matches its id
 * against the stored resources and opens the link with an ACTION_VIEW intent.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.valtebex.Get.GetResources;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListAdapterResources;
import org.valtebex.ListSetup.ListItemBlank;
import org.valtebex.ListSetup.ListItemResource;
import org.valtebex.Model.Resource;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.R;

/**
 * Lists the development resources that the service offers; a tap opens the resource's link.
 */
public class ResourcesViewController extends AppCompatActivity {

	private static final String TAG = "ResourcesViewController";
	/**
	 * Shared store that holds the resource list between the task, setupList and the click handler.
	 */
	private AppDelegate appDelegate = AppDelegate.getInstance();
	private Context mContext;
	ListView listView;
	ProgressBar progress;
	ListAdapterResources adapter;
	ArrayList<Item> items = new ArrayList<Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.resources_view);
		mContext = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		actionBar.setTitle(mContext.getString(R.string.resources));
		actionBar.setDisplayHomeAsUpEnabled(true);

		listView = (ListView) findViewById(R.id.list);
		progress = (ProgressBar) findViewById(R.id.progressBar);

		new PostTaskGetResources().execute("");
	}

	/**
	 * Starts with a blank row, then each resource adds its row and a blank one. For example, 3
	 * resources give 1 + 3×2 = 7 rows, with resources at positions 1, 3 and 5. AppDelegate's
	 * resource list must not be null.
	 */
	public void setupList() {
		items = new ArrayList<Item>();
		items.add(new ListItemBlank());
		for (int i = 0; i < appDelegate.getResourcesList().size(); i++) {
			Resource r = appDelegate.getResourcesList().get(i);
			// The description is the visible text, and the resource id travels with the row to the
			// click handler.
			items.add(new ListItemResource(r.getDescription(), r.getResourceId()));
			items.add(new ListItemBlank());
		}
		adapter = new ListAdapterResources(mContext, items);
		listView.setAdapter(adapter);

		// The listener reads the items field at click time, so it sees whatever list setupList
		// built last.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Resource rows give their resource id as their id.
				if (items.get(position).isItemResource()) {
					// Every resource whose id equals the row id is opened, so two resources
					// sharing an id would start two viewers. The int resourceId is widened to long
					// for the comparison.
					for (Resource r : appDelegate.getResourcesList()) {
						if (r.getResourceId() == id) {
							Intent i = new Intent(Intent.ACTION_VIEW);
							// startActivity needs an app that handles the parsed link; if none is
							// found, ActivityNotFoundException is raised.
							i.setData(Uri.parse(r.getLink()));
							startActivity(i);
						}
					}
				}
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class PostTaskGetResources extends AsyncTask<String, Integer, ArrayList<Resource>> {

		@Override
		protected ArrayList<Resource> doInBackground(String... params) {
			return new GetResources().get();
		}

		@Override
		protected void onPostExecute(ArrayList<Resource> resources) {
			super.onPostExecute(resources);
			progress.setVisibility(View.GONE);
			// Stored before setupList runs, since it reads the list only from AppDelegate.
			appDelegate.setResourcesList(resources);
			setupList();
		}
	}
}
