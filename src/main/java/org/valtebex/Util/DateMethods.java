package org.valtebex.Util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateMethods {

	Context mContext;
	AppDelegate appDelegate = AppDelegate.getInstance();

	public DateMethods() {
	}

	public DateMethods(Context context) {
		mContext = context;
	}

	/**
	 * Turns a service date (yyyy-MM-dd) into its day of the week, for example "Monday". A date
	 * that can't be read is returned as it is.
	 */
	public String getWeekDay(String date) {
		try {
			Date d = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date);
			return dateToString(d, appDelegate.getDateFormatDayExtended());
		} catch (ParseException e) {
			return date;
		}
	}

	public String dateToString(Date date, String format) {
		return new SimpleDateFormat(format, Locale.US).format(date);
	}

	public static boolean isLeapYear(int year) {
		return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
	}
}
