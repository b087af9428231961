/*
 * Decides whether to open the gift-pack activity on its own and keeps the state behind that
 * choice. AutoShowPackLoader fills the shared preLoadPacks list from a server response,
 * PurchaseSuccessHandler clears it, and tryAutoShowGiftPack goes on only while the list holds
 * packs. A preference string records the last show time and that day's count, and a row per chat
 * in the gift table marks chats that already got the dialog. The API service is created lazily
 * through GiftPackServiceFactory.
 */
package app.bag;

import android.app.Activity;

import app.api.ApiService;
import app.common.view.CommonHelpers;
import app.data.db.PreferenceProperty;
import app.data.db.UserRelated;
import app.friend.UserTimeTracker;
import app.util.Logger2;

import com.melvalia.xmeet.bean.LikeGiftPPack;
import com.melvalia.xmeet.db.UsersDatabase;
import com.melvalia.xmeet.pack.MeetNewSkinGiftPPackActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class GiftPackAutoShower {
    /**
     * Holds the property reference that the preference delegate's getValue and setValue receive;
     * index 0 is giftPackAutoShowInfo.
     */
    public static final KProperty<Object>[] $$delegatedProperties;
    public static final GiftPackAutoShower INSTANCE;
    /**
     * Shared mutable list that AutoShowPackLoader fills and PurchaseSuccessHandler clears; while
     * it is empty, tryAutoShowGiftPack returns false at once.
     */
    public static final ArrayList<LikeGiftPPack> preLoadPacks;
    /** The same object and list under the names other callers use. */
    public static final GiftPackAutoShower instance;
    public static final ArrayList<LikeGiftPPack> autoShowPacks;
    /**
     * The service is built on the first getService call and the same object is returned
     * afterwards.
     */
    public static final Lazy service$delegate;
    /**
     * Backed by the stored preference "keyGiftPackDlg1", read and written only inside
     * tryAutoShowGiftPack.
     */
    public static final PreferenceProperty giftPackAutoShowInfo$delegate;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(GiftPackAutoShower.class,
                "giftPackAutoShowInfo", "getGiftPackAutoShowInfo()Ljava/lang/String;", 0);
        properties[0] = reference;
        $$delegatedProperties = properties;
        INSTANCE = new GiftPackAutoShower();
        preLoadPacks = new ArrayList<>();
        instance = INSTANCE;
        autoShowPacks = preLoadPacks;
        service$delegate = LazyKt.lazy(GiftPackServiceFactory.INSTANCE);
        giftPackAutoShowInfo$delegate = new PreferenceProperty<>("keyGiftPackDlg1", "");
    }

    /**
     * Starts the pack activity for the given id without the daily or per-chat checks that
     * tryAutoShowGiftPack applies.
     */
    public final void openGiftPack(Activity c, String giftPackId) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(giftPackId, "giftPackId");
        MeetNewSkinGiftPPackActivity.Companion.start(c, giftPackId);
    }

    public final ApiService getService() {
        return (ApiService) service$delegate.getValue();
    }

    /**
     * Returns true only when it starts the pack activity. An empty chatWithId skips both limits
     * and shows whenever packs are preloaded. Any other id limits the dialog to three shows per
     * calendar day and one per chat, and the record and chat row are written before the activity
     * starts.
     */
    public final boolean tryAutoShowGiftPack(Activity c, String chatWithId) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(chatWithId, "chatWithId");
        if (preLoadPacks.isEmpty()) {
            return false;
        }
        boolean canShow;
        if (!Intrinsics.areEqual(chatWithId, "")) {
            long lastTime = 0L;
            // Stored as "<timestamp>_<shown count>"
            String info = (String) giftPackAutoShowInfo$delegate.getValue($$delegatedProperties[0]);
            Logger2.Companion.logInfo("about_gift",
                    "\u62c9\u53d6\u793c\u7269\u793c\u5305\u81ea\u52a8\u5f39\u51fa\u8bb0\u5f55 " + info);
            int lastDisplayedCount;
            if (!Intrinsics.areEqual(info, "")) {
                // A record that does not split into exactly two parts, or whose parts don't parse,
                // counts as zero shows; if only the count fails to parse, lastTime keeps the
                // parsed time.
                List arr = kotlin.text.StringsKt.split(info, new String[]{"_"}, false, 0);
                if (arr.size() == 2) {
                    try {
                        lastTime = Long.parseLong((String) arr.get(0));
                        lastDisplayedCount = Integer.parseInt((String) arr.get(1));
                    } catch (Exception e) {
                        lastDisplayedCount = 0;
                    }
                } else {
                    lastDisplayedCount = 0;
                }
            } else {
                lastDisplayedCount = 0;
            }
            UserTimeTracker tracker = UserTimeTracker.INSTANCE;
            long currentTime = tracker.getCurrentTime();
            // With no valid time, lastTime stays 0, the epoch, so sameDay is false and the count
            // is reset.
            Date lastDate = new Date(lastTime);
            Date currentDate = new Date(currentTime);
            // Compares local calendar fields, so 23:59 and 00:01 on the next day are different
            // days and the count starts again.
            boolean sameDay = lastDate.getYear() == currentDate.getYear()
                    && lastDate.getMonth() == currentDate.getMonth()
                    && lastDate.getDate() == currentDate.getDate();
            if (!sameDay) {
                lastDisplayedCount = 0;
            }
            // For example, a record of today with count 3 blocks the dialog, while count 2 allows
            // it and is rewritten with count 3.
            canShow = !(sameDay && lastDisplayedCount >= 3);
            if (canShow) {
                UsersDatabase.Companion database = UsersDatabase.Companion;
                // Each chat gets the dialog only once
                if (database.getDatabase().getGiftDao().findByKey("keyGiftPackDlg_" + chatWithId).isEmpty()) {
                    // The time is read again rather than reusing currentTime, and the stored count
                    // is one higher than before.
                    String newInfo = tracker.getCurrentTime() + "_" + (lastDisplayedCount + 1);
                    giftPackAutoShowInfo$delegate.setValue($$delegatedProperties[0], newInfo);
                    Logger2.Companion.logInfo("about_gift",
                            "\u66f4\u65b0\u793c\u7269\u793c\u5305\u81ea\u52a8\u5f39\u51fa\u8bb0\u5f55 " + newInfo);
                    database.getDatabase().getGiftDao()
                            .insert(new UserRelated(CommonHelpers.concat("keyGiftPackDlg_", chatWithId), "1"));
                } else {
                    canShow = false;
                }
            }
        } else {
            // An empty chat id neither checks nor updates the daily record or the chat table.
            canShow = true;
        }
        if (canShow) {
            // The activity receives "-1" rather than the id of a preloaded pack.
            MeetNewSkinGiftPPackActivity.Companion.start(c, "-1");
            return true;
        }
        return false;
    }

    /** Opens the dialog for the pack, as openGiftPack. */
    public static void show(Activity c, String giftPackId) {
        INSTANCE.openGiftPack(c, giftPackId);
    }

    /** As tryAutoShowGiftPack: true only when it starts the dialog. */
    public static boolean tryShow(Activity c, String chatWithId) {
        return INSTANCE.tryAutoShowGiftPack(c, chatWithId);
    }

    public static boolean getService(Activity c, String chatWithId) {
        return INSTANCE.tryAutoShowGiftPack(c, chatWithId);
    }
}
