package com.melvalia.xmeet.testing;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * On a device, InetAddresses.isNumericAddress takes only a literal address for numeric; Robolectric's
 * own shadow of libcore's InetAddressUtils looks every name up, so "localhost" would count as an IP
 * address (and the OSS SDK refuses an https endpoint given as one). This parses literals only, as a
 * device does. Registered in robolectric.properties.
 */
@Implements(className = "libcore.net.InetAddressUtils", minSdk = 29, isInAndroidSdk = false)
public class NumericAddressShadow {
    @Implementation
    protected static InetAddress parseNumericAddressNoThrow(String address) {
        if (address == null || !address.matches("\\d{1,3}(\\.\\d{1,3}){3}") && !address.contains(":")) return null;
        try {
            return InetAddress.getByName(address);
        } catch (UnknownHostException e) {
            return null;
        }
    }
}
