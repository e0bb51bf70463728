/*
 * Type tests for list rows. Adapters call these flags instead of instanceof and cast to the class
 * whose flag is true, so a true flag must match that class or a ClassCastException follows.
 */
package org.valtebex.ListSetup;

public interface Item {
    public boolean isSection();
    public boolean isItemBlank();
    public boolean isNotificationSectionItem();
    public boolean isItemNotification();
    public boolean isItemCurrentConditions();
    public boolean isItemForecast();
    public boolean isSectionItemForecast();
    public boolean isHourlyForecast();
	public boolean isItemAbout();
	public boolean isItemAboutDetail();
	public boolean isItemAboutOptions();
	public boolean isItemContact();
	public boolean isItemOption();
	public boolean isSectionSample();
	public boolean isItemText();
	public boolean isItem();
	public boolean isItem2();
	public boolean isItemResource();
	public boolean isItemSearchStation();
	public boolean isItemAction();
}
