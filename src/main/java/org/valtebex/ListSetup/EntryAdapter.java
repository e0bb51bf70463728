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
 * ArrayAdapter that inflates a different layout according to the Item type: a section header, a
 * field row with a title and two detail lines, or an action row.
 */
public class EntryAdapter extends ArrayAdapter<Item> {

	private ArrayList<Item> items;
	private LayoutInflater vi;

	public EntryAdapter(Context context, ArrayList<Item> items) {
		super(context, 0, items);
		this.items = items;
		vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		final Item i = items.get(position);
		if (i != null) {
			if (i.isSectionSample()) {
				SectionItemSample si = (SectionItemSample) i;
				v = vi.inflate(R.layout.list_item_section, null);
				TextView sectionText = (TextView) v.findViewById(R.id.list_item_section_text);
				sectionText.setText(si.getTitle());
			}
			if (i.isItem()) {
				EntryItem ei = (EntryItem) i;
				v = vi.inflate(R.layout.list_item_entry, null);
				TextView title = (TextView) v.findViewById(R.id.main_label);
				TextView subtitle = (TextView) v.findViewById(R.id.second_label);
				TextView subtitle2 = (TextView) v.findViewById(R.id.third_label);
				title.setText(ei.title);
				subtitle.setText(ei.subtitle);
				subtitle2.setText(ei.subtitle2);
			}
			if (i.isItemAction()) {
				ListItemAction ai = (ListItemAction) i;
				v = vi.inflate(R.layout.list_item_text_center, null);
				TextView title = (TextView) v.findViewById(R.id.main_label);
				title.setText(ai.title);
			}
		}
		return v;
	}

	/**
	 * Field and action rows give their tag as their id, so click handlers receive the field's
	 * index or the section's index; other rows give their position.
	 */
	@Override
	public long getItemId(int position) {
		Item i = items.get(position);
		if (i.isItem()) {
			return ((EntryItem) i).tag;
		}
		if (i.isItemAction()) {
			return ((ListItemAction) i).tag;
		}
		return position;
	}
}
