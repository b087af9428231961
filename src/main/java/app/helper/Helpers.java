package app.helper;

import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import java.util.List;

import app.friend.UserShowInfo;
import app.util.Logger2;
import d.Ooo.OO.track.BaseTrackData;

/**
 * Small helpers of the chat utilities: log lines, resource arrays, tracking data.
 */
public final class Helpers {
    private Helpers() {
    }

    public static StringBuilder newBuilder(String first) {
        return new StringBuilder(first);
    }

    /**
     * Appends the list's size, not its elements, and logs the line under tag.
     */
    public static void logListSize(List<?> list, StringBuilder builder, String tag) {
        builder.append(list.size());
        Logger2.LogPrinter.logInfo(tag, builder.toString());
    }

    public static String[] getStringArray(BaseApplication.Companion companion, int resId, String message) {
        return companion.getAppContext().getResources().getStringArray(resId);
    }

    /**
     * Tracking data for one event; value is the entrance, which must not be null (name is the
     * argument's name for the message).
     */
    public static BaseTrackData newTrackData(String value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
        return new BaseTrackData();
    }

    /**
     * The user's statistics value: gender plus offset, e.g. "1" for gender 0 and offset 1.
     */
    public static String buildUserStatistics(UserShowInfo.ProfileAccessor accessor, int offset) {
        return String.valueOf(accessor.getInstance().getGender2() + offset);
    }
}
