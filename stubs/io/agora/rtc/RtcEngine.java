// Stand-in for io.agora.rtc.RtcEngine of the Agora RTC SDK (io.agora.rtc:full-sdk 3.4.0), whose
// engine runs on Android native libraries that don't load on this JVM. No media: the engine keeps
// its settings, joins channels held in this process and reports their events to its handler
// (own join, other engines of the channel joining and leaving, stream messages) on one event thread.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;
import io.agora.rtc.mediaio.IVideoFrameConsumer;
import io.agora.rtc.mediaio.IVideoSource;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class RtcEngine {
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static final AtomicInteger NEXT_UID = new AtomicInteger(1000);
    private static final ExecutorService EVENTS = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rtc-events");
        t.setDaemon(true);
        return t;
    });
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int clientRole = Constants.CLIENT_ROLE_BROADCASTER;
    private boolean audioEnabled;
    private boolean videoEnabled;
    private boolean speakerphone;
    private boolean previewing;
    private VideoEncoderConfiguration encoderConfiguration;
    private IVideoSource videoSource;
    private final Map<Integer, VideoCanvas> remoteCanvases = new HashMap<>();
    private String channel;
    private int uid;
    private int nextStreamId = 1;
    /** Frames a custom video source handed over while in a channel; nothing is sent anywhere. */
    private long framesConsumed;
    private final IVideoFrameConsumer consumer = (textureId, format, width, height, rotation, timestamp, matrix) -> framesConsumed++;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    /** One engine at a time, as in the SDK: a second create returns the engine already made. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null) throw new IllegalArgumentException("context and appId are required");
        if (current == null) current = new RtcEngine(handler);
        return current;
    }

    /** The engine of another device in this process (another user's app), beside the one create() hands out. */
    public static RtcEngine otherDevice(IRtcEngineEventHandler handler) {
        return new RtcEngine(handler);
    }

    public static synchronized void destroy() {
        if (current != null) {
            current.leaveChannel();
            if (current.videoSource != null) current.videoSource.onDispose();
            current = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public static TextureView CreateTextureView(Context context) {
        return new TextureView(context);
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setClientRole(int role) {
        clientRole = role;
        return 0;
    }

    public int enableAudio() {
        audioEnabled = true;
        return 0;
    }

    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    public int disableVideo() {
        videoEnabled = false;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration configuration) {
        encoderConfiguration = configuration;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public boolean isSpeakerphoneEnabled() {
        return speakerphone;
    }

    public int setVideoSource(IVideoSource source) {
        videoSource = source;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    /** -7 (ERR_NOT_INITIALIZED) while video is off, as the SDK answers. */
    public int startPreview() {
        if (!videoEnabled) return -7;
        previewing = true;
        return 0;
    }

    /**
     * Joins [channelName]: uid 0 takes the next free one. The handler hears its own join and every
     * engine already in the channel; those hear this one. -17 (ERR_JOIN_CHANNEL_REJECTED) if in a
     * channel already, -2 (ERR_INVALID_ARGUMENT) for an empty name.
     */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (channelName == null || channelName.isEmpty()) return -2;
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel != null) return -17;
            channel = channelName;
            uid = optionalUid != 0 ? optionalUid : NEXT_UID.getAndIncrement();
            List<RtcEngine> members = CHANNELS.computeIfAbsent(channelName, k -> new ArrayList<>());
            others = new ArrayList<>(members);
            members.add(this);
        }
        if (videoEnabled && videoSource != null && videoSource.onInitialize(consumer)) videoSource.onStart();
        final int myUid = uid;
        EVENTS.execute(() -> handler.onJoinChannelSuccess(channelName, myUid, 0));
        for (RtcEngine other : others) {
            final int otherUid = other.uid;
            EVENTS.execute(() -> handler.onUserJoined(otherUid, 0));
            EVENTS.execute(() -> other.handler.onUserJoined(myUid, 0));
        }
        return 0;
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        final int myUid = uid;
        synchronized (CHANNELS) {
            if (channel == null) return 0;
            List<RtcEngine> members = CHANNELS.get(channel);
            members.remove(this);
            if (members.isEmpty()) CHANNELS.remove(channel);
            others = new ArrayList<>(members);
            channel = null;
            uid = 0;
            previewing = false;
        }
        if (videoSource != null) videoSource.onStop();
        for (RtcEngine other : others) {
            EVENTS.execute(() -> other.handler.onUserOffline(myUid, Constants.USER_OFFLINE_QUIT));
        }
        return 0;
    }

    public int createDataStream(boolean reliable, boolean ordered) {
        return nextStreamId++;
    }

    /** Delivers [message] to the other engines of the channel; -5 (ERR_REFUSED) outside a channel. */
    public int sendStreamMessage(int streamId, byte[] message) {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (channel == null) return -5;
            others = new ArrayList<>(CHANNELS.get(channel));
            others.remove(this);
        }
        final int myUid = uid;
        final byte[] copy = message.clone();
        for (RtcEngine other : others) {
            EVENTS.execute(() -> other.handler.onStreamMessage(myUid, streamId, copy));
        }
        return 0;
    }
}
