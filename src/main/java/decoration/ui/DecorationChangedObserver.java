/*
 * Reacts to a decoration change by first deciding whether to reload a store page, then refreshing
 * one preview slot on the decoration screen. The update's type picks the slot: 0 is the avatar
 * pendant, 1 the card, 2 the car and 3 the bubble. Any other type only affects the reload step.
 * For the chosen slot, the worn id is read from the current user profile and resolved through the
 * shared decoration cache, and its preview is loaded into that slot's view.
 */
package decoration.ui;

import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import app.dress.DressConfigProvider;
import app.friend.UserProfile;
import app.image.DecorationCache;
import app.image.ImageLoader;
import app.res2.ViewIds;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.Dress;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.de.FunNewDecoratiionActivity;
import com.melvalia.xmeet.widget.imageview.FunmeAvatarImageView;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

/**
 * Lambda替代类：装饰品数据变更观察者
 */
public final class DecorationChangedObserver implements Observer {
    /**
     * Screen whose views, loaded-tab flags and view model this observer updates. It is set once in
     * the constructor.
     */
    public final FunNewDecoratiionActivity activity;
    
    public DecorationChangedObserver(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged(Object decorationUpdate) {
        FunNewDecoratiionActivity activity = this.activity;
        // The observed value must be a DecorationUpdate, or this cast throws ClassCastException.
        DecorationUpdate update = (DecorationUpdate) decorationUpdate;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Updates tagged "MyDecoration" skip the reload. Any other tag marks that type's page as
        // not loaded, and reloads it now only if the pager shows it, e.g. type 2 with page 2
        // visible. The type must be a valid index into the loaded-tabs array.
        if (!Intrinsics.areEqual(update.tag, "MyDecoration")) {
            activity.getLoadedTabs()[update.type] = false;
            if (((ViewPager2) activity._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() == update.type) {
                activity.getViewModel().loadDressPage(update.type);
            }
        }
        int type = update.type;
        // A null profile id falls back to this empty value, which the car and bubble branches
        // treat as nothing worn.
        String dressId = "";
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        String bubble = UserProfile.companion.getUserProfile().getBubble2();
                        if (bubble != null) {
                            dressId = bubble;
                        }
                        // An empty id shows the bundled default bubble image. A non-empty id
                        // missing from the cache leaves the current image untouched.
                        if (dressId.length() > 0) {
                            Dress bubbleDress = DecorationCache.decorationMap.get(dressId);
                            if (bubbleDress != null) {
                                String previewLink = bubbleDress.getPreviewUrl();
                                ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_bubble);
                                Intrinsics.checkNotNullExpressionValue(imageView, "iv_bubble");
                                ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, previewLink, imageView, null, 0, 0, false, false, 248);
                            }
                        } else {
                            ((ImageView) activity._$_findCachedViewById(ViewIds.iv_bubble)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.a5t));
                        }
                    }
                } else {
                    // Same rule as the bubble slot: an empty id shows the default car image, and
                    // an uncached id changes nothing.
                    String car = UserProfile.companion.getUserProfile().getCar2();
                    if (car != null) {
                        dressId = car;
                    }
                    if (dressId.length() > 0) {
                        Dress carDress = DecorationCache.decorationMap.get(dressId);
                        if (carDress != null) {
                            String previewLink = carDress.getPreviewUrl();
                            ImageView imageView = (ImageView) activity._$_findCachedViewById(ViewIds.iv_car);
                            Intrinsics.checkNotNullExpressionValue(imageView, "iv_car");
                            ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, activity, previewLink, imageView, null, 0, 0, false, false, 248);
                        }
                    } else {
                        ((ImageView) activity._$_findCachedViewById(ViewIds.iv_car)).setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.a5u));
                    }
                }
                // This return covers types 2, 3 and any unknown type, so only type 1 reaches the
                // card code below.
                return;
            }
            HashMap<String, LikeDressSStore> dresses = DecorationCache.decorationMap;
            String card = UserProfile.companion.getUserProfile().getCard2();
            if (card != null) {
                dressId = card;
            }
            // The card slot has no default image, unlike car and bubble. If the id is not cached,
            // the card view keeps its current source.
            Dress cardDress = dresses.get(dressId);
            if (cardDress != null) {
                FunSvggaView cardView = (FunSvggaView) activity._$_findCachedViewById(ViewIds.msv_card);
                String dynamicPreviewLink = cardDress.getDynamicPreviewUrl();
                boolean hasDynamicPreview = false;
                // Uses the animated preview when its URL is non-empty, otherwise the static
                // preview. For example, an empty dynamic URL with a static URL set makes the card
                // show the static one.
                if (dynamicPreviewLink.length() > 0) {
                    hasDynamicPreview = true;
                }
                if (!hasDynamicPreview) {
                    dynamicPreviewLink = null;
                }
                if (dynamicPreviewLink == null) {
                    dynamicPreviewLink = cardDress.getPreviewUrl();
                }
                cardView.setSrc(dynamicPreviewLink);
                return;
            }
            return;
        }
        // Type 0 passes the pendant id to the config builder without any emptiness check, unlike
        // the other slots.
        FunmeAvatarImageView avatarView = (FunmeAvatarImageView) activity._$_findCachedViewById(ViewIds.iv_avatar);
        DressConfigProvider.Companion companion = DressConfigProvider.companion;
        String pendant = UserProfile.companion.getUserProfile().getPendant2();
        if (pendant != null) {
            dressId = pendant;
        }
        avatarView.setPendant(DressConfigProvider.Companion.buildConfig$default(companion, dressId, null, 2));
    }
}
