/*
 * Plain data holder for the current weather: a conditions string and three doubles for
 * temperature, relative humidity and wind speed. The setters store values without any check or
 * conversion, so readers get whatever units the caller stored.
 */
package org.valtebex.Model;

public class CurrentWeather {

	private String conditions;
	private double temp;
	private double relHumidity;
	private double windSpeed;

	public String getConditions() {
		return conditions;
	}

	public void setConditions(String conditions) {
		this.conditions = conditions;
	}

	public double getTemp() {
		return temp;
	}

	public void setTemp(double temp) {
		this.temp = temp;
	}

	public double getRelHumidity() {
		return relHumidity;
	}

	public void setRelHumidity(double relHumidity) {
		this.relHumidity = relHumidity;
	}

	public double getWindSpeed() {
		return windSpeed;
	}

	public void setWindSpeed(double windSpeed) {
		this.windSpeed = windSpeed;
	}
}
