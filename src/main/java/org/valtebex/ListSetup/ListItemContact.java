/*
 * Row model holding a title and four detail strings, identified by isItemContact as its one true
 * Item flag. Only detail4 has a getter and setter; title and detail1 to detail3 are
 * package-private fields read directly by same-package code.
 */
package org.valtebex.ListSetup;

public class ListItemContact implements Item {
	
	String title;
	String detail1;
	String detail2;
	String detail3;
	String detail4;

	/**
	 * Arguments map in order, detail1 through detail4 landing in the matching fields, so swapping
	 * two String arguments compiles but puts text in the wrong field.
	 */
	public ListItemContact(String title, String detail1, String detail2, String detail3, String detail4){
		this.title = title;
		this.detail1 = detail1;
		this.detail2 = detail2;
		this.detail3 = detail3;
		this.detail4 = detail4;
	}

	public String getDetail4() {
		return detail4;
	}

	/**
	 * Replaces detail4 in place; a list already showing this row keeps the old text until its view
	 * is rebuilt.
	 */
	public void setDetail4(String detail4) {
		this.detail4 = detail4;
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

	@Override
	public boolean isItemAboutOptions() {
		return false;
	}

	@Override
	public boolean isItemContact() {
		return true;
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
