// Part of the stand-in for the Tencent IM SDK (com.tencent.imsdk; the served imsdk 5.1.62 needs
// native libraries that do not load on this JVM): the SDK's state in this process. It keeps the
// settings and listeners of initSDK, the login state, and for each user who logged in here the
// conversations with their messages and unread counts. When the relay can't be reached the
// connection is reported lost and tried again every 5 seconds. Sent messages go through the IM relay
// (stubs/localserver/ImRelay), which delivers them to the receiver's connection, this client's when
// the receiver is the user logged in here. Results and events are posted to the main thread. There
// is no IM server: a userSig is accepted unchecked and a push token only logged.
package com.tencent.imsdk.v2;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.imsdk.common.IMContext;
import com.tencent.imsdk.message.FileElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.VideoElement;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import localserver.ImRelay;

final class LocalClient implements ImRelay.Connection {
    /** Error codes of the callbacks: not initialised, not logged in, bad arguments, a file error. */
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_IO_OPERATION_FAILED = 6022;
    /** A network error: the IM relay can't be reached. */
    static final int ERR_NETWORK_UNREACHABLE = 9508;
    /** How long the SDK waits before it tries to connect again after losing its connection. */
    static final long RECONNECT_MILLIS = 5000;

    private static final String TAG = "IMSDK";
    private static final LocalClient INSTANCE = new LocalClient();

    /** A conversation of the logged-in user: its messages, oldest first, and unread count. */
    private static final class Conversation {
        final String id;
        final String userID;
        final String groupID;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(String id, String userID, String groupID) {
            this.id = id;
            this.userID = userID;
            this.groupID = groupID;
        }
    }

    private boolean initialized;
    private V2TIMSDKConfig config;
    private V2TIMSDKListener sdkListener;
    private String loginUser;
    private V2TIMConversationListener conversationListener;
    private V2TIMGroupListener groupListener;
    private final List<V2TIMAdvancedMsgListener> messageListeners = new CopyOnWriteArrayList<>();
    /** Each user's conversations by id, kept across logout for the user's next login. */
    private final Map<String, Map<String, Conversation>> stores = new HashMap<>();
    private final ExecutorService downloads = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "imsdk-download");
        thread.setDaemon(true);
        return thread;
    });

    private LocalClient() {
    }

    static LocalClient get() {
        return INSTANCE;
    }

    static String c2cConversationID(String userID) {
        return "c2c_" + userID;
    }

    static String groupConversationID(String groupID) {
        return "group_" + groupID;
    }

    // ---- results on the main thread ---------------------------------------------------------

    private static void post(Runnable task) {
        IMContext.getInstance().runOnMainThread(task);
    }

    private static void ok(V2TIMCallback callback) {
        if (callback != null) post(callback::onSuccess);
    }

    private static <T> void ok(V2TIMValueCallback<T> callback, T value) {
        if (callback != null) post(() -> callback.onSuccess(value));
    }

    private static void fail(V2TIMCallback callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    private static <T> void fail(V2TIMValueCallback<T> callback, int code, String desc) {
        if (callback != null) post(() -> callback.onError(code, desc));
    }

    private void log(String text) {
        if (config == null || config.getLogLevel() <= V2TIMSDKConfig.V2TIM_LOG_INFO) Log.i(TAG, text);
    }

    /** Fails callback (a V2TIMCallback or V2TIMValueCallback) unless a user is logged in. */
    private synchronized boolean loggedIn(Object callback) {
        if (loginUser != null) return true;
        int code = initialized ? ERR_SDK_NOT_LOGGED_IN : ERR_SDK_NOT_INITIALIZED;
        String desc = initialized ? "not logged in" : "sdk not init";
        if (callback instanceof V2TIMValueCallback) fail((V2TIMValueCallback<?>) callback, code, desc);
        else fail((V2TIMCallback) callback, code, desc);
        return false;
    }

    // ---- init, login, profiles ----------------------------------------------------------------

    synchronized boolean initSDK(int sdkAppID, V2TIMSDKConfig config, V2TIMSDKListener listener) {
        initialized = true;
        this.config = config;
        this.sdkListener = listener;
        log("initSDK " + sdkAppID + ": connected to the IM relay in this process");
        // Both connection events are posted at once, with no network step; the real SDK reports
        // onConnectSuccess only after it reaches its servers, and may report onConnectFailed
        // instead.
        if (listener != null) {
            post(listener::onConnecting);
            post(listener::onConnectSuccess);
        }
        return true;
    }

    void login(String userID, String userSig, V2TIMCallback callback) {
        synchronized (this) {
            if (!initialized) {
                fail(callback, ERR_SDK_NOT_INITIALIZED, "sdk not init");
                return;
            }
            if (userID == null || userID.isEmpty()) {
                fail(callback, ERR_INVALID_PARAMETERS, "userID is empty");
                return;
            }
            if (userID.equals(loginUser)) {
                ok(callback);
                return;
            }
            if (loginUser != null) ImRelay.get().disconnect(loginUser, this);
            loginUser = userID;
            stores.computeIfAbsent(userID, k -> new LinkedHashMap<>());
            log("login " + userID + ": userSig accepted unchecked (no IM server here)");
        }
        ok(callback);
        post(() -> {
            V2TIMConversationListener listener = conversationListener;
            if (listener != null) listener.onSyncServerStart();
        });
        // What the relay kept for the user arrives now, through onMessage and the others.
        ImRelay.get().connect(userID, this);
        // The connection to the relay is the logged-in user's: the SDK listener hears it come up,
        // as at init (a log-out before cleared the app's mark of it).
        V2TIMSDKListener connection = sdkListener;
        if (connection != null) {
            post(connection::onConnecting);
            post(connection::onConnectSuccess);
        }
        post(() -> {
            V2TIMConversationListener listener = conversationListener;
            if (listener != null) listener.onSyncServerFinish();
        });
    }

    synchronized void logout(V2TIMCallback callback) {
        if (loginUser != null) {
            ImRelay.get().disconnect(loginUser, this);
            log("logout " + loginUser);
            loginUser = null;
        }
        ok(callback);
    }

    void getUsersInfo(List<String> userIDs, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        if (!loggedIn(callback)) return;
        List<V2TIMUserFullInfo> infos = new ArrayList<>();
        if (userIDs != null) {
            for (String userID : userIDs) {
                ImRelay.Profile profile = ImRelay.get().profile(userID);
                if (profile != null) infos.add(info(profile));
            }
        }
        ok(callback, infos);
    }

    private static V2TIMUserFullInfo info(ImRelay.Profile profile) {
        V2TIMUserFullInfo info = new V2TIMUserFullInfo();
        info.userID = profile.userID;
        info.nickName = profile.nickName;
        info.faceUrl = profile.faceUrl;
        info.selfSignature = profile.selfSignature;
        info.gender = profile.gender;
        return info;
    }

    void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (!loggedIn(callback)) return;
        if (info == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "no profile");
            return;
        }
        String user;
        synchronized (this) {
            user = loginUser;
        }
        ImRelay.get().updateProfile(user, info.nickName, info.faceUrl, info.selfSignature, info.gender, info.genderSet);
        ok(callback);
    }

    void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "no push config");
            return;
        }
        log("offline push token of business " + config.businessID + " (" + orEmpty(config.token).length()
                + " characters) accepted; no push service here");
        ok(callback);
    }

    // ---- listeners --------------------------------------------------------------------------

    void addMessageListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !messageListeners.contains(listener)) messageListeners.add(listener);
    }

    synchronized void setConversationListener(V2TIMConversationListener listener) {
        conversationListener = listener;
    }

    synchronized void setGroupListener(V2TIMGroupListener listener) {
        groupListener = listener;
    }

    // ---- groups -----------------------------------------------------------------------------

    void joinedGroups(V2TIMValueCallback<List<V2TIMGroupInfo>> callback) {
        if (!loggedIn(callback)) return;
        List<V2TIMGroupInfo> groups = new ArrayList<>();
        // Each group comes back with only its id set; the real SDK's joined-group list also fills
        // in the group's name, type and other details.
        for (String groupID : ImRelay.get().groupsOf(currentUser())) {
            V2TIMGroupInfo info = new V2TIMGroupInfo();
            info.setGroupID(groupID);
            groups.add(info);
        }
        ok(callback, groups);
    }

    void quitGroup(String groupID, V2TIMCallback callback) {
        if (!loggedIn(callback)) return;
        if (ImRelay.get().quitGroup(groupID, currentUser())) {
            ok(callback);
        } else {
            fail(callback, ERR_INVALID_PARAMETERS, "not a member of group " + groupID);
        }
    }

    private synchronized String currentUser() {
        return loginUser;
    }

    // ---- messages ---------------------------------------------------------------------------

    /** A new message of the logged-in user holding element, with its id and the time now. */
    synchronized V2TIMMessage newMessage(MessageBaseElement element) {
        Message message = new Message();
        message.setMsgID(UUID.randomUUID().toString());
        message.setSender(loginUser);
        message.setSelf(true);
        message.setRead(true);
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
        message.addElement(element);
        return new V2TIMMessage(message);
    }

    String sendMessage(V2TIMMessage message, String receiver, String groupID, boolean onlineUserOnly,
                       V2TIMOfflinePushInfo pushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        if (!loggedIn(callback)) return null;
        if (message == null || (receiver == null) == (groupID == null)) {
            fail(callback, ERR_INVALID_PARAMETERS, "a message and one receiver or group are needed");
            return message == null ? null : message.getMsgID();
        }
        Message data = message.message;
        synchronized (this) {
            data.setSender(loginUser);
            data.setSelf(true);
            data.setRead(true);
            data.setUserID(receiver);
            data.setGroupID(groupID);
            data.setTimestamp(System.currentTimeMillis() / 1000);
            data.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SENDING);
            ImRelay.Profile self = ImRelay.get().profile(loginUser);
            if (self != null) {
                data.setNickName(self.nickName);
                data.setFaceUrl(self.faceUrl);
            }
            if (!onlineUserOnly) addToConversation(message, false);
        }
        try {
            // Progress is reported once, as 100, after every file of the message is stored; the
            // real SDK reports upload progress in steps while a file message uploads.
            if (upload(data) && callback != null) post(() -> callback.onProgress(100));
        } catch (IOException e) {
            data.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL);
            fail(callback, ERR_IO_OPERATION_FAILED, "cannot read the file to send: " + e.getMessage());
            return data.getMsgID();
        }
        data.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
        ImRelay.get().send(data, onlineUserOnly, pushInfo != null ? pushInfo.getTitle() : null);
        ok(callback, message);
        return data.getMsgID();
    }

    String insertC2C(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        if (!loggedIn(callback)) return null;
        if (message == null || userID == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "a message and a user are needed");
            return null;
        }
        Message data = message.message;
        synchronized (this) {
            data.setUserID(userID);
            data.setGroupID(null);
            data.setSender(sender);
            data.setSelf(loginUser.equals(sender));
            data.setRead(true);
            data.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            addToConversation(message, false);
        }
        ok(callback, message);
        return data.getMsgID();
    }

    /**
     * Stores the files of data's elements with the relay and fills in their ids, sizes and
     * addresses; true when there were files.
     */
    private static boolean upload(Message data) throws IOException {
        boolean files = false;
        ImRelay relay = ImRelay.get();
        for (MessageBaseElement element : data.getElements()) {
            if (element instanceof ImageElement) {
                ImageElement image = (ImageElement) element;
                if (!image.getImages().isEmpty() || empty(image.getOriginalFilePath())) continue;
                byte[] bytes = read(image.getOriginalFilePath());
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                ImageElement.ImageInfo info = new ImageElement.ImageInfo();
                info.type = 0;
                info.uuid = relay.storeFile(bytes);
                info.size = bytes.length;
                info.width = Math.max(bounds.outWidth, 0);
                info.height = Math.max(bounds.outHeight, 0);
                info.url = orEmpty(relay.fileUrl(info.uuid));
                image.getImages().add(info);
                image.setImageFormat(format(bounds.outMimeType));
                files = true;
            } else if (element instanceof SoundElement) {
                SoundElement sound = (SoundElement) element;
                if (!empty(sound.getSoundUUID()) || empty(sound.getSoundFilePath())) continue;
                byte[] bytes = read(sound.getSoundFilePath());
                sound.setSoundUUID(relay.storeFile(bytes));
                sound.setSoundFileSize(bytes.length);
                sound.setSoundDownloadUrl(orEmpty(relay.fileUrl(sound.getSoundUUID())));
                sound.setSoundDownloadFlag(empty(sound.getSoundDownloadUrl()) ? 0 : SoundElement.DOWNLOAD_FLAG_URL);
                files = true;
            } else if (element instanceof FileElement) {
                FileElement file = (FileElement) element;
                if (!empty(file.getFileUUID()) || empty(file.getFilePath())) continue;
                byte[] bytes = read(file.getFilePath());
                file.setFileUUID(relay.storeFile(bytes));
                file.setFileSize(bytes.length);
                file.setFileDownloadUrl(orEmpty(relay.fileUrl(file.getFileUUID())));
                file.setFileDownloadFlag(empty(file.getFileDownloadUrl()) ? 0 : FileElement.DOWNLOAD_FLAG_URL);
                files = true;
            } else if (element instanceof VideoElement) {
                VideoElement video = (VideoElement) element;
                if (empty(video.getVideoUUID()) && !empty(video.getVideoFilePath())) {
                    byte[] bytes = read(video.getVideoFilePath());
                    video.setVideoUUID(relay.storeFile(bytes));
                    video.setVideoFileSize(bytes.length);
                    files = true;
                }
                if (empty(video.getSnapshotUUID()) && !empty(video.getSnapshotFilePath())) {
                    byte[] bytes = read(video.getSnapshotFilePath());
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
                    video.setSnapshotUUID(relay.storeFile(bytes));
                    video.setSnapshotFileSize(bytes.length);
                    video.setSnapshotWidth(Math.max(bounds.outWidth, 0));
                    video.setSnapshotHeight(Math.max(bounds.outHeight, 0));
                    files = true;
                }
            }
        }
        return files;
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static String orEmpty(String text) {
        return text == null ? "" : text;
    }

    private static byte[] read(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }

    /** The SDK's picture format number: 1 JPG, 2 GIF, 3 PNG, 4 BMP, else unknown. */
    private static int format(String mimeType) {
        if ("image/jpeg".equals(mimeType)) return 1;
        if ("image/gif".equals(mimeType)) return 2;
        if ("image/png".equals(mimeType)) return 3;
        if ("image/bmp".equals(mimeType) || "image/x-ms-bmp".equals(mimeType)) return 4;
        return ImageElement.IMAGE_FORMAT_UNKNOWN;
    }

    /** Writes the stored file id to path in the background; the result comes on the main thread. */
    void download(V2TIMElem elem, String id, String path, V2TIMDownloadCallback callback) {
        downloads.execute(() -> {
            byte[] bytes = ImRelay.get().file(id);
            if (bytes == null || path == null) {
                fail(callback, ERR_INVALID_PARAMETERS, bytes == null ? "no stored file " + id : "no path");
                return;
            }
            try {
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                Files.write(file.toPath(), bytes);
            } catch (IOException e) {
                fail(callback, ERR_IO_OPERATION_FAILED, "cannot write " + path + ": " + e.getMessage());
                return;
            }
            if (callback != null) {
                // Progress comes once, with the current size equal to the total, just before
                // success; the real SDK reports progress as the bytes arrive.
                V2TIMElem.V2ProgressInfo done = elem.new V2ProgressInfo(bytes.length, bytes.length);
                post(() -> {
                    callback.onProgress(done);
                    callback.onSuccess();
                });
            }
        });
    }

    /** The address of the stored file id. */
    void url(String id, V2TIMValueCallback<String> callback) {
        String url = ImRelay.get().file(id) == null ? null : ImRelay.get().fileUrl(id);
        if (url == null) {
            fail(callback, ERR_INVALID_PARAMETERS, "no address for file " + id);
        } else {
            ok(callback, url);
        }
    }

    // ---- conversations ----------------------------------------------------------------------

    /** Adds message to its conversation of the logged-in user and tells the listener. */
    private synchronized void addToConversation(V2TIMMessage message, boolean unread) {
        Map<String, Conversation> store = stores.get(loginUser);
        String groupID = message.getGroupID();
        String userID = groupID == null ? message.getUserID() : null;
        String id = groupID == null ? c2cConversationID(userID) : groupConversationID(groupID);
        Conversation conversation = store.get(id);
        boolean created = conversation == null;
        if (created) {
            conversation = new Conversation(id, userID, groupID);
            store.put(id, conversation);
        }
        conversation.messages.add(message);
        if (unread) conversation.unread++;
        changed(conversation, created);
    }

    private void changed(Conversation conversation, boolean created) {
        List<V2TIMConversation> list = Collections.singletonList(snapshot(conversation));
        post(() -> {
            V2TIMConversationListener listener = conversationListener;
            if (listener == null) return;
            if (created) listener.onNewConversation(list);
            else listener.onConversationChanged(list);
        });
    }

    private static V2TIMConversation snapshot(Conversation conversation) {
        ImRelay.Profile profile = conversation.userID != null ? ImRelay.get().profile(conversation.userID) : null;
        String showName = profile != null && profile.nickName != null ? profile.nickName
                : conversation.userID != null ? conversation.userID : conversation.groupID;
        V2TIMMessage last = conversation.messages.isEmpty() ? null
                : conversation.messages.get(conversation.messages.size() - 1);
        return new V2TIMConversation(conversation.id,
                conversation.groupID == null ? V2TIMConversation.V2TIM_C2C : V2TIMConversation.V2TIM_GROUP,
                conversation.userID, conversation.groupID, showName, profile != null ? profile.faceUrl : null,
                conversation.unread, last);
    }

    void conversationPage(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        if (!loggedIn(callback)) return;
        List<V2TIMConversation> all = new ArrayList<>();
        synchronized (this) {
            for (Conversation conversation : stores.get(loginUser).values()) all.add(snapshot(conversation));
        }
        all.sort((a, b) -> Long.compare(time(b), time(a)));
        int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int to = Math.min(from + Math.max(count, 0), all.size());
        ok(callback, new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to, to >= all.size()));
    }

    private static long time(V2TIMConversation conversation) {
        return conversation.getLastMessage() == null ? 0 : conversation.getLastMessage().getTimestamp();
    }

    void deleteConversation(String conversationID, V2TIMCallback callback) {
        if (!loggedIn(callback)) return;
        synchronized (this) {
            stores.get(loginUser).remove(conversationID);
        }
        ok(callback);
    }

    void history(String conversationID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        if (!loggedIn(callback)) return;
        List<V2TIMMessage> page = new ArrayList<>();
        synchronized (this) {
            Conversation conversation = stores.get(loginUser).get(conversationID);
            if (conversation != null) {
                List<V2TIMMessage> messages = conversation.messages;
                int end = messages.size();
                if (lastMsg != null) {
                    for (int i = 0; i < messages.size(); i++) {
                        if (messages.get(i).getMsgID().equals(lastMsg.getMsgID())) {
                            end = i;
                            break;
                        }
                    }
                }
                for (int i = end - 1; i >= 0 && page.size() < count; i--) page.add(messages.get(i));
            }
        }
        ok(callback, page);
    }

    void markC2CRead(String userID, V2TIMCallback callback) {
        if (!loggedIn(callback)) return;
        String reader;
        synchronized (this) {
            reader = loginUser;
            Conversation conversation = stores.get(loginUser).get(c2cConversationID(userID));
            if (conversation != null) {
                for (V2TIMMessage message : conversation.messages) {
                    if (!message.isSelf()) message.message.setRead(true);
                }
                conversation.unread = 0;
                changed(conversation, false);
            }
        }
        ImRelay.get().markRead(reader, userID, System.currentTimeMillis() / 1000);
        ok(callback);
    }

    // ---- from the relay ---------------------------------------------------------------------

    @Override
    public void onMessage(Message data) {
        V2TIMMessage message = new V2TIMMessage(data);
        synchronized (this) {
            if (loginUser == null) return;
            data.setSelf(false);
            data.setRead(false);
            data.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
            if (data.getGroupID() == null) data.setUserID(data.getSender());
            post(() -> {
                for (V2TIMAdvancedMsgListener listener : messageListeners) listener.onRecvNewMessage(message);
            });
            addToConversation(message, true);
        }
    }

    @Override
    public void onReadReceipt(String reader, long timestamp) {
        synchronized (this) {
            if (loginUser == null) return;
            Conversation conversation = stores.get(loginUser).get(c2cConversationID(reader));
            if (conversation != null) {
                for (V2TIMMessage message : conversation.messages) {
                    if (message.isSelf() && message.getTimestamp() <= timestamp) message.message.setPeerRead(true);
                }
            }
        }
        List<V2TIMMessageReceipt> receipts = Collections.singletonList(new V2TIMMessageReceipt(reader, timestamp));
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : messageListeners) listener.onRecvC2CReadReceipt(receipts);
        });
    }

    @Override
    public void onRevoked(String msgID) {
        synchronized (this) {
            if (loginUser == null) return;
            for (Conversation conversation : stores.get(loginUser).values()) {
                for (V2TIMMessage message : conversation.messages) {
                    if (message.getMsgID().equals(msgID)) {
                        message.message.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED);
                        changed(conversation, false);
                    }
                }
            }
        }
        post(() -> {
            for (V2TIMAdvancedMsgListener listener : messageListeners) listener.onRecvMessageRevoked(msgID);
        });
    }

    @Override
    public void onKickedOffline() {
        V2TIMSDKListener listener;
        synchronized (this) {
            if (loginUser == null) return;
            log("kicked offline: " + loginUser + " logged in elsewhere");
            loginUser = null;
            listener = sdkListener;
        }
        if (listener != null) post(listener::onKickedOffline);
    }

    @Override
    public void onConnectionLost() {
        V2TIMSDKListener listener;
        synchronized (this) {
            if (loginUser == null) return;
            listener = sdkListener;
        }
        log("connection to the IM relay lost");
        if (listener != null) post(() -> listener.onConnectFailed(ERR_NETWORK_UNREACHABLE, "network unreachable"));
        reconnectLater();
    }

    private void reconnectLater() {
        new Handler(Looper.getMainLooper()).postDelayed(this::reconnect, RECONNECT_MILLIS);
    }

    /** Tries to connect the logged-in user to the relay again, as the SDK does until it can. */
    private void reconnect() {
        String user;
        V2TIMSDKListener listener;
        synchronized (this) {
            user = loginUser;
            listener = sdkListener;
        }
        if (user == null) return;
        if (listener != null) listener.onConnecting();
        if (!ImRelay.get().reachable()) {
            if (listener != null) listener.onConnectFailed(ERR_NETWORK_UNREACHABLE, "network unreachable");
            reconnectLater();
            return;
        }
        ImRelay.get().connect(user, this);
        if (listener != null) listener.onConnectSuccess();
    }

    @Override
    public void onGroupMember(String groupID, String userID, boolean entered) {
        ImRelay.Profile profile = ImRelay.get().profile(userID);
        V2TIMGroupMemberInfo member = new V2TIMGroupMemberInfo(userID, profile != null ? profile.nickName : null);
        post(() -> {
            V2TIMGroupListener listener = groupListener;
            if (listener == null) return;
            if (entered) listener.onMemberEnter(groupID, Collections.singletonList(member));
            else listener.onMemberLeave(groupID, member);
        });
    }
}
