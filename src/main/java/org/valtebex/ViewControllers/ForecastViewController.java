package org.valtebex.ViewControllers;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.Get.GetCurrentWeather;
import org.valtebex.Get.GetForecast;
import org.valtebex.Get.GetHourlyForecast;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListAdapterForecast;
import org.valtebex.ListSetup.ListItemBlank;
import org.valtebex.ListSetup.ListItemCurrentConditions;
import org.valtebex.ListSetup.ListItemForecast;
import org.valtebex.ListSetup.ListItemHourlyForecast;
import org.valtebex.ListSetup.ListItemText;
import org.valtebex.ListSetup.SectionItem;
import org.valtebex.ListSetup.SectionItemForecast;
import org.valtebex.Model.CurrentWeather;
import org.valtebex.Model.Forecast;
import org.valtebex.Model.HourlyForecast;
import org.valtebex.Model.Station;
import org.valtebex.Util.AppDelegate;
import org.valtebex.Util.ErrorMessages;
import org.valtebex.Util.SavePreferences;
import org.valtebex.strawberry.R;

/**
 * Shows current conditions, an 18-hour strip and a 5-day outlook for one station, chosen either by
 * the forecast menu flag or by the selected station in AppDelegate. Data is fetched again on every
 * resume.
 */
public class ForecastViewController extends AppCompatActivity {
	
	private static final String TAG = "ForecastViewController";
	TextView systemName;
	ListView listView;
	ArrayList<Item> items;
	private Context mContext;
	private AppDelegate appDelegate = AppDelegate.getInstance();
	ListAdapterForecast adapter;
	ArrayList<Station> stationArray  = new ArrayList<Station>();
	ArrayList<Forecast> forecastArray = new ArrayList<Forecast>();
	ArrayList<HourlyForecast> hourlyForecastArray = new ArrayList<HourlyForecast>();
	ArrayList<ArrayList<Forecast>> listForecasts = new ArrayList<ArrayList<Forecast>>();
	ArrayList<CurrentWeather> currentWeatherArray = new ArrayList<CurrentWeather>();
	ArrayList<ArrayList<HourlyForecast>> listHourlyForecast = new ArrayList<ArrayList<HourlyForecast>>();
	ArrayList<View> listviews = new ArrayList<View>();
	int systemInIndex = 0;
	int pageSelected = 0;
	static RelativeLayout linear;
	LinearLayout scrollIndicators;
	ProgressBar progress;
	ProgressBar progress1;
	static ProgressBar progressBar;
	boolean cancelTask;
	boolean isFromResult;
	Button changeButton;
	AsyncTask<Void, Void, Void> mRegisterTask;
	Menu mainMenu;
	SavePreferences savePreferences = new SavePreferences();
	private static ForecastViewController activityInstance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forecast_view);
		mContext = this;
		activityInstance = this;
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		//Toggle status bar colors

		 ActionBar actionBar = getSupportActionBar();
		 // for Marshmallow and above, else do nothing
		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			 //noinspection deprecation
			 getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			 getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		 }

		 actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		 actionBar.setTitle("Forecast");
		 actionBar.setDisplayHomeAsUpEnabled(true);

		systemName = (TextView) findViewById(R.id.textView1);
		listView = (ListView) findViewById(R.id.list);
		linear=(RelativeLayout) findViewById(R.id.linearLayout2);
		progress = (ProgressBar) findViewById(R.id.progressBar);
		progress1 = (ProgressBar) findViewById(R.id.progressBar1);
		progress1.setVisibility(View.INVISIBLE);
		stationArray = appDelegate.getListStations();


	}
	
	
	public void changeSystem(){
		appDelegate.setFromForecast(true);
		Intent intent = new Intent();
		intent.setClass(mContext, SelectStationViewController.class);
		startActivity(intent);
	}
	
	
	public void setupListViews(){

	//Listview items setup
		// Nothing is listed without a station's forecast: with no station selected nothing was
		// fetched, and a service that did not answer gives fewer than the entries read below.
		if (listForecasts.size() == 0 || listForecasts.get(systemInIndex).size() < 5
				|| listHourlyForecast.get(systemInIndex).size() < 18) {
			return;
		}
		items = new ArrayList<Item>();
		items.clear();
		// systemInIndex is never changed here, so this always reads the first entry.
		// refreshForecast empties the lists before each fetch, which keeps that entry the latest
		// one.
		ArrayList<Forecast> forecast = listForecasts.get(systemInIndex);
		Forecast f1 = forecast.get(0);
		Forecast f2 = forecast.get(1);
		Forecast f3 = forecast.get(2);
		Forecast f4 = forecast.get(3);
		Forecast f5 = forecast.get(4);
		
		CurrentWeather c = currentWeatherArray.get(systemInIndex);
		
		items.add(new SectionItem("Current conditions"));
		items.add(new ListItemCurrentConditions(
				((int)c.getTemp()) + "\u00B0F", 										//Current temperature item
				""+ c.getConditions(), 												//Current conditions item
				((int)c.getRelHumidity()) + " %",										//Relative Humidity item
				c.getWindSpeed()+" mp/h",												//Wind Avg item
				0));																	//Icon item
			
		items.add(new SectionItem("Next hours"));
		
		// The hourly list holds at least 18 entries, checked above, for indexes 0 to 17.
		ArrayList<HourlyForecast> hforecast = listHourlyForecast.get(systemInIndex);
		HourlyForecast fh1 = hforecast.get(0);
		HourlyForecast fh2 = hforecast.get(1);
		HourlyForecast fh3 = hforecast.get(2);
		HourlyForecast fh4 = hforecast.get(3);
		HourlyForecast fh5 = hforecast.get(4);
		HourlyForecast fh6 = hforecast.get(5);
		HourlyForecast fh7 = hforecast.get(6);
		HourlyForecast fh8 = hforecast.get(7);
		HourlyForecast fh9 = hforecast.get(8);
		HourlyForecast fh10 = hforecast.get(9);
		HourlyForecast fh11 = hforecast.get(10);
		HourlyForecast fh12 = hforecast.get(11);
		HourlyForecast fh13 = hforecast.get(12);
		HourlyForecast fh14 = hforecast.get(13);
		HourlyForecast fh15 = hforecast.get(14);
		HourlyForecast fh16 = hforecast.get(15);
		HourlyForecast fh17 = hforecast.get(16);
		HourlyForecast fh18 = hforecast.get(17);
		
		items.add(new ListItemHourlyForecast(
			fh1.getTime(),
			fh2.getTime(),
			fh3.getTime(),
			fh4.getTime(),
			fh5.getTime(),
			fh6.getTime(),
			fh7.getTime(), 										
			fh8.getTime(), 										
			fh9.getTime(), 										
			fh10.getTime(), 										
			fh11.getTime(), 										
			fh12.getTime(), 										
			fh13.getTime(), 										
			fh14.getTime(), 										
			fh15.getTime(),										
			fh16.getTime(), 										
			fh17.getTime(), 										
			fh18.getTime(), 										
			
			fh1.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh2.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh3.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh4.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh5.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh6.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh7.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh8.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh9.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh10.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh11.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh12.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh13.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh14.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh15.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh16.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh17.getTemp() + "\u00B0F", 										//Hourly temperature item
			fh18.getTemp() + "\u00B0F", 										//Hourly temperature item
			
			fh1.getRainProb() + "%", 										//Rain probability item
			fh2.getRainProb() + "%", 										//Rain probability item
			fh3.getRainProb() + "%", 										//Rain probability item
			fh4.getRainProb() + "%", 										//Rain probability item
			fh5.getRainProb() + "%", 										//Rain probability item
			fh6.getRainProb() + "%", 										//Rain probability item
			fh7.getRainProb() + "%", 										//Rain probability item
			fh8.getRainProb() + "%", 										//Rain probability item
			fh9.getRainProb() + "%", 										//Rain probability item
			fh10.getRainProb() + "%", 										//Rain probability item
			fh11.getRainProb() + "%", 										//Rain probability item
			fh12.getRainProb() + "%", 										//Rain probability item
			fh13.getRainProb() + "%", 										//Rain probability item
			fh14.getRainProb() + "%", 										//Rain probability item
			fh15.getRainProb() + "%", 										//Rain probability item
			fh16.getRainProb() + "%", 										//Rain probability item
			fh17.getRainProb() + "%", 										//Rain probability item
			fh18.getRainProb() + "%"));										//Rain probability item
		
		items.add(new SectionItem("Next days"));
		
		// This header row carries only units and icons, and it lines up column by column with the
		// ListItemForecast row below it.
		items.add(new SectionItemForecast(
				"day",																	//day item
				"\u00B0F",																//Max temperature item
				"\u00B0F", 																//Min temperature item
				"rh %",																	//Rel humidity item
				"%",																	//Precipitation item
				"mp/h",																	//Wind avg item
				R.drawable.date,														//Day icon item
				R.drawable.max,															//Max temperature icon item
				R.drawable.min,															//Min temperature icon item
				R.drawable.cloud,														//Rel humidity icon item
				R.drawable.rain,														//Precipitation icon item
				R.drawable.wind));														//Wind icon item
		
		// The argument order is date, max, min, humidity and rain for each of the five days,
		// followed by the five wind speeds together. Keep this order in step with the
		// ListItemForecast constructor.
		items.add(new ListItemForecast(
				f1.getDate(), 															//Date item
				(float)f1.getTempMax(),													//Forecasted max temperature item
				(float)f1.getTempMin(),													//Forecasted min temperature item
				(float)f1.getRelHumidity(),												//Forecasted relative humidity item
				(float)f1.getRainAmount(),												//Forecasted precipitation item
				
				f2.getDate(), 															//Date item
				(float)f2.getTempMax(),													//Forecasted max temperature item
				(float)f2.getTempMin(),													//Forecasted min temperature item
				(float)f2.getRelHumidity(),												//Forecasted relative humidity item
				(float)f2.getRainAmount(),												//Forecasted precipitation item
				
				
				f3.getDate(), 															//Date item
				(float)f3.getTempMax(),													//Forecasted max temperature item
				(float)f3.getTempMin(),													//Forecasted min temperature item
				(float)f3.getRelHumidity(),												//Forecasted relative humidity item
				(float)f3.getRainAmount(),												//Forecasted precipitation item
				
				f4.getDate(), 															//Date item
				(float)f4.getTempMax(),													//Forecasted max temperature item
				(float)f4.getTempMin(),													//Forecasted min temperature item
				(float)f4.getRelHumidity(),												//Forecasted relative humidity item
				(float)f4.getRainAmount(),												//Forecasted precipitation item
				
				
				f5.getDate(), 															//Date item
				(float)f5.getTempMax(),													//Forecasted max temperature item
				(float)f5.getTempMin(),													//Forecasted min temperature item
				(float)f5.getRelHumidity(),												//Forecasted relative humidity item
				(float)f5.getRainAmount(), 												//Forecasted precipitation item
				
				(float)f1.getWindSpeed(), 												//Forecasted wind avg speed item
				(float)f2.getWindSpeed(), 												//Forecasted wind avg speed item
				(float)f3.getWindSpeed(), 												//Forecasted wind avg speed item
				(float)f4.getWindSpeed(), 												//Forecasted wind avg speed item
				(float)f5.getWindSpeed() 												//Forecasted wind avg speed item
				));

		items.add(new ListItemBlank());
		items.add(new ListItemText("Data from NWS"));
		items.add(new ListItemBlank());
		
		// A new adapter is built on every call, so earlier rows are never kept.
		adapter = new ListAdapterForecast(mContext, items);
		listView.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(
					AdapterView<?> parent, View view, int position, long id) {

				// Only the text row ("Data from NWS") responds to a tap, and it opens the weather
				// service site in a browser.
				if(items.get(position).isItemText()){
					String url = "http://weather.gov";
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			}
		});

	}
	
	public void refresh(View v){
		refreshForecast();
	}



	/**
	 * Clears the previous results before the new task appends to them, so each list holds only the
	 * latest fetch.
	 */
	public void refreshForecast(){
		cancelTask=false;
		progress.setVisibility(View.VISIBLE);
		appDelegate.setFromForecast(false);

		// The size of listForecasts is used as the marker for "data already loaded". The three
		// lists are filled together and cleared together.
		if( listForecasts.size()!=0){
			currentWeatherArray.removeAll(currentWeatherArray);
			listForecasts.removeAll(listForecasts);
			listHourlyForecast.removeAll(listHourlyForecast);
			linear.setVisibility(View.INVISIBLE);
		}
		// This calls the framework onResume directly, not this class's onResume, so it does not
		// trigger another refresh.
		super.onResume();

		new PostTaskGetForecast().execute("");

	}
	
	
	//Prepare menu actions
		@Override
		public boolean onCreateOptionsMenu(Menu menu) {
			// Inflate the menu; this adds items to the action bar if it is present.
			getMenuInflater().inflate(R.menu.menu_forecast, menu);
			mainMenu = menu;

			// The menu flag decides both which station is shown and whether the station-change
			// action is offered.
			if( !appDelegate.getForecastFromMenu()){
				//If activity was not called from menu, hide the select system option from action bar in forecast's activity...
				mainMenu.removeItem(R.id.action_select);

			}

			return true;
		}



		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Handle item selection
			boolean toReturn;

			switch (item.getItemId()) {
			case R.id.action_select:
				//...and call the change system process
				if( appDelegate.getListStations().size()>0 ){
					changeSystem();
				}else{
					ErrorMessages message = new ErrorMessages();
					ErrorMessages.errorMessage(this, message.getConnectionError());
				}
				toReturn = true;
				break;
			case android.R.id.home:
				finish();
				// Clears the static instance so getActivityInstance returns null once this screen
				// is closed.
				setActivityInstance(null);
				toReturn = true;
				break;
			default:
				toReturn = super.onOptionsItemSelected(item);
			}
			return toReturn;
		}

		boolean haveConnectedWifi = false;
		boolean haveConnectedMobile = false;
		/**
		 * Reports true if any Wi-Fi or mobile network is connected. Network types are matched by
		 * name, ignoring case.
		 */
		private boolean haveNetworkConnection() {

			haveConnectedWifi = false;
			haveConnectedMobile = false;
			ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo[] netInfo = cm.getAllNetworkInfo();
			for (NetworkInfo ni : netInfo) {
				if (ni.getTypeName().equalsIgnoreCase("WIFI"))
					if (ni.isConnected())
						haveConnectedWifi = true;
				if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
					if (ni.isConnected())
						haveConnectedMobile = true;
			}
			return haveConnectedWifi || haveConnectedMobile;
		}

		
		/**
		 * Sets the title from the same station choice that the fetch task will use, then starts a
		 * refresh.
		 */
		@Override
		protected void onResume() {
			
			if( appDelegate.getForecastFromMenu()){ 
				//If activity was called from menu, show the forecast station's name
				if( appDelegate.getSelectedStationForecast()!=null ){
					systemName.setText(appDelegate.getSelectedStationForecast().getName());
				}else{
					systemName.setText("Forecast not available");
				}

			}else{
				if( appDelegate.getSelectedStation()!=null ){
					systemName.setText(appDelegate.getSelectedStation().getName());
				}else{
					systemName.setText("Forecast not available");
				}
			}

			
			refreshForecast();
			
			
			super.onResume();
		}
		
		
		@Override
		protected void onPause() {
			super.onPause();
			// Set when the activity pauses so that a task finishing later does not rebuild the
			// list. refreshForecast clears it again.
			cancelTask=true;
		}


		private class PostTaskGetForecast extends AsyncTask<String, Integer, String> {

			// Each fetch fills lists of its own, which onPostExecute hands to the screen on the UI
			// thread, so refreshForecast never clears lists that a running fetch appends to.
			ArrayList<ArrayList<Forecast>> listForecasts = new ArrayList<ArrayList<Forecast>>();
			ArrayList<CurrentWeather> currentWeatherArray = new ArrayList<CurrentWeather>();
			ArrayList<ArrayList<HourlyForecast>> listHourlyForecast = new ArrayList<ArrayList<HourlyForecast>>();

			protected void onPreExecute() {
				super.onPreExecute();
			}


			/**
			 * Runs off the UI thread. Each branch appends exactly one entry to each of the three
			 * lists, so their indexes stay aligned.
			 */
			protected String doInBackground(String... params) {

				if( appDelegate.getForecastFromMenu() ){
					//If activity was called from menu...
					if( appDelegate.getSelectedStationForecast()!=null ){
						Station station = appDelegate.getSelectedStationForecast();

						GetCurrentWeather getCurrentWeather = new GetCurrentWeather();
						currentWeatherArray.add(getCurrentWeather.get(station.getLatitude(), station.getLongitude()));

						GetForecast getForecast = new GetForecast();
						forecastArray = getForecast.get(station.getLatitude(), station.getLongitude());
						listForecasts.add(forecastArray);

						GetHourlyForecast getHourlyForecast = new GetHourlyForecast();
						hourlyForecastArray = getHourlyForecast.get(station.getLatitude(), station.getLongitude());
						listHourlyForecast.add(hourlyForecastArray);

					}else{
						// This path runs when there is no station. Nothing was fetched, so
						// setupListViews lists nothing and leaves the views alone.
						setupListViews();
					}

				}else{
					if( appDelegate.getSelectedStation()!=null ){
						Station station = appDelegate.getSelectedStation();

						GetCurrentWeather getCurrentWeather = new GetCurrentWeather();
						currentWeatherArray.add(getCurrentWeather.get(station.getLatitude(), station.getLongitude()));

						GetForecast getForecast = new GetForecast();
						forecastArray = getForecast.get(station.getLatitude(), station.getLongitude());
						listForecasts.add(forecastArray);

						GetHourlyForecast getHourlyForecast = new GetHourlyForecast();
						hourlyForecastArray = getHourlyForecast.get(station.getLatitude(), station.getLongitude());
						listHourlyForecast.add(hourlyForecastArray);
					}else{
						setupListViews();
					}

				}
				
				return "finished";
			}

			protected void onProgressUpdate(Integer... values) {
				super.onProgressUpdate(values);
			}

			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The spinner is hidden and the layout shown even if the task was cancelled. Only
				// rebuilding the list is skipped.
				progress.setVisibility(View.GONE);
				linear.setVisibility(View.VISIBLE);
				if( !cancelTask ){
					ForecastViewController.this.listForecasts = listForecasts;
					ForecastViewController.this.currentWeatherArray = currentWeatherArray;
					ForecastViewController.this.listHourlyForecast = listHourlyForecast;
					setupListViews();
				}
			}
		}
		
		

		
		public static ForecastViewController getActivityInstance(){
			return activityInstance;
		}

		public static void setActivityInstance(ForecastViewController activityInstance) {
			ForecastViewController.activityInstance = activityInstance;
		}
	
	
}
