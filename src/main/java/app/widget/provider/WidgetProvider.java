/*
 * Holds process-wide home-screen widget state, reached through a lazily created singleton. It
 * loads recommended users through the recommend repository, guarded by a loading flag so one
 * request at a time is in flight. When users arrive, it broadcasts an app-widget update. It also
 * keeps the avatar bitmap set by the Glide target. Separately, it schedules a one-shot WorkManager
 * job ten minutes out, cancelling the previously scheduled job first.
 */
package app.widget.provider;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.account.AccountHelper;
import app.chat.callback.RequestHelper;
import app.filter.model.RecommendFilterDefaults;
import app.friend.UserProfile;
import app.image.LocationHelper;
import app.meet.recommend.repository.RecommendRepository;
import app.util.ViewExtKt;

import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.widget.widget.WidgetWorker;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class WidgetProvider {
    public static final WidgetProvider EMPTY = null;
    /**
     * Kotlin's default lazy mode is synchronized, so the first getInstance call from any thread
     * creates the one instance and later calls reuse it.
     */
    public static final Lazy<WidgetProvider> lazyInstance = LazyKt.lazy(InstanceFactory.INSTANCE);
    /**
     * Filled by AvatarWidgetTarget when its avatar load finishes; null until then.
     */
    public Bitmap avatarBitmap;
    /**
     * Set when a recommend request starts and cleared by both the success and failure callbacks;
     * while it is true, loadRecommendUsers returns without doing anything.
     */
    public boolean loading;
    public boolean pendingUpdate;
    /** True while the main screen exists (set by MeetMainActtivity). */
    public boolean isMainAlive;
    /**
     * Id of the last enqueued worker, kept so the next scheduleUpdate can cancel it; null before
     * the first call.
     */
    public UUID workId;
    public ArrayList<String> recommendUsers = new ArrayList<>();
    /**
     * Builds the recommend request, is passed to RequestHelper.request, and on success receives
     * the returned list through appendRecommendList.
     */
    public final RecommendRepository userAdapter = new RecommendRepository();

    public static final WidgetProvider getInstance() {
        return lazyInstance.getValue();
    }

    public final void loadRecommendUsers(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Acts as a re-entrancy guard: a second call while a request is pending does nothing, and
        // that call is not queued for later.
        if (!this.loading) {
            this.loading = true;

            // Page type is 3 when the account helper reports enabled and 1 otherwise; it becomes
            // the request's first argument.
            final int pageType = AccountHelper.INSTANCE.isEnabled() ? 3 : 1;
            RecommendRepository recommendRepository = this.userAdapter;
            LocationHelper locationHelper = LocationHelper.INSTANCE;

            final class RecommendSuccessCallback extends Lambda implements Function1 {
                @Override
                public Object invoke(Object result) {
                    List recList = (List) result;
                    // Cleared before the list is handled, so an exception while appending or
                    // broadcasting still leaves the guard released.
                    loading = false;

                    // A null result still clears loading but sends no broadcast; an empty list is
                    // appended and broadcast like any other.
                    if (recList != null) {
                        userAdapter.appendRecommendList(recList);

                        Intent intent = new Intent();
                        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                        context.sendBroadcast(intent);
                        ViewExtKt.logInfoTagged(WidgetProvider.this, "WidgetProvider", "load recommend user success，refresh widget");
                    }
                    return Unit.INSTANCE;
                }

                public RecommendSuccessCallback() {
                    super(1);
                }
            }

            final class RecommendFailCallback extends Lambda implements Function2 {
                @Override
                public Object invoke(Object codeArg, Object msgArg) {
                    int code = ((Number) codeArg).intValue();
                    String msg = (String) msgArg;
                    Intrinsics.checkNotNullParameter(msg, "msg");

                    // Clearing the flag is what lets the next loadRecommendUsers call start a new
                    // request after a failure.
                    loading = false;
                    ViewExtKt.logInfoTagged(WidgetProvider.this, "WidgetProvider", "load recommend user fail:[" + code + "]" + msg);

                    return Unit.INSTANCE;
                }

                public RecommendFailCallback() {
                    super(2);
                }
            }

            // The request is built from the last known longitude and latitude, in that argument
            // order. It uses a clone of the default filter rather than the shared instance, and
            // the current user's id is passed alongside it.
            RequestHelper.request(
                    recommendRepository.loadRecommendUsers(new MeetRecommendRequest(
                            pageType,
                            locationHelper.getLastLongitude(),
                            locationHelper.getLastLatitude(),
                            RecommendFilterDefaults.filter.clone(),
                            false, "", 0
                    ), UserProfile.companion.getInstance().getUserId()),
                    this.userAdapter, null, false, new RecommendSuccessCallback(), new RecommendFailCallback());
        }
    }

    public final void scheduleUpdate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        
        UUID uuid = this.workId;
        // Cancelling first leaves at most one pending worker per tracked id. Three calls in a row
        // leave only the third request queued.
        if (uuid != null) {
            WorkManager.getInstance(context).cancelWorkById(uuid);
        }
        
        // One-shot: it runs WidgetWorker once after a ten-minute delay and does not repeat by
        // itself.
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(WidgetWorker.class)
                .setInitialDelay(10, TimeUnit.MINUTES)
                .build();
        Intrinsics.checkNotNullExpressionValue(request, "if (BuildConfig.DEBUG) {\u2026INUTES).build()\n        }");
        
        // Recorded before enqueueing so the next scheduleUpdate can cancel this request.
        this.workId = request.getId();
        WorkManager.getInstance(context).enqueue(request);
        ViewExtKt.logInfoTagged(this, "WidgetProvider", "start worker........ uuid:" + this.workId);
    }
}
