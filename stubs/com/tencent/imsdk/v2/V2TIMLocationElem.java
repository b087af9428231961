// Stand-in for com.tencent.imsdk.v2.V2TIMLocationElem of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): a location element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.LocationElement;

public class V2TIMLocationElem extends V2TIMElem {
    public V2TIMLocationElem() {
        setOwnElement(new LocationElement());
    }

    public String getDesc() {
        return ((LocationElement) element()).getDescription();
    }

    public double getLongitude() {
        return ((LocationElement) element()).getLongitude();
    }

    public double getLatitude() {
        return ((LocationElement) element()).getLatitude();
    }
}
