/*
 * Mutable row model whose texts and tag can be read and replaced after construction through paired
 * getters and setters, unlike the final public fields of ListItemForecast. Neither
 * ListAdapterNotification nor ListAdapterResources tests isItemCurrentConditions, so neither of
 * those adapters builds a dedicated view for it.
 */
package org.valtebex.ListSetup;

/**
 * Current-conditions row holding four display strings plus an int tag. Only
 * isItemCurrentConditions returns true.
 */
public class ListItemCurrentConditions implements Item {
	
	String mainText;
	String secondText;
	String thirdText;
	String fourthText;
	/**
	 * Package-private int, so same-package code can read it directly as well as through getTag;
	 * being primitive it can never be null, unlike the Integer tag of ListItemAction.
	 */
	int tag;
	
	/**
	 * Stores the five arguments in declaration order with no checks, so any of the four strings
	 * may be null.
	 */
	public ListItemCurrentConditions(String mainText, String secondText, String thirdText, String fourthText, int tag){
		this.mainText = mainText;
		this.secondText = secondText;
		this.thirdText = thirdText;
		this.fourthText = fourthText;
		this.tag = tag;		
	}

	public String getMainText() {
		return mainText;
	}

	public void setMainText(String mainText) {
		this.mainText = mainText;
	}

	public String getSecondText() {
		return secondText;
	}

	public void setSecondText(String secondText) {
		this.secondText = secondText;
	}

	public String getThirdText() {
		return thirdText;
	}

	public void setThirdText(String thirdText) {
		this.thirdText = thirdText;
	}

	public String getFourthText() {
		return fourthText;
	}

	public void setFourthText(String fourthText) {
		this.fourthText = fourthText;
	}
	
	public int getTag() {
		return tag;
	}

	/**
	 * Changing the tag after the item is in an adapter's list only affects code that reads getTag
	 * later; nothing here notifies the adapter of the change.
	 */
	public void setTag(int tag) {
		this.tag = tag;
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
		return true;
	}

	@Override
	public boolean isItemForecast() {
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
