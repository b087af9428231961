/*
 * Handles the report screen's submit button. When the send view is selected, it builds a record of
 * this report and loads the saved records from storage the first time. It rejects the report if a
 * matching one exists within three days. Otherwise it shows loading and launches ReportSubmitTask
 * on the main dispatcher. The rejected case and the unselected case each log a tracking event and
 * show a toast.
 */
package app.chat.ui;

import android.view.View;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.report.MeetNewSkinRepoortActivity;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.friend.UserProfile;
import app.image.BitmapPoolHolder;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.TimeSync;

import kotlinx.coroutines.Dispatchers;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

/**
 * 举报提交按钮监听器。
 * 点击后检查近期是否重复举报，否则发起提交。
 */
public final class SubmitClickListener implements View.OnClickListener {
    public final MeetNewSkinRepoortActivity activity;

    public SubmitClickListener(MeetNewSkinRepoortActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MeetNewSkinRepoortActivity activity = this.activity;
        MeetNewSkinRepoortActivity.ReportHelper reportHelper = MeetNewSkinRepoortActivity.helper;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int i = 0;
        // Submission proceeds only while tv_send is selected.
        if (((TextView) activity._$_findCachedViewById(ViewIds.tv_send)).isSelected()) {
            ReportRecord reportRecord = new ReportRecord(activity.targetUserId, activity.fromType, activity.selectedType, activity.selectedReason, TimeSync.getInstance().now());
            ReportRecordStore reportRecordStore = ReportRecordStore.INSTANCE;
            Objects.requireNonNull(reportRecordStore);
            Intrinsics.checkNotNullParameter(reportRecord, "newRecord");
            // The stored list is read only once per process: the flag is set first, and later
            // clicks reuse the in-memory records.
            if (!ReportRecordStore.reported) {
                ReportRecordStore.reported = true;
                Type type = new ReportRecordListType().getType();
                BitmapPoolHolder holder = BitmapPoolHolder.INSTANCE;
                // A null parse result is treated as an empty list.
                List list = (List) BitmapPoolHolder.getPool().fromJson((String) ReportRecordStore.reportRecordStorage.getValue(ReportRecordStore.reportRecordJson[0]), type);
                ReportRecordStore.records.addAll(list == null ? EmptyList.INSTANCE : list);
            }
            Iterator<ReportRecord> it = ReportRecordStore.records.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ReportRecord rr2 = it.next();
                Intrinsics.checkNotNullParameter(rr2, "record");
                // 同一目标、来源、类型和原因在三天内只能举报一次
                if (rr2.targetUserId == reportRecord.targetUserId && rr2.from == reportRecord.from && Intrinsics.areEqual(rr2.type, reportRecord.type) && Intrinsics.areEqual(rr2.reason, reportRecord.reason) && Math.abs(rr2.timestamp - reportRecord.timestamp) < 259200000L) {
                    i = 1;
                    break;
                }
            }
            // A duplicate logs the submit event with tab "2", shows the akn toast and stops
            // without sending.
            if (i != 0) {
                BaseTrackData trackData = new BaseTrackData();
                trackData.eventName = "t000_report_submit_suc";
                trackData.user = CommonHelpers.currentUser(UserProfile.Companion, 1);
                trackData.tab = String.valueOf(2);
                ChatHelperKt.trackEvent(trackData);
                ChatHelperKt.showToast$default(activity, R.string.akn, 0, 2, null);
                return;
            }
            activity.showLoading();
            kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
            // The coroutine runs in a new scope on the main dispatcher, and ReportSubmitTask
            // receives the activity and the new record.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportSubmitTask(activity, reportRecord, null));
            return;
        }
        // For an unselected button, the event is tracked with tab "1" and the aki toast is shown;
        // nothing is checked or sent.
        BaseTrackData trackData = new BaseTrackData();
        trackData.eventName = "t000_report_submit_suc";
        trackData.user = CommonHelpers.currentUser(UserProfile.Companion, 1);
        trackData.tab = String.valueOf(1);
        ChatHelperKt.trackEvent(trackData);
        ChatHelperKt.showToast$default(activity, R.string.aki, 0, 2, null);
    }

}
