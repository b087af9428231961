/*
 * Callback that receives the target user's preview info and opens the report screen with it. It
 * first clears the loading indicator on the hosting activity. It then packs the report origin, the
 * target ids, the display name and the preview into the intent.
 */
package app.chat.ui;

import android.content.Intent;

import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.ui.base.BaseActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 打开举报页面的动作类。
 * 将必要参数打包传递给举报 Activity。
 */
public final class OpenReportAction extends Lambda implements Function1 {
    public final BaseActivity activity;
    public final int from;
    public final String name;
    public final int targetUserId;
    public final long targetId;

    public OpenReportAction(BaseActivity baseActivity, int from, int targetUserId, long targetId, String name) {
        super(1);
        this.activity = baseActivity;
        this.from = from;
        this.targetUserId = targetUserId;
        this.targetId = targetId;
        this.name = name;
    }

    @Override
    public Object invoke(Object likeUserPrevviewInfo) {
        LikeUserPrevviewInfo it = (LikeUserPrevviewInfo) likeUserPrevviewInfo;
        this.activity.hideLoading();
        // The report screen is started for a result with request code 1000, so the hosting
        // activity's onActivityResult sees that code when the screen returns.
        Intent intent = new Intent(this.activity, MeetNewSkinRepoortActivity.class);
        intent.putExtra("from", this.from);
        intent.putExtra("targetUserId", this.targetUserId);
        intent.putExtra("targetId", this.targetId);
        intent.putExtra("name", this.name);
        intent.putExtra("info", it);
        this.activity.startActivityForResult(intent, 1000);
        return Unit.INSTANCE;
    }
}
