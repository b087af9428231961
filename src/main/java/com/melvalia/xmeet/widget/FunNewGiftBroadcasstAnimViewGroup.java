/*
 * Shows a gift broadcast banner that slides across the screen. showGiftBroadcast reports a track
 * event, detaches the previous banner, builds a sentence of sender name, a string resource,
 * receiver name, gift name and count, with user-name spans that open a profile when tapped, then
 * loads the gift image through GiftDrawableTarget and re-adds and animates the banner. The banner
 * view and its AnimatorSet are each created lazily once and reused for every broadcast, so only
 * one banner is shown at a time. SpanTouchListener routes taps on the description to its spans.
 */
package com.melvalia.xmeet.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.face.util.ScreenUtils;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.common.view.CommonHelpers;
import app.data.db.GiftBroadcastInfo;
import app.image.AppRequestManager;
import app.chat.callback.RequestHelper;
import app.chat.gift.GiftManager;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.util.ViewExtKt;
import app.meet.box.ui.GiftDrawableTarget;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class FunNewGiftBroadcasstAnimViewGroup extends FrameLayout {
    /**
     * One AnimContentView, created on the first getAnimView call and reused by every broadcast.
     */
    public final Lazy animViewLazy;
    /**
     * Holds the AnimatorSet from getAnim; since getAnim calls getAnimView, first access here also
     * creates the banner view.
     */
    public final Lazy animatorSetLazy;
    /**
     * Screen width in pixels, used as the off-screen start and end offsets of the slide.
     */
    public final float screenWidth;

    /**
     * Banner content: inflates its layout into itself and keeps the description text and close
     * icon found there.
     */
    public static final class AnimContentView extends FrameLayout {
        public final TextView descriptionView;
        public final ImageView closeView;

        public AnimContentView(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            LayoutInflater.from(context).inflate(com.funme.lite.R.layout.l0, this);
            View findViewById = findViewById(com.funme.lite.R.id.aja);
            // Each lookup is null-checked, so construction throws if the inflated layout lacks
            // either id.
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.tv_des)");
            this.descriptionView = (TextView) findViewById;
            View findViewById2 = findViewById(com.funme.lite.R.id.t9);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.iv_close)");
            this.closeView = (ImageView) findViewById2;
            this.descriptionView.setOnTouchListener(new SpanTouchListener());
        }
    }

    /**
     * Clickable span over a user name that opens that user's profile screen through the activity's
     * companion launcher.
     */
    public static final class UserSpan extends ClickableSpan {
        public final int userId;

        public UserSpan(int userId, int gender) {
            this.userId = userId;
        }

        /**
         * Reached from SpanTouchListener on ACTION_UP over this span, using the tapped view's
         * context and the stored userId.
         */
        @Override
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "widget");
            FunNewSkinUserProofileActivity.Companion companion = FunNewSkinUserProofileActivity.Companion;
            Context context = view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "widget.context");
            companion.launch(context, 19, null, 0, null, this.userId, null, "", -1);
        }

        @Override
        public void updateDrawState(TextPaint textPaint) {
            Intrinsics.checkNotNullParameter(textPaint, "ds");
            super.updateDrawState(textPaint);
            textPaint.setColor(Color.parseColor("#FF5400"));
            textPaint.setUnderlineText(false);
        }
    }

    // Forwards taps on clickable spans of a TextView to the span
    public static final class SpanTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            Intrinsics.checkNotNullParameter(view, "v");
            Intrinsics.checkNotNullParameter(motionEvent, "event");
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "widget.text");
            if (text instanceof Spanned) {
                // Only ACTION_DOWN (0) and ACTION_UP (1) are handled; other actions, non-Spanned
                // text or a miss return false so the TextView handles the event normally.
                int action = motionEvent.getAction();
                if (action != 0 && action != 1) {
                    return false;
                }
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // Converts the touch point to text-layout coordinates by removing padding and
                // adding scroll; a tap at x = 50 with 10 px left padding and no scroll maps to
                // text x = 40.
                int textX = (x - textView.getTotalPaddingLeft()) + textView.getScrollX();
                int textY = (y - textView.getTotalPaddingTop()) + textView.getScrollY();
                Layout layout = textView.getLayout();
                // Finds the line at that height, then the character offset nearest x on that line;
                // spans covering that offset are the candidates.
                int lineForVertical = layout.getLineForVertical(textY);
                int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, textX);
                ClickableSpan[] clickableSpanArr = (ClickableSpan[]) ((Spanned) text).getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
                // Where spans overlap only the first is used; both DOWN and UP are consumed, but
                // the click fires only on UP.
                if (clickableSpanArr.length != 0) {
                    if (action == 1) {
                        clickableSpanArr[0].onClick(textView);
                    }
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * The Intrinsics check requires a non-null AttributeSet, so creating this view from code needs
     * one too.
     */
    public FunNewGiftBroadcasstAnimViewGroup(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attributeSet");
        // Neither the banner nor the animator is built here; both wait until first use.
        this.animViewLazy = LazyKt.lazy(new FunNewGiftBroadcasstAnimViewGroup$animViewLazy$2(context));
        final class AnimatorSetInitializer extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                return FunNewGiftBroadcasstAnimViewGroup.access$getAnim(FunNewGiftBroadcasstAnimViewGroup.this);
            }

            public AnimatorSetInitializer() {
                super(0);
            }
        }
        this.animatorSetLazy = LazyKt.lazy(new AnimatorSetInitializer());
        // Read once; this instance keeps the value even if the screen width later changes.
        this.screenWidth = ScreenUtils.getScreenInfo(context).widthPixels;
    }

    // Slides in from the right, stays, then slides out to the left
    private final AnimatorSet getAnim() {
        // Timeline: 1000 ms fade-in slide from screenWidth to 0, then the second animator's 2900
        // ms start delay as a hold, then 1000 ms fade-out slide to -screenWidth, about 4.9 s in
        // all.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator ofPropertyValuesHolder = ObjectAnimator.ofPropertyValuesHolder(getAnimView(), new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{0.0f, 1.0f}), PropertyValuesHolder.ofFloat("translationX", new float[]{this.screenWidth, 0.0f})});
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder, "ofPropertyValuesHolder(\n…\", screenW, 0f)\n        )");
        ofPropertyValuesHolder.setDuration(1000);
        ObjectAnimator ofPropertyValuesHolder2 = ObjectAnimator.ofPropertyValuesHolder(getAnimView(), new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat("alpha", new float[]{1.0f, 0.0f}), PropertyValuesHolder.ofFloat("translationX", new float[]{0.0f, -this.screenWidth})});
        Intrinsics.checkNotNullExpressionValue(ofPropertyValuesHolder2, "ofPropertyValuesHolder(\n…, 0f, -screenW)\n        )");
        ofPropertyValuesHolder2.setDuration(1000);
        ofPropertyValuesHolder2.setStartDelay(2900);
        // playSequentially starts the second animator only after the first ends, so its start
        // delay counts from that point.
        animatorSet.playSequentially(new Animator[]{ofPropertyValuesHolder, ofPropertyValuesHolder2});
        return animatorSet;
    }

    private final AnimContentView getAnimView() {
        return (AnimContentView) this.animViewLazy.getValue();
    }

    private final AnimatorSet getAnimatorSet() {
        return (AnimatorSet) this.animatorSetLazy.getValue();
    }

    /**
     * Static bridge that lets the local initializer call the private getAnim.
     */
    public static final AnimatorSet access$getAnim(FunNewGiftBroadcasstAnimViewGroup group) {
        return group.getAnim();
    }

    /**
     * Close handler: detaches the banner and cancels the animation; the view stays in animViewLazy
     * for the next broadcast.
     */
    public static void showGiftBroadcast$lambda$3(FunNewGiftBroadcasstAnimViewGroup funNewGiftBroadcasstAnimViewGroup, View view) {
        Intrinsics.checkNotNullParameter(funNewGiftBroadcasstAnimViewGroup, "this$0");
        funNewGiftBroadcasstAnimViewGroup.removeView(funNewGiftBroadcasstAnimViewGroup.getAnimView());
        funNewGiftBroadcasstAnimViewGroup.getAnimatorSet().cancel();
    }

    public final void showGiftBroadcast(GiftBroadcastInfo giftBroadcastInfo) {
        Intrinsics.checkNotNullParameter(giftBroadcastInfo, "bean");
        // Reports a display event before the banner is built.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_radio_effect_show";
        UserProfile.Companion companion = UserProfile.Companion;
        // placeholderSender is a flag: 1 means a placeholder sender (senderId == -1) and 0 a known
        // sender.
        int placeholderSender = 1;
        baseTrackData.statisticsObj = CommonHelpers.statisticsOf(companion, 1);
        RequestHelper.reportTrack(baseTrackData);
        // Detaches a banner that may still be showing; removing a view that is not a child has no
        // effect, so the first broadcast passes through too.
        removeView(getAnimView());
        AnimContentView animView = getAnimView();
        Objects.requireNonNull(animView);
        Intrinsics.checkNotNullParameter(giftBroadcastInfo, "bean");
        // Source of the gift name and image used below, looked up by giftId.
        FunGifttVo orEmpty = GiftManager.INSTANCE.getGiftOrEmpty(giftBroadcastInfo.giftId);
        // A sender id of -1 means the sender is shown under a placeholder name
        if (giftBroadcastInfo.senderId != -1) {
            placeholderSender = 0;
        }
        // The placeholder name is written onto the passed-in bean itself, so the caller's object
        // changes too.
        if (placeholderSender == 1) {
            String senderName = ViewExtKt.getAppString(com.funme.lite.R.string.yk);
            Intrinsics.checkNotNullParameter(senderName, "<set-?>");
            giftBroadcastInfo.senderName = senderName;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append(giftBroadcastInfo.senderName);
        // Only a known sender gets a clickable span; the flag 33 equals
        // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
        if (placeholderSender == 0) {
            ViewExtKt.setSpanSafe(spannableStringBuilder, new UserSpan(giftBroadcastInfo.senderId, giftBroadcastInfo.senderGender), 0, spannableStringBuilder.length(), 33);
        }
        spannableStringBuilder.append(new StringBuilder().append(' ').append(ViewExtKt.getAppString(com.funme.lite.R.string.a2u)).append(' ').toString());
        // Receiver start offset, taken before appending so the span covers exactly the name.
        // Example: sender "Ann" plus a four-letter phrase padded with spaces gives 9, so receiver
        // "Bo" spans 9 to 11.
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(giftBroadcastInfo.receiverName);
        ViewExtKt.setSpanSafe(spannableStringBuilder, new UserSpan(giftBroadcastInfo.receiverId, giftBroadcastInfo.receiverGender), length, giftBroadcastInfo.receiverName.length() + length, 33);
        // Text so far reads "<sender> <phrase> <receiver> <gift>"; " x<count>" follows after
        // giftNameEnd is recorded.
        spannableStringBuilder.append(' ' + orEmpty.getName());
        // giftNameEnd is the offset right after the gift name and before " x<count>". It is passed to
        // GiftDrawableTarget along with the builder.
        int giftNameEnd = spannableStringBuilder.length();
        spannableStringBuilder.append(" ");
        spannableStringBuilder.append(new StringBuilder().append('x').append(giftBroadcastInfo.count).toString());
        animView.descriptionView.setText(spannableStringBuilder);
        ((AppRequestManager) Glide.with(animView)).load(orEmpty.getImage()).into(new GiftDrawableTarget(animView, spannableStringBuilder, giftNameEnd));
        // Set on every call, replacing the previous listener on the same reused close view.
        getAnimView().closeView.setOnClickListener(view -> showGiftBroadcast$lambda$3(this, view));
        // addView appends, so after the removal above the banner becomes the last child of this
        // layout.
        addView(getAnimView());
        // The cached AnimatorSet is retargeted to the banner before each start.
        getAnimatorSet().setTarget(getAnimView());
        getAnimatorSet().start();
    }

    /**
     * Cancels the animation when this layout leaves the window; if no broadcast ever ran, this
     * call first creates the set and the banner view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getAnimatorSet().cancel();
    }
}
