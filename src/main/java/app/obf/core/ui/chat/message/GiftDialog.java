/*
 * Shows a gift in a dialog with a title, close controls, a confirm action and an optional SVGA
 * animation. The constructor stores the gift, the entry source and the onSendOrSelect callback,
 * then sets the layout. onStart looks up the views, sets the listeners, the title and the
 * animation each time the dialog starts. The back and close listeners only dismiss, while the
 * confirm listener dismisses and then runs onSendOrSelect; the animation dismisses the dialog when
 * it finishes.
 */
package app.obf.core.ui.chat.message;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.chat.gift.GiftManager;
import app.common.view.CommonHelpers;
import app.util.ViewExtKt;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftDialog extends AppCompatDialog {
    public final FunGifttVo gift;
    public final MeetNewSkinChaatActivity.ChatEntrySource source;
    public final Function0<Unit> onSendOrSelect;
    public FunSvggaView svgaView;

    public GiftDialog(
            Context context,
            FunGifttVo gift,
            MeetNewSkinChaatActivity.ChatEntrySource from,
            Function0<Unit> onSendOrSelect
    ) {
        // Uses the same R.style.g5 theme as EnlargeTextDialog; all three non-context arguments
        // must be non-null.
        super(context, R.style.g5);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gift, "gift");
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(onSendOrSelect, "onSendOrSelect");
        this.gift = gift;
        this.source = from;
        this.onSendOrSelect = onSendOrSelect;
        this.setContentView(R.layout.ep);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resetting here stops the animation view once the dialog leaves the window.
        if (this.svgaView != null) {
            this.svgaView.reset();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each lookup is null-checked, so a layout that lacks one of these ids simply skips that
        // listener.
        FrameLayout backFl = (FrameLayout)this.findViewById(R.id.a_h);
        if (backFl != null) {
            backFl.setOnClickListener(new GiftDialogBackListener(this));
        }

        ImageView closeIv = (ImageView)this.findViewById(R.id.t9);
        if (closeIv != null) {
            closeIv.setOnClickListener(new GiftDialogCloseListener(this));
        }

        // FromPaidPic selects one title string, and every other source selects the other.
        TextView titleTv = (TextView)this.findViewById(R.id.as0);
        if (titleTv != null) {
            titleTv.setText ((CharSequence)(this.source == MeetNewSkinChaatActivity.ChatEntrySource.FromPaidPic ? ViewExtKt.getAppString(R.string.ms) : ViewExtKt.getAppString(R.string.ame)));
        }

       TextView confirmTv =(TextView) this.findViewById(R.id.as0);
        if (confirmTv != null) {
            confirmTv.setOnClickListener(new GiftDialogConfirmListener(this));
        }

       this.svgaView = (FunSvggaView)this.findViewById(R.id.a70);
        // The SVGA file is loaded only when the gift is a dynamic effect and GiftManager returns a
        // path that exists on disk. In every other case the view is only reset.
        if (this.gift.isDynamicEffect()) {
            String localPath = GiftManager.INSTANCE.getDynamicImagePath(this.gift);
            if (localPath != null && CommonHelpers.fileExists(localPath)) {
                if (this.svgaView != null) {
                    // The reset runs before setLocalSrc, so any earlier animation is cleared
                    // before the new file loads.
                    this.svgaView.reset();
                }
                if (this.svgaView != null) {
                    this.svgaView.setLocalSrc(localPath);
                }
            } else {
                if (this.svgaView != null) {
                    this.svgaView.reset();
                }
            }
        } else {
            if (this.svgaView != null) {
                this.svgaView.reset();
            }
        }

        SVGAImageView animationView = this.svgaView;
        if (animationView != null) {
            // A loop count of 1 means onFinished comes after a single play.
            animationView.setLoops(1);
        }

        if (this.svgaView != null) {
            // Only the onFinished() callback acts, and it dismisses the dialog. The other callbacks are
            // left empty.
            this.svgaView.setListen(new SVGACallback() {
                @Override
                public void onFinished() {
                    GiftDialog.this.dismiss();
                }

                @Override
                public void onStep(int step, double progress) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onRepeat() {

                }
            });
        }
    }
}
