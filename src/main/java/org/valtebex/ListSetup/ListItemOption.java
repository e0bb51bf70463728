/*
 * Holds an option row made of a title, an image value and a tag, all fixed at construction. The
 * class takes part in Item through twenty constant flags, of which only isItemOption is true. The
 * fields are public, so they can be read directly or, for the tag, through getTag; both give the
 * same value.
 */
package org.valtebex.ListSetup;

public class ListItemOption implements Item {

    public final String title;
    /**
     * Boxed Integer rather than int, so either value may be null. Code that unboxes them, for
     * example by comparing with ==, or by passing them where an int is needed, throws
     * NullPointerException when they are null.
     */
    public final Integer image, tag;

    /**
     * Stores the three arguments as given, with no check.
     */
    public ListItemOption(String title, Integer image, Integer tag) {
        this.title = title;
        this.image = image;
        this.tag = tag;
    }

    /**
     * Returns the same object as the public tag field, including null when the tag was built as
     * null.
     */
    public Integer getTag() {
        return tag;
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

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isItemOption() {
        return true;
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

    @Override
    public boolean isItem2() {
        return false;
    }

    @Override
    public boolean isItemResource() {
        return false;
    }

    @Override public boolean isItemSearchStation() { return false; }

    @Override public boolean isItemAction() {
        return false;
    }
}
