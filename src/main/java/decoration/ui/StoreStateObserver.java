/*
 * Refreshes one equipped-dress preview on the LikeNewDecorationSStoreActivity each time a
 * DecorationUpdate arrives: the avatar pendant, the card, the car or the bubble. Each branch reads
 * the slot's current ID from UserProfile.companion.getAge2(). It resolves that ID through
 * DressCache.INSTANCE's dress map or, for the pendant, through DressConfigProvider, and loads the
 * result into the matching cached view of the activity. Events tagged DecorationStore change
 * nothing.
 */
package decoration.ui;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.Dress;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;

import java.util.HashMap;

import app.dress.DressConfigProvider;
import app.friend.UserProfile;
import app.core.main.helper.DressCache;
import app.image.ImageLoader;
import app.res2.ViewIds;

import kotlin.jvm.internal.Intrinsics;

public final class StoreStateObserver implements Observer {
    public final LikeNewDecorationSStoreActivity activity;

    @Override
    public final void onChanged(Object value) {
        boolean nonEmpty;
        String cardUrl;
        LikeNewDecorationSStoreActivity activity = this.activity;
        // The value must be a DecorationUpdate, or the cast throws ClassCastException.
        DecorationUpdate dressUpdateEvent = (DecorationUpdate) value;
        LikeNewDecorationSStoreActivity.Companion companion = LikeNewDecorationSStoreActivity.Companion;
        ImageLoader.ImageLoaderHelper helper = ImageLoader.helper;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!Intrinsics.areEqual(dressUpdateEvent.tag, "DecorationStore")) {
            // 0: pendant, 1: card, 2: car, 3: bubble
            int dressType = dressUpdateEvent.type;
            // The nested checks resolve inside out: type 0 skips to the pendant code at the end, 1
            // to the card block, 2 to the car block and 3 to the bubble block. Any other value
            // returns without changes.
            if (dressType != 0) {
                if (dressType != 1) {
                    if (dressType != 2) {
                        if (dressType == 3) {
                            // A null bubble ID is treated as empty; an empty one shows the a5t
                            // drawable instead of a looked-up dress.
                            String bubble = UserProfile.companion.getAge2().getBubble2();
                            String bubbleId = bubble != null ? bubble : "";
                            if (bubbleId.length() > 0) {
                                nonEmpty = true;
                            } else {
                                nonEmpty = false;
                            }
                            if (nonEmpty) {
                                DressCache cache = DressCache.INSTANCE;
                                Dress bubbleDress = DressCache.INSTANCE.getDressMap().get(bubbleId);
                                if (bubbleDress != null) {
                                    ImageLoader.ImageLoaderHelper imageLoaderHelper = helper;
                                    String previewUrl = bubbleDress.getPreviewUrl();
                                    ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_bubble);
                                    Intrinsics.checkNotNullExpressionValue(imageView, "iv_bubble");
                                    // Preview images are loaded through ImageLoader with the
                                    // activity as context.
                                    ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, previewUrl, imageView, null, 0, 0, false, false, 248);
                                    return;
                                }
                                // An ID not found in the dress map leaves iv_bubble unchanged.
                                return;
                            }
                            ((ImageView) activity._$_findCachedViewById(ViewIds.iv_bubble)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.a5t));
                            return;
                        }
                        return;
                    }
                    // Follows the same pattern as the bubble: a null or empty car ID shows the a5u
                    // drawable, a known ID loads its preview URL into iv_car, and an unknown ID
                    // changes nothing.
                    String car = UserProfile.companion.getAge2().getCar2();
                    String carId = car != null ? car : "";
                    if (carId.length() > 0) {
                        nonEmpty = true;
                    } else {
                        nonEmpty = false;
                    }
                    if (nonEmpty) {
                        DressCache cache = DressCache.INSTANCE;
                        Dress carDress = DressCache.INSTANCE.getDressMap().get(carId);
                        if (carDress != null) {
                            ImageLoader.ImageLoaderHelper imageLoaderHelper = helper;
                            String previewUrl = carDress.getPreviewUrl();
                            ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_car);
                            Intrinsics.checkNotNullExpressionValue(imageView, "iv_car");
                            ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, previewUrl, imageView, null, 0, 0, false, false, 248);
                            return;
                        }
                        return;
                    }
                    ((ImageView) activity._$_findCachedViewById(ViewIds.iv_car)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.a5u));
                    return;
                }
                DressCache cache = DressCache.INSTANCE;
                HashMap<String, LikeDressSStore> dresses = DressCache.INSTANCE.getDressMap();
                String card = UserProfile.companion.getAge2().getCard2();
                // Unlike car and bubble, a null or empty card ID is still looked up, as an empty
                // key, and there is no fallback drawable; no match leaves msv_card as it was.
                Dress cardDress = dresses.get(card != null ? card : "");
                if (cardDress != null) {
                    FunSvggaView cardView = (FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_card);
                    String dynamicPreviewUrl = cardDress.getDynamicPreviewUrl();
                    // An empty dynamic preview URL counts as absent, so the static preview URL is
                    // used instead; a non-empty dynamic URL always wins.
                    if (dynamicPreviewUrl.length() > 0) {
                        nonEmpty = true;
                    } else {
                        nonEmpty = false;
                    }
                    if (!nonEmpty) {
                        dynamicPreviewUrl = null;
                    }
                    if (dynamicPreviewUrl == null) {
                        cardUrl = cardDress.getPreviewUrl();
                    } else {
                        cardUrl = dynamicPreviewUrl;
                    }
                    // The card view takes the URL directly through setSrc, while car and bubble go
                    // through ImageLoader.
                    cardView.setSrc(cardUrl);
                    return;
                }
                return;
            }
            // The pendant uses no DressCache lookup: DressConfigProvider resolves the pendant for
            // the user's pendant ID, or an empty string when that ID is null, and the avatar view
            // shows it.
            FunmeAvatarImageView avatarView = (FunmeAvatarImageView) activity._$_findCachedViewById(ViewIds.iv_avatar);
            DressConfigProvider.Companion provider = DressConfigProvider.companion;
            String pendant = UserProfile.companion.getAge2().getPendant2();
            avatarView.setPendant(DressConfigProvider.Companion.pendantFor(provider, pendant != null ? pendant : "", null, 2));
        }
    }

    public StoreStateObserver(LikeNewDecorationSStoreActivity decorationSStore) {
        this.activity = decorationSStore;
    }
}
