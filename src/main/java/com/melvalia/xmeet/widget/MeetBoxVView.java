/*
 * Displays a box animation for a list of users on top of a looping SVGA background, with seven box
 * views taken from the inflated layout. boxStyle chooses one of two skins: 2 or 3. loadSvga starts
 * the background for that skin, and startAnimation fills the user list and schedules a burst of
 * showNextUser calls with growing start delays. Each showNextUser call takes the next user and the
 * next box in round-robin order, binds the avatar and, for style 3, the time since registration,
 * then restarts that box's progress animator. reset stops the run, empties the list and hides
 * every box.
 */
package com.melvalia.xmeet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeBoxUserInfo;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.meet.box.ui.RefreshBoxAction;
import app.image.AppRequestBuilder;
import app.image.AppRequestManager;
import app.util.DeviceInfo;
import app.util.TimeSync;
import app.util.ViewExtKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MeetBoxVView extends ConstraintLayout {
    /**
     * The seven box views in layout order; showNextUser walks through them by boxIndex.
     */
    public LikeBoxInffoView[] boxViews;
    public final View rootView;


    /**
     * Gate for showNextUser: true only between startAnimation and the next reset, so callbacks
     * that arrive after a reset do nothing.
     */
    public boolean running;

    /**
     * Position of the next user and the next box; each is wrapped back to 0 just before it is
     * used, not after it is incremented.
     */
    public int showUserIndex;
    public int boxIndex;

    public ArrayList<LikeBoxUserInfo> userInfoList;

    public Function0<Unit> onFinish;

    /**
     * startAnimation does nothing while this is 1; loadSvga sets it back to 0.
     */
    public int status;
    public static final int DEFAULT_STATE = 0;


    /**
     * Any value other than 2 or 3 makes both loadSvga and showNextUser do nothing.
     */
    public int boxStyle;

    public boolean svgaPaused;

    public MeetBoxVView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet,0);
        MeetBoxVView meetBoxVView = this;
        View root = LayoutInflater.from(context).inflate(R.layout.ky, this);
        root.setBackgroundResource(R.drawable.ek);
        View findViewById = root.findViewById(com.funme.lite.R.id.eb);
        View findViewById2 = root.findViewById(com.funme.lite.R.id.eg);
        View findViewById3 = root.findViewById(com.funme.lite.R.id.ef);
        View findViewById4 = root.findViewById(com.funme.lite.R.id.ee);
        View findViewById5 = root.findViewById(com.funme.lite.R.id.ed);
        View findViewById6 = root.findViewById(com.funme.lite.R.id.eh);
        View findViewById7 = root.findViewById(com.funme.lite.R.id.ec);
        this.rootView = root;
        this.userInfoList = new ArrayList<>();
        LikeBoxInffoView boxView1 = (LikeBoxInffoView) findViewById;
        LikeBoxInffoView boxView2 = (LikeBoxInffoView) findViewById2;
        LikeBoxInffoView boxView3 = (LikeBoxInffoView) findViewById3;
        LikeBoxInffoView boxView4 = (LikeBoxInffoView) findViewById4;
        LikeBoxInffoView boxView5 = (LikeBoxInffoView) findViewById5;
        LikeBoxInffoView boxView6 = (LikeBoxInffoView) findViewById6;
        LikeBoxInffoView boxView7 = (LikeBoxInffoView) findViewById7;
        LikeBoxInffoView[] boxViewArr = new LikeBoxInffoView[7];
        boxViewArr[0] = boxView1;
        boxViewArr[1] = boxView2;
        boxViewArr[2] = boxView3;
        boxViewArr[3] = boxView4;
        boxViewArr[4] = boxView5;
        boxViewArr[5] = boxView6;
        boxViewArr[6] = boxView7;
        int count = boxViewArr.length;
        for (int index = 0; index < count; index++) {
            // Each box gets its own RefreshBoxAction holding this view as its end callback.
            boxViewArr[index].setOnEnd(new RefreshBoxAction(meetBoxVView));
        }
        this.boxViews = boxViewArr;
    }





    /**
     * Clears the player's earlier state and callbacks, loads the asset for the current skin with
     * loops set to -1, sets status back to 0 and shows the text view; boxStyle must be set before
     * calling.
     */
    public final void loadSvga () {
        int style = this.boxStyle;
        if (style == 2) {
            String af1 = "meetnewskin_nearrby_box.svga";
            FunSvggaView funSvggaView = (FunSvggaView) this.rootView.findViewById(R.id.adf);
            funSvggaView.reset();
            funSvggaView.setLoops(-1);
            funSvggaView.setOnComplete(null);
            funSvggaView.setListen(null);
            this.svgaPaused = false;
            FunSvggaView.loadSrc$default(funSvggaView, af1, false, 2);
            this.status = 0;
            ((TextView) this.rootView.findViewById(R.id.aur)).setVisibility(0);

        } else if (style == 3) {
            String af2 = "funnewskin_neww_box.svga";
            FunSvggaView funSvggaView2 = (FunSvggaView) this.rootView.findViewById(R.id.adf);
            funSvggaView2.reset();
            funSvggaView2.setLoops(-1);
            funSvggaView2.setOnComplete(null);
            funSvggaView2.setListen(null);
            this.svgaPaused = false;
            FunSvggaView.loadSrc$default(funSvggaView2, af2, false, 2);
            this.status = 0;
            ((TextView) this.rootView.findViewById(R.id.aur)).setVisibility(0);

        }
    }

    /**
     * Math.random() is in [0, 1), so multiplying by 3 and truncating gives index 0, 1 or 2, and
     * the result is 500, 1000 or 2000 ms.
     */
    public final long randomDelay() {
        Long[] items = {500L, 1000L, 2000L};
        return items[(int) (Math.random() * ((double) items.length))].longValue();
    }


    /**
     * Example: delays of 1000, 2000, 500 and 2000 give calls at 0, 1000, 3000, 3500 and 5500 ms;
     * the loop stops at the first total of 4000 or more, so one burst makes 3 to 9 calls in all.
     */
    public final void startAnimation(List<LikeBoxUserInfo> list) {
        if (this.status == 1) {
            return;
        }
        // false keeps the SVGA background playing while the boxes and user list are cleared.
        reset(false);
        this.running = true;
        this.userInfoList.addAll(list);
        long delay = 0;
        showNextUser(0);
        // Keep scheduling boxes with random gaps until about four seconds are covered.
        do {
            delay += randomDelay();
            showNextUser(delay);
        } while (delay < 4000);
    }


    /**
     * delay becomes the animator's start delay, so every call returns at once and the boxes appear
     * on the animators' own timing.
     */
    public final void showNextUser(long delay) {
        if (!this.running) {
            return;
        }
        if (!this.userInfoList.isEmpty() && !(this.boxViews.length == 0)) {
            // Wrapping here lets the list repeat: with 2 users and 7 boxes, boxes 0 to 3 show
            // users A, B, A, B.
            if (this.showUserIndex >= this.userInfoList.size()) {
                this.showUserIndex = 0;
            }
            if (this.boxIndex >= this.boxViews.length) {
                this.boxIndex = 0;
            }
            // Post-increment reads the current position and moves the index to the next one in the
            // same step.
            LikeBoxUserInfo info = this.userInfoList.get(this.showUserIndex++);
            LikeBoxInffoView curView = this.boxViews[this.boxIndex++];
            int style = this.boxStyle;
            ImageView userIcon = (ImageView) curView.rootView.findViewById(R.id.s_);
            TextView userDate = (TextView) curView.rootView.findViewById(R.id.ags);
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            Context context = curView.getContext();
            int pxSize = companion.dpToPx(context, 60.0f);
            // Ask the image server for the avatar at the displayed pixel size.
            String icon = info.getAvatar() + "?h=" + pxSize + "&w=" + pxSize;
            if (style == 2) {
                curView.contentView.setBackgroundResource(R.drawable.yn);
                AppRequestBuilder placeholderRes = ((AppRequestBuilder) ((AppRequestManager) Glide.with(curView)).load(icon).override(pxSize, pxSize)).placeholder(R.drawable.a1o);
                ((AppRequestBuilder) placeholderRes.transform(new CircleCrop())).into(userIcon);
                userDate.setVisibility(8);
            } else if (style == 3) {
                curView.contentView.setBackgroundResource(R.drawable.yo);
                AppRequestBuilder placeholderRes2 = ((AppRequestBuilder) ((AppRequestManager) Glide.with(curView)).load(icon).override(pxSize, pxSize)).placeholder(R.drawable.a1p);
                ((AppRequestBuilder) placeholderRes2.transform(new CircleCrop())).into(userIcon);
                userDate.setVisibility(0);
                long time = info.getRegisterDate();
                long timeCost = TimeSync.getInstance().now() - time;
                // timeCost is in milliseconds, so dividing by 60 and then by 1000 gives whole
                // minutes; each unit is raised to at least 1. Example: 90 minutes gives minute 90,
                // which is under 1440, so the hour string is shown with hour 1.
                long minute = Math.max((((timeCost) / ((long) 60)) / 1000), 1);
                long hour = Math.max((minute / ((long) 60)), 1);
                long day = Math.max((hour / ((long) 24)), 1);
                userDate.setText(minute < ((long) 60) ? ViewExtKt.getAppStringFormatted(R.string.adr, Long.valueOf(minute)) : minute < ((long) (60*24)) ? ViewExtKt.getAppStringFormatted(R.string.ado,Long.valueOf(hour)) : ViewExtKt.getAppStringFormatted(R.string.adl,Long.valueOf(day)));
            } else {
                // The user and box indices have already advanced by this point.
                return;
            }
            // Cancelling first lets a box that is reused in a later pass restart from the
            // beginning with the new delay.
            curView.progressAnimator.cancel();
            curView.progressAnimator.setStartDelay(delay);
            curView.progressAnimator.start();
        }
    }

    /**
     * Puts the view back to its idle state; pass true to also reset the SVGA player.
     */
    public final void reset(boolean clearSvga) {
        this.running = false;
        this.showUserIndex = DEFAULT_STATE;
        this.boxIndex = DEFAULT_STATE;
        this.userInfoList.clear();
        for (LikeBoxInffoView likeBoxInffoView : this.boxViews) {
            likeBoxInffoView.progressAnimator.cancel();
            // 8 is View.GONE.
            likeBoxInffoView.setVisibility(8);
        }
        if (clearSvga) {
            FunSvggaView funSvggaView = (FunSvggaView) this.rootView.findViewById(R.id.adf);
            funSvggaView.reset();
        }
    }

    public final Function0<Unit> getOnFinish() {
        return this.onFinish;
    }

    public final void setOnFinish(Function0<Unit> onFinish) {
        this.onFinish = onFinish;
    }

}
