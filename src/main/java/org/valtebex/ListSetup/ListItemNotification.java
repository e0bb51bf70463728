/*
 * Holds a notification row made of a zone string and a description string. Both can be read and
 * replaced through getters and setters after construction. The class takes part in Item by
 * answering twenty constant flags, and only isItemNotification returns true. Because the fields
 * are mutable, a caller that keeps a reference can see a change made by any other holder of the
 * same instance.
 */
package org.valtebex.ListSetup;

public class ListItemNotification implements Item{

    /**
     * Package-private and not final, so besides the setters, any class in this package can also
     * write these fields directly.
     */
    String zone, description;

    /**
     * Stores both arguments as given, with no null or empty check.
     */
    public ListItemNotification(String zone, String description){
        this.zone = zone;
        this.description = description;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Overwrites the zone in place; the previous value is not kept anywhere.
     */
    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isNotificationSectionItem() {
        return false;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override
    public boolean isItemNotification() {
        return true;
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

    @Override
    public boolean isHourlyForecast() {
        return false;
    }

    @Override
    public boolean isItemAbout() {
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

    @Override
    public boolean isItemOption() {
        return false;
    }

    @Override
    public boolean isSectionSample() {
        return false;
    }

    @Override
    public boolean isItemText() {
        return false;
    }

    @Override public boolean isItem() { return false; }

    @Override
    public boolean isItem2() {
        return false;
    }

    @Override
    public boolean isItemResource() {
        return false;
    }

    @Override public boolean isItemSearchStation() { return false; }

    @Override
    public boolean isItemAction() {
        return false;
    }
}
