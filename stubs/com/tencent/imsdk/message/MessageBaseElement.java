// Stand-in for com.tencent.imsdk.message.MessageBaseElement of the Tencent IM SDK (an internal
// class of SDK versions newer than the served imsdk 5.1.62; see stubs/com/tencent/imsdk/v2): one
// element of a message, of the element types that V2TIMMessage numbers. Its texts, ids and paths
// are empty, never null, until set. The class itself is concrete, so that a message
// kept as JSON (the app's cached conversation list) reads back; such an element has no known type.
package com.tencent.imsdk.message;

public class MessageBaseElement {
    /** The kind of id that DownloadParam names for a stored file (sound, video or other file). */
    public static final int UUID_TYPE_FILE = 1;

    /** The element type, as V2TIMMessage.V2TIM_ELEM_TYPE_*. */
    public int getElementType() {
        return 0;
    }

    /** A copy as the receiver gets it: without the sender's local file paths. */
    public MessageBaseElement copyForReceiver() {
        return new MessageBaseElement();
    }
}
