/*
 * Collects a field's rows, planting and harvest dates (typed as MM/DD), rate, efficiency and
 * maximum duration, and checks each entry as it is typed. It then either opens
 * ScheduleViewController with a one-field list or saves the entry through SetField. Each input's
 * watcher or focus listener sets its own iswrong flag and colors the text red or black, and
 * getSchedule reads those flags plus the shared AppDelegate state to choose its path. Saving takes
 * two calls of getSchedule: the first, with the saving flag set, asks for a name, and the dialog's
 * save button calls it again with saveField true. A successful save reloads the fields on a
 * background task and notifies other open screens through their static instances.
 */
package org.valtebex.ViewControllers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.valtebex.Get.GetFields;
import org.valtebex.Model.Field;
import org.valtebex.Model.Schedule;
import org.valtebex.Model.Station;
import org.valtebex.Set.SetField;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.CompareDates;
import org.valtebex.Util.DateMethods;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.strawberry.Main;
import org.valtebex.strawberry.R;

/**
 * This Activity lets the user enter the data of a field (rows, planting and harvest
 * dates, rate, efficiency and maximum duration) and opens the schedule for it.
 * It can also save the entered data as a field of the signed-in user; after saving,
 * the fields are reloaded and DetailFieldViewController, Main and
 * SelectStationMViewController are notified.
 * @see AppCompatActivity
 * @see GetFields
 * 
 */

public class DetailViewController extends AppCompatActivity {
	private static final String TAG = "DetailViewController";
	Button scheduleButton;
	EditText edit, edit2,edit3,edit4,edit5,edit6;
	private Context mContext;
	/**
	 * Each iswrong flag is 1 while its input holds a rejected value and 0 otherwise, and
	 * getSchedule stops while any is 1; all start at 0, so an untouched empty input is caught only
	 * by getSchedule's length check.
	 */
	Integer iswrong1=0;
	Integer iswrong2=0;
	Integer iswrong3=0;
	Integer iswrong4=0;
	Integer iswrong5=0;
	Integer iswrong6=0;
	/**
	 * Station id kept as text: it starts from the codigo extra, is overwritten by the id of the
	 * station whose name matches the title, and is parsed to an int when a field is scheduled.
	 */
	String codig;
	private ArrayList<Station> listStations = new ArrayList<Station>();
	/**
	 * Nothing in this class adds to this list; it is handed to AppDelegate just before the
	 * schedule screen opens.
	 */
	private ArrayList<Schedule> schedule = new ArrayList<Schedule>();
	/**
	 * Holds exactly one Field when the schedule screen opens; it is emptied and refilled on each
	 * request.
	 */
	private ArrayList<Field> listFF = new ArrayList<Field>();
	private InputMethodManager imm;
	private ArrayList<Field> fieldsArray = new ArrayList<Field>();
	private AppDelegate appDelegate = AppDelegate.getInstance();
	/**
	 * fieldName comes from the name dialog; plantingDate and harvestDate are the full yyyy/MM/dd
	 * strings built by getSchedule, possibly with a shifted year.
	 */
	String fieldName="",plantingDate,harvestDate;
	/**
	 * Set true only by the name dialog's save button so that the next getSchedule call posts the
	 * field; cleared by that call or by cancel.
	 */
	Boolean saveField = false;
	/**
	 * Static handle to the most recently created instance, read by other screens through
	 * getActivityInstance.
	 */
	private static DetailViewController activityInstance;

	/**
	 * Builds the screen, resolves the station id, reads the schedule-message preference and
	 * attaches a validator to each of the six inputs; the button runs getSchedule in schedule-only
	 * mode.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_view);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mContext = this;
		activityInstance = this;
		// A light status bar with white background needs API 23; on older versions the theme
		// defaults stay.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}	

		// title1 is dereferenced in the name loop below, so the station extra is expected to be
		// present.
		Intent intent = getIntent();
		String title1 = intent.getStringExtra("station");
		String cod= intent.getStringExtra("codigo");

		getSupportActionBar().setTitle(title1);
		getSupportActionBar().setBackgroundDrawable(new ColorDrawable(
				ContextCompat.getColor(mContext, R.color.White)));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);


		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		listStations = appDelegate.getListStations();

		// Get the id of the station from name
		for (int i=0;i<listStations.size();i++){
			String sta=listStations.get(i).getName();
			// There is no break, so if two stations share the name the last match wins; with no
			// match cod keeps the value of the codigo extra.
			if (title1.equals(sta)){
				cod=""+listStations.get(i).getId();
			}
		}

		//Check whether the schedule message should be shown
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
		// Only the stored value N turns the message off; a missing key reads as the empty default
		// and turns it on.
		String showMessageSchedule = settings.getString("showMessageSchedule", "");
		if(showMessageSchedule.equals("N")){
			appDelegate.setShowScheduleMessage(false);
		}else{
			appDelegate.setShowScheduleMessage(true);
		}

		// Attributes
		codig=cod;
		edit   = (EditText)findViewById(R.id.editText1);
		edit2  = (EditText)findViewById(R.id.editText2);
		edit3  = (EditText)findViewById(R.id.editText3);
		edit4  = (EditText)findViewById(R.id.editText4);
		edit5  = (EditText)findViewById(R.id.editText5);
		edit6  = (EditText)findViewById(R.id.editText6);
		scheduleButton = (Button)findViewById(R.id.button1);

		//Verification
		edit.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				// Rows must be 1 to 10, so 0 or 11 turns the text red; the value is parsed only
				// when the input is non-empty, and clearing it leaves iswrong1 unchanged.
				if (edit.getText().length()!=0){
					if (Integer.parseInt(edit.getText().toString())==0 || Integer.parseInt(edit.getText().toString())>10){
						edit.setTextColor(Color.RED);
						iswrong1=1;
					}else{
						edit.setTextColor(Color.BLACK);
						iswrong1=0;
					}

				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		//Verification
		edit2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Leaving the planting date with fewer than 5 characters, the length of a full
				// MM/DD, marks it wrong; focusing an empty input resets it to neutral.
				if (!hasFocus) {
					if (edit2.getText().length()<5){
						edit2.setTextColor(Color.RED);
						iswrong2=1;
					}
				} else {
					if (edit2.getText().length()==0){
						edit2.setTextColor(Color.BLACK);
						iswrong2=0;
					}
				}
			}
		});
		edit2.addTextChangedListener(new TextWatcher(){
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				// When the text already has two characters and one more is about to be typed, a
				// slash is appended and the cursor is moved to the end.
				if (edit2.getText().toString().length()==2 && after==1) {   // check the position and only add slash at end!
					edit2.setText(edit2.getText().toString()+"/");
					edit2.setSelection(edit2.getText().toString().length());
				}
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Once exactly two characters without a slash are present they are read as the
				// month, and above 12 is red; if the change was an insertion (before is 0) a slash
				// follows, so typing 0 then 7 gives 07/.
				if (s.length()==2 && !edit2.getText().toString().substring(0, 2).contains("/")){
					String mes=edit2.getText().toString().substring(0, 2);
					if(Integer.parseInt(mes)>12){
						edit2.setTextColor(Color.RED);
						iswrong2=1;
					}else{
						edit2.setTextColor(Color.BLACK);
						iswrong2=0;
					}
					if (before==0)
						edit2.append("/");     
				}
				if (s.length()==3) {
					if (before == 0) { 
						String ultimo=s.toString().substring(s.toString().length()-1,s.toString().length());
						if (!ultimo.equals("/"))
							edit2.append(ultimo);
					}
				}
				// With more than three characters and no slash in the month or day part, the text
				// splits as MM at 0-1 and DD from index 3; the day is checked against that month's
				// length, so 04/31 is red and 02/29 passes only when the current year is a leap
				// year.
				if(edit2.getText().length()>3 && !edit2.getText().toString().substring(0, 2).contains("/") && !edit2.getText().toString().substring(3,edit2.length()).contains("/")){
					int dia;
					String mes=edit2.getText().toString().substring(0, 2);
					String typedDay=edit2.getText().toString().substring(3, edit2.length());
					switch (Integer.parseInt(mes)) {
					case 1:
						dia = 31;
						break;
					case 2:
						// February is measured in the current calendar year, the same year
						// getSchedule later puts in front of the typed date.
						int year = Calendar.getInstance().get(Calendar.YEAR);
						boolean isLeap = DateMethods.isLeapYear(year);
						if (isLeap)
							dia = 29;
						else
							dia = 28;
						break;
					case 3:
						dia = 31;
						break;
					case 4:
						dia = 30;
						break;
					case 5:
						dia = 31;
						break;
					case 6:
						dia = 30;
						break;
					case 7:
						dia = 31;
						break;
					case 8:
						dia = 31;
						break;
					case 9:
						dia = 30;
						break;
					case 10:
						dia = 31;
						break;
					case 11:
						dia = 30;
						break;
					case 12:
						dia = 31;
						break;
					// Any unmatched month, including values above 12, gets 31 days; the else-if
					// below then rejects months above 12 on their own.
					default:
						dia = 31;
					}

					if(Integer.parseInt(typedDay)>dia){
						edit2.setTextColor(Color.RED);
						iswrong2=1;
					}else if (Integer.parseInt(mes)>12){
						edit2.setTextColor(Color.RED);
						iswrong2=1;
					}else{
						edit2.setTextColor(Color.BLACK);
						iswrong2=0;
					}
				}

				// Text longer than two characters must hold exactly one slash, so 03/1/ is red;
				// this runs after the checks above and can override a black result from them.
				if (edit2.getText().length()>2){
					char toCheck = '/';
					int slashCount = 0;
					String date=edit2.getText().toString();
					for(char ch: date.toCharArray()){
						if(ch == toCheck)
							slashCount++;
					}
					if (slashCount!=1){
						edit2.setTextColor(Color.RED);
						iswrong2=1;
					}
				} 
				// An emptied input returns to neutral, and getSchedule's length check then catches
				// the missing date instead.
				if(edit2.getText().length()==0){
					edit2.setTextColor(Color.BLACK);
					iswrong2=0;
				}
			}
			public void afterTextChanged(Editable s){}
		});

		//Verification
		edit3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				// The harvest date follows the same length rule as the planting date, tracked by
				// iswrong3.
				if (!hasFocus) {
					if (edit3.getText().length()<5){
						edit3.setTextColor(Color.RED);
						iswrong3=1;
					}
				} else {
					if (edit3.getText().length()==0){
						edit3.setTextColor(Color.BLACK);
						iswrong3=0;
					}
				}

			}
		});

		//Verification
		edit3.addTextChangedListener(new TextWatcher(){

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				if (edit3.getText().toString().length()==2 && after==1) {   // check the position and only add slash at end!
					edit3.setText(edit3.getText().toString()+"/");
					edit3.setSelection(edit3.getText().toString().length());
				}
			}
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length()==2 && !edit3.getText().toString().substring(0, 2).contains("/")){
					String mes=edit3.getText().toString().substring(0, 2);
					if(Integer.parseInt(mes)>12){
						edit3.setTextColor(Color.RED);
						iswrong3=1;
					}else{
						edit3.setTextColor(Color.BLACK);
						iswrong3=0;
					}
					if (before==0)
						edit3.append("/");     

				}
				// Here the day-of-month check runs before the length-3 step, the reverse order of
				// the planting watcher; the month, day and single-slash rules are the same.
				if(edit3.getText().length()>3 && !edit3.getText().toString().substring(0, 2).contains("/") && !edit3.getText().toString().substring(3,edit3.length()).contains("/")){
					int dia;
					String mes=edit3.getText().toString().substring(0, 2);
					String typedDay=edit3.getText().toString().substring(3, edit3.length());
					switch (Integer.parseInt(mes)) {
					case 1:
						dia = 31;
						break;
					case 2:
						int year = Calendar.getInstance().get(Calendar.YEAR);
						boolean isLeap = DateMethods.isLeapYear(year);
						if (isLeap)
							dia = 29;
						else
							dia = 28;
						break;
					case 3:
						dia = 31;
						break;
					case 4:
						dia = 30;
						break;
					case 5:
						dia = 31;
						break;
					case 6:
						dia = 30;
						break;
					case 7:
						dia = 31;
						break;
					case 8:
						dia = 31;
						break;
					case 9:
						dia = 30;
						break;
					case 10:
						dia = 31;
						break;
					case 11:
						dia = 30;
						break;
					case 12:
						dia = 31;
						break;
					default:
						dia = 31;
					}

					if(Integer.parseInt(typedDay)>dia){
						edit3.setTextColor(Color.RED);
						iswrong3=1;
					}else if (Integer.parseInt(mes)>12){
						edit3.setTextColor(Color.RED);
						iswrong3=1;
					}else{
						edit3.setTextColor(Color.BLACK);
						iswrong3=0;
					}
				}
				if (s.length()==3){
					if (before==0){
						String ultimo=s.toString().substring(s.toString().length()-1,s.toString().length());
						if (!ultimo.equals("/"))
							edit3.append(ultimo);

					}
				}
				if (edit3.getText().length()>2){
					char toCheck = '/';
					int slashCount = 0;
					String date=edit3.getText().toString();
					for(char ch: date.toCharArray()){
						if(ch == toCheck)
							slashCount++;
					}
					if (slashCount!=1){
						edit3.setTextColor(Color.RED);
						iswrong3=1;
					}
				}
				if(edit3.getText().length()==0){
					edit3.setTextColor(Color.BLACK);
					iswrong3=0;
				}
			}
		});

		//Verification
		edit4.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				// Rate must be 1 to 100; 0 or 101 turns the text red.
				if (edit4.getText().length()!=0){
					if (Integer.parseInt(edit4.getText().toString())==0 || Integer.parseInt(edit4.getText().toString())>100){
						edit4.setTextColor(Color.RED);
						iswrong4=1;
					}else{
						edit4.setTextColor(Color.BLACK);
						iswrong4=0;
					}

				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		//Verification
		edit5.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				if (edit5.getText().length()!=0){
					// Efficiency must be 50 to 100, so 45 or 101 is red.
					if (Integer.parseInt(edit5.getText().toString())<50 || Integer.parseInt(edit5.getText().toString())>100){
						edit5.setTextColor(Color.RED);
						iswrong5=1;
					}else{
						edit5.setTextColor(Color.BLACK);
						iswrong5=0;
					}

				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		//Verification
		edit6.addTextChangedListener(new TextWatcher(){
			public void afterTextChanged(Editable s) {
				if (edit6.getText().length()!=0){
					// Maximum duration must be 10 to 30, so 9 or 31 is red.
					if (Integer.parseInt(edit6.getText().toString())<10 || Integer.parseInt(edit6.getText().toString())>30){
						edit6.setTextColor(Color.RED);
						iswrong6=1;
					}else{
						edit6.setTextColor(Color.BLACK);
						iswrong6=0;
					}

				}
			}
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			public void onTextChanged(CharSequence s, int start, int before, int count){}
		});

		// Listener for the schedule button
		scheduleButton.setOnClickListener(new View.OnClickListener() {
			// Clearing the saving flag first makes getSchedule open the schedule instead of asking
			// for a field name.
			public void onClick(View v) {
				appDelegate.setSavingFieldInfo(false);
				getSchedule();
			}
		});
	}

	public void handleClick(View v){

	}

	/**
	 * The view hierarchy handles the touch first; the raw screen point is then moved into the
	 * focused view's parent coordinates by subtracting the view's on-screen origin and adding its
	 * left and top. With left 20, on-screen x 50 and raw x 40, x is 40+20-50=10, left of 20, so a
	 * release there hides the keyboard.
	 */
	public boolean dispatchTouchEvent(MotionEvent event) {                 

		boolean ret = super.dispatchTouchEvent(event);
		View w = getCurrentFocus();
		// With nothing focused there is no keyboard to hide.
		if(w == null){
			return ret;
		}
		int scrcoords[] = new int[2];
		w.getLocationOnScreen(scrcoords);
		float x = event.getRawX() + w.getLeft() - scrcoords[0];
		float y = event.getRawY() + w.getTop() - scrcoords[1];
		// Hide the keyboard when touching outside the focused view
		if(event.getAction() == MotionEvent.ACTION_UP && ( x < w.getLeft() || x >= w.getRight() || y < w.getTop() || y > w.getBottom() ) ) { 
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		}
		return ret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.detail, menu);
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * Home closes the screen; the save action sets the saving flag so getSchedule asks for a name,
	 * or sends a signed-out user to ManageFieldsViewController.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.action_save:
			appDelegate.setSavingFieldInfo(true);
			getSchedule();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * commit writes synchronously and returns only after the value is stored, unlike apply.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences app_preferences = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = app_preferences.edit();
		editor.putString(key, value);
		editor.commit(); // Very important

	}

	/**
	 * This method validates the entered data and then, depending on the state,
	 * asks for a field name, saves the field, or opens the schedule.
	 */


	public void getSchedule(){
		// Check that all inputs are filled and valid
		if(edit.getText().length()>0&& edit2.getText().length()>0&& edit3.getText().length()>0 && edit4.getText().length()>0 && edit5.getText().length()>0 && edit6.getText().length()>0){
			// The two gates run in order: any empty input gives the fill-all error, then any set
			// iswrong flag gives the input-data error.
			if (iswrong1==0 && iswrong2==0 && iswrong3==0 && iswrong4==0 && iswrong5==0 && iswrong6==0){
				// Both dates first get the current year Y in front, so 03/15 becomes Y/03/15.
				Date today=new Date();
				SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy");
				int year=Integer.parseInt(sdf1.format(today));
				String pdateS=year+"/"+edit2.getText();
				String hdateS=year+"/"+edit3.getText();
				plantingDate=pdateS;
				harvestDate=hdateS;
				Boolean pDateLastYear = false; 
				Boolean hDateNextYear = false;
				Boolean pDateFuture = false;  
				Boolean hDatePast = false;

				CompareDates cp= new CompareDates();
				try {
					// CompareDates decides whether the planting date belongs to the previous year
					// and the harvest date to the next one; a parse failure leaves both false and
					// is only printed.
					pDateLastYear=cp.isPdateLastYear(pdateS);
					hDateNextYear=cp.isHdateNextYear(hdateS);
				} catch (ParseException e2) {
					e2.printStackTrace();
				}

				// The dates are parsed only to read their year back; if parsing fails they stay at
				// now, whose year is also Y.
				SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
				Date plantingD=new Date();
				Date harvestD=new Date();
				try {
					plantingD=formatter.parse(pdateS);
					harvestD=formatter.parse(hdateS);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				// The shift is done by text replacement, so with planting in the previous year
				// Y/10/01 becomes (Y-1)/10/01; the harvest date is moved to Y+1 the same way.
				if (pDateLastYear){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
					int pyear=Integer.parseInt(sdf.format(plantingD))-1;
					plantingDate=pdateS.replace(Integer.toString(year), Integer.toString(pyear));
				}
				if (hDateNextYear){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
					int hyear=Integer.parseInt(sdf.format(harvestD))+1;
					harvestDate=hdateS.replace(Integer.toString(year), Integer.toString(hyear));
				}

				// These checks use the possibly shifted dates: a planting date in the future or a
				// harvest date already past stops here with a message.
				try {
					pDateFuture=cp.isPdateFuture(plantingDate);
					hDatePast=cp.isHdatePast(harvestDate);
				} catch (ParseException e2) {
					e2.printStackTrace();
				}
				if (pDateFuture){
					ErrorMessages message = new ErrorMessages();
					message.errorMessage(mContext, message.getPlantingDateError());
				}else if (hDatePast){
					ErrorMessages message = new ErrorMessages();
					message.errorMessage(mContext, message.getHarvestDateError());
				}else{
					// The saving flag takes priority over saveField; with neither set, the field
					// is only scheduled and never stored.
					if (appDelegate.getSavingFieldInfo()){
						// A null or zero user id means no signed-in user, so the flag stays set
						// while ManageFieldsViewController opens, and userSignedIn later re-enters
						// getSchedule to carry on.
						if (appDelegate.getUserid() == null || Integer.parseInt(appDelegate.getUserid()) == 0) {
							appDelegate.setCameFromDetailField(true);
							Intent manageAccountIntent = new Intent(mContext, ManageFieldsViewController.class);
							mContext.startActivity(manageAccountIntent);
						} else {
							// Clearing the flag before the dialog makes the re-entry from its save
							// button fall through to the saveField branch.
							appDelegate.setSavingFieldInfo(false);
							AlertDialog.Builder alert = new AlertDialog.Builder(mContext);
							alert.setTitle(mContext.getString(R.string.action_new_field));
							final EditText input = new EditText(mContext);
							input.setHint(mContext.getResources().getString(R.string.type_field_name));
							input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
							// Padding of 16dp on the sides and 12dp top and bottom is converted to
							// pixels, so a density of 2.0 gives 32 and 24 px.
							float dp = mContext.getResources().getDisplayMetrics().density;
							int leftPadding = (int) (16*dp);
							int rightPadding = (int) (16*dp);
							int topPadding = (int) (12*dp);
							int bottomPadding = (int) (12*dp);
							input.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
							input.setLines(1);
							alert.setView(input);
							alert.setPositiveButton(mContext.getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									// The name is taken as typed, so an empty name also proceeds
									// to the save.
									fieldName = input.getText().toString();
									saveField = true;
									getSchedule();
								}
							});
							alert.setNegativeButton(mContext.getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {
									saveField = false;
								}
							});
							alert.show();
						}
					}else if(saveField){
						// Cleared first so a later call opens the schedule instead of saving the
						// same field again.
						saveField=false;
						Integer userId=Integer.parseInt(appDelegate.getUserid());
						Integer btrow=Integer.parseInt(edit.getText().toString());
						String pDate=plantingDate;
						String hDate=harvestDate;
						Integer rate=Integer.parseInt(edit4.getText().toString());
						Integer ef=Integer.parseInt(edit5.getText().toString());
						// This path takes the station from AppDelegate's selected station, not
						// from codig; with none selected it sends id 0 and the name Field.
						Integer stationId= appDelegate.getSelectedStation() != null ? appDelegate.getSelectedStation().getId() : 0;
						String stationName = appDelegate.getSelectedStation() != null ? appDelegate.getSelectedStation().getName() : "Field";
						// The disabled string is sent as the day of the week and the literal text
						// (null) as the token.
						String dayOfWeek = mContext.getString(R.string.disabled);
						String token = "(null)";
						Integer maxDuration = Integer.parseInt(edit6.getText().toString());
						PostTaskSaveField postTaskSaveField = new PostTaskSaveField(userId, fieldName, btrow, pDate, hDate, rate, ef, stationId, dayOfWeek, stationName, token, maxDuration);
						// The request runs off the main thread and its outcome arrives in fieldSet
						// or fieldSetFailed.
						postTaskSaveField.execute("");

					}else{
						// Builds an unsaved Field with id 0, description Field and the station id
						// parsed from codig, so codig must hold digits here; a missing user id
						// becomes 0.
						Field ff = new Field();
						ff.setBtrow(Integer.parseInt(edit.getText().toString()));
						ff.setId(0);
						ff.setPdate(plantingDate);
						ff.setHdate(harvestDate);
						ff.setRate(Integer.parseInt(edit4.getText().toString()));
						ff.setEf(Integer.parseInt(edit5.getText().toString()));
						ff.setStationid(Integer.parseInt(codig));
						ff.setDescricao("Field");
						ff.setMaxDuration(Integer.parseInt(edit6.getText().toString()));
						if(appDelegate.getUserid() != null) {
							ff.setUserid(Integer.parseInt(appDelegate.getUserid()));
						} else {
							ff.setUserid(0);
						}
						// removeAll on the list itself empties it, leaving this one field as its
						// only entry.
						listFF.removeAll(listFF);
						listFF.add(ff);
						Intent scheduleIntent = new Intent(mContext, ScheduleViewController.class);
						// The schedule screen reads the schedule and field lists from AppDelegate,
						// while the station extra carries codig.
						appDelegate.setListSchedule(schedule);
						appDelegate.setFieldsToSchedule(listFF);
						scheduleIntent.putExtra("station", codig);
						mContext.startActivity(scheduleIntent);
					}
				}
			}else{
				ErrorMessages message = new ErrorMessages();
				message.errorMessage(mContext, message.getInputDataError());
			}
		}else{
			ErrorMessages message = new ErrorMessages();
			message.errorMessage(mContext, message.getFillAllFieldsError());
		}
	}

	/**
	 * This method, after a short delay, asks the user to save
	 * the entered data as a field.
	 * 
	 * @see Handler
	 * 
	 */
	public void presentsSaveFieldAlert() {
		// The 1200 ms delay runs on the looper of the calling thread, so this must be called from
		// a thread with a looper, normally the main thread; getSchedule then validates again
		// before anything is asked.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {
				appDelegate.setSavingFieldInfo(true);
				getSchedule();
			}
		}, 1200);
	}
	public void fieldsLoaded(){
	}

	public void fieldsLoadFailed(){
		ErrorMessages message = new ErrorMessages();
		message.errorMessage(mContext, mContext.getString(R.string.connection_error));
	}
	/**
	 * Called on the main thread after a successful save; it shows the success message, then starts
	 * PostTask to reload the user's fields so other screens can refresh.
	 */
	public void fieldSet(){
		Log.d(TAG, "fieldSet called.");
		ErrorMessages message = new ErrorMessages(mContext);
		message.showMessageWithTitleAndMessage(mContext, mContext.getString(R.string.success), mContext.getString(R.string.to_manage_fields_access_menu));
		new PostTask().execute("");
	}
	public void fieldSetFailed(){
		ErrorMessages message = new ErrorMessages();
		message.errorMessage(mContext, mContext.getString(R.string.connection_error));
	}

	/**
	 * Re-runs the whole validation; with the saving flag still set from before sign-in, this
	 * continues to the name dialog.
	 */
	public void userSignedIn() {
		getSchedule();
	}

	/**
	 * Resets the flag that getSchedule sets when a signed-out save sends the user to
	 * ManageFieldsViewController.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		appDelegate.setCameFromDetailField(false);
	}


	/**
	 * The field values are captured at creation, so edits made to the inputs while the request
	 * runs do not change what is sent.
	 */
	private class PostTaskSaveField extends AsyncTask<String, Integer, String> {

		int mUserId; String mFieldName; int mBtRow; String mPlantingDate; String mHarvestDate; int mRate;
		int mEf; int mStationId; String mDayOfWeek; String mStationName; String mToken; int mMaxDuration;

		public PostTaskSaveField(int user, String name, int btrow, String pdate, String hdate, int rate,
								 int ef, int station, String dw, String stationName, String token, int maxDuration){
			this.mUserId = user;
			this.mFieldName = name;
			this.mBtRow = btrow;
			this.mPlantingDate = pdate;
			this.mHarvestDate = hdate;
			this.mRate = rate;
			this.mEf = ef;
			this.mStationId = station;
			this.mDayOfWeek = dw;
			this.mStationName = stationName;
			this.mToken = token;
			this.mMaxDuration = maxDuration;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			// SetField is called on the background thread with the captured values in the order
			// its set method takes them.
			SetField setField = new SetField();
			Boolean result = setField.set(mUserId, mFieldName, mBtRow, mPlantingDate, mHarvestDate, mRate, mEf,
					mStationId, mDayOfWeek, mStationName, mToken, mMaxDuration);
			// S and E are the two markers onPostExecute compares against.
			return result ? "S" : "E";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		/**
		 * Runs on the main thread, which lets fieldSet and fieldSetFailed show dialogs directly.
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d(TAG, "saveField - onPostExecute - " + result);
			if(result.equals("S")){
				fieldSet();
			} else{
				fieldSetFailed();
			}
		}
	}

	/**
	 * Reloads the fields in the background, then on the main thread notifies this screen and any
	 * DetailFieldViewController, Main or SelectStationMViewController instance still recorded.
	 */
	private class PostTask extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {	
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params){
			GetFields getFields = new GetFields();
			// The returned list replaces fieldsArray; the finished string itself is ignored by
			// onPostExecute.
			fieldsArray = getFields.get();
			return "finished";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			Log.d(TAG, "GetFields - onPostExecute called.");
			fieldsLoaded();
			// Each static instance is null when that screen has not been created, hence a check
			// before every notification.
			if(DetailFieldViewController.getActivityInstance() != null) {
				DetailFieldViewController.getActivityInstance().fieldsLoaded();
			}
			if(Main.getActivityInstance() != null) {
				Main.getActivityInstance().fieldsLoaded();
			}
			if(SelectStationMViewController.getActivityInstance() != null) {
				SelectStationMViewController.getActivityInstance().fieldsLoaded();
			}
		}

	}

	/**
	 * Returns the instance stored in onCreate, or null before any instance was created.
	 */
	public static DetailViewController getActivityInstance() {
		return activityInstance;
	}

	/**
	 * Lets other code replace or clear the static handle that getActivityInstance returns.
	 */
	public static void setActivityInstance(DetailViewController activityInstance) {
		DetailViewController.activityInstance = activityInstance;
	}
}
