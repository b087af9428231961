// Stand-in for com.tencent.imsdk.v2.V2TIMElem of the Tencent IM SDK (the served imsdk 5.1.62 needs
// native libraries that do not load on this JVM): one element of a message. It reads its data from
// the message it belongs to (the field message, which the app's MessageElementConverter sets by
// reflection) at its index, or, before it joins a message, from its own element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.FaceElement;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.LocationElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;

public class V2TIMElem {
    private Message message;
    private int elemIndex;
    private MessageBaseElement ownElement;

    /** The bytes done and the total of a download. */
    public class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() {
            return currentSize;
        }

        public long getTotalSize() {
            return totalSize;
        }
    }

    /** The element this one reads. */
    MessageBaseElement element() {
        if (message != null && elemIndex < message.getElements().size()) {
            return message.getElements().get(elemIndex);
        }
        return ownElement;
    }

    void setOwnElement(MessageBaseElement element) {
        this.ownElement = element;
    }

    /** The element after this one in its message, or null. */
    public V2TIMElem getNextElem() {
        if (message == null || elemIndex + 1 >= message.getElements().size()) return null;
        return wrap(message, elemIndex + 1);
    }

    /** Adds elem at the end of this element's message; elem then belongs to it. */
    public void appendElem(V2TIMElem elem) {
        if (message == null || elem == null || elem.element() == null) return;
        message.addElement(elem.element());
        elem.message = message;
        elem.elemIndex = message.getElements().size() - 1;
    }

    /** The wrapper of the element at index of message, of the class its type asks for. */
    static V2TIMElem wrap(Message message, int index) {
        MessageBaseElement element = message.getElements().get(index);
        V2TIMElem elem;
        if (element instanceof TextElement) elem = new V2TIMTextElem();
        else if (element instanceof CustomElement) elem = new V2TIMCustomElem();
        else if (element instanceof ImageElement) elem = new V2TIMImageElem();
        else if (element instanceof SoundElement) elem = new V2TIMSoundElem();
        else if (element instanceof VideoElement) elem = new V2TIMVideoElem();
        else if (element instanceof FileElement) elem = new V2TIMFileElem();
        else if (element instanceof LocationElement) elem = new V2TIMLocationElem();
        else if (element instanceof FaceElement) elem = new V2TIMFaceElem();
        else elem = new V2TIMElem();
        elem.message = message;
        elem.elemIndex = index;
        return elem;
    }
}
