/*
 * Plain data holder for one day's forecast: the date as text, plus doubles for maximum and minimum
 * temperature, relative humidity, wind speed and rain amount. Each value has a getter and a
 * setter, and values are stored without checks or conversion.
 */
package org.valtebex.Model;

public class Forecast {

	/**
	 * Kept as text; nothing here parses or validates it.
	 */
	private String date;
	private double tempMax;
	private double tempMin;
	private double relHumidity;
	private double windSpeed;
	private double rainAmount;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public double getTempMax() {
		return tempMax;
	}

	public void setTempMax(double tempMax) {
		this.tempMax = tempMax;
	}

	public double getTempMin() {
		return tempMin;
	}

	public void setTempMin(double tempMin) {
		this.tempMin = tempMin;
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

	public double getRainAmount() {
		return rainAmount;
	}

	public void setRainAmount(double rainAmount) {
		this.rainAmount = rainAmount;
	}
}
