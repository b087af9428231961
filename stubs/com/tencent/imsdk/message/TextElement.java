// Stand-in for com.tencent.imsdk.message.TextElement of the Tencent IM SDK (an internal class of
// SDK versions newer than the served imsdk 5.1.62): a text element.
package com.tencent.imsdk.message;

public class TextElement extends MessageBaseElement {
    private String textContent = "";

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    @Override
    public int getElementType() {
        return 1;
    }

    @Override
    public MessageBaseElement copyForReceiver() {
        TextElement copy = new TextElement();
        copy.textContent = textContent;
        return copy;
    }
}
