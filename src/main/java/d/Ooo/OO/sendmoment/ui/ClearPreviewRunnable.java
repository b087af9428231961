/*
 * Clears the cover image and hides the send-moment view when run, posted with a delay when no
 * resend is possible.
 */
package d.Ooo.OO.sendmoment.ui;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melvalia.xmeet.new_square.SendMomentView;

public final class ClearPreviewRunnable implements Runnable {
            public final ImageView previewImage;
            public final SendMomentView sendMomentView;

            @Override
            public final void run() {
                ImageView previewImage = this.previewImage;
                // SendMomentView is a FrameLayout, so it can be held as one here.
                FrameLayout sendMomentView = this.sendMomentView;
                // Dropping the drawable means a later show starts without the old cover.
                previewImage.setImageDrawable(null);
                sendMomentView.setVisibility(8);
            }

            public ClearPreviewRunnable(ImageView previewImage, SendMomentView sendMomentView) {
                this.previewImage = previewImage;
                this.sendMomentView = sendMomentView;
            }
        }
