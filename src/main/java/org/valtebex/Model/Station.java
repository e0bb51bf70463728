/*
 * Holds one station: id, name, coordinates, and three strings for state, type and state name.
 * Every field has a setter; every field except state also has a getter.
 */
package org.valtebex.Model;

public class Station {

	private int id;
	private String name;
	/**
	 * Latitude and longitude are floats, so they keep only about seven significant digits.
	 */
	private float latitude;
	private float longitude;
	private String state;
	private String type;
	private String stateName;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getStateName() {
		return stateName;
	}

	public void setStateName(String stateName) {
		this.stateName = stateName;
	}
}
