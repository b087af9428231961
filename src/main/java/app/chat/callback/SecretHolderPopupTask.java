/*
 * Scans the activity's more-panel pages for a feature entry of type 6 and shows the secret photo
 * guide popup, anchored at that entry's icon. Pages are walked from last to first. A page
 * qualifies only if its feature list has such an entry and its adapter has an attached holder. The
 * popup is then shown if the activity is alive, the popup is not already showing and the window
 * has a token, and a posted PanelMarginUpdater adjusts it afterwards.
 */
package app.chat.callback;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import d.Ooo.OO.r.chat.GiftFeatureAdapter;
import d.Ooo.OO.r.popup.PanelMarginUpdater;
import d.Ooo.OO.r.popup.SecretPhotoGuiderPopup;
import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import java.util.Iterator;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class SecretHolderPopupTask implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    public SecretHolderPopupTask(MeetNewSkinChaatActivity meetNewSkinChaatActivity) {
        this.activity = meetNewSkinChaatActivity;
    }

    @Override
    public final void run() {
        MeetNewSkinChaatActivity meetNewSkinChaatActivity = this.activity;
        MeetNewSkinChaatActivity.Companion companion = MeetNewSkinChaatActivity.Companion;
        Intrinsics.checkNotNullParameter(meetNewSkinChaatActivity, "this$0");
        // size starts at the last index: three pages are visited as 2, 1, 0. With no pages it is
        // -1 and the method returns at once.
        int size = meetNewSkinChaatActivity.getMoreViewPagerAdapter().pages.size() - 1;
        if (-1 < size) {
            while (true) {
                int i = size - 1;
                Object item = meetNewSkinChaatActivity.getMoreViewPagerAdapter().pages.get(size);
                Intrinsics.checkNotNullExpressionValue(item, "moreViewPagerAdapter.moreAdapterList[i]");
                GiftFeatureAdapter giftFeatureAdapter = (GiftFeatureAdapter) item;
                Iterator<GiftFeatureAdapter.MoreLayoutItem> it = giftFeatureAdapter.features.iterator();
                // Look for the secret photo entry (type 6)
                Object moreLayoutItem;
                while (true) {
                    if (!it.hasNext()) {
                        moreLayoutItem = null;
                        break;
                    }
                    moreLayoutItem = it.next();
                    if (((GiftFeatureAdapter.MoreLayoutItem) moreLayoutItem).type == 6) {
                        break;
                    }
                }
                // A matching entry is not enough. The adapter must also have an attached holder,
                // because the anchor view is taken from that holder.
                if (moreLayoutItem != null && giftFeatureAdapter.attachedHolder != null) {
                    SecretPhotoGuiderPopup secretPhotoGuiderPopup = (SecretPhotoGuiderPopup) meetNewSkinChaatActivity.guideLazy.getValue();
                    RecyclerView.ViewHolder secretHolder = giftFeatureAdapter.attachedHolder;
                    Intrinsics.checkNotNull(secretHolder);
                    View view = secretHolder.itemView;
                    Intrinsics.checkNotNull(view);
                    // The icon inside the holder's item view is the anchor; if findViewById
                    // returns null, the check below throws.
                    View findViewById = view.findViewById(R.id.ux);
                    Intrinsics.checkNotNullExpressionValue(findViewById, "adapter.secretHolder!!.i…indViewById(R.id.iv_icon)");
                    Objects.requireNonNull(secretPhotoGuiderPopup);
                    Intrinsics.checkNotNullParameter(findViewById, "view");
                    // Prevents showing on a finishing or destroyed activity, showing twice, or
                    // showing before the window is attached, where showAtLocation would fail for
                    // lack of a token.
                    if (!secretPhotoGuiderPopup.activity.isFinishing() && !secretPhotoGuiderPopup.activity.isDestroyed() && !secretPhotoGuiderPopup.isShowing()
                            && secretPhotoGuiderPopup.activity.getWindow().getDecorView().getWindowToken() != null) {
                        // Gravity 0 at offset 0,0 is the initial placement; the icon's screen
                        // location is read only after the popup is shown.
                        secretPhotoGuiderPopup.showAtLocation(findViewById, 0, 0, 0);
                        int[] location = new int[2];
                        findViewById.getLocationOnScreen(location);
                        // The post runs the update on a later pass of the UI thread, after this
                        // show call has returned. It receives the popup, the icon's screen
                        // coordinates and the icon view.
                        secretPhotoGuiderPopup.getContentView().post(new PanelMarginUpdater(secretPhotoGuiderPopup, location, findViewById));
                    }
                }
                // The scan does not stop at the first match and always continues down to index 0.
                // Because there is one popup instance, the isShowing check lets only the first
                // match show it.
                if (-1 < i) {
                    size = i;
                } else {
                    return;
                }
            }
        }
    }
}
