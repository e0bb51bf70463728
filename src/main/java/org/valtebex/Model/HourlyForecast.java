/*
 * Holds one hour of a forecast: the time as text, and the temperature and rain probability as
 * whole numbers, each with a getter and setter.
 */
package org.valtebex.Model;

public class HourlyForecast {

	private String time;
	private int temp;
	private int rainProb;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getTemp() {
		return temp;
	}

	public void setTemp(int temp) {
		this.temp = temp;
	}

	public int getRainProb() {
		return rainProb;
	}

	public void setRainProb(int rainProb) {
		this.rainProb = rainProb;
	}
}
