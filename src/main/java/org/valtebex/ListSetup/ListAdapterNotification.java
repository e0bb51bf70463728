/*
 * Builds one row view per Item for an adapter-backed list, picking a layout from the item's type
 * flags: a section header tinted with the grey_50 color, an empty spacer, a centered title, a
 * two-label row of zone and description, or a single text line. Views come from the LayoutInflater
 * fetched once in the constructor, and labels are filled from the cast item's getters or fields.
 */
package org.valtebex.ListSetup;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.strawberry.R;

public class ListAdapterNotification extends ArrayAdapter<Item> {
	
	/**
	 * Needed by ContextCompat.getColor to resolve the section header background color.
	 */
	private Context mContext;
	private ArrayList<Item> items;
    private LayoutInflater vi;
     
    public ListAdapterNotification(Context context,ArrayList<Item> items) {
        // Resource id 0 is passed because getView inflates each row's layout itself.
        super(context,0, items);
        mContext = context;
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    
    /**
     * The type checks are separate ifs, not else-if, so an item reporting several flags gets the
     * view of the last matching block. A null item, or one whose flags match none of the five
     * blocks, returns convertView unchanged.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
         
        if (i != null) {
        	if(i.isSectionSample()){
        		SectionItemSample s = (SectionItemSample) i;
        		v = vi.inflate(R.layout.list_section, null);
    			LinearLayout sectionLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
    			TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				
    			sectionLayout.setBackgroundColor(ContextCompat.getColor(mContext, R.color.grey_50));
    			mainLabel.setText(s.getTitle());
			
        	}
        	
        	if (i.isItemBlank()) {
        		v = vi.inflate(R.layout.custom_row_view_blank, null);
        		
        	}
        	if (i.isNotificationSectionItem()) {
				NotificationSectionItem ei = (NotificationSectionItem) i;
				v = vi.inflate(R.layout.list_item_text_center, null);
				TextView sectionView = (TextView) v.findViewById(R.id.main_label);
				sectionView.setText(ei.getTitle());
				
			}
        	if (i.isItemNotification()) {
        		ListItemNotification ei = (ListItemNotification) i;
    			v = vi.inflate(R.layout.list_item_subtitle, null);    			
    			TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
    			TextView secondLabel = (TextView) v.findViewById(R.id.second_label); 
    			       			
    			mainLabel.setText(ei.getZone());
            	secondLabel.setText(ei.getDescription());
            	
        	}
        	if (i.isItemText()){
        		ListItemText ei = (ListItemText) i;
    			v = vi.inflate(R.layout.custom_row_view_text, null);    			
    			TextView text = (TextView) v.findViewById(R.id.text);    			       			
    			text.setText(ei.title);
        	}
        }
         
        return v;
    }
}
