/*
 * Full-screen dialog shown after a match. Its constructor blurs a snapshot of the host activity
 * into the window background, loads both users' avatars, fills the tip text and wires the send and
 * finish buttons. show() reports a tracking event and 300 ms later starts ShowAnimationRunnable,
 * whose slide animation hands off to LottieShowListener to reveal and play the Lottie view. The
 * enabled state of the send button works as a shared lock: SendClickListener and every result
 * callback use it to block duplicate sends.
 */
package app.match.dialog;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.airbnb.lottie.LottieAnimationView;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import app.chat.callback.RequestHelper;
import app.friend.UserProfile;
import app.image.ImageUtils;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;
import app.util.ViewExtKt;

import de.hdodenhof.circleimageview.CircleImageView;

public final class MatchDialog extends AppCompatDialog {
    /**
     * Holds the matched user's data, which the send flow and its callbacks read to get the target
     * user id.
     */
    public final MeetUserShoowInfo userInfo;

    public MatchDialog(Context context, MeetUserShoowInfo userInfo) {
        super(context, R.style.g9);
        this.userInfo = userInfo;
        setContentView(R.layout.ez);
        Window observationWindow = this.getWindow();
        WindowManager.LayoutParams lp;
        if (observationWindow != null) {
            lp = observationWindow.getAttributes();
        } else {
            lp = null;
        }

        if (lp != null) {
            // -1 is MATCH_PARENT, so together with the height below the dialog fills the screen
            // instead of wrapping its content.
            lp.width = -1;
        }

        if (lp != null) {
            lp.height = -1;
        }

        // The width and height changes take effect only once setAttributes applies lp back to the
        // window.
        observationWindow = this.getWindow();
        if (observationWindow != null) {
            observationWindow.setAttributes(lp);
        }

        // The light-status-bar flag needs API 23, so both status bar changes are gated on that
        // version.
        if (Build.VERSION.SDK_INT >= 23) {
            observationWindow = this.getWindow();
            View statusDecorView;
            if (observationWindow != null) {
                statusDecorView = observationWindow.getDecorView();
            } else {
                statusDecorView = null;
            }

            // layout stable, fullscreen layout and light status bar
            if (statusDecorView != null) {
                statusDecorView.setSystemUiVisibility(9472);
            }

            observationWindow = this.getWindow();
            if (observationWindow != null) {
                // Color 0 is fully transparent, which lets the blurred background show behind the
                // status bar.
                observationWindow.setStatusBarColor(0);
            }
        }

        // Blurred snapshot of the host activity becomes the dialog background
        Activity activity = (Activity)context;
        // context must be an Activity or the cast above throws. Its decor view must already be
        // laid out, because a zero width or height makes createBitmap throw.
        Window activityWindow = activity.getWindow();
        View rootView = activityWindow.getDecorView();
        ImageUtils imageUtils = ImageUtils.INSTANCE;
        Bitmap.Config config = Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(), config);
        rootView.draw(new Canvas(bitmap));
        // Blurs a 40% copy, which is cheaper and spreads the fixed radius further once the copy is
        // stretched to full size. For example, a 1080x2340 snapshot becomes 432x936 before
        // blurring.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, kotlin.math.MathKt.roundToInt((float)bitmap.getWidth() * 0.4F), kotlin.math.MathKt.roundToInt((float)bitmap.getHeight() * 0.4F), false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);
        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outputBitmap);
        // ScriptIntrinsicBlur accepts radii up to 25, so 20 is close to the strongest blur it
        // allows.
        float blurRadius = 20.0F;
        blurScript.setRadius(blurRadius);
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        // copyTo writes the blurred pixels into outputBitmap, which becomes the window background.
        // The destroy calls after it free the RenderScript objects.
        allOut.copyTo(outputBitmap);
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        observationWindow = this.getWindow();
        if (observationWindow != null) {
            observationWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), outputBitmap));
        }

        // Only the full-size snapshot is recycled here. outputBitmap must stay alive while the
        // background drawable draws it.
        bitmap.recycle();
        this.setCanceledOnTouchOutside(false);
        ViewExtKt.logInfo(this, "匹配用户信息：" + userInfo);
        // With no facades, the match avatar keeps whatever the layout sets. Otherwise only the
        // first facade's path is loaded.
        if (!userInfo.getFacades().isEmpty()) {
            String image = ((MeetFacaade)userInfo.getFacades().get(0)).getPath();
            CircleImageView matchAvatar = (CircleImageView)this.findViewById(ViewIds.civ_match_avatar);
            RequestHelper.loadImage$default(matchAvatar, RequestHelper.buildImageUrl(image), null, false, 6);
        }

        UserProfile profile = UserProfile.Companion.getInstance();
        // The user's own avatar is loaded whether or not a path is set, unlike the matched user's.
        String myAvatar = profile.getFacadesPath2();
        CircleImageView myAvatarView = (CircleImageView)this.findViewById(ViewIds.civ_my_avatar);
        RequestHelper.loadImage$default(myAvatarView, RequestHelper.buildImageUrl(myAvatar), null, false, 6);
        ((TextView)this.findViewById(ViewIds.tv_match_tips)).setText(context.getResources().getString(R.string.a6m, new Object[]{userInfo.getNickname()}));
        ((ImageView)this.findViewById(ViewIds.iv_send)).setOnClickListener(new SendClickListener(this));
        ((TextView)this.findViewById(ViewIds.tv_finish)).setOnClickListener(new DismissClickListener(this));
        LottieAnimationView lottieView = (LottieAnimationView)this.findViewById(ViewIds.lav_animate);
        // On each end of playback this sets visibility 8 (GONE), so the effect disappears after
        // playing once per entrance animation.
        Animator.AnimatorListener listener = new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((LottieAnimationView)MatchDialog.this.findViewById(ViewIds.lav_animate)).setVisibility(8);
            }
        };
        lottieView.addAnimatorListener(listener);
    }

    @Override
    public void show() {
        super.show();
        BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_match_matched_pop";
        RequestHelper.reportTrack(trackData);
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                Runnable runnable = new ShowAnimationRunnable(this);
                // Runs the entrance animation 300 ms after showing, on the decor view's UI thread.
                // If there is no window or decor view, no animation runs.
                decorView.postDelayed(runnable, 300L);
            }
        }

    }
}
