/*
 * Builds the rows of a forecast list. getView takes the item at the position and runs seven
 * separate type tests in order: section, blank, forecast section, current conditions, hourly
 * forecast, daily forecast and text. Each match inflates its own layout and copies the item's
 * fields into views found by id. Because the tests are separate ifs rather than else-if, an item
 * answering true to two flags would end up with the view of the later one. Daily rows format their
 * numbers here, rounding most to whole numbers and one per group to one decimal.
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

import org.valtebex.strawberry.R;

/**
 * ArrayAdapter that inflates a different layout according to the Item type: section header, blank row,
 * forecast section, current conditions, hourly forecast, daily forecast or plain text.
 * 
 */
public class ListAdapterForecast extends ArrayAdapter<Item>{

    /**
     * Indexed directly by getView; it is the same reference given to the ArrayAdapter constructor.
     */
    private ArrayList<Item> items;
    /**
     * Obtained once from the context's system services and reused for every inflation.
     */
    private LayoutInflater vi;
 
    public ListAdapterForecast(Context context,ArrayList<Item> items) {
        // getView inflates its own layouts, so the base layout resource is given as 0 and getView
        // never reads it.
        super(context, 0, items);
        this.items = items;
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
 
    /**
     * Every call that matches a flag inflates and fills a new layout, so the work per row grows
     * with its field count: 54 views for an hourly row and 30 for a daily row.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
            // Returned as is when the item is null or no flag matches; every matching branch
            // replaces it with a new layout and does not reuse it.
            View v = convertView;
            // ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
            final Item i = items.get(position);
            if (i != null) {
                    // Section header: only the title is copied into the section layout.
                    if(i.isSection()){
                            // The cast succeeds only when isSection being true means the item is a
                            // SectionItem, or it throws ClassCastException; each branch below
                            // relies on the same pairing of flag and class.
                            final SectionItem si = (SectionItem)i;
                            v = vi.inflate(R.layout.custom_section_view, null);
                            final TextView sectionView = (TextView) v.findViewById(R.id.text);
                            sectionView.setText(si.getTitle());
                    }
                    // Blank row: the spacer layout is inflated and nothing is filled in.
                    if (i.isItemBlank()) {
                        v = vi.inflate(R.layout.custom_row_view_blank, null);
                    }
                    // Forecast section header: value k goes into TextView k and image k into
                    // imageView k, for k from 1 to 6.
                    if(i.isSectionItemForecast()){
                        final SectionItemForecast ei = (SectionItemForecast)i;
                        v = vi.inflate(R.layout.custom_section_forecast_view, null);
                        final TextView title1 = (TextView)v.findViewById(R.id.TextView1);
                        final TextView title2 = (TextView)v.findViewById(R.id.TextView2);
                        final TextView title3 = (TextView)v.findViewById(R.id.TextView3);
                        final TextView title4 = (TextView)v.findViewById(R.id.TextView4);
                        final TextView title5 = (TextView)v.findViewById(R.id.TextView5);
                        final TextView title6 = (TextView)v.findViewById(R.id.TextView6);
                        
                        title1.setText(ei.value1);
                        title2.setText(ei.value2);
                        title3.setText(ei.value3);
                        title4.setText(ei.value4);
                        title5.setText(ei.value5);
                        title6.setText(ei.value6);
                                             
                        final ImageView image1 = (ImageView) v.findViewById(R.id.imageView1);
                        final ImageView image2 = (ImageView) v.findViewById(R.id.imageView2);
                        final ImageView image3 = (ImageView) v.findViewById(R.id.imageView3);
                        final ImageView image4 = (ImageView) v.findViewById(R.id.imageView4);
                        final ImageView image5 = (ImageView) v.findViewById(R.id.imageView5);
                        final ImageView image6 = (ImageView) v.findViewById(R.id.imageView6);
                        
                        // The image fields are drawable resource ids loaded by setImageResource;
                        // the layout must hold every id used here, since the found views are not
                        // null-checked.
                        image1.setImageResource(ei.image1);
                        image2.setImageResource(ei.image2);
                        image3.setImageResource(ei.image3);
                        image4.setImageResource(ei.image4);
                        image5.setImageResource(ei.image5);
                        image6.setImageResource(ei.image6);
                    }
                    // Current conditions row: the four text fields are copied in order into text1
                    // to text4 of their own layout.
                    if (i.isItemCurrentConditions()) {
                        final ListItemCurrentConditions ei = (ListItemCurrentConditions)i;
                        v = vi.inflate(R.layout.custom_row_view_current_conditions, null);
                        final TextView text1 = (TextView)v.findViewById(R.id.text1);
                        final TextView text2 = (TextView)v.findViewById(R.id.text2);
                        final TextView text3 = (TextView) v.findViewById(R.id.text3);
                        final TextView text4 = (TextView) v.findViewById(R.id.text4);
                        
                        text1.setText(ei.mainText);
                        text2.setText(ei.secondText);
                        text3.setText(ei.thirdText);
                        text4.setText(ei.fourthText);
                    }

                    // Hourly forecast row with eighteen slots, each made of a time, a temperature
                    // and a probability; slot k uses textTimek, textTempk and textProbk.
                    if (i.isHourlyForecast()) {
                        final ListItemHourlyForecast ei = (ListItemHourlyForecast)i;
                        v = vi.inflate(R.layout.custom_row_view_hourly_forecast, null);
                        
                        // All 54 ids must exist in the hourly layout; a missing id leaves a null
                        // that fails at its setText below.
                        final TextView time1 = (TextView)v.findViewById(R.id.textTime1);
                        final TextView time2 = (TextView)v.findViewById(R.id.textTime2);
                        final TextView time3 = (TextView)v.findViewById(R.id.textTime3);
                        final TextView time4 = (TextView)v.findViewById(R.id.textTime4);
                        final TextView time5 = (TextView)v.findViewById(R.id.textTime5);
                        final TextView time6 = (TextView)v.findViewById(R.id.textTime6);
                        final TextView time7 = (TextView)v.findViewById(R.id.textTime7);
                        final TextView time8 = (TextView)v.findViewById(R.id.textTime8);
                        final TextView time9 = (TextView)v.findViewById(R.id.textTime9);
                        final TextView time10 = (TextView)v.findViewById(R.id.textTime10);
                        final TextView time11 = (TextView)v.findViewById(R.id.textTime11);
                        final TextView time12 = (TextView)v.findViewById(R.id.textTime12);
                        final TextView time13 = (TextView)v.findViewById(R.id.textTime13);
                        final TextView time14 = (TextView)v.findViewById(R.id.textTime14);
                        final TextView time15 = (TextView)v.findViewById(R.id.textTime15);
                        final TextView time16 = (TextView)v.findViewById(R.id.textTime16);
                        final TextView time17 = (TextView)v.findViewById(R.id.textTime17);
                        final TextView time18 = (TextView)v.findViewById(R.id.textTime18);
                        
                        final TextView temp1 = (TextView)v.findViewById(R.id.textTemp1);
                        final TextView temp2 = (TextView)v.findViewById(R.id.textTemp2);
                        final TextView temp3 = (TextView)v.findViewById(R.id.textTemp3);
                        final TextView temp4 = (TextView)v.findViewById(R.id.textTemp4);
                        final TextView temp5 = (TextView)v.findViewById(R.id.textTemp5);
                        final TextView temp6 = (TextView)v.findViewById(R.id.textTemp6);
                        final TextView temp7 = (TextView)v.findViewById(R.id.textTemp7);
                        final TextView temp8 = (TextView)v.findViewById(R.id.textTemp8);
                        final TextView temp9 = (TextView)v.findViewById(R.id.textTemp9);
                        final TextView temp10 = (TextView)v.findViewById(R.id.textTemp10);
                        final TextView temp11 = (TextView)v.findViewById(R.id.textTemp11);
                        final TextView temp12 = (TextView)v.findViewById(R.id.textTemp12);
                        final TextView temp13 = (TextView)v.findViewById(R.id.textTemp13);
                        final TextView temp14 = (TextView)v.findViewById(R.id.textTemp14);
                        final TextView temp15 = (TextView)v.findViewById(R.id.textTemp15);
                        final TextView temp16 = (TextView)v.findViewById(R.id.textTemp16);
                        final TextView temp17 = (TextView)v.findViewById(R.id.textTemp17);
                        final TextView temp18 = (TextView)v.findViewById(R.id.textTemp18);
                        
                        final TextView prob1 = (TextView)v.findViewById(R.id.textProb1);
                        final TextView prob2 = (TextView)v.findViewById(R.id.textProb2);
                        final TextView prob3 = (TextView)v.findViewById(R.id.textProb3);
                        final TextView prob4 = (TextView)v.findViewById(R.id.textProb4);
                        final TextView prob5 = (TextView)v.findViewById(R.id.textProb5);
                        final TextView prob6 = (TextView)v.findViewById(R.id.textProb6);
                        final TextView prob7 = (TextView)v.findViewById(R.id.textProb7);
                        final TextView prob8 = (TextView)v.findViewById(R.id.textProb8);
                        final TextView prob9 = (TextView)v.findViewById(R.id.textProb9);
                        final TextView prob10 = (TextView)v.findViewById(R.id.textProb10);
                        final TextView prob11 = (TextView)v.findViewById(R.id.textProb11);
                        final TextView prob12 = (TextView)v.findViewById(R.id.textProb12);
                        final TextView prob13 = (TextView)v.findViewById(R.id.textProb13);
                        final TextView prob14 = (TextView)v.findViewById(R.id.textProb14);
                        final TextView prob15 = (TextView)v.findViewById(R.id.textProb15);
                        final TextView prob16 = (TextView)v.findViewById(R.id.textProb16);
                        final TextView prob17 = (TextView)v.findViewById(R.id.textProb17);
                        final TextView prob18 = (TextView)v.findViewById(R.id.textProb18);
                        
                        // Times are set first, then temperatures, then probabilities; these values
                        // go to setText without any formatting here.
                        time1.setText(ei.time1);
                        time2.setText(ei.time2);
                        time3.setText(ei.time3);
                        time4.setText(ei.time4);
                        time5.setText(ei.time5);
                        time6.setText(ei.time6);
                        time7.setText(ei.time7);
                        time8.setText(ei.time8);
                        time9.setText(ei.time9);
                        time10.setText(ei.time10);
                        time11.setText(ei.time11);
                        time12.setText(ei.time12);
                        time13.setText(ei.time13);
                        time14.setText(ei.time14);
                        time15.setText(ei.time15);
                        time16.setText(ei.time16);
                        time17.setText(ei.time17);
                        time18.setText(ei.time18);
                        
                        // Temperatures for slots 1 to 18, in the same order as the times.
                        temp1.setText(ei.temp1);
                        temp2.setText(ei.temp2);
                        temp3.setText(ei.temp3);
                        temp4.setText(ei.temp4);
                        temp5.setText(ei.temp5);
                        temp6.setText(ei.temp6);
                        temp7.setText(ei.temp7);
                        temp8.setText(ei.temp8);
                        temp9.setText(ei.temp9);
                        temp10.setText(ei.temp10);
                        temp11.setText(ei.temp11);
                        temp12.setText(ei.temp12);
                        temp13.setText(ei.temp13);
                        temp14.setText(ei.temp14);
                        temp15.setText(ei.temp15);
                        temp16.setText(ei.temp16);
                        temp17.setText(ei.temp17);
                        temp18.setText(ei.temp18);
                        
                        // Probabilities for slots 1 to 18, in the same order again.
                        prob1.setText(ei.prob1);
                        prob2.setText(ei.prob2);
                        prob3.setText(ei.prob3);
                        prob4.setText(ei.prob4);
                        prob5.setText(ei.prob5);
                        prob6.setText(ei.prob6);
                        prob7.setText(ei.prob7);
                        prob8.setText(ei.prob8);
                        prob9.setText(ei.prob9);
                        prob10.setText(ei.prob10);
                        prob11.setText(ei.prob11);
                        prob12.setText(ei.prob12);
                        prob13.setText(ei.prob13);
                        prob14.setText(ei.prob14);
                        prob15.setText(ei.prob15);
                        prob16.setText(ei.prob16);
                        prob17.setText(ei.prob17);
                        prob18.setText(ei.prob18);
                    }
                    
                    
                    // Daily forecast row with five groups of six values. Group g, for g from 1 to
                    // 5, shows value 5g-4 as text, values 5g-3 to 5g as whole numbers and value
                    // 25+g with one decimal. For example, group 2 is value6, then value7 to
                    // value10, then value27.
                    if (i.isItemForecast()) {
                        final ListItemForecast ei = (ListItemForecast)i;
                        v = vi.inflate(R.layout.custom_row_view_forecast, null);
                        // text1 to text25 take the five groups in order, five views per group.
                        final TextView title1 = (TextView)v.findViewById(R.id.text1);
                        final TextView title2 = (TextView)v.findViewById(R.id.text2);
                        final TextView title3 = (TextView)v.findViewById(R.id.text3);
                        final TextView title4 = (TextView)v.findViewById(R.id.text4);
                        final TextView title5 = (TextView)v.findViewById(R.id.text5);
                        final TextView title6 = (TextView)v.findViewById(R.id.text6);
                        final TextView title7 = (TextView)v.findViewById(R.id.text7);
                        final TextView title8 = (TextView)v.findViewById(R.id.text8);
                        final TextView title9 = (TextView)v.findViewById(R.id.text9);
                        final TextView title10 = (TextView)v.findViewById(R.id.text10);
                        final TextView title11 = (TextView)v.findViewById(R.id.text11);
                        final TextView title12 = (TextView)v.findViewById(R.id.text12);
                        final TextView title13 = (TextView)v.findViewById(R.id.text13);
                        final TextView title14 = (TextView)v.findViewById(R.id.text14);
                        final TextView title15 = (TextView)v.findViewById(R.id.text15);
                        final TextView title16 = (TextView)v.findViewById(R.id.text16);
                        final TextView title17 = (TextView)v.findViewById(R.id.text17);
                        final TextView title18 = (TextView)v.findViewById(R.id.text18);
                        final TextView title19 = (TextView)v.findViewById(R.id.text19);
                        final TextView title20 = (TextView)v.findViewById(R.id.text20);
                        final TextView title21 = (TextView)v.findViewById(R.id.text21);
                        final TextView title22 = (TextView)v.findViewById(R.id.text22);
                        final TextView title23 = (TextView)v.findViewById(R.id.text23);
                        final TextView title24 = (TextView)v.findViewById(R.id.text24);
                        final TextView title25 = (TextView)v.findViewById(R.id.text25);
                        
                        // text26 to text30 hold each group's one-decimal value, so text26 belongs
                        // to group 1 and text30 to group 5; they are not a sixth group after
                        // text25.
                        final TextView title26 = (TextView)v.findViewById(R.id.text26);
                        final TextView title27 = (TextView)v.findViewById(R.id.text27);
                        final TextView title28 = (TextView)v.findViewById(R.id.text28);
                        final TextView title29 = (TextView)v.findViewById(R.id.text29);
                        final TextView title30 = (TextView)v.findViewById(R.id.text30);
                        
                        
                        // The first field of each group is set as given; only the numeric fields
                        // are formatted.
                        title1.setText(ei.value1);

                        // Math.round rounds halves toward positive infinity, so 21.5 shows "22",
                        // 21.4 shows "21" and -2.5 shows "-2"; the empty-string prefix turns the
                        // rounded number into text.
                        title2.setText(""+ Math.round(ei.value2));
                        title3.setText(""+ Math.round(ei.value3));
                        title4.setText(""+ Math.round(ei.value4));
                        title5.setText(""+ Math.round(ei.value5));
                        // Rounded to one decimal place
                        title26.setText(Math.round(ei.value26*10)/10.0+"");

                        
                        // Second group: value6 as text, value7 to value10 rounded, and value27 to
                        // one decimal.
                        title6.setText(ei.value6);
                        title7.setText(""+ Math.round(ei.value7));
                        title8.setText(""+ Math.round(ei.value8));
                        title9.setText(""+ Math.round(ei.value9));
                        title10.setText(""+ Math.round(ei.value10));
                        // value27 of 3.14 becomes 31.4, rounds to 31, and dividing by the double
                        // 10.0 gives "3.1"; an integer 10 would truncate 31 to 3. A whole value
                        // such as 5 shows "5.0".
                        title27.setText(Math.round(ei.value27*10)/10.0+"");

                        
                        // Third group: value11 as text, value12 to value15 rounded, and value28 to
                        // one decimal.
                        title11.setText(ei.value11);
                        title12.setText(""+ Math.round(ei.value12));
                        title13.setText(""+ Math.round(ei.value13));
                        title14.setText(""+ Math.round(ei.value14));
                        title15.setText(""+ Math.round(ei.value15));
                        title28.setText(Math.round(ei.value28*10)/10.0+"");

                        
                        // Fourth group: value16 as text, value17 to value20 rounded, and value29
                        // to one decimal.
                        title16.setText(ei.value16);
                        title17.setText(""+ Math.round(ei.value17));
                        title18.setText(""+ Math.round(ei.value18));
                        title19.setText(""+ Math.round(ei.value19));
                        title20.setText(""+ Math.round(ei.value20));
                        title29.setText(Math.round(ei.value29*10)/10.0+"");
                        
                        // Fifth and last group: value21 as text, value22 to value25 rounded, and
                        // value30 to one decimal in text30.
                        title21.setText(ei.value21);
                        title22.setText(""+ Math.round(ei.value22));
                        title23.setText(""+ Math.round(ei.value23));
                        title24.setText(""+ Math.round(ei.value24));
                        title25.setText(""+ Math.round(ei.value25));
                        title30.setText(Math.round(ei.value30*10)/10.0+"");

                    }
                    // Plain text row: only the item's title is shown.
                    if (i.isItemText()) {
                        final ListItemText ei = (ListItemText)i;
                        v = vi.inflate(R.layout.custom_row_view_text, null);
                        final TextView text = (TextView)v.findViewById(R.id.text);
                        text.setText(ei.title);
                    }
                }
                // Each layout is inflated with a null root, so the view is returned detached and
                // the list view adds it to parent itself.
                return v;
        }
}
