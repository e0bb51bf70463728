/*
 * Renders rows for an adapter-backed list: blank spacers get an empty layout and resource items
 * show their description in resource_item. getItemId reports a resource item's tag instead of its
 * position, so the id an AdapterView hands to click listeners for those rows is that tag.
 */
package org.valtebex.ListSetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.strawberry.R;

public class ListAdapterResources extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
    private LayoutInflater vi;
     
    public ListAdapterResources(Context context,ArrayList<Item> items) {
        super(context,0, items);    
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    
    /**
     * Null items, or items matching neither flag, return convertView as passed in.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Item i = items.get(position);
         
        if (i != null) {
        	
            if (i.isItemBlank()) {
        		v = vi.inflate(R.layout.custom_row_view_blank, null);
        	}
        	    	
        	if (i.isItemResource()) {
        		ListItemResource ei = (ListItemResource) i;    			
    			v = vi.inflate(R.layout.resource_item, null);    			
    			TextView title = (TextView) v.findViewById(R.id.title);    			    			    			
    			title.setText(ei.getDescription());
        	}
        }
         
        return v;
    }

    /**
     * Example: a resource item at position 3 with tag 12 gives id 12, while a blank row at
     * position 3 gives id 3.
     */
    @Override
    public long getItemId(int position){
       Item i = items.get(position);
       int retornar = position;
       if (i.isItemResource()) {
        	ListItemResource ei = (ListItemResource) i;
        	retornar = ei.tag;
        }
        
        return retornar;
     }
}
