// Stand-in for com.tencent.imsdk.v2.V2TIMTextElem of the Tencent IM SDK (the served imsdk 5.1.62
// needs native libraries that do not load on this JVM): a text element.
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.TextElement;

public class V2TIMTextElem extends V2TIMElem {
    public V2TIMTextElem() {
        setOwnElement(new TextElement());
    }

    public String getText() {
        return ((TextElement) element()).getTextContent();
    }
}
