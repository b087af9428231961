/*
 * Handles the result of the activity-config fetch, which arrives as a possibly null
 * MeetConfigReesponse, and turns it into the static state kept in ActivityConfigStore. The
 * attach-info JSON is parsed into an ActivityEntrance. If that has no collection, title and link
 * are read straight from the "activities_collection" object. Any exception clears the entrance and
 * the show flag. Title, link and the opened flag are then recomputed, a ToastMarker event is
 * posted and configLoaded is set. activityLoading is cleared on every path, including a null
 * response.
 */
package app.activity;

import com.melvalia.xmeet.bean.MeetConfigReesponse;

import app.common.view.CommonHelpers;
import app.image.BitmapPoolHolder;
import app.obf.core.util.ToastMarker;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

/**
 * Kotlin function object of arity one, shared through INSTANCE; it keeps no state of its own, so
 * one instance serves every call.
 */
public final class ActivityConfigHandler extends kotlin.jvm.internal.Lambda implements Function1
{
    public static final ActivityConfigHandler INSTANCE;
    
    static {
        INSTANCE = new ActivityConfigHandler();
    }
    
    public ActivityConfigHandler() {
        // Declares arity 1 to the Kotlin lambda base class.
        super(1);
    }
    
    @Override
    public Object invoke(final Object o) {
        // A null response skips all parsing and store updates; only the loading flag at the end is
        // cleared.
        final MeetConfigReesponse meetConfigReesponse = (MeetConfigReesponse)o;
        final Logger2.LogPrinter companion = Logger2.companion;
        final String str = "user_info";
        final StringBuilder sb = new StringBuilder();
        sb.append("拉取到的活动信息: ");
        sb.append(meetConfigReesponse);
        Logger2.LogPrinter.logInfo(str, sb.toString());
        if (meetConfigReesponse != null) {
            try {
                // The anonymous TypeToken subclass keeps the generic ActivityEntrance type, which
                // the parser needs to build the nested Activity2.
                final Type type = new ActivityEntranceTypeToken().getType();
                final String str2 = "user_info";
                final StringBuilder sb2 = new StringBuilder();
                sb2.append("活动信息(解析前): ");
                sb2.append(meetConfigReesponse.getAttachInfo());
                Logger2.LogPrinter.logInfo(str2, sb2.toString());
                final ActivityConfigStore instance = ActivityConfigStore.INSTANCE;
                final BitmapPoolHolder poolHolder = BitmapPoolHolder.INSTANCE;
                // Written straight into the shared store field so every later step, and the catch
                // block, works on the same value.
                ActivityConfigStore.activityEntrance = (ActivityConfigStore.ActivityEntrance)BitmapPoolHolder.getPool().fromJson(meetConfigReesponse.getAttachInfo(), type);
                final ActivityConfigStore.ActivityEntrance activityEntrance = ActivityConfigStore.activityEntrance;
                // Fallback for attach info whose collection did not map onto the Activity2 fields.
                if (((activityEntrance != null) ? activityEntrance.collection : null) == null) {
                    // Each of these two lines parses the attach info again. getJSONObject and
                    // getString throw JSONException when a key is missing, which sends control to
                    // the catch block. They run even when the entrance is null, before the null
                    // check below.
                    final String title = new JSONObject(meetConfigReesponse.getAttachInfo()).getJSONObject("activities_collection").getString("title");
                    final String link = new JSONObject(meetConfigReesponse.getAttachInfo()).getJSONObject("activities_collection").getString("link");
                    final ActivityConfigStore.ActivityEntrance activityEntrance2 = ActivityConfigStore.activityEntrance;
                    if (activityEntrance2 != null) {
                        Intrinsics.checkNotNullExpressionValue(title, "title");
                        Intrinsics.checkNotNullExpressionValue(link, "link");
                        // The rebuilt collection has filter false and empty tag and user lists;
                        // only title and link come from the JSON.
                        final ActivityConfigStore.Activity2 collection = new ActivityConfigStore.Activity2(title, link, false, new ArrayList<Integer>(), new ArrayList<Integer>());
                        Intrinsics.checkNotNullParameter(collection, "<set-?>");
                        activityEntrance2.collection = collection;
                    }
                }
                // Shown only if parsing gave an entrance and the value is exactly the string
                // "true"; "TRUE", "1" or null all give false.
                ActivityConfigStore.shouldShowActivity = (ActivityConfigStore.activityEntrance != null && Intrinsics.areEqual(meetConfigReesponse.getValue(), "true"));
            }
            catch (Exception ex2) {
                // Any parse failure leaves the store in a consistent hidden state rather than
                // keeping a half-built entrance.
                ActivityConfigStore.activityEntrance = null;
                ActivityConfigStore.shouldShowActivity = false;
            }
            final Logger2.LogPrinter companion3 = Logger2.companion;
            Logger2.LogPrinter.logInfo("user_info", CommonHelpers.newBuilder("活动信息(解析后): ").append(ActivityConfigStore.activityEntrance).toString());
            Objects.requireNonNull(ActivityConfigStore.INSTANCE);
            // The derived fields are reset before being recomputed, so a config that turns the
            // activity off also clears the title and link left by an earlier one.
            ActivityConfigStore.activityTitle = "";
            ActivityConfigStore.activityLink = "";
            ActivityConfigStore.activityOpened = false;
            final ActivityConfigStore.ActivityEntrance activityEntrance3 = ActivityConfigStore.activityEntrance;
            if (activityEntrance3 != null && ActivityConfigStore.shouldShowActivity) {
                // The collection cannot be null here: either the parser filled it, or the fallback
                // set it, or an exception already cleared the entrance.
                final ActivityConfigStore.Activity2 collection = activityEntrance3.collection;
                ActivityConfigStore.activityTitle = collection.title;
                ActivityConfigStore.activityLink = collection.link;
                ActivityConfigStore.activityOpened = true;
            }
            Logger2.LogPrinter.logInfo("user_info", CommonHelpers.newBuilder("活动展示结果: 是否打开：").append(ActivityConfigStore.activityOpened)
                    .append(" 活动名称：").append(ActivityConfigStore.activityTitle).append(" 活动链接：")
                    .append(ActivityConfigStore.activityLink).toString());
            // Posted after the store fields are updated, so subscribers that read
            // ActivityConfigStore see the new values.
            EventBus.getDefault().post(new ToastMarker());
            ActivityConfigStore.configLoaded = true;
        }
        final ActivityConfigStore store = ActivityConfigStore.INSTANCE;
        // Cleared on every path, so another fetch can start even when the response was null or
        // failed to parse.
        ActivityConfigStore.activityLoading = false;
        return Unit.INSTANCE;
    }
}
