/*
 * Plain mutable holder for one field record: an id, a text description, the numeric btrow, rate,
 * ef, station id and maxDuration, date values kept as text, and the owning user id. It performs no
 * checks of its own. AppDelegate keeps lists of these objects and one selected instance.
 */
package org.valtebex.Model;

public class Field {

	private int id;
	private String descricao;
	private int btrow;
	/**
	 * Kept as unparsed text; nothing here checks their format.
	 */
	private String pdate;
	private String hdate;
	private int rate;
	private int ef;
	private int stationid;
	private String dowupdate;
	private int maxDuration;
	
	/**
	 * Stays 0 until setUserid is called, like every other int here.
	 */
	private int userid;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public int getBtrow() {
		return btrow;
	}

	public void setBtrow(int btrow) {
		this.btrow = btrow;
	}

	public String getPdate() {
		return pdate;
	}

	public void setPdate(String pdate) {
		this.pdate = pdate;
	}

	public String getHdate() {
		return hdate;
	}

	public void setHdate(String hdate) {
		this.hdate = hdate;
	}

	public int getRate() {
		return rate;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}

	public int getEf() {
		return ef;
	}

	public void setEf(int ef) {
		this.ef = ef;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public int getStationid() {
		return stationid;
	}

	public void setStationid(int stationid) {
		this.stationid = stationid;
	}

	public String getDowupdate() {
		return dowupdate;
	}

	public void setDowupdate(String dowupdate) {
		this.dowupdate = dowupdate;
	}

	public int getMaxDuration() {
		return maxDuration;
	}

	public void setMaxDuration(int maxDuration) {
		this.maxDuration = maxDuration;
	}
}
