/*
 * Holds one notification from the service: its id, date text, message text, field text and station
 * number. NotificationsViewController reads the date, field and description to build each list
 * entry.
 */
package org.valtebex.Model;

public class Notification {

	private int id;
	private String date;
	private String description;
	private String field;
	private int station;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public int getStation() {
		return station;
	}

	public void setStation(int station) {
		this.station = station;
	}
}
