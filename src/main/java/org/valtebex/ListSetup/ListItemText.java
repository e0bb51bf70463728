/*
 * Holds a text row made of a single title string. The class takes part in Item by answering twenty
 * constant flags, and only isItemText returns true. It has no getter, so the title can only be
 * read or written by code in this package.
 */
package org.valtebex.ListSetup;

public class ListItemText implements Item {

    /**
     * Package-private and not final, so code in this package can overwrite it after construction.
     */
    String title;

    /**
     * Stores the title as given; null is accepted.
     */
    public ListItemText(String title) {
        this.title = title;
    }

    @Override public boolean isSection() {
        return false;
    }

    @Override public boolean isItemBlank() {
        return false;
    }

    @Override
    public boolean isNotificationSectionItem() {
        return false;
    }

    @Override
    public boolean isItemNotification() {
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

    @Override public boolean isHourlyForecast() { return false; }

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

    @Override public boolean isSectionSample() {
        return false;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isItemText() {
        return true;
    }

    @Override public boolean isItem() {
        return false;
    }

    @Override public boolean isItem2() {
        return false;
    }

    @Override public boolean isItemResource() {
        return false;
    }

    @Override public boolean isItemSearchStation() { return false; }

    @Override public boolean isItemAction() {
        return false;
    }
}
