/*
 * Builds list rows for blank spacers and contact entries. getView tests isItemBlank and
 * isItemContact on the item at the position, inflates the matching layout and, for a contact,
 * fills a title and four detail lines. Each contact row it builds also stores the fourth detail in
 * the email field, which getEmail returns.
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
 * ArrayAdapter that inflates a different layout according to the Item type: a blank row or a contact row.
 * The contact row shows a title and four detail lines; the last one is kept as the e-mail.
 * 
 */
public class ListAdapterContact extends ArrayAdapter<Item>{

    private ArrayList<Item> items;
    private LayoutInflater vi;
	/**
	 * Holds detail4 of the contact row most recently built by getView, so its value depends on the
	 * order in which the list asks for rows; it is null until a contact row is built or setEmail
	 * is called.
	 */
	String email;

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public ListAdapterContact(Context context,ArrayList<Item> items) {
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // Returned unchanged when the item is null or neither flag matches.
            View v = convertView;
            final Item i = items.get(position);
            if (i != null) {
                    if (i.isItemBlank()) {
                        // Spacer row: the layout is inflated and nothing is filled in.
                        v = vi.inflate(R.layout.custom_row_view_blank, null);
                    }
                    if(i.isItemContact()){
                        final ListItemContact ei = (ListItemContact)i;
                        v = vi.inflate(R.layout.custom_row_contact, null);
                        final TextView title = (TextView)v.findViewById(R.id.Title);
                        final TextView detail1 = (TextView)v.findViewById(R.id.Detail1);
                        final TextView detail2 = (TextView)v.findViewById(R.id.Detail2);
                        final TextView detail3 = (TextView)v.findViewById(R.id.Detail3);
                        final TextView detail4 = (TextView)v.findViewById(R.id.Detail4);

                        // The contact layout must contain all five ids, because the found views
                        // are used without null checks.
                        title.setText(ei.title);
                        detail1.setText(ei.detail1);
                        detail2.setText(ei.detail2);
                        detail3.setText(ei.detail3);
                        detail4.setText(ei.detail4);
                        
                        email = ei.detail4;
    				}
                    
                }
                return v;
        }
}
