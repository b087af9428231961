// Stand-in for com.tencent.imsdk.v2.V2TIMGroupTipsElem of the Tencent IM SDK (the served imsdk
// 5.1.62 needs native libraries that do not load on this JVM): a group tips element. The relay
// sends no group tips, so no message holds one.
package com.tencent.imsdk.v2;

public class V2TIMGroupTipsElem extends V2TIMElem {
}
