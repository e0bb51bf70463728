/*
 * Single-field row model carrying only a title; the lone true flag among its Item methods is
 * isItemAboutOptions. With no getter, the package-private title is read directly by same-package
 * code.
 */
package org.valtebex.ListSetup;

public class ListItemAboutOptions implements Item {
	
	String title;

	/**
	 * Keeps the title reference as passed, without validation, so null is allowed.
	 */
	public ListItemAboutOptions(String title){
		this.title = title;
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

	@Override
	public boolean isItemAboutDetail() {
		return false;
	}

	/**
	 * Each remaining flag returns a constant false, so exactly one type check succeeds for any
	 * instance.
	 */
	@Override
	public boolean isItemAboutOptions() {
		return true;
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
