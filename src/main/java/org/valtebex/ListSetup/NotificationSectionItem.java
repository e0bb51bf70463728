/*
 * Holds a heading row for notifications, made of one immutable title exposed through getTitle. The
 * class takes part in Item by answering twenty constant flags, and only isNotificationSectionItem
 * returns true. This keeps it apart from SectionItem, whose own true flag is isSection.
 */
package org.valtebex.ListSetup;

public class NotificationSectionItem implements Item {

    /**
     * Private and final, so getTitle is the only access and the title cannot change after
     * construction.
     */
    private final String title;

    public NotificationSectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns false, so code that looks only at isSection will not treat this row as a heading; it
     * has to check isNotificationSectionItem.
     */
    @Override public boolean isSection() {
        return false;
    }

    @Override public boolean isItemBlank() {
        return false;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override
    public boolean isNotificationSectionItem() {
        return true;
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

    @Override public boolean isItemText() {
        return false;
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
