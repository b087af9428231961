/*
 * When invoked, finds the iv_avatar_other view inside the unlock relation dialog. It passes the
 * activity and that view to the presenter's showShareMenu. With no presenter attached it does
 * nothing and still returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.ui.relation.dialog.UnlockRelationDialog;
import app.ui.base.MvpActivity;
import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherAvatarRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    /**
     * Used only as the root for looking up the avatar view.
     */
    public final UnlockRelationDialog rootView;

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        ChatPageView presenter = (ChatPageView) meetNewSkinChaatActivity.presenter;
        if (presenter != null) {
            MvpActivity realContext = meetNewSkinChaatActivity;
            UnlockRelationDialog unlockRelationDialog = this.rootView;
            // The view found under this id must be a FunmeAvatarImageView, or the cast throws a
            // ClassCastException.
            FunmeAvatarImageView funmeAvatarImageView = (FunmeAvatarImageView) unlockRelationDialog.findViewById(ViewIds.iv_avatar_other);
            presenter.showShareMenu(realContext, funmeAvatarImageView);
        }
        return Unit.INSTANCE;
    }

    public OtherAvatarRefreshAction(MeetNewSkinChaatActivity meetNewSkinChaatActivity, UnlockRelationDialog unlockRelationDialog) {
        super(0);
        this.activity = meetNewSkinChaatActivity;
        this.rootView = unlockRelationDialog;
    }
}
