/*
 * Holds a heading row made of one immutable title read through getTitle. It has the same shape as
 * SectionItem, but its true flag differs. Of its twenty constant Item flags, only isSectionSample
 * returns true, so code must test that flag rather than isSection to recognise it.
 */
package org.valtebex.ListSetup;

public class SectionItemSample implements Item {

    /**
     * Private and final, so the title cannot change after construction; null is stored if passed.
     */
    private final String title;

    public SectionItemSample(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns false even though this is a heading row, so code that groups rows by isSection will
     * not include it.
     */
    @Override public boolean isSection() {
        return false;
    }

    @Override public boolean isItemBlank() {
        return false;
    }

    @Override public boolean isNotificationSectionItem() {
        return false;
    }

    @Override public boolean isItemNotification() {
        return false;
    }

    @Override public boolean isItemCurrentConditions() {
        return false;
    }

    @Override public boolean isItemForecast() { return false; }

    @Override public boolean isSectionItemForecast() {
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

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isSectionSample() {
        return true;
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
