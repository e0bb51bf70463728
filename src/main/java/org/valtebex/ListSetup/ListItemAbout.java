/*
 * Row model holding a title, a description and a link string; of its Item type flags only
 * isItemAbout returns true, so code branching on the flags treats it as this row kind. The three
 * fields are package-private with no accessors, so only classes in org.valtebex.ListSetup can read
 * them.
 */
package org.valtebex.ListSetup;

public class ListItemAbout implements Item {
	
	String title;
	String description;
	String url;

	/**
	 * Stores the three values exactly as given; a null argument is kept as null.
	 */
	public ListItemAbout(String title, String description, String url){
		this.title = title;
		this.description = description;
		this.url = url;		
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

	/**
	 * The single true flag, so a cast to ListItemAbout guarded by this check succeeds for
	 * instances of this class.
	 */
	@Override
	public boolean isItemAbout() {
		return true;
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
