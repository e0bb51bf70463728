/*
 * Holds a plain heading row made of one immutable title read through getTitle. The class takes
 * part in Item through twenty constant flags, and only isSection returns true. Other heading-like
 * rows, such as NotificationSectionItem and SectionItemSample, return false here and answer to
 * their own flags instead.
 */
package org.valtebex.ListSetup;

public class SectionItem implements Item {

    /**
     * Private and final, so the title cannot change after construction; null is stored if passed.
     */
    private final String title;

    public SectionItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isSection() {
        return true;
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
