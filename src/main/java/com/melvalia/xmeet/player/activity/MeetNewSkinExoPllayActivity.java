/*
 * Full-screen video player activity. launch packs the video address, a source tag, the auto-play
 * flag, the video size, a moment id and a user id into the Intent. onCreate reads them back,
 * builds a player view with its control, adds it beneath the root layout's children and starts
 * playback. An empty address closes the screen at once. The player is released in onPause and,
 * after such a release, prepared again from the same Intent extras in onResume.
 */
package com.melvalia.xmeet.player.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.funme.lite.R;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.player.FunRootCloseFrameLayout;

import app.player.PlayerViewImpl;
import app.skin.player.ui.PlayerBackClickListener;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 使用exoplayer实现的视频播放界面
 */
public final class MeetNewSkinExoPllayActivity extends AppCompatActivity {

    public FunMeExoPlay player;
    public PlayerViewImpl playControl;
    /**
     * Stays empty until onCreate; an empty value means there is nothing to play.
     */
    public String uri = "";
    public int width = 0;
    public int height = 0;
    public boolean autoPlay = true;
    /**
     * Set only when onPause releases the player, so onResume rebuilds playback after a real
     * release and not on the first resume after onCreate.
     */
    private boolean released = false;

    public static final int DEFAULT_INT = 0;
    public Map<Integer, View> viewCache;

    public MeetNewSkinExoPllayActivity() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onBackPressed() {
        // playControl is still null when onCreate finished early on an empty address, hence the
        // check before hiding it ahead of the default back handling.
        if (playControl != null) {
            playControl.setVisibility(View.GONE);
        }
        super.onBackPressed();
    }

    /**
     * The keys written here must match the ones read in onCreate and onResume. options is passed
     * straight to startActivity.
     */
    public static final void launch(
            Context context,
            String uri,
            String statisticsFrom,
            boolean autoPlay,
            long momentId,
            int userId,
            int width,
            int height,
            Bundle options) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(statisticsFrom, "statisticsFrom");

        Intent intent = new Intent(context, MeetNewSkinExoPllayActivity.class);
        intent.putExtra("key_uri", uri);
        intent.putExtra("key_from", statisticsFrom);
        intent.putExtra("key_is_auto_play", autoPlay);
        intent.putExtra("key_width", width);
        intent.putExtra("key_height", height);
        intent.putExtra("moment_id", momentId);
        intent.putExtra("user_id", userId);
        context.startActivity(intent,options);
    }

    @SuppressLint({"NewApi"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Missing extras fall back to defaults: an empty address, auto-play on, width and height
        // 0, moment id 0 and user id 0.
        String stringExtra = getIntent().getStringExtra("key_uri");
        if (stringExtra == null) {
            stringExtra = "";
        }

        this.uri = stringExtra;
        this.autoPlay = getIntent().getBooleanExtra("key_is_auto_play", true);
        this.width = getIntent().getIntExtra("key_width", 0);
        this.height = getIntent().getIntExtra("key_height", 0);

        long l_moment_id = getIntent().getLongExtra("moment_id", 0l);
        int i_user_id = getIntent().getIntExtra("user_id", 0);

        if (!Intrinsics.areEqual(uri, "")) {
            // The player is created before setContentView and then added at index 0 of the root.
            // That puts it first in drawing order, beneath the layout's other children such as the
            // close button.
            player = new FunMeExoPlay(this, null, 0, 6);
            if (player != null) {
                player.setTransitionName("cover");
            }
            playControl = new PlayerViewImpl(this, player);
            if (player != null) {
                player.setPlayControl(playControl);
            }

            setContentView(R.layout.bd);
            ((FunRootCloseFrameLayout) _$_findCachedViewById(ViewIds.layout_root)).addView(this.player,0);
            if (player != null) {
                // The moment id is passed as a string, and a missing source tag becomes an empty
                // string.
                player.playMoment(uri, String.valueOf(l_moment_id), i_user_id, getIntent().getStringExtra("key_from") != null ? getIntent().getStringExtra("key_from") : "");
            }

            if (player != null) {
                // The caller's size is set on the player before updateVideoTransform is called;
                // when the extras are missing, both values are 0.
                player.videoWidth = width;
                player.videoHeight = height;
                player.updateVideoTransform();
            }

            if (autoPlay) {
                if (player != null) {
                    player.start();
                }
            }
            ((ImageView) _$_findCachedViewById(ViewIds.ic_chat_image_show_close)).setOnClickListener(new PlayerBackClickListener(this));
        } else {
            finish();
            // no content view was set, so there is no root layout to bind
            return;
        }

        ((FunRootCloseFrameLayout) _$_findCachedViewById(ViewIds.layout_root)).setPlay(player);
    }

    @Override
    public void onPause() {
        if (player != null) {
            // The player is released on every pause, and the flag records this so that onResume
            // prepares playback again.
            player.release();
            released = true;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null && released) {
            released = false;
            // Reads the moment id, user id and source from the Intent again rather than from
            // fields, with the same defaults as onCreate.
            player.playMoment(uri, String.valueOf(getIntent().getLongExtra("moment_id", 0l)), getIntent().getIntExtra("user_id", 0), getIntent().getStringExtra("key_from") != null ? getIntent().getStringExtra("key_from") : "");
            player.updateVideoTransform();
            if (autoPlay) {
                player.start();
            }
        }
    }

    /**
     * Only lookups that find a view are cached, so a missing id is searched again on each call.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View findViewById = map.get(i);
        if (findViewById == null) {
            findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
