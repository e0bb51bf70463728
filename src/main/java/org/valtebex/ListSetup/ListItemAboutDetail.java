/*
 * Row model with a title and a description; isItemAboutDetail is the only Item flag that returns
 * true, which separates it from ListItemAbout, whose otherwise similar shape adds a link string.
 * Fields are package-private without getters, so reading them needs code in the same package.
 */
package org.valtebex.ListSetup;

public class ListItemAboutDetail implements Item {
	
	String title;
	String description;
	
	/**
	 * Values are stored unchecked, so a null title or description stays null until a reader
	 * handles it.
	 */
	public ListItemAboutDetail(String title, String description){
		this.title = title;
		this.description = description;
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

	/**
	 * Every other flag here is a constant false, so this check alone should guard any cast to
	 * ListItemAboutDetail.
	 */
	@Override
	public boolean isItemAboutDetail() {
		return true;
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
