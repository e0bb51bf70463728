/*
 * Reads the station from the intent and copies AppDelegate's fields-to-schedule list. A background
 * task then asks GetSchedule for each field in order and pairs each field with its Result. On
 * success the pairs go to AppDelegate, and setupList builds the rows from there. If any field gets
 * no result, the whole batch is dropped and a connection error is shown.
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

import org.valtebex.Get.GetSchedule;
import org.valtebex.ListSetup.EntryAdapter;
import org.valtebex.ListSetup.EntryItem;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Field;
import org.valtebex.Model.Result;
import org.valtebex.Model.Schedule;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.R;

/**
 * Asks the service for the irrigation schedule of each field in AppDelegate's fields to
 * schedule, for the station given by the "station" extra, and lists the answers.
 */
public class ScheduleViewController extends AppCompatActivity {

	private static final String TAG = "ScheduleViewController";
	private AppDelegate appDelegate = AppDelegate.getInstance();
	private Context mContext;
	ListView listView;
	ProgressBar progress;
	EntryAdapter adapter;
	ArrayList<Item> items = new ArrayList<Item>();
	/**
	 * Parsed from the "station" extra in onCreate and sent with every schedule request.
	 */
	int station;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.schedule_view);
		mContext = this;
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}
		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		actionBar.setTitle(mContext.getString(R.string.schedule));
		actionBar.setDisplayHomeAsUpEnabled(true);

		listView = (ListView) findViewById(R.id.list);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		// The extra must be a string holding an integer; a missing or non-numeric extra throws
		// here.
		station = Integer.parseInt(getIntent().getStringExtra("station"));

		// Copied so the task works through a fixed snapshot, even if AppDelegate's list changes
		// while it runs.
		new PostTaskGetSchedule(new ArrayList<Field>(appDelegate.getFieldsToSchedule())).execute("");
	}

	/**
	 * One header row, then one EntryItem per schedule, in the order the requests were made. Each
	 * EntryItem gets the schedule's index i and the field id. For example, two schedules give 3
	 * rows, with schedule 0 at position 1.
	 */
	public void setupList() {
		items = new ArrayList<Item>();
		items.add(new SectionItemSample(mContext.getString(R.string.irrigation_schedule)));
		for (int i = 0; i < appDelegate.getListSchedule().size(); i++) {
			Schedule s = appDelegate.getListSchedule().get(i);
			// The third line reads "GDD: " followed by the integer, for example "GDD: 120".
			items.add(new EntryItem(s.getField().getDescricao(), s.getResult().getSchedule(), "GDD: " + s.getResult().getGdd(), i, s.getField().getId()));
		}
		adapter = new EntryAdapter(mContext, items);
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

	/**
	 * Asks for each field's schedule in turn; without an answer for every field it reports the
	 * connection error.
	 */
	private class PostTaskGetSchedule extends AsyncTask<String, Integer, ArrayList<Schedule>> {

		/**
		 * The snapshot taken in onCreate; only doInBackground reads it.
		 */
		ArrayList<Field> fields;

		PostTaskGetSchedule(ArrayList<Field> fields) {
			this.fields = fields;
		}

		@Override
		protected ArrayList<Schedule> doInBackground(String... params) {
			// An absent or empty user id is sent as 0, because parseInt would throw on it. For
			// example, "" gives 0 and "42" gives 42.
			String userid = appDelegate.getUserid();
			int user = userid == null || userid.length() == 0 ? 0 : Integer.parseInt(userid);
			ArrayList<Schedule> schedules = new ArrayList<Schedule>();
			for (Field f : fields) {
				// One request per field, made one after another on this thread; the field's own
				// settings go with the shared station and user.
				Result result = new GetSchedule().get(f.getBtrow(), f.getPdate(), f.getHdate(), f.getRate(), f.getEf(), station, user, f.getId(), f.getMaxDuration());
				// Stops at the first field without a result. Results already gathered are dropped,
				// and null tells onPostExecute to show the error.
				if (result == null) {
					return null;
				}
				Schedule s = new Schedule();
				s.setField(f);
				s.setResult(result);
				schedules.add(s);
			}
			return schedules;
		}

		@Override
		protected void onPostExecute(ArrayList<Schedule> schedules) {
			super.onPostExecute(schedules);
			// Hidden on both paths, success and error.
			progress.setVisibility(View.GONE);
			if (schedules == null) {
				ErrorMessages message = new ErrorMessages();
				ErrorMessages.errorMessage(mContext, message.getConnectionError());
			} else {
				// Stored before setupList runs, since it reads the schedules only from
				// AppDelegate.
				appDelegate.setListSchedule(schedules);
				setupList();
			}
		}
	}
}
