/*
 * Function that takes a message string and shows it as a toast on the new-user gift pack activity.
 * It returns Unit so it can serve as a Kotlin callback.
 */
package d.Ooo.OO.l0.s.newuser;

import com.melvalia.xmeet.pay.view.newUser.FunNewSkinNewGifttPackActivity;

import app.chat.callback.ChatHelperKt;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ShowMsgCallback extends Lambda implements Function1 {

    public final FunNewSkinNewGifttPackActivity activity;

    public ShowMsgCallback ( final FunNewSkinNewGifttPackActivity compActivity ) {
        super(1);
        this.activity = compActivity;
    }

    @Override
    public Object invoke(Object arg) {
        String message = (String) arg;
        ChatHelperKt.showToast(this.activity, message, 0, 2, null);
        return Unit.INSTANCE;
    }
}
