// Stand-in for com.tencent.imsdk.v2.V2TIMFaceElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a face (sticker) element: its index and
// data.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.FaceElement;

public class V2TIMFaceElem extends V2TIMElem {
    public V2TIMFaceElem() {
        setOwnElement(new FaceElement());
    }

    public int getIndex() {
        return ((FaceElement) element()).getFaceIndex();
    }

    public byte[] getData() {
        return ((FaceElement) element()).getFaceData();
    }
}
