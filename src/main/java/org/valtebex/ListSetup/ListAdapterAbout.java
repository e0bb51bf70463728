/*
 * Builds the rows of a list from an ArrayList of Items. getView asks each item which kind it is,
 * inflates the matching layout and fills its text views from that item's fields. Row ids come from
 * ArrayAdapter, since getItemId is not overridden here.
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

/**
 * ArrayAdapter that inflates a different layout according to the Item type: a blank row, a
 * section header, the about text, a link row or an option row. Ids are positions.
 */
public class ListAdapterAbout extends ArrayAdapter<Item> {

	/**
	 * The same list handed to the superclass; getView reads rows from it by position.
	 */
	private ArrayList<Item> items;
	private LayoutInflater vi;

	public ListAdapterAbout(Context context, ArrayList<Item> items) {
		// Layout resource 0 is passed because getView inflates every row itself and never uses the
		// superclass's layout.
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused: each matching branch inflates a fresh view. A null item, or
		// one that matches no branch, returns convertView as given, which may be null.
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			// The checks are separate ifs, not else-ifs, so an item that answered true to more
			// than one would get the view of the last matching branch.
			if (i.isItemBlank()) {
				// Inflated with a null parent, so layout parameters on the XML root are not
				// applied.
				v = vi.inflate(R.layout.custom_row_view_blank, null);
			}
			if (i.isSection()) {
				SectionItem si = (SectionItem) i;
				v = vi.inflate(R.layout.custom_section_view, null);
				TextView sectionView = (TextView) v.findViewById(R.id.text);
				sectionView.setText(si.getTitle());
			}
			if (i.isItemAbout()) {
				ListItemAbout ei = (ListItemAbout) i;
				v = vi.inflate(R.layout.list_item_subtitle, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				mainLabel.setText(ei.title);
				secondLabel.setText(ei.description);
			}
			// Detail items reuse the subtitle layout and the same two labels as the about item.
			if (i.isItemAboutDetail()) {
				ListItemAboutDetail ei = (ListItemAboutDetail) i;
				v = vi.inflate(R.layout.list_item_subtitle, null);
				TextView mainLabel = (TextView) v.findViewById(R.id.main_label);
				TextView secondLabel = (TextView) v.findViewById(R.id.second_label);
				mainLabel.setText(ei.title);
				secondLabel.setText(ei.description);
			}
			if (i.isItemAboutOptions()) {
				ListItemAboutOptions ei = (ListItemAboutOptions) i;
				v = vi.inflate(R.layout.custom_row_view_text, null);
				TextView text = (TextView) v.findViewById(R.id.text);
				text.setText(ei.title);
			}
		}
		return v;
	}
}
