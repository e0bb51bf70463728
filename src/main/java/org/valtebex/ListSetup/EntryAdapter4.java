/*
 * Builds one list row per Item, choosing the layout from the item's type flags: a section header,
 * a row with title, subtitle and image, or a search station row. getView reads the item at the
 * position and tests isSectionSample, isItem2 and isItemSearchStation in turn. Each match inflates
 * its layout and fills it from the item. The selected value, set through setSelected, decides
 * which EntryItem2 row shows its image, and only while the shared AppDelegate reports
 * isFromForecast.
 */
package org.valtebex.ListSetup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.valtebex.Util.AppDelegate;
import org.valtebex.strawberry.R;

/**
 * ArrayAdapter that inflates a different layout according to the Item type:
 * a section header, a selectable row with an icon, or a search station row.
 * 
 */
public class EntryAdapter4 extends ArrayAdapter<Item> {
	/**
	 * Singleton read each time an EntryItem2 row is built, so a change to its forecast flag shows
	 * up the next time rows are built.
	 */
	private AppDelegate appDelegate = AppDelegate.getInstance();	
	private Context mContext;
	private ArrayList<Item> items;
	private LayoutInflater vi;
	/**
	 * Compared with each EntryItem2 tag parsed as an integer; it stays 0 until setSelected is
	 * called.
	 */
	int selected;

	public int getSelected() {
		return selected;
	}

	public void setSelected(int selected) {
		this.selected = selected;
	}

	public EntryAdapter4(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView comes back unchanged when the item is null or no flag matches; any match
		// replaces it with a freshly inflated layout.
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSectionSample()) {
				SectionItemSample listItemSection = (SectionItemSample) i;
				v = vi.inflate(R.layout.list_item_section, null);

				TextView sectionText = (TextView) v.findViewById(R.id.list_item_section_text);
				sectionText.setText(listItemSection.getTitle());
			}
			if (i.isItem2()) {
				final EntryItem2 ei = (EntryItem2) i;
				v = vi.inflate(R.layout.select_row_view, null);
				final TextView title = (TextView) v.findViewById(R.id.text1);
				final TextView sub = (TextView) v.findViewById(R.id.text2);
				final ImageView img = (ImageView) v.findViewById(R.id.imageView);
				
				// Only the currently selected row shows its image
				if(appDelegate.isFromForecast()){
					// tag must hold a decimal integer or parseInt throws NumberFormatException;
					// for example tag "3" with selected 3 sets the image, and any other tag leaves
					// the ImageView unset.
					if(Integer.parseInt(ei.tag) == selected){
						img.setImageResource(ei.image);
					}
				}
				
				if (title != null) {
					title.setText(ei.title);
				}
				if (sub != null){
					sub.setText(ei.sub);
				}
				
				
			}
			if (i.isItemSearchStation()) {
				ListItemSearchStation listItemSearchStation = (ListItemSearchStation) i;
				v = vi.inflate(R.layout.list_item_search_station, null);
				
				TextView text1 = (TextView) v.findViewById(R.id.main_label);
				TextView text2 = (TextView) v.findViewById(R.id.secondary_label);
				
				// Hidden first so a row without a subtitle takes no space; it becomes visible only
				// when getSubtitle is non-null, even if that text is empty.
				text2.setVisibility(View.GONE);
				
				text1.setText(listItemSearchStation.getTitle());
				
				if (listItemSearchStation.getSubtitle() != null) {
					text2.setText(listItemSearchStation.getSubtitle());
					text2.setVisibility(View.VISIBLE);
				}
			}
		}
		return v;
	}

}
