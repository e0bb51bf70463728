/*
 * Fetches notifications in an AsyncTask started from onCreate. When the task ends, it hides the
 * progress bar and builds a flat list of Items for ListAdapterNotification on the UI thread.
 * setupList builds a new list and a new adapter each time it runs.
 */
package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.ArrayList;

import org.valtebex.Get.GetNotifications;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListAdapterNotification;
import org.valtebex.ListSetup.ListItemBlank;
import org.valtebex.ListSetup.ListItemNotification;
import org.valtebex.ListSetup.ListItemText;
import org.valtebex.ListSetup.NotificationSectionItem;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Notification;
import org.valtebex.strawberry.R;

/**
 * Lists the user's notifications from the service: the date, then the field and its message.
 */
public class NotificationsViewController extends AppCompatActivity {

	private static final String TAG = "NotificationsViewContro";
	private Context mContext;
	ListView listView;
	ProgressBar progress;
	ListAdapterNotification adapter;
	/**
	 * Replaced with a new list in setupList rather than cleared; each adapter keeps the list it
	 * was built with.
	 */
	ArrayList<Item> items = new ArrayList<Item>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notifications_view);
		mContext = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		actionBar.setTitle(mContext.getString(R.string.notifications));
		actionBar.setDisplayHomeAsUpEnabled(true);

		listView = (ListView) findViewById(R.id.list);
		progress = (ProgressBar) findViewById(R.id.progressBar);

		// Started after the views are found, since onPostExecute uses progress and listView.
		new PostTaskGetNotifications().execute("");
	}

	/**
	 * A title header comes first. Each notification then adds three rows in order: a date header,
	 * the field-and-message row and a blank spacer. For example, two notifications give 1 + 2×3 =
	 * 7 rows. The list must not be null, since its size is read.
	 */
	public void setupList(ArrayList<Notification> notifications) {
		items = new ArrayList<Item>();
		items.add(new SectionItemSample(mContext.getString(R.string.notifications)));
		for (int i = 0; i < notifications.size(); i++) {
			Notification n = notifications.get(i);
			items.add(new NotificationSectionItem(n.getDate()));
			items.add(new ListItemNotification(n.getField(), n.getDescription()));
			items.add(new ListItemBlank());
		}
		// With no notifications, a single text row follows the title, so the list never shows only
		// a header.
		if (notifications.size() == 0) {
			items.add(new ListItemText(mContext.getString(R.string.no_notifications)));
		}
		// A new adapter is set instead of notifying the old one, because items is now a different
		// list.
		adapter = new ListAdapterNotification(mContext, items);
		listView.setAdapter(adapter);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	private class PostTaskGetNotifications extends AsyncTask<String, Integer, ArrayList<Notification>> {

		@Override
		protected ArrayList<Notification> doInBackground(String... params) {
			return new GetNotifications().get();
		}

		@Override
		protected void onPostExecute(ArrayList<Notification> notifications) {
			super.onPostExecute(notifications);
			// Hidden before the list is built, whatever the task returned.
			progress.setVisibility(View.GONE);
			// Passed straight through; setupList needs a non-null list because it calls size() on
			// it.
			setupList(notifications);
		}
	}
}
