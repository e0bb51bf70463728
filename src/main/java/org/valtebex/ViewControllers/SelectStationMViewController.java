package org.valtebex.ViewControllers;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import org.valtebex.ListSetup.Item;
import org.valtebex.ListSetup.ListItemSearchStation;
import org.valtebex.strawberry.Main;

/**
 * Station search opened from the map's menu. It lists and filters the stations as
 * SelectStationViewController does; a tap opens the station through Main.tap, as a tap on its
 * marker would. Main and DetailViewController call stationsLoaded and fieldsLoaded to refresh it.
 */
public class SelectStationMViewController extends SelectStationViewController {

    private static SelectStationMViewController activityInstance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityInstance = this;
    }

    @Override
    public void setupList() {
        super.setupList();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The footer's position equals items.size(), and headers don't react.
                if (position < items.size()) {
                    Item i = items.get(position);
                    if (i.isItemSearchStation() && Main.getActivityInstance() != null) {
                        Main.getActivityInstance().tap(mContext, ((ListItemSearchStation) i).getTitle());
                    }
                }
            }
        });
    }

    public void stationsLoaded() {
        initializeData();
    }

    public void fieldsLoaded() {
        initializeData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    public static SelectStationMViewController getActivityInstance() {
        return activityInstance;
    }
}
