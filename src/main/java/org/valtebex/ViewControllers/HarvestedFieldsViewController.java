/*
 * Lists the harvested fields that AppDelegate holds, grouped under the name of each field's
 * station, with a footer that counts them. onCreate sets up the screen and attaches the footer
 * once. onResume rereads the field and station lists from AppDelegate and rebuilds every row each
 * time the screen shows. Tapping a field stores it and its station in AppDelegate as the selection
 * and opens EditFieldViewController, and the add menu item opens SelectStationViewController.
 */
package org.valtebex.ViewControllers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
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

import org.valtebex.ListSetup.EntryAdapter;
import org.valtebex.ListSetup.EntryItem;
import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.SectionItemSample;
import org.valtebex.Model.Field;
import org.valtebex.Model.Station;
import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.R;

public class HarvestedFieldsViewController extends AppCompatActivity {

	private static final String TAG = "HarvestedFieldsViewCont";
	ListView listView;
	EntryAdapter adapter;
	AppDelegate app;
	Context mContext;
	private ArrayList<Field> listF = new ArrayList<Field>();
	private ArrayList<Field> listF2 = new ArrayList<Field>();
	private ArrayList<Station> stations = new  ArrayList<Station>();
	ArrayList<Item> items = new ArrayList<Item>();
	View footerView;
	TextView footerLabel; 
	/**
	 * Holds the most recently created instance, which getActivityInstance returns.
	 */
	private static HarvestedFieldsViewController activityInstance;

	@Override
	public void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);

		setContentView(R.layout.harvested_fields_view);

		mContext = this;
		activityInstance = this;
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


		//Toggle status bar colors

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

			//noinspection deprecation
			getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			getWindow().setStatusBarColor(ContextCompat.getColor(mContext, R.color.White));
		}

		ActionBar actionBar = getSupportActionBar();
		actionBar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(mContext, R.color.White)));
		actionBar.setTitle("Fields");
		actionBar.setDisplayHomeAsUpEnabled(true);
		
		listView = (ListView) findViewById(R.id.list);
 
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// The footer is added here, before onResume sets the adapter, because older Android
		// versions require footers to be added before setAdapter.
		footerView = inflater.inflate(R.layout.list_item_text_bottom, null, false);
		footerView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.sectionBackground));
		footerLabel = (TextView) footerView.findViewById(R.id.main_label);
		footerLabel.setTextSize(14);
		footerLabel.setTextColor(Color.GRAY);
		footerLabel.setTypeface(null, Typeface.NORMAL);
		listView.addFooterView(footerView);

		app = AppDelegate.getInstance();
		
		
		
	}
	
	public void handleClick(View v){
		finish();
		// Passing 0 for both animations closes the screen with no transition; onBackPressed does
		// the same.
		overridePendingTransition( 0 , 0);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition( 0 , 0);
		return;
	}

	@Override
    protected void onResume() {
		super.onResume();
		
		// onResume runs on every return to this screen, so old rows are removed first or they
		// would repeat. The adapter is not null here, because items only fills in a pass that then
		// creates it.
		if( items.size()>0){
			items.clear();
			adapter.clear();
		}
		
		app = AppDelegate.getInstance();
		listF = app.getListFieldsHarvested();
		stations= app.getListStations();
		
		List<String> header = new ArrayList<String>();
		List<String> headerid = new ArrayList<String>();
		
		listF2 = new ArrayList<Field>();
		
		// Holds the last station name added as a header, starting from a placeholder so the first
		// matching station opens one.
		String anterior2 = "N";
		
    	// Stations form the outer loop, so listF2 holds fields in station order. For example,
    	// stations A (id 1) and B (id 2) with fields f (station 2) and g (station 1) give listF2 =
    	// [g, f] and header = [A, B]. A field whose station id matches no station is left out.
    	for(int j =0 ; j < stations.size(); j++){    
    		for(int i =0;i<listF.size();i++)
    		{   
    			if( stations.get(j).getId()== listF.get(i).getStationid()){
    				listF2.add(listF.get(i));
    				
    				if ( !anterior2.equals(stations.get(j).getName())){
    					header.add(stations.get(j).getName()); 
    					headerid.add(""+stations.get(j).getId()); 
    					
    					anterior2 = stations.get(j).getName();
    				}
    			}
    		}           
    	}
    	// The second pass walks the ordered fields and adds a section row whenever a field's
    	// station name differs from the previous one, then the field's row.
    	String anterior = "N";
		for(int i=0; i<listF2.size();i++)
		{  
			for(int j =0 ; j < header.size(); j++){ 
				// The station id is compared as text, because headerid stores it as a string.
				if( headerid.get(j).equals(""+listF2.get(i).getStationid())){ 
					if ( !anterior.equals(header.get(j))){ 
						items.add(new SectionItemSample(header.get(j)));
						anterior = header.get(j);
					}
				} 
			}
			items.add(new EntryItem(listF2.get(i).getDescricao(), "Planting Date: " + listF2.get(i).getPdate() + "  Harvest date: " + listF2.get(i).getHdate(), "Between row: " + listF2.get(i).getBtrow() + "  Rate: " + listF2.get(i).getRate() + "  Efficiency: " + listF2.get(i).getEf(), i ,listF2.get(i).getId()));
		}
		
		    adapter = new EntryAdapter(this, items);
		    listView.setAdapter(adapter); 
		 
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
					// The footer's position equals items.size(), so a tap on it does nothing.
					if (position < items.size() && !items.get(position).isSection()) {
						EntryItem item = (EntryItem) items.get(position);
						app.setSelectedField(listF2.get((int)id));
						// If several stations share the field's station id, the last match becomes
						// the selected station.
						for(int i = 0 ; i < app.getListStations().size(); i++)
						{
							Station s = app.getListStations().get(i);
							if (app.getSelectedField().getStationid()==s.getId())
							{
								app.setSelectedStation(s);
							}
						}
						Intent details;
						details = new Intent(mContext,EditFieldViewController.class);
						// The edit screen receives the field's id as a string under "codigo" and
						// its title under "field".
						details.putExtra("codigo", "" + item.idField);
						details.putExtra("field",item.title);
						
						mContext.startActivity(details);
						
						
					}
				}
			});
		
    	String s = "";
		// The count uses the full harvested list from AppDelegate, so it includes fields left out
		// above for having no matching station. The label reads "none", "1 field" or "n fields".
		if ((app.getListFieldsHarvested().size())==0)
		{
			s = mContext.getString(R.string.no_field_registered);
			
		}else if ((app.getListFieldsHarvested().size())==1){
			s=app.getListFieldsHarvested().size()+" "+mContext.getString(R.string.field_listed);
		}else{
			s=app.getListFieldsHarvested().size()+" "+mContext.getString(R.string.fields_listed);
			
		}
    	footerLabel.setText(s);  
    	
    	
    }
	
	public void addField(){
		Intent intent = new Intent();
		intent.setClass(this, SelectStationViewController.class);
		startActivity(intent);
	}


	//Prepare menu actions
			@Override
			public boolean onCreateOptionsMenu(Menu menu) {
				// Inflate the menu; this adds items to the action bar if it is present.
				getMenuInflater().inflate(R.menu.menu_fields, menu);
				return true;
			}



			@Override
			public boolean onOptionsItemSelected(MenuItem item) {
				// Handle item selection
				boolean toReturn;

				switch (item.getItemId()) {
					case android.R.id.home:
						finish();
						toReturn = true;
						break;
					case R.id.action_add:
						addField();
					default:
						toReturn = super.onOptionsItemSelected(item);
				}
				return toReturn;
			}
	
    public static HarvestedFieldsViewController getActivityInstance() {
		return activityInstance;
	}

	public static void setActivityInstance(HarvestedFieldsViewController activityInstance) {
		HarvestedFieldsViewController.activityInstance = activityInstance;
	}	
	
}
