/*
 * Message bean carrying an integer index and a byte array, built by passing 6 to the base
 * constructor. Equality and hashing extend the base versions with both fields, and arrays are
 * compared by content rather than identity, so equal objects get equal hashes.
 */
package com.melvalia.xmeet.im.message.bean;

import java.util.Arrays;

public final class FaceMessage extends IMMessage {
    /**
     * Held by reference: setData stores the caller's array as is and getData returns it, so
     * changing its contents later changes what equals and hashCode return.
     */
    private byte[] data;
    private int index;

    public FaceMessage() {
        super(6);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FaceMessage)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        int index = this.index;
        FaceMessage faceMessage = (FaceMessage) obj;
        if (index != faceMessage.index) {
            return false;
        }
        byte[] data = this.data;
        if (data != null) {
            if (faceMessage.data == null) {
                return false;
            }
            byte[] otherData = faceMessage.data;
            if (!Arrays.equals(data, otherData)) {
                return false;
            }
        } else if (faceMessage.data != null) {
            return false;
        }
        return true;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final int getIndex() {
        return this.index;
    }

    @Override
    public int hashCode() {
        // Null data adds 0, which matches equals treating two null arrays as equal.
        int hashCode = ((super.hashCode() * 31) + this.index) * 31;
        byte[] data = this.data;
        return hashCode + (data != null ? Arrays.hashCode(data) : 0);
    }

    public final void setData(byte[] data) {
        this.data = data;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
