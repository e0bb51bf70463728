/*
 * Holds one hourly-forecast row as fifty-four immutable strings: eighteen time values, eighteen
 * temp values and eighteen prob values. The constructor fills them once, and they are then read
 * straight from the public final fields. The class takes part in Item by answering twenty constant
 * boolean flags. Only isHourlyForecast returns true, so code holding an Item can recognise this
 * row by that flag and then cast it to reach the fields.
 */
package org.valtebex.ListSetup;

public class ListItemHourlyForecast implements Item{

    /**
     * Public and final, so readers need no getters and no value can change after construction.
     * Nothing but the shared suffix 1 to 18 ties a time to its temp and prob, so slot n of each
     * group has to be read together by index.
     */
    public final String time1, time2, time3, time4, time5, time6, time7, time8, time9,
            time10, time11, time12, time13, time14, time15, time16, time17, time18,
            temp1, temp2, temp3, temp4, temp5, temp6, temp7, temp8, temp9,
            temp10, temp11, temp12, temp13, temp14, temp15, temp16, temp17, temp18,
            prob1, prob2, prob3, prob4, prob5, prob6, prob7, prob8, prob9,
            prob10, prob11, prob12, prob13, prob14, prob15, prob16, prob17, prob18;

    /**
     * Every one of the fifty-four parameters is a String, so the compiler cannot catch a swapped
     * or misplaced argument. The caller must pass the eighteen times, then the eighteen temps,
     * then the eighteen probs, each group in order 1 to 18. For example, passing temp1 in the
     * time18 position quietly stores it in time18. No value is checked, so null or empty strings
     * are stored as given.
     */
    public ListItemHourlyForecast(String time1, String time2, String time3, String time4, String time5, String time6,
                                  String time7, String time8, String time9, String time10, String time11, String time12,
                                  String time13, String time14, String time15, String time16, String time17, String time18,

                                  String temp1, String temp2, String temp3, String temp4, String temp5, String temp6,
                                  String temp7, String temp8, String temp9, String temp10, String temp11, String temp12,
                                  String temp13, String temp14, String temp15, String temp16, String temp17, String temp18,

                                  String prob1, String prob2, String prob3, String prob4, String prob5,
                                  String prob6, String prob7, String prob8, String prob9, String prob10,
                                  String prob11, String prob12, String prob13, String prob14, String prob15,
                                  String prob16, String prob17, String prob18){

        // Each parameter is copied into the field of the same name, so the order of these
        // assignments does not change the result.
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        this.time4 = time4;
        this.time5 = time5;
        this.time6 = time6;
        this.time7 = time7;
        this.time8 = time8;
        this.time9 = time9;
        this.time10 = time10;
        this.time11 = time11;
        this.time12 = time12;
        this.time13 = time13;
        this.time14 = time14;
        this.time15 = time15;
        this.time16 = time16;
        this.time17 = time17;
        this.time18 = time18;

        this.temp1 = temp1;
        this.temp2 = temp2;
        this.temp3 = temp3;
        this.temp4 = temp4;
        this.temp5 = temp5;
        this.temp6 = temp6;
        this.temp7 = temp7;
        this.temp8 = temp8;
        this.temp9 = temp9;
        this.temp10 = temp10;
        this.temp11 = temp11;
        this.temp12 = temp12;
        this.temp13 = temp13;
        this.temp14 = temp14;
        this.temp15 = temp15;
        this.temp16 = temp16;
        this.temp17 = temp17;
        this.temp18 = temp18;

        this.prob1 = prob1;
        this.prob2 = prob2;
        this.prob3 = prob3;
        this.prob4 = prob4;
        this.prob5 = prob5;
        this.prob6 = prob6;
        this.prob7 = prob7;
        this.prob8 = prob8;
        this.prob9 = prob9;
        this.prob10 = prob10;
        this.prob11 = prob11;
        this.prob12 = prob12;
        this.prob13 = prob13;
        this.prob14 = prob14;
        this.prob15 = prob15;
        this.prob16 = prob16;
        this.prob17 = prob17;
        this.prob18 = prob18;
    }

    /**
     * Each flag is a fixed constant and reads no state, so every instance gives the same answers.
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

    @Override public boolean isItemForecast() {
        return false;
    }

    @Override public boolean isSectionItemForecast() {
        return false;
    }

    /**
     * The only flag in this class that returns true; it is how an Item holder tells this row apart
     * from the others.
     */
    @Override public boolean isHourlyForecast() {
        return true;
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

    @Override
    public boolean isItemResource() {
        return false;
    }

    @Override public boolean isItemSearchStation() { return false; }

    @Override public boolean isItemAction() {
        return false;
    }
}
