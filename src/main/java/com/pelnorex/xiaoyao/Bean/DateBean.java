package com.pelnorex.xiaoyao.Bean;

import java.io.Serializable;

/**
 * A calendar day for a new schedule entry. mouth is 1 to 12.
 */
public class DateBean implements Serializable {

	private int year;
	private int mouth;
	private int day;

	public DateBean(int year, int mouth, int day) {
		this.year = year;
		this.mouth = mouth;
		this.day = day;
	}

	public int getYear() {
		return year;
	}

	public int getMouth() {
		return mouth;
	}

	public int getDay() {
		return day;
	}
}
