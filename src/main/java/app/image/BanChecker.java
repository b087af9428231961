/*
 * Caches, for the current user, the end times of four kinds of restriction and answers whether
 * type 1 or type 2 is active right now. fetchBanStatus asks the API for types 1 to 4, and
 * BanUpdateCallback writes the answer into the four static fields. A PayMarker event posted on
 * EventBus clears the fields and fetches again. The check methods compare the fields with
 * TimeSync's clock, start a fetch while a field still holds Long.MIN_VALUE, and show a long toast
 * when a restriction is active.
 */
package app.image;

import android.widget.Toast;

import app.api.ApiService;
import app.chat.callback.RequestHelper;
import app.friend.UserShowInfo;
import app.network.ApiServiceProvider;
import app.obf.core.util.PayMarker;
import app.util.TimeSync;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetBanRequest;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

public final class BanChecker {
    // Ban end times for types 1-4: Long.MIN_VALUE means not loaded yet, -1 means banned without an end time.
    public static long banEndTimeFour = Long.MIN_VALUE;
    /**
     * Declared before the static block below, so the instance already exists when it is registered
     * with EventBus.
     */
    public static final BanChecker INSTANCE = new BanChecker();
    public static long banEndTimeOne = Long.MIN_VALUE;
    public static long banEndTimeThree = Long.MIN_VALUE;
    public static long banEndTimeTwo = Long.MIN_VALUE;

    static {
        // Registration happens once, when the class is first loaded, so the singleton receives
        // events only after some code has touched BanChecker.
        EventBus.getDefault().register(INSTANCE);
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onBanUpdate(PayMarker event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Resetting to the marker before fetching means checks made while the request is in flight
        // start another fetch and report not banned, instead of using old end times.
        banEndTimeOne = Long.MIN_VALUE;
        banEndTimeTwo = Long.MIN_VALUE;
        banEndTimeThree = Long.MIN_VALUE;
        banEndTimeFour = Long.MIN_VALUE;
        fetchBanStatus();
    }

    /** Whether chatting is banned now (type 1), with the notice shown when it is. */
    public static boolean checkBanEndTimeOne() {
        return checkBanEndTimeOne(INSTANCE, true, 0);
    }

    public static boolean checkBanEndTimeOne(boolean showToast, int defaultMask) {
        return checkBanEndTimeOne(INSTANCE, showToast, defaultMask);
    }

    /** The same call under the name the Java callers use. */
    public static boolean checkBanEndTimeOne$default(BanChecker checker, boolean showToast, int defaultMask) {
        return checkBanEndTimeOne(checker, showToast, defaultMask);
    }

    /** The type 1 check under the name the chat screen calls. */
    public static boolean isBanned(BanChecker checker, boolean showToast, int defaultMask) {
        return checkBanEndTimeOne(checker, showToast, defaultMask);
    }

    // Bit 0 of defaultMask makes showToast default to true.
    public static boolean checkBanEndTimeOne(BanChecker checker, boolean showToast, int defaultMask) {
        // Mask 1 forces the toast whatever showToast says, and mask 0 keeps the given flag.
        if ((defaultMask & 1) != 0) {
            showToast = true;
        }
        long endTime = banEndTimeOne;
        // When nothing is loaded yet, a fetch is started and the method falls through to false, so
        // this call reports not banned.
        if (endTime == Long.MIN_VALUE) {
            checker.fetchBanStatus();
        } else if (endTime == -1 || endTime > TimeSync.getInstance().now()) {
            // showToast only controls the notice, and the result is true either way.
            if (!showToast) {
                return true;
            }
            Toast.makeText(BaseApplication.Companion.getAppContext(), (int) R.string.g6, Toast.LENGTH_LONG).show();
            return true;
        }
        return false;
    }

    /**
     * Unlike the type 1 check, this one always shows the toast when the restriction is active and
     * cannot be told to stay quiet.
     */
    public final boolean checkBanEndTimeTwo() {
        long endTime = banEndTimeTwo;
        if (endTime == Long.MIN_VALUE) {
            fetchBanStatus();
            return false;
        } else if (endTime == -1 || endTime > TimeSync.getInstance().now()) {
            Toast.makeText(BaseApplication.Companion.getAppContext(), (int) R.string.g6, Toast.LENGTH_LONG).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Requests all four types in one call for the user id taken from UserShowInfo, and gives
     * BanUpdateCallback to RequestHelper as the receiver of the result, so the fields change only
     * when that callback runs.
     */
    public final void fetchBanStatus() {
        UserShowInfo.ProfileAccessor profileAccessor = UserShowInfo.Companion;
        RequestHelper.execute(((ApiService) ApiServiceProvider.getService(ApiService.class)).getPermissionRestrict(new MeetBanRequest(profileAccessor.getInstance().getUserId6(), kotlin.collections.CollectionsKt.listOf(new Integer[]{1, 2, 3, 4})), profileAccessor.getInstance().getUserId6()), null, false, BanUpdateCallback.INSTANCE, null, 8);
    }

}
