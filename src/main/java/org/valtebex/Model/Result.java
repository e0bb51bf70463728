/*
 * Holds the service's answer for one field: the station number, the schedule text and an integer
 * GDD value, which ScheduleViewController shows as "GDD: n".
 */
package org.valtebex.Model;

public class Result {

	private int station;
	private String schedule;
	private int gdd;

	public int getStation() {
		return station;
	}

	public void setStation(int station) {
		this.station = station;
	}

	public String getSchedule() {
		return schedule;
	}

	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}

	public int getGdd() {
		return gdd;
	}

	public void setGdd(int gdd) {
		this.gdd = gdd;
	}
}
