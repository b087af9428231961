// Stand-in for com.tencent.imsdk.message.LocationElement of the Tencent IM SDK (an internal class
// of SDK versions newer than the served imsdk 5.1.62): a location element.
package com.tencent.imsdk.message;

public class LocationElement extends MessageBaseElement {
    private String description = "";
    private double longitude;
    private double latitude;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public int getElementType() {
        return 7;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        LocationElement copy = new LocationElement();
        copy.description = description;
        copy.longitude = longitude;
        copy.latitude = latitude;
        return copy;
    }
}
