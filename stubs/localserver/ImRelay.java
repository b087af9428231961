/*
 * Stand-in for the IM service's servers (the Tencent IM cloud that the IM SDK talks to): relays
 * messages between users in this process, in memory. The IM SDK stand-in (stubs/com/tencent/imsdk)
 * connects the logged-in user here and hands each sent message over; the relay delivers it to the
 * receiver's connection when that user is logged in in this process, and otherwise keeps it until
 * the user logs in. It also keeps the users' profiles, group membership, read receipts and
 * withdrawn messages for users not logged in, and the files of sent messages, which the app's
 * servers' stand-in (LocalBackend) serves under /im/file/<id>. It counts the one-to-one messages
 * each two users exchanged, which the servers' relation degree is computed from.
 */
package localserver;

import android.util.Log;

import com.tencent.imsdk.message.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ImRelay {

    /** A logged-in user's connection: what the relay delivers to it. */
    public interface Connection {
        /** A message for this user, one-to-one or in one of its groups. */
        void onMessage(Message message);

        /** The user reader has read this user's one-to-one messages up to timestamp (seconds). */
        void onReadReceipt(String reader, long timestamp);

        /** The sender withdrew the message msgID. */
        void onRevoked(String msgID);

        /** A user joined (entered true) or left a group of this user. */
        void onGroupMember(String groupID, String userID, boolean entered);

        /** The same user connected again elsewhere: this connection is closed. */
        void onKickedOffline();

        /** The network between the user and the relay went down: this connection is closed. */
        default void onConnectionLost() {
        }
    }

    /** A user's profile as the IM service keeps it. */
    public static final class Profile {
        public final String userID;
        public String nickName;
        public String faceUrl;
        public String selfSignature;
        public int gender;

        Profile(String userID) {
            this.userID = userID;
        }
    }

    private static final String TAG = "ImRelay";
    private static final ImRelay INSTANCE = new ImRelay();

    private final Map<String, Connection> connections = new HashMap<>();
    private final Map<String, List<Runnable>> waiting = new HashMap<>();
    private final Map<String, Profile> profiles = new HashMap<>();
    private final Map<String, Set<String>> groups = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** One-to-one messages by the two users' ids, the smaller first ("a_b"). */
    private final Map<String, Integer> exchanged = new HashMap<>();

    private boolean reachable = true;

    private ImRelay() {
    }

    /** Whether clients can reach the relay (the network is up). */
    public synchronized boolean reachable() {
        return reachable;
    }

    /**
     * The network goes down (false): every connection is lost and told so, and what comes for
     * its user is kept until it connects again; or comes back (true), so clients can connect.
     */
    public void setReachable(boolean up) {
        List<Connection> lost;
        synchronized (this) {
            reachable = up;
            if (up) return;
            lost = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Connection connection : lost) connection.onConnectionLost();
    }

    public static ImRelay get() {
        return INSTANCE;
    }

    /**
     * Connects userID: later deliveries go to connection, and what was kept for the user while it
     * was away is delivered now, in the order it came. A connection of the same user before it is
     * told it is kicked offline. The user's profile exists from then on.
     */
    public void connect(String userID, Connection connection) {
        List<Runnable> kept;
        Connection previous;
        synchronized (this) {
            previous = connections.put(userID, connection);
            profiles.computeIfAbsent(userID, Profile::new);
            kept = waiting.remove(userID);
        }
        if (previous != null && previous != connection) previous.onKickedOffline();
        if (kept != null) {
            for (Runnable delivery : kept) delivery.run();
        }
    }

    /** Disconnects userID if connection is still its connection. */
    public synchronized void disconnect(String userID, Connection connection) {
        if (connections.get(userID) == connection) connections.remove(userID);
    }

    /**
     * Sends message from its sender: to its userID one-to-one, or to every other member of its
     * groupID. A receiver not logged in gets it at its next login, unless onlineOnly; then it is
     * dropped, and only an offline push would tell of it (logged with its title).
     */
    public void send(Message message, boolean onlineOnly, String pushTitle) {
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (message.getGroupID() != null) {
                Set<String> members = groups.get(message.getGroupID());
                if (members != null) receivers.addAll(members);
                receivers.remove(message.getSender());
            } else if (message.getUserID() != null) {
                receivers.add(message.getUserID());
                exchanged.merge(pair(message.getSender(), message.getUserID()), 1, Integer::sum);
            }
        }
        for (String receiver : receivers) {
            Message copy = message.copyForReceiver();
            boolean online = deliver(receiver, onlineOnly, c -> c.onMessage(copy));
            if (!online && !onlineOnly) {
                Log.i(TAG, "kept message " + message.getMsgID() + " for " + receiver
                        + (pushTitle != null ? "; offline push accepted, not sent: " + pushTitle : ""));
            }
        }
    }

    /** How many one-to-one messages the two users sent each other. */
    public synchronized int exchanged(String user, String other) {
        return exchanged.getOrDefault(pair(user, other), 0);
    }

    private static String pair(String user, String other) {
        return String.valueOf(user).compareTo(String.valueOf(other)) < 0 ? user + "_" + other : other + "_" + user;
    }

    /** reader has read its one-to-one messages from peer: peer gets a read receipt. */
    public void markRead(String reader, String peer, long timestamp) {
        deliver(peer, false, c -> c.onReadReceipt(reader, timestamp));
    }

    /** sender withdraws its message msgID sent to receiver (a user, or a group's members). */
    public void revoke(String sender, String msgID, String userID, String groupID) {
        List<String> receivers = new ArrayList<>();
        synchronized (this) {
            if (groupID != null) {
                Set<String> members = groups.get(groupID);
                if (members != null) receivers.addAll(members);
                receivers.remove(sender);
            } else {
                receivers.add(userID);
            }
        }
        for (String receiver : receivers) deliver(receiver, false, c -> c.onRevoked(msgID));
    }

    /** Runs the delivery now if receiver is connected (true), else keeps it unless onlineOnly. */
    private boolean deliver(String receiver, boolean onlineOnly, Delivery delivery) {
        Connection connection;
        synchronized (this) {
            connection = connections.get(receiver);
            if (connection == null) {
                if (!onlineOnly) {
                    waiting.computeIfAbsent(receiver, k -> new ArrayList<>())
                            .add(() -> deliverKept(receiver, delivery));
                }
                return false;
            }
        }
        delivery.to(connection);
        return true;
    }

    private void deliverKept(String receiver, Delivery delivery) {
        Connection connection;
        synchronized (this) {
            connection = connections.get(receiver);
        }
        if (connection != null) delivery.to(connection);
    }

    private interface Delivery {
        void to(Connection connection);
    }

    // ---- profiles ---------------------------------------------------------------------------

    /** The profile of userID, or null for a user that never logged in. */
    public synchronized Profile profile(String userID) {
        return profiles.get(userID);
    }

    /** Sets the profile fields of userID that are not null (gender when genderSet). */
    public synchronized void updateProfile(String userID, String nickName, String faceUrl,
                                           String selfSignature, int gender, boolean genderSet) {
        Profile profile = profiles.computeIfAbsent(userID, Profile::new);
        if (nickName != null) profile.nickName = nickName;
        if (faceUrl != null) profile.faceUrl = faceUrl;
        if (selfSignature != null) profile.selfSignature = selfSignature;
        if (genderSet) profile.gender = gender;
    }

    // ---- groups -----------------------------------------------------------------------------

    /** Puts userID into groupID (made when missing); the other members are told. */
    public void joinGroup(String groupID, String userID) {
        List<String> others;
        synchronized (this) {
            Set<String> members = groups.computeIfAbsent(groupID, k -> new LinkedHashSet<>());
            if (!members.add(userID)) return;
            others = new ArrayList<>(members);
        }
        others.remove(userID);
        for (String other : others) deliver(other, true, c -> c.onGroupMember(groupID, userID, true));
    }

    /** Takes userID out of groupID; false when it was no member. The other members are told. */
    public boolean quitGroup(String groupID, String userID) {
        List<String> others;
        synchronized (this) {
            Set<String> members = groups.get(groupID);
            if (members == null || !members.remove(userID)) return false;
            others = new ArrayList<>(members);
        }
        for (String other : others) deliver(other, true, c -> c.onGroupMember(groupID, userID, false));
        return true;
    }

    /** The groups userID is a member of. */
    public synchronized List<String> groupsOf(String userID) {
        List<String> result = new ArrayList<>();
        for (Map.Entry<String, Set<String>> group : groups.entrySet()) {
            if (group.getValue().contains(userID)) result.add(group.getKey());
        }
        return result;
    }

    // ---- files ------------------------------------------------------------------------------

    /** Keeps the bytes of a sent file; returns its id. */
    public String storeFile(byte[] bytes) {
        String id = UUID.randomUUID().toString().replace("-", "");
        files.put(id, bytes);
        return id;
    }

    /** The bytes of the file id, or null. */
    public byte[] file(String id) {
        return id == null ? null : files.get(id);
    }

    /** The address the file id is served at, or null when LocalBackend is not running. */
    public String fileUrl(String id) {
        LocalBackend backend = LocalBackend.get();
        return backend == null || id == null ? null : backend.baseUrl + "im/file/" + id;
    }

    /** Serves GET /im/file/<id> for LocalBackend; false for other paths. */
    boolean handle(LocalBackend.Call call) throws IOException {
        if (!call.path.startsWith("/im/file/")) return false;
        byte[] bytes = file(call.path.substring("/im/file/".length()));
        if (bytes == null) {
            call.send(404, "text/plain", "no such file");
        } else {
            call.send(200, "application/octet-stream", bytes);
        }
        return true;
    }
}
