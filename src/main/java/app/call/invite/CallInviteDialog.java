/*
 * Bottom-sheet dialog that offers a voice and/or video call to a peer, showing the caller's
 * avatar, name, prices, strike-through original prices and tip lines. Callers fill it with
 * bindCallerInfo, which also stores peerName, and then setupCallOptions, which sets visibility and
 * prices and finally calls show(). bindCallerInfo should run first, or the price tip is formatted
 * with the empty initial peerName. Row clicks arrive through onClick and are handled in
 * onClickEvent, which sets actionTaken. CallDismissListener reads actionTaken on dismiss to log a
 * close where no option was picked.
 */
package app.call.invite;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.ui.FunmeDrawLineTextView;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import static app.util.ViewExtKt.getAppString;
import app.config2.FeatureRegistry;
import app.dress.DressConfigProvider;
import app.client.main.view.ext.ViewExtKt;
import app.friend.PriceScaleManager;
import app.image.BanChecker;
import app.image.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Call invitation dialog
 */
public final class CallInviteDialog extends Dialog implements ClickEventListener {
    /**
     * May stay null; a tap on a row then only sets actionTaken and the ban check runs, but no call
     * starts.
     */
    public CallActionListener listener;
    public String peerName;
    /**
     * Starts at 1 and is overwritten with callMode each time setupCallOptions runs.
     */
    public int mode;
    /**
     * Set true by a tap on either call row, even when the ban check then stops the call. Reset to
     * false by setupCallOptions. Read by CallDismissListener, which logs only while this is false.
     */
    public boolean actionTaken;

    public interface CallActionListener {
        void onVideoCall();

        void onVoiceCall();
    }

    /**
     * Builds the dialog: the window is made full width with wrapped height, pinned to the bottom
     * with its own animation, and both call rows send their clicks to this dialog.
     */
    public CallInviteDialog(Context context) {
        super(context, R.style.b);
        setContentView(R.layout.e0);
        Window window = getWindow();
        
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (getWindow() != null) {
            getWindow().setAttributes(layoutParams);
        }
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.BOTTOM);
        }
        getWindow().setWindowAnimations(R.style.c);
        
        // Registered once here; it reads actionTaken from this same instance when the dialog
        // closes.
        setOnDismissListener(new CallDismissListener(this));

        final int id_ll_video_call = R.id.ll_video_call;
        ((LinearLayout) findViewById(id_ll_video_call)).setOnClickListener(this);
        
        final int id_ll_voice_call = R.id.ll_voice_call;
        ((LinearLayout) findViewById(id_ll_voice_call)).setOnClickListener(this);
        
        // Empty until bindCallerInfo runs, so a price tip formatted before that has no name in it.
        this.peerName = "";
        this.mode = 1;
    }

    @Override
    public void onClickEvent(View view) {
        // Matches the clicked view by identity against the two row views looked up from the
        // layout.
        if (view == findViewById((R.id.ll_video_call))) {
            // Set before the ban check, so a banned user's tap still counts as a choice and the
            // dismiss log is skipped.
            actionTaken = true;
            // When this returns true, neither listener method is called for the tap.
            boolean isBanned = BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, false, 1);
            if (isBanned) return;
            
            if (listener != null) listener.onVideoCall();
        } else if (view == findViewById((R.id.ll_voice_call))) {
            actionTaken = true;
            boolean isBanned = BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, false, 1);
            if (isBanned) return;
            
            if (listener != null) listener.onVoiceCall();
        }
    }

    @Override
    public void onClick(View view) {
        // Forwards every click to the shared helper instead of handling it here.
        ChatHelperKt.dispatchClick(this, view);
    }

    /**
     * Bind caller information
     * @param videoPend Avatar pendant key
     */
    public void bindCallerInfo(String callerAvatar, String callerName, String videoPend, String userTypeKey, Integer callerNameColor) {
        // Loads the avatar into tv_icon; the trailing flags and the mask value are passed through
        // unchanged.
        ImageLoader.Helper.load(ImageLoader.helper, getContext(), callerAvatar, (FunmeAvatarImageView) findViewById((R.id.tv_icon)), null, 0, 0, false, false, 184);
        
        ((FunmeAvatarImageView) findViewById((R.id.tv_icon))).setPendant(DressConfigProvider.Companion.getPendant(DressConfigProvider.companion, videoPend, null, 2));
        
        TextView textView = (TextView) findViewById(R.id.tv_name);
        textView.setText(callerName);
        
        // A null color leaves the name in its current text color.
        if (callerNameColor != null) {
            TextView textView2 = (TextView) findViewById(R.id.tv_name);
            ViewExtKt.updateTextColor$default(textView2, callerNameColor.intValue(), false, 2);
        }
        
        // Kept so setupCallOptions can put the peer's name into the price tip.
        peerName = callerName;
        // Only an exact "TYPE_INITIATOR" key shows the two price rows; any other key, including
        // null, hides them.
        boolean isInitiator = Intrinsics.areEqual(userTypeKey, "TYPE_INITIATOR");
        if (isInitiator) {
            final int ll_value_audio = R.id.ll_value_audio;
            ((LinearLayout) findViewById(ll_value_audio)).setVisibility(View.VISIBLE);
            final int ll_value_video = R.id.ll_value_video;
            ((LinearLayout) findViewById(ll_value_video)).setVisibility(View.VISIBLE);
        } else {
            final int ll_value_audio = R.id.ll_value_audio;
            ((LinearLayout) findViewById(ll_value_audio)).setVisibility(View.GONE);
            final int ll_value_video = R.id.ll_value_video;
            ((LinearLayout) findViewById(ll_value_video)).setVisibility(View.GONE);
        }
        // Runs last, so a restriction hides the price rows even for an initiator.
        if (FeatureRegistry.INSTANCE.isRestricted()) {
            final int ll_value_audio = R.id.ll_value_audio;
            ((LinearLayout) findViewById(ll_value_audio)).setVisibility(View.GONE);
            final int ll_value_video = R.id.ll_value_video;
            ((LinearLayout) findViewById(ll_value_video)).setVisibility(View.GONE);
        }
    }

    /**
     * Set call options
     * @param callType Call type
     * @param callMode Call mode
     * @param voicePrice Voice price
     * @param videoPrice Video price
     * @param isFree Is free
     */
    public void setupCallOptions(int callType, int callMode, Float voicePrice, Float videoPrice, int isFree, String userTypeKey) {
        mode = callMode;
        
        // 0 shows both rows, 1 shows voice only, 2 shows video only; any other value leaves row
        // visibility as it was.
        switch (callType) {
            case 0:
                final int ll_voice_call = R.id.ll_voice_call;
                ((LinearLayout) findViewById(ll_voice_call)).setVisibility(View.VISIBLE);
                final int ll_video_call = R.id.ll_video_call;
                ((LinearLayout) findViewById(ll_video_call)).setVisibility(View.VISIBLE);
                break;
            case 1:
                final int ll_voice_call2 = R.id.ll_voice_call;
                ((LinearLayout) findViewById(ll_voice_call2)).setVisibility(View.VISIBLE);
                final int ll_video_call2 = R.id.ll_video_call;
                ((LinearLayout) findViewById(ll_video_call2)).setVisibility(View.GONE);
                break;
            case 2:
                final int ll_voice_call3 = R.id.ll_voice_call;
                ((LinearLayout) findViewById(ll_voice_call3)).setVisibility(View.GONE);
                final int ll_video_call3 = R.id.ll_video_call;
                ((LinearLayout) findViewById(ll_video_call3)).setVisibility(View.VISIBLE);
                break;
        }
        
        TextView textView = (TextView) findViewById(R.id.tv_audio_price);
        // Truncates toward zero, so 12.7f becomes "12"; a null price shows an empty label.
        String priceStr = voicePrice == null ? "" : String.valueOf(voicePrice.intValue());
        textView.setText(priceStr);
        
        TextView textView2 = (TextView) findViewById(R.id.tv_video_price);
        String priceStr2 = videoPrice == null ? "" : String.valueOf(videoPrice.intValue());
        textView2.setText(priceStr2);

        PriceScaleManager priceScaleManager = PriceScaleManager.instance;
        // Cleared on every setup, so a choice made during an earlier showing does not suppress the
        // dismiss log for this one.
        actionTaken = false;
        switch (callType) {
            case 0:
                // The given prices are compared with the absolute values held by
                // PriceScaleManager. For example, a given 20f matches a stored -20f. If both
                // prices match, the star tip is hidden and each strike-through line shows only
                // when current and original differ: 20 against 30 shows "30". Otherwise both lines
                // are hidden and the tip naming peerName is shown. A null price never matches, so
                // it takes the tip branch.
                if (Intrinsics.areEqual(voicePrice, Math.abs(priceScaleManager.voicePrice)) &&
                        Intrinsics.areEqual(videoPrice, Math.abs(priceScaleManager.videoPrice))) {
                    ((TextView) findViewById(R.id.tv_me_star_tip)).setVisibility(View.GONE);
                    if (Math.abs(priceScaleManager.voicePrice) == Math.abs(priceScaleManager.voiceOriginalPrice)) {
                        ((FunmeDrawLineTextView) findViewById(R.id.tv_voice_price_line)).setVisibility(View.GONE);
                    } else {
                        final int tv_voice_price_line = R.id.tv_voice_price_line;
                        ((FunmeDrawLineTextView) findViewById(tv_voice_price_line)).setVisibility(View.VISIBLE);
                        ((FunmeDrawLineTextView) findViewById(tv_voice_price_line)).setText(String.valueOf((int) Math.abs(priceScaleManager.voiceOriginalPrice)));
                    }
                    if (Math.abs(priceScaleManager.videoPrice) == Math.abs(priceScaleManager.videoOriginalPrice)) {
                        ((FunmeDrawLineTextView) findViewById(R.id.tv_video_price_line)).setVisibility(View.GONE);
                    } else {
                        final int tv_video_price_line = R.id.tv_video_price_line;
                        ((FunmeDrawLineTextView) findViewById(tv_video_price_line)).setVisibility(View.VISIBLE);
                        ((FunmeDrawLineTextView) findViewById(tv_video_price_line)).setText(String.valueOf((int) Math.abs(priceScaleManager.videoOriginalPrice)));
                    }
                } else {
                    ((FunmeDrawLineTextView) findViewById(R.id.tv_voice_price_line)).setVisibility(View.GONE);
                    ((FunmeDrawLineTextView) findViewById(R.id.tv_video_price_line)).setVisibility(View.GONE);
                    final int tv_me_star_tip = R.id.tv_me_star_tip;
                    ((TextView) findViewById(tv_me_star_tip)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(tv_me_star_tip)).setText(app.util.ViewExtKt.getAppStringFormatted(R.string.os, peerName));
                }
                break;
                
            case 1:
                // Voice-only mode compares just the voice price; the video strike-through line is
                // left as it was.
                if (Intrinsics.areEqual(voicePrice, Math.abs(priceScaleManager.voicePrice))) {
                    ((TextView) findViewById(R.id.tv_me_star_tip)).setVisibility(View.GONE);
                    if (Math.abs(priceScaleManager.voicePrice) == Math.abs(priceScaleManager.voiceOriginalPrice)) {
                        ((FunmeDrawLineTextView) findViewById(R.id.tv_voice_price_line)).setVisibility(View.GONE);
                    } else {
                        final int tv_voice_price_line = R.id.tv_voice_price_line;
                        ((FunmeDrawLineTextView) findViewById(tv_voice_price_line)).setVisibility(View.VISIBLE);
                        ((FunmeDrawLineTextView) findViewById(tv_voice_price_line)).setText(String.valueOf((int) Math.abs(priceScaleManager.voiceOriginalPrice)));
                    }
                } else {
                    ((FunmeDrawLineTextView) findViewById(R.id.tv_voice_price_line)).setVisibility(View.GONE);
                    final int tv_me_star_tip = R.id.tv_me_star_tip;
                    ((TextView) findViewById(tv_me_star_tip)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(tv_me_star_tip)).setText(app.util.ViewExtKt.getAppStringFormatted(R.string.os, peerName));
                }
                break;
                
            case 2:
                // Video-only mode mirrors case 1, using the video price and its strike-through
                // line.
                if (Intrinsics.areEqual(videoPrice, Math.abs(priceScaleManager.videoPrice))) {
                    ((TextView) findViewById(R.id.tv_me_star_tip)).setVisibility(View.GONE);
                    if (Math.abs(priceScaleManager.videoPrice) == Math.abs(priceScaleManager.videoOriginalPrice)) {
                        ((FunmeDrawLineTextView) findViewById(R.id.tv_video_price_line)).setVisibility(View.GONE);
                    } else {
                        final int tv_video_price_line = R.id.tv_video_price_line;
                        ((FunmeDrawLineTextView) findViewById(tv_video_price_line)).setVisibility(View.VISIBLE);
                        ((FunmeDrawLineTextView) findViewById(tv_video_price_line)).setText(String.valueOf((int) Math.abs(priceScaleManager.videoOriginalPrice)));
                    }
                } else {
                    ((FunmeDrawLineTextView) findViewById(R.id.tv_video_price_line)).setVisibility(View.GONE);
                    final int tv_me_star_tip = R.id.tv_me_star_tip;
                    ((TextView) findViewById(tv_me_star_tip)).setVisibility(View.VISIBLE);
                    ((TextView) findViewById(tv_me_star_tip)).setText(app.util.ViewExtKt.getAppStringFormatted(R.string.os, peerName));
                }
                break;
        }

        final int tv_free_tip = R.id.tv_free_tip;
        // The free tip appears only for the "TYPE_REPLY" key. An isFree of 0 selects n9 and any
        // other value selects n8.
        if (Intrinsics.areEqual(userTypeKey, "TYPE_REPLY")) {
            ((TextView) findViewById(tv_free_tip)).setVisibility(View.VISIBLE);
            if (isFree == 0) {
                ((TextView) findViewById(tv_free_tip)).setText(getAppString(R.string.n9));
            } else {
                ((TextView) findViewById(tv_free_tip)).setText(getAppString(R.string.n8));
            }
        } else {
            ((TextView) findViewById(tv_free_tip)).setVisibility(View.GONE);
        }
        // Applied after the price branches so a restriction hides the tips whichever branch ran.
        if (FeatureRegistry.INSTANCE.isRestricted()) {
            final int tv_me_star_tip = R.id.tv_me_star_tip;
            ((TextView) findViewById(tv_me_star_tip)).setVisibility(View.GONE);
            ((TextView) findViewById(tv_free_tip)).setVisibility(View.GONE);
        }
        
        // Showing happens here, so this method is what makes the dialog appear, after every view
        // has been updated.
        show();
    }

    /**
     * Show prompt message
     * @param message Message content
     */
    public void showTip(String message) {
        // Only the exact empty string hides the tip. A null message is not equal to "", so it
        // makes the tip visible and passes null to setText.
        boolean isEmpty = Intrinsics.areEqual(message, "");
        if (isEmpty) {
            final int tv_tip = R.id.tv_tip;
            ((TextView) findViewById(tv_tip)).setVisibility(View.GONE);
        } else {
            final int tv_tip = R.id.tv_tip;
            ((TextView) findViewById(tv_tip)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(tv_tip)).setText(message);
        }
    }
}
