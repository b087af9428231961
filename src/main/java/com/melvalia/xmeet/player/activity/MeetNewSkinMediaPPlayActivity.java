/*
 * A simpler video screen that reads only the address and the auto-play flag from the Intent. A
 * VideoView with a PlayerViewImpl control is the whole content, and the address is used as both
 * the playback url and the cover. Playback starts when auto-play is on. An empty address finishes
 * the activity, and the player is reset on each pause.
 */
package com.melvalia.xmeet.player.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.player.PlayerView;
import app.player.PlayerViewImpl;
import app.player.VideoView;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

/*
* 使用VideoView+PlayerViewImpl播放视频的界面
* */
public final class MeetNewSkinMediaPPlayActivity extends AppCompatActivity{
    public VideoView player;
    public String uri = "";
    public boolean autoPlay = true;

    public MeetNewSkinMediaPPlayActivity() {
        super();
        new LinkedHashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String stringExtra = getIntent().getStringExtra("key_uri");
        if (stringExtra == null) {
            stringExtra = "";
        }

        uri = stringExtra;
        // A missing flag means auto-play, the same default the other player screen uses.
        autoPlay = getIntent().getBooleanExtra("key_is_auto_play", true);


        if (!Intrinsics.areEqual(uri, "")) {

                player = new VideoView(this,null,0,6);
                player.setPlayControl(new PlayerViewImpl(this, player));

            // The VideoView itself is the content view, so there is no layout resource and no view
            // lookup.
            this.setContentView(player);

            if (player != null) {
                player.url = uri;
                PlayerView playControl = player.playControl;
                if (playControl != null) {
                    playControl.setVideoCover(uri);
                }
                // reset runs after the url and cover are set, and start follows it only when
                // autoPlay is true.
                player.reset();
            }

            if (autoPlay) {
                if (player != null) {
                    player.start();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        // player is null here when onCreate finished early on an empty address.
        if (player != null) {
            player.reset();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
        }
    }
}
