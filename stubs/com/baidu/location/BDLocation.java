// Stand-in for the Baidu location SDK's BDLocation: one location fix (position, accuracy, city, result code).
package com.baidu.location;

public class BDLocation {

    /** Result code of a fix found through the network. */
    public static final int TypeNetWorkLocation = 161;

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String country;
    private final int locType;

    public BDLocation(double latitude, double longitude, float radius, String city, String country, int locType) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.country = country;
        this.locType = locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public int getLocType() {
        return locType;
    }
}
