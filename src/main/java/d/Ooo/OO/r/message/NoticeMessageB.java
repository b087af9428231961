/*
 * An IMMessage built with the fixed constructor value -111 and no other state.
 */
package d.Ooo.OO.r.message;

import com.melvalia.xmeet.im.message.bean.IMMessage;

public final class NoticeMessageB extends IMMessage {
    public NoticeMessageB() {
        super(-111);
    }
}
