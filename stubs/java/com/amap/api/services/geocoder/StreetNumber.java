// Stand-in for the AMap search SDK's StreetNumber (see GeocodeSearch): the street nearest a point.
package com.amap.api.services.geocoder;

public class StreetNumber {
    private String street;
    private String number;

    public String getStreet() {
        return street;
    }

    public String getNumber() {
        return number;
    }
}
