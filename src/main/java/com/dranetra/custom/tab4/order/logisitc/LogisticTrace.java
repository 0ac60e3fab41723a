/*
 * Plain holder for one tracking step, keeping the station and the time as the strings parsed from
 * the JSON.
 */
package com.dranetra.custom.tab4.order.logisitc;

public class LogisticTrace {
private String time;
private String station;

public String getTime() {
	return time;
}

public void setTime(String time) {
	this.time = time;
}

public String getStation() {
	return station;
}

public void setStation(String station) {
	this.station = station;
}
}
