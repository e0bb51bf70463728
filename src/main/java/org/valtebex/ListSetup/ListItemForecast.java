/*
 * Immutable row model holding thirty positional values, five strings and twenty-five floats,
 * exposed as public final fields with no accessors. Its only true Item flag is isItemForecast.
 * Values are set once in the constructor and cannot change afterwards, so showing different
 * numbers needs a new instance.
 */
package org.valtebex.ListSetup;

public class ListItemForecast implements Item {

	/**
	 * Strings sit at positions 1, 6, 11, 16 and 21, each opening a group: the first four groups
	 * are one string followed by four floats, and the last is value21 followed by nine floats,
	 * value22 to value30.
	 */
	public final String value1, value6, value11, value16, value21;
	public final float value2, value3, value4, value5, value7, value8, value9, value10, value12, value13, value14, value15, value17, value18, value19, value20, value22, value23, value24, value25, value26, value27, value28, value29, value30;

	/**
	 * Each argument is assigned to the field of the same number, so argument order is the only
	 * link between caller and field, and transposing two floats compiles silently. Example:
	 * passing (s, 1f, 2f, 3f, 4f, t, ...) sets value1 to s, value2 to 1f, value5 to 4f and value6
	 * to t. Since every field is final, adding one requires both a new parameter and an assignment
	 * here or the class will not compile.
	 */
	public ListItemForecast(String value1, float value2, float value3, float value4, float value5, String value6, float value7, float value8, float value9, float value10, String value11, float value12, float value13, float value14, float value15, String value16, float value17, float value18, float value19, float value20, String value21, float value22, float value23, float value24, float value25, float value26, float value27, float value28, float value29, float value30){
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.value8 = value8;
        this.value9 = value9;
        this.value10 = value10;
        this.value11 = value11;
        this.value12 = value12;
        this.value13 = value13;
        this.value14 = value14;
        this.value15 = value15;
        this.value16 = value16;
        this.value17 = value17;
        this.value18 = value18;
        this.value19 = value19;
        this.value20 = value20;
        this.value21 = value21;
        this.value22 = value22;
        this.value23 = value23;
        this.value24 = value24;
        this.value25 = value25;
        this.value26 = value26;
        this.value27 = value27;
        this.value28 = value28;
        this.value29 = value29;
        this.value30 = value30;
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
	
	@Override
	public boolean isItemNotification() {
		return false;
	}
	
	@Override
	public boolean isItemCurrentConditions() {
		return false;
	}

	@Override
	public boolean isItemForecast() {
		return true;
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

	@Override
	public boolean isItemAboutDetail() {
		return false;
	}

	@Override
	public boolean isItemAboutOptions() {
		return false;
	}

	@Override
	public boolean isItemContact() {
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

    @Override
    public boolean isItem() {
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
	
	@Override
	public boolean isItemSearchStation() {
		return false;
	}
	
	@Override
	public boolean isItemAction() {
		return false;
	}

}
