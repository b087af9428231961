package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.TextElement;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.res2.ViewIds;

import java.time.Duration;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.ImRelay;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Two users who chat: the user of the app, started from its launcher and signed in, and another
 * user, whose device is the test's (OtherDevice, logged in to the IM relay). The app's user reaches
 * a chat as a user does: the main screen's Messages tab, a tap on the conversation's row.
 */
public final class Chats {
    private Chats() {
    }

    /** The app started from its launcher icon (which sets up IM), then a user signed in; returns the user id. */
    public static int signedIn(String name, int gender) {
        return signedIn(name, gender, null);
    }

    /** As signedIn, with the user's server side set up before login (SignedIn.signIn). */
    public static int signedIn(String name, int gender, java.util.function.IntConsumer onServer) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        Robolectric.buildActivity(FunLauncherAActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return SignedIn.user(name, gender, onServer);
    }

    /** Another registered user, with the name its IM profile shows. */
    public static int otherUser(String name, int gender) {
        int id = BrowseRecommendedUsersTest.otherUser(name, gender, "1994-02-03");
        ImRelay.get().updateProfile(String.valueOf(id), name, null, null, gender, true);
        return id;
    }

    /** A text message from one user to another, as the IM service carries it; returns its id. */
    public static String deliver(int from, int to, String text) {
        return deliver(String.valueOf(from), to, text);
    }

    /** A text message from a user or one of the IM service's own accounts to a user; returns its id. */
    public static String deliver(String from, int to, String text) {
        TextElement element = new TextElement();
        element.setTextContent(text);
        return deliver(from, to, element);
    }

    /** A custom message (the app's signalling JSON, e.g. {"type":"kCard",...}) from one user to another. */
    public static String deliverCustom(int from, int to, String json) {
        com.tencent.imsdk.message.CustomElement element = new com.tencent.imsdk.message.CustomElement();
        element.setData(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return deliver(String.valueOf(from), to, element);
    }

    /** A message of these elements (e.g. a text and the app's custom JSON beside it) from one user to another. */
    public static String deliver(String from, int to, com.tencent.imsdk.message.MessageBaseElement... elements) {
        Message message = new Message();
        message.setMsgID(UUID.randomUUID().toString());
        message.setSender(from);
        ImRelay.Profile profile = ImRelay.get().profile(from);
        message.setNickName(profile == null ? null : profile.nickName);
        message.setUserID(String.valueOf(to));
        message.setTimestamp(System.currentTimeMillis() / 1000);
        for (com.tencent.imsdk.message.MessageBaseElement element : elements) message.addElement(element);
        ImRelay.get().send(message, false, null);
        return message.getMsgID();
    }

    /** The main screen on its Messages tab, once the conversation list shows a row. */
    public static MeetMainActtivity messagesTab() {
        return messagesTab(Robolectric.buildActivity(MeetMainActtivity.class).setup().get());
    }

    /** The main screen the user is on, turned to its Messages tab once the conversation list shows a row. */
    public static MeetMainActtivity messagesTab(MeetMainActtivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.messageTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(ViewIds.rv_message_list);
        SignedIn.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layOut(list);
        return main;
    }

    /** Taps the conversation row of this name on the Messages tab; returns the chat it opens. */
    public static MeetNewSkinChaatActivity openChat(MeetMainActtivity main, String name) {
        SignedIn.tap(main.findViewById(ViewIds.rv_message_list), name);
        Intent open = SignedIn.next(MeetNewSkinChaatActivity.class);
        MeetNewSkinChaatActivity chat = Robolectric.buildActivity(MeetNewSkinChaatActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return chat;
    }

    /** The chat with this user, opened as a user opens it: their message arrives, then their row on the Messages tab is tapped. */
    public static MeetNewSkinChaatActivity chatWith(int me, int other, String name) {
        deliver(other, me, "Hi!");
        return openChat(messagesTab(), name);
    }

    /** Waits until the servers' stand-in holds `other` on `me`'s blacklist (read under its lock: the list is made before the id goes in). */
    public static void untilBlocked(int me, int other) {
        SignedIn.until(() -> {
            synchronized (localserver.LocalBackend.get().state) {
                return localserver.LocalBackend.get().state.blacklists.getOrDefault(me, java.util.Set.of()).contains(other);
            }
        });
    }

    /** Clicks a view of the chat, whose buttons take one tap in half a second (the wall clock), as a user taps; its panels slide in. */
    public static void click(View view) {
        waitForNextTap();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the text shown under root in the chat (its panels' items take one tap in half a second too). */
    public static void tap(View root, String text) {
        waitForNextTap();
        layOut(root);
        layOut(root);
        SignedIn.tap(root, text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** The chat takes one tap in half a second (of the device's wall clock). */
    private static void waitForNextTap() {
        try {
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the link (the text's clickable span) in the last message of the chat's list. */
    public static void tapLink(RecyclerView messages) {
        TextView text = messages.getLayoutManager().findViewByPosition(messages.getAdapter().getItemCount() - 1).findViewById(com.funme.lite.R.id.ath);
        android.text.Spanned shown = (android.text.Spanned) text.getText();
        shown.getSpans(0, shown.length(), android.text.style.ClickableSpan.class)[0].onClick(text);
    }

    /** Lays the view out on a phone-sized screen and looks for a text under it. */
    public static boolean shows(View root, String text) {
        layOut(root);
        return countIn(root, text) > 0;
    }

    /** A finger's swipe to the left across the view (down, moves, up); its animations run out. */
    public static void swipeLeft(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 700, y, 0));
        for (int x = 650; x >= 100; x -= 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    public static void layOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** How many text views under the view, laid out on a phone-sized screen, show the text. */
    public static int count(View root, String text) {
        layOut(root);
        return countIn(root, text);
    }

    private static int countIn(View view, String text) {
        int count = view instanceof TextView && text.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count += countIn(((ViewGroup) view).getChildAt(i), text);
        }
        return count;
    }

    /** The other user's device, logged in to the IM service: it keeps what it receives. */
    public static final class OtherDevice implements ImRelay.Connection {
        public final List<Message> received = new CopyOnWriteArrayList<>();
        /** Who read this user's messages (read receipts). */
        public final List<String> readBy = new CopyOnWriteArrayList<>();

        public OtherDevice(int userId) {
            this(String.valueOf(userId));
        }

        /** A device of one of the IM service's own accounts ("customer_service", ...). */
        public OtherDevice(String userId) {
            ImRelay.get().connect(userId, this);
        }

        @Override public void onMessage(Message message) { received.add(message); }
        @Override public void onReadReceipt(String reader, long timestamp) { readBy.add(reader); }
        @Override public void onRevoked(String msgID) { }
        @Override public void onGroupMember(String groupID, String userID, boolean entered) { }
        @Override public void onKickedOffline() { }
    }
}
