/*
 * Location message bean, built by passing 5 to the base constructor, holding latitude, longitude
 * and a description. The description is never null, because it starts empty and setDesc rejects
 * null. Equality and hashing extend the base versions with all three fields.
 */
package com.melvalia.xmeet.im.message.bean;

import java.util.Objects;

public final class LocationMessage extends IMMessage {
    private double latitude;
    private double longitude;
    private String desc = "";

    public LocationMessage() {
        super(5);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LocationMessage)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        String desc = this.desc;
        LocationMessage locationMessage = (LocationMessage) obj;
        // Coordinates are compared with ==, so they must match exactly, and a value computed
        // slightly differently counts as a different location.
        if (Objects.equals(desc, locationMessage.desc) && this.longitude == locationMessage.longitude && this.latitude == locationMessage.latitude) {
            return true;
        }
        return false;
    }

    public final String getDesc() {
        return this.desc;
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public int hashCode() {
        // Combines the base hash, then desc, then longitude, then latitude, multiplying the
        // running value by 31 before adding each next hash.
        return Double.hashCode(this.latitude) + ((Double.hashCode(this.longitude) + ((this.desc.hashCode() + (super.hashCode() * 31)) * 31)) * 31);
    }

    public final void setDesc(String desc) {
        Objects.requireNonNull(desc, "<set-?>");
        this.desc = desc;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
