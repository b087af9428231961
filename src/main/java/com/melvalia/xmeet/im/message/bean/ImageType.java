package com.melvalia.xmeet.im.message.bean;

/**
 * Kinds of image rendition, each with a fixed integer value exposed by getValue.
 */
public enum ImageType {
    Origin(0),
    Thumb(1),
    Large(2);
    
    private final int value;

    private ImageType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
