/*
 * Holds a resource row made of a mutable description and an int tag. The description has a getter
 * and a setter. The tag is set only by the constructor and has no accessor, so only code in this
 * package can read it. The class takes part in Item through twenty constant flags, and only
 * isItemResource returns true.
 */
package org.valtebex.ListSetup;

public class ListItemResource implements Item {

    String description;
    /**
     * A primitive int, so unlike the Integer tags of other rows it cannot be null and defaults to
     * 0 if never assigned.
     */
    int tag;


    /**
     * Stores both arguments as given; a null description is accepted.
     */
    public ListItemResource(String description, int tag) {
        this.description = description;
        this.tag = tag;
    }


    public String getDescription() {
        return description;
    }

    /**
     * Replaces the description in place, so every holder of this instance sees the new text.
     */
    public void setDescription(String description) {
        this.description = description;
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

    @Override public boolean isItemText() {
        return false;
    }

    @Override public boolean isItem() {
        return false;
    }

    @Override public boolean isItem2() {
        return false;
    }

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isItemResource() {
        return true;
    }

    @Override public boolean isItemSearchStation() { return false; }

    @Override public boolean isItemAction() {
        return false;
    }
}
