package org.valtebex.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompareDates {

	/**
	 * Check if plant date is bigger than current date
	 * 
	 * @param pdate
	 *            plant date
	 * @return true if the plant date is in the future
	 * @throws ParseException
	 */
	public Boolean isPdateFuture(String pdate) throws ParseException {

		Boolean b = false;

		Date currentDate = new Date();
		String dateInString = pdate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date planting = formatter.parse(dateInString);

		if (currentDate.compareTo(planting) < 0) {
			System.out.println("Today Date is Lesser than planting Date");
			b = true;
		} else if (currentDate.compareTo(planting) > 0) {
			System.out.println("Today Date is Greater than planting date");
			b = false;
		} else if (currentDate.compareTo(planting) == 0) {
			System.out.println("Both current and planting Dates are equal");
			b = false;
		}

		return b;
	}

	/**
	 * Check if harvest date is smaller than current date
	 * 
	 * @param hdate
	 *            harvest date
	 * @return true if the harvest date is in the past
	 * @throws ParseException
	 */
	public Boolean isHdatePast(String hdate) throws ParseException {

		Boolean b = false;

		Date currentDate = new Date();
		String dateInString = hdate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date harvest = formatter.parse(dateInString);

		if (currentDate.compareTo(harvest) < 0) {
			System.out.println("Today Date is Lesser than harvest Date");
			b = false;
		} else if (currentDate.compareTo(harvest) > 0) {
			System.out.println("Today Date is Greater than harvest date");
			b = true;
		} else if (currentDate.compareTo(harvest) == 0) {
			System.out.println("Both current and harvest Dates are equal");
			b = false;
		}

		return b;
	}

	/**
	 * Check if plant date is from last year
	 * 
	 * @param pdate
	 *            plant date
	 * @return true if the plant date is ahead of today, today is before May
	 *         and the plant month is after August
	 * @throws ParseException
	 */
	public Boolean isPdateLastYear(String pdate) throws ParseException {

		Date currentDate = new Date();
		Boolean retorno = false;
		String dateInString = pdate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date planting = formatter.parse(dateInString);

		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
		int cmonth = Integer.parseInt(sdf1.format(currentDate));
		int pmonth = Integer.parseInt(sdf.format(planting));

		if (currentDate.compareTo(planting) < 0) {
			System.out.println("Today Date is Lesser than planting Date");
			if (cmonth < 5 && pmonth > 8) {
				retorno = true;
			}
		}

		return retorno;
	}

	/**
	 * Check if harvest date is from next year
	 * 
	 * @param hdate
	 *            harvest date
	 * @return true if the harvest date is behind today, today is after August
	 *         and the harvest month is before May
	 * @throws ParseException
	 */
	public Boolean isHdateNextYear(String hdate) throws ParseException {

		Date currentDate = new Date();
		Boolean retorno = false;
		String dateInString = hdate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date harvest = formatter.parse(dateInString);

		SimpleDateFormat sdf = new SimpleDateFormat("MM");
		SimpleDateFormat sdf1 = new SimpleDateFormat("MM");
		int cmonth = Integer.parseInt(sdf1.format(currentDate));
		int hmonth = Integer.parseInt(sdf.format(harvest));

		if (currentDate.compareTo(harvest) > 0) {
			System.out.println("Today Date is Greater than harvest date");

			if (cmonth > 8 && hmonth < 5) {
				retorno = true;
			}

		}

		return retorno;
	}

	/**
	 * Check the expiration date against the current date
	 * 
	 * @param expDate
	 *            expiration date
	 * @return true if the expiration date is today or later
	 * @throws ParseException
	 */
	public Boolean isDateExpired(String expDate) throws ParseException {

		Boolean b = false;

		Date currentDate = new Date();
		String dateInString = expDate;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date harvest = formatter.parse(dateInString);

		if (currentDate.compareTo(harvest) < 0) {
			System.out.println("Today Date is Lesser than expiration Date");
			b = true;
		} else if (currentDate.compareTo(harvest) > 0) {
			System.out.println("Today Date is Greater than expiration date");
			b = false;
		} else if (currentDate.compareTo(harvest) == 0) {
			System.out.println("Both expiration and current Dates are equal");
			b = true;
		}

		return b;
	}

}
