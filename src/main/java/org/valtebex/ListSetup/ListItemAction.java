/*
 * Row model pairing a title with an Integer tag, marked by isItemAction as its only true Item
 * flag. Its overrides are listed in a different order from the sibling item classes, which changes
 * nothing because each returns a constant.
 */
package org.valtebex.ListSetup;

public class ListItemAction implements Item {

	String title;
	/**
	 * Boxed Integer rather than int, so a null tag can be stored; unboxing a null tag into an int
	 * throws NullPointerException.
	 */
	Integer tag;

	/**
	 * Both arguments are kept exactly as passed, with no checks.
	 */
	public ListItemAction(String title, Integer tag) {
		this.title = title;
		this.tag = tag;
	}

	@Override
	public boolean isItemAction() {
	    return true;
	}

	@Override
	public boolean isItemBlank() {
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
	public boolean isSection() {
		return false;
	}

	@Override
	public boolean isSectionSample() {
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
	public boolean isItemText() {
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

}
