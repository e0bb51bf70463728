/*
 * Holds a forecast row made of six string values and six Integer image values, paired by their
 * shared suffix 1 to 6. The constructor fills all twelve fields, and nothing exposes them through
 * getters, so only code in this package can read them. The class takes part in Item through twenty
 * constant flags, and only isSectionItemForecast returns true.
 */
package org.valtebex.ListSetup;

public class SectionItemForecast implements Item {

    /**
     * Final and package-private, so they cannot change after construction but can be read from
     * anywhere in this package.
     */
    final String value1, value2, value3, value4, value5, value6;

    /**
     * Not final, unlike the values, so code in this package can replace an image after
     * construction. Being boxed Integers, they may also be null.
     */
    Integer image1, image2, image3, image4, image5, image6;

    /**
     * Takes the six values first and then the six images, each group in order 1 to 6. Nothing ties
     * valueN to imageN except position, so the caller must keep the two lists aligned; for
     * example, giving image2 in the image1 slot mispairs both.
     */
    public SectionItemForecast(String value1, String value2, String value3, String value4, String value5, String value6,
                         Integer image1, Integer image2, Integer image3, Integer image4, Integer image5, Integer image6) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;

        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.image6 = image6;
    }

    @Override public boolean isSection() {
        return false;
    }

    @Override public boolean isItemBlank() {
        return false;
    }

    @Override public boolean isNotificationSectionItem() {
        return false;
    }

    @Override public boolean isItemNotification() { return false; }

    @Override public boolean isItemCurrentConditions() {
        return false;
    }

    @Override public boolean isItemForecast() { return false; }

    /**
     * The only flag in this class that returns true.
     */
    @Override public boolean isSectionItemForecast() {
        return true;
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
