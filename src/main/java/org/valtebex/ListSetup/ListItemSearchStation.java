/*
 * Holds a search-station row made of a title, a subtitle, a tag and a Station object. All four are
 * private and final and are exposed only through getters. The class takes part in Item through
 * twenty constant flags, of which only isItemSearchStation returns true, as its own comment
 * states. The flag methods appear in a different order from the other row classes, but each one is
 * still a constant.
 */
package org.valtebex.ListSetup;

import org.valtebex.Model.Station;

public class ListItemSearchStation implements Item {

    /**
     * Private and final, so the getters below are the only way out and the references cannot be
     * reassigned after construction.
     */
    private final String title, subtitle;
    private final Integer tag;
    private final Station station;

    /**
     * Stores all four arguments as given, with no null check; tag is a boxed Integer and may be
     * null.
     */
    public ListItemSearchStation (String title, String subtitle, Integer tag, Station station){
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.station = station;
    }

    public String getTitle() {
        return title;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public Integer getTag() {
        return tag;
    }
    /**
     * Returns the same Station reference that was passed in. Any change made through it is seen by
     * every other holder of that Station.
     */
    public Station getStation() {
        return station;
    }

    /**
     * This is the only flag that returns true, which makes the row a search-station entry.
     */
    @Override public boolean isItemSearchStation() { return true; }

    @Override public boolean isItemBlank() {
        return false;
    }

    @Override public boolean isItem() {
        return false;
    }

    @Override public boolean isItem2() {
        return false;
    }

    @Override public boolean isSection() {
        return false;
    }

    @Override public boolean isSectionSample() {
        return false;
    }

    @Override public boolean isNotificationSectionItem() {
        return false;
    }

    @Override public boolean isItemNotification() {
        return false;
    }

    @Override public boolean isItemAction() {
        return false;
    }

    @Override public boolean isItemCurrentConditions() {
        return false;
    }

    @Override public boolean isItemForecast() {
        return false;
    }

    @Override
    public boolean isSectionItemForecast() {
        return false;
    }

    @Override public boolean isHourlyForecast() {
        return false;
    }

    @Override public boolean isItemAbout() {
        return false;
    }

    @Override public boolean isItemAboutDetail() {
        return false;
    }

    @Override
    public boolean isItemAboutOptions() {
        return false;
    }

    @Override public boolean isItemContact() {
        return false;
    }

    @Override public boolean isItemOption() {
        return false;
    }

    @Override public boolean isItemText() {
        return false;
    }

    @Override public boolean isItemResource() { return false; }

}
