/*
 * Serializable holder for a description together with a latitude and longitude pair, all fixed at
 * construction and read back only through getters.
 */
package com.melvalia.xmeet.bean;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class LocationContent implements Serializable {

    private final String Desc;

    private final double Latitude;

    private final double Longitude;

    public LocationContent(String desc, double latitude, double longitude) {
        // A null description is rejected with an exception naming Desc, while both coordinates are
        // stored unchecked, so any double is accepted.
        Intrinsics.checkNotNullParameter(desc, "Desc");
        this.Desc = desc;
        this.Latitude = latitude;
        this.Longitude = longitude;
    }

    public final String getDesc() {
        return this.Desc;
    }

    public final double getLatitude() {
        return this.Latitude;
    }

    public final double getLongitude() {
        return this.Longitude;
    }
}
