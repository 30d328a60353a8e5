/*
 * Holds the search and filter values for the station list. Paging comes from PageBean, so the page
 * fields sit next to the filter fields in one object.
 */
package com.dalvatra.electricity.http.model;

/**
 * 电站列表请求 (0201): the whole object is sent as the request parameters.
 */
public class StationRequst extends PageBean {

    //1 or 2, toggled by the sort button
    private int distanceSort;
    /**
     * Default to 0.0 until the caller sets the current location.
     */
    private double latitude;
    private double longitude;
    //0 all, 1 DC, 2 AC
    private int pileType;
    //0/1
    private int isOnlyShowFree;
    //search text, null when cleared
    private String selectVal;

    public int getDistanceSort() {
        return distanceSort;
    }

    public void setDistanceSort(int distanceSort) {
        this.distanceSort = distanceSort;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getPileType() {
        return pileType;
    }

    public void setPileType(int pileType) {
        this.pileType = pileType;
    }

    public int getIsOnlyShowFree() {
        return isOnlyShowFree;
    }

    public void setIsOnlyShowFree(int isOnlyShowFree) {
        this.isOnlyShowFree = isOnlyShowFree;
    }

    public String getSelectVal() {
        return selectVal;
    }

    public void setSelectVal(String selectVal) {
        this.selectVal = selectVal;
    }
}
