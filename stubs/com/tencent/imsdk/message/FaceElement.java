// Stand-in for com.tencent.imsdk.message.FaceElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a face (sticker) element, its index and data.
package com.tencent.imsdk.message;

public class FaceElement extends MessageBaseElement {
    private int faceIndex;
    private byte[] faceData;

    public int getFaceIndex() {
        return faceIndex;
    }

    public void setFaceIndex(int faceIndex) {
        this.faceIndex = faceIndex;
    }

    public byte[] getFaceData() {
        return faceData;
    }

    public void setFaceData(byte[] faceData) {
        this.faceData = faceData;
    }

    @Override
    public int getElementType() {
        return 8;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        FaceElement copy = new FaceElement();
        copy.faceIndex = faceIndex;
        copy.faceData = faceData;
        return copy;
    }
}
