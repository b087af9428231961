/*
 * When invoked, looks up the iv_avatar_other view inside the relation dialog. It hands the
 * activity and that view to the presenter's showShareMenu. If no presenter is attached it does
 * nothing and returns Unit.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import d.Ooo.OO.r.chat2.ChatPageView;
import app.ui.relation.dialog.RelationDialog;
import app.ui.base.MvpActivity;
import app.res2.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OtherAvatarUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final MeetNewSkinChaatActivity activity;
    /**
     * Serves only as the root for finding the avatar view.
     */
    public final RelationDialog rootView;

    @Override
    public final Unit invoke() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        ChatPageView presenter = (ChatPageView) meetNewSkinChaatActivity.presenter;
        if (presenter != null) {
            MvpActivity realContext = meetNewSkinChaatActivity;
            RelationDialog relationDialog = this.rootView;
            // The view with this id has to be a FunmeAvatarImageView, otherwise the cast throws.
            FunmeAvatarImageView funmeAvatarImageView = (FunmeAvatarImageView) relationDialog.findViewById(ViewIds.iv_avatar_other);
            presenter.showShareMenu(realContext, funmeAvatarImageView);
        }
        return Unit.INSTANCE;
    }

    public OtherAvatarUpdateAction(MeetNewSkinChaatActivity meetNewSkinChaatActivity, RelationDialog relationDialog) {
        super(0);
        this.activity = meetNewSkinChaatActivity;
        this.rootView = relationDialog;
    }
}
