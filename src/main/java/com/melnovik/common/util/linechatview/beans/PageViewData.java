/*
 * Holds one point of the line chart: a date string, the plotted float value and an id string, set
 * through the constructor or the setters. LineChartView reads the value and splits the date after
 * its fourth character into two label lines.
 */
package com.melnovik.common.util.linechatview.beans;

/**
 * 折线图数据
 * 
 * 
 */
public class PageViewData {
	private String withdate;
	private float pageViewValue;
	private String casehisCid;
	public String getCasehisCid() {
		return casehisCid;
	}

	public void setCasehisCid(String casehisCid) {
		this.casehisCid = casehisCid;
	}

	public PageViewData(String dateTime, float pageViewValue,String casehisCid) {
		this.withdate = dateTime;
		this.pageViewValue = pageViewValue;
		this.casehisCid = casehisCid;
	}

	public float getPageViewValue() {
		return pageViewValue;
	}

	public void setPageViewValue(float pageViewValue) {
		this.pageViewValue = pageViewValue;
	}

	public String getWithdate() {
		return withdate;
	}

	public void setWithdate(String withdate) {
		this.withdate = withdate;
	}

}
