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
    public final FunNewDecoratiionActivity activity;
    
    public DecorationChangedObserver(FunNewDecoratiionActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged(Object decorationUpdate) {
        FunNewDecoratiionActivity this$0 = activity;
        DecorationUpdate it = (DecorationUpdate) decorationUpdate;
        FunNewDecoratiionActivity.Launcher launcher = FunNewDecoratiionActivity.launcher;
        ImageLoader.ImageLoaderHelper imageLoaderHelper = ImageLoader.helper;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        boolean areEqual = Intrinsics.areEqual(it.tag, "MyDecoration");
        if (!areEqual) {
            this$0.getLoadedTabs()[it.type] = false;
            if (((ViewPager2) this$0._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() == it.type) {
                this$0.getViewModel().loadDressPage(it.type);
            }
        }
        int type = it.type;
        String str2 = "";
        if (type != 0) {
            if (type != 1) {
                if (type != 2) {
                    if (type == 3) {
                        String bubble2 = UserProfile.companion.getUserProfile().getBubble2();
                        if (bubble2 != null) {
                            str2 = bubble2;
                        }
                        if (str2.length() > 0) {
                            Dress dress = (LikeDressSStore) DecorationCache.decorationMap.get(str2);
                            if (dress != null) {
                                String previewLink = dress.getPreviewUrl();
                                ImageView imageView = (ImageView) this$0._$_findCachedViewById(ViewIds.iv_bubble);
                                Intrinsics.checkNotNullExpressionValue(imageView, "iv_bubble");
                                ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, this$0, previewLink, imageView, null, 0, 0, false, false, 248);
                            }
                        } else {
                            ((ImageView) this$0._$_findCachedViewById(ViewIds.iv_bubble)).setImageDrawable(ContextCompat.getDrawable(this$0, R.drawable.a5t));
                        }
                    }
                } else {
                    String car2 = UserProfile.companion.getUserProfile().getCar2();
                    if (car2 != null) {
                        str2 = car2;
                    }
                    if (str2.length() > 0) {
                        Dress dress2 = (LikeDressSStore) DecorationCache.decorationMap.get(str2);
                        if (dress2 != null) {
                            String previewLink2 = dress2.getPreviewUrl();
                            ImageView imageView2 = (ImageView) this$0._$_findCachedViewById(ViewIds.iv_car);
                            Intrinsics.checkNotNullExpressionValue(imageView2, "iv_car");
                            ImageLoader.ImageLoaderHelper.load$default(imageLoaderHelper, this$0, previewLink2, imageView2, null, 0, 0, false, false, 248);
                        }
                    } else {
                        ((ImageView) this$0._$_findCachedViewById(ViewIds.iv_car)).setImageDrawable(ContextCompat.getDrawable(this$0, R.drawable.a5u));
                    }
                }
                return;
            }
            HashMap<String, LikeDressSStore> hashMap = DecorationCache.decorationMap;
            String card2 = UserProfile.companion.getUserProfile().getCard2();
            if (card2 != null) {
                str2 = card2;
            }
            Dress dress3 = (LikeDressSStore) hashMap.get(str2);
            if (dress3 != null) {
                FunSvggaView funSvggaView = (FunSvggaView) this$0._$_findCachedViewById(ViewIds.msv_card);
                String dynamicPreviewLink = dress3.getDynamicPreviewUrl();
                boolean z3 = false;
                if (dynamicPreviewLink.length() > 0) {
                    z3 = true;
                }
                if (!z3) {
                    dynamicPreviewLink = null;
                }
                if (dynamicPreviewLink == null) {
                    dynamicPreviewLink = dress3.getPreviewUrl();
                }
                funSvggaView.setSrc(dynamicPreviewLink);
                return;
            }
            return;
        }
        FunmeAvatarImageView funmeAvatarImageView = (FunmeAvatarImageView) this$0._$_findCachedViewById(ViewIds.iv_avatar);
        DressConfigProvider.Companion companion = DressConfigProvider.companion;
        String pendant2 = UserProfile.companion.getUserProfile().getPendant2();
        if (pendant2 != null) {
            str2 = pendant2;
        }
        funmeAvatarImageView.setPendant(DressConfigProvider.Companion.buildConfig$default(companion, str2, null, 2));
    }
}
