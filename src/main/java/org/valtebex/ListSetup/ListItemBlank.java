/*
 * Carries no state, so every instance behaves identically and a single instance can serve as any
 * number of spacer rows in the same list. Every flag method returns a constant, which keeps its
 * type answer fixed for the object's lifetime.
 */
package org.valtebex.ListSetup;

/**
 * Spacer row with no data. Only isItemBlank is true; the adapters respond by inflating
 * custom_row_view_blank.
 */
public class ListItemBlank implements Item {

	@Override
	public boolean isSection() {
		return false;
	}

	/**
	 * In ListAdapterResources.getItemId a blank row is not a resource item, so it falls through to
	 * its position: a blank at position 5 gets id 5.
	 */
	@Override
	public boolean isItemBlank() {
		return true;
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
