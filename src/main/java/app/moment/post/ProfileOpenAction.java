/*
 * Success callback for MomentPresenterBase.openMomentPage: it keeps the caller's context,
 * openFrom, type and bundle, and launches FunNewSkinUserProofileActivity with the preview the
 * request returned. A null preview launches nothing.
 */
package app.moment.post;

import android.content.Context;
import android.os.Bundle;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProfileOpenAction extends Lambda implements Function1 {
    public final Context $context;
    public final int $openFrom;
    public final int $type;
    public final Bundle $bundle;

    public ProfileOpenAction(Context context, int openFrom, int type, Bundle bundle) {
        super(1);
        this.$context = context;
        this.$openFrom = openFrom;
        this.$type = type;
        this.$bundle = bundle;
    }

    @Override
    public Object invoke(Object result) {
        LikeUserPrevviewInfo it = (LikeUserPrevviewInfo)result;
        if (it != null) {
            // type goes in twice: once to fromPreview together with the preview, and again as a
            // separate launch argument.
            FunNewSkinUserProofileActivity.Companion.launch$default(FunNewSkinUserProofileActivity.Companion, this.$context, this.$openFrom, FunNewSkinUserProofileActivity.Companion.fromPreview(this.$type, it), 0, this.$bundle, this.$type, null, null, 0, 448);
        }

        return Unit.INSTANCE;
    }
}
