// Stand-in for com.tencent.imsdk.message.CustomElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a custom element: the app's own bytes, and the
// description, extension and sound that another client's message may carry (the app sets data
// only).
package com.tencent.imsdk.message;

public class CustomElement extends MessageBaseElement {
    private byte[] data;
    private String description = "";
    private byte[] extension;
    private byte[] sound;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getExtension() {
        return extension;
    }

    /** The sound that an offline push of this message plays, as bytes of its name. */
    public byte[] getSound() {
        return sound;
    }

    @Override
    public int getElementType() {
        return 2;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        CustomElement copy = new CustomElement();
        copy.data = data;
        copy.description = description;
        copy.extension = extension;
        copy.sound = sound;
        return copy;
    }
}
