/*
 * Immutable list entry holding a title, two subtitles and two integers, all fixed by the
 * constructor. It implements Item by answering false to every type test except isItem, so an
 * adapter that branches on these flags can recognise it and cast to EntryItem.
 */
package org.valtebex.ListSetup;

public class EntryItem implements Item{

    public final String title;
    public final String subtitle;
    public final String subtitle2;
    /**
     * Plain ints stored exactly as passed; this class does no checking or conversion on them.
     */
    public final int tag;
    public final int idField; 


    public EntryItem(String title, String subtitle, String subtitle2, int tag, int idField) {
        this.title = title;
        this.subtitle = subtitle;
        this.subtitle2 = subtitle2;
        this.tag = tag;
		this.idField = idField;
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
	/**
	 * The single flag that returns true; returning true from another flag instead would route the
	 * item to that flag's branch, and the cast made there would then fail with ClassCastException.
	 */
	@Override
	public boolean isItem() {
        return true;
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
