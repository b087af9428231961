/*
 * Replaces AccostManager's accosting user ids with the list fetched from the network, then logs
 * the new count under the user_info tag.
 */
package app.chat.util;

import java.util.ArrayList;

import app.helper.Helpers;
import app.util.Logger2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NetworkUserListHandler extends Lambda implements Function1 {
    public static final NetworkUserListHandler INSTANCE = new NetworkUserListHandler();

    public NetworkUserListHandler() {
        super(1);
    }


    @Override
    public Object invoke(Object obj) {
        ArrayList userIds = (ArrayList) obj;
        // A null result leaves the current ids untouched, while an empty list clears them.
        if (userIds != null) {
            // clear followed by addAll replaces the contents in place, so the same list object is
            // kept.
            AccostManager.accostingUserIds.clear();
            AccostManager.accostingUserIds.addAll(userIds);
            Logger2.Companion logger = Logger2.Companion;
            StringBuilder builder = Helpers.newBuilder("\u62c9\u53d6\u7f51\u7edc\u642d\u8baa\u4eba\u6570 ");
            Helpers.logListSize(AccostManager.accostingUserIds, builder, "user_info");

        }
        return Unit.INSTANCE;
    }

}
