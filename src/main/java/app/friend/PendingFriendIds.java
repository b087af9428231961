/*
 * Holds a shared static list of id strings, which is null until it is assigned.
 */
package app.friend;

import java.util.ArrayList;

public final class PendingFriendIds {
    public static ArrayList<String> pendingIds;
}
