/*
 * An IMMessage built with the fixed constructor value -222 and no other state.
 */
package d.Ooo.OO.r.message;

import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class NoticeMessageA extends IMMessage {
    public NoticeMessageA() {
        super(-222);
    }
}
