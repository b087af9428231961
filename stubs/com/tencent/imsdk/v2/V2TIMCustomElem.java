// Stand-in for com.tencent.imsdk.v2.V2TIMCustomElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a custom element: the app's own bytes, a
// description and an extension.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;

public class V2TIMCustomElem extends V2TIMElem {
    public V2TIMCustomElem() {
        setOwnElement(new CustomElement());
    }

    public byte[] getData() {
        return ((CustomElement) element()).getData();
    }

    public void setData(byte[] data) {
        ((CustomElement) element()).setData(data);
    }

    public String getDescription() {
        return ((CustomElement) element()).getDescription();
    }

    public byte[] getExtension() {
        return ((CustomElement) element()).getExtension();
    }
}
