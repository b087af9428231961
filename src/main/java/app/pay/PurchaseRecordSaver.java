/*
 * Callback that logs a verification message, stores a purchase record in the shared CommonDatabase
 * and then forwards the same message to onComplete. The record combines the current profile's user
 * id, the six strings given at construction in their constructor order, and the time from
 * TimeSync.
 */
package app.pay;

import com.melvalia.xmeet.db.CommonDatabase;

import app.util.Logger2;
import app.util.TimeSync;
import app.data.db.BuyPurchaseInfo;
import app.friend.UserProfile;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PurchaseRecordSaver extends Lambda implements Function1 {
    public final Function1<String, Unit> onComplete;
    public final String userId;
    public final String accessToken;
    public final String deviceId;
    public final String appVersion;
    public final String orderNo;
    public final String productId;

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "msg");
        Logger2.LogPrinter logPrinter = Logger2.companion;
        // Logged under the BuyController tag with a silentVerify: prefix, before any database
        // work.
        logPrinter.logInfo("BuyController", "silentVerify:" + str);
        // Lazily create the shared database instance
        CommonDatabase messageDb = CommonDatabase.instance;
        // Double-checked locking: the class lock is taken only when no instance exists, and the
        // second read inside the lock stops two threads from both creating one.
        if (messageDb == null) {
            synchronized (CommonDatabase.class) {
                messageDb = CommonDatabase.instance;
                if (messageDb == null) {
                    messageDb = CommonDatabase.Companion.create();
                    CommonDatabase.instance = messageDb;
                }
            }
        }
        UserProfile userProfile = UserProfile.companion.getInstance();
        String str2 = this.userId;
        String str3 = this.accessToken;
        String str4 = this.deviceId;
        String str5 = this.appVersion;
        String str6 = this.orderNo;
        String str7 = this.productId;
        TimeSync timeSync = TimeSync.getInstance();
        // Constructor arguments go into the record in order (userId, accessToken, deviceId,
        // appVersion, orderNo, productId), followed by the synced time; the profile id comes
        // first.
        messageDb.getMessageDao().insert(new BuyPurchaseInfo(userProfile.getUserId6(), str2, str3, str4, str5, str6, str7, timeSync.now(), 0));
        // Runs only after the insert returns, so an insert that throws keeps onComplete from being
        // called.
        Function1<String, Unit> function1 = this.onComplete;
        if (function1 != null) {
            function1.invoke(str);
        }
        return Unit.INSTANCE;
    }

    public PurchaseRecordSaver(String str, String str2, String str3, String str4, String str5, String str6,
            Function1<? super String, Unit> function1) {
        super(1);
        this.userId = str;
        this.accessToken = str2;
        this.deviceId = str3;
        this.appVersion = str4;
        this.orderNo = str5;
        this.productId = str6;
        this.onComplete = (Function1<String, Unit>) function1;
    }
}
