/*
 * Immutable list entry with a title, a string tag, a subtitle and an image resource id, readable
 * through public final fields or the matching getters. EntryAdapter4 recognises it by isItem2, the
 * only flag here that returns true, then casts it. It shows title and sub, and parses tag as an
 * integer to compare with its selected value.
 */
package org.valtebex.ListSetup;

public class EntryItem2 implements Item{

    public final String title;
    /**
     * Must hold a decimal integer while EntryAdapter4 is in forecast mode, because it is parsed
     * there with Integer.parseInt.
     */
    public final String tag;
    public final String sub; 
    /**
     * Drawable resource id handed to ImageView.setImageResource.
     */
    public final int image;

    public EntryItem2(String title, String tag, String sub, int image) {
        this.title = title;
        this.tag = tag;
		this.sub = sub;
		this.image = image;
    }
    
    public String getTitle() {    	
    	return title;
    }
    
    public String getSub() {
    	return sub;
    }
    
    public String getTag(){
    	return tag;
     }
    
    public int getImage(){
    	return image;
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
	@Override
	public boolean isItem() {
        return false;
	}
	@Override
	public boolean isItem2() {
        // Returning true is what sends this item into EntryAdapter4's EntryItem2 branch and lets
        // the cast there succeed.
        return true;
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
