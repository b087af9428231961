/*
 * Sends a request to wear the currently selected dress through the view model's dress service. The
 * visible pager page decides which slot the dress is for.
 */
package decoration.ui;

import androidx.viewpager2.widget.ViewPager2;

import app.chat.callback.ChatHelperKt;
import app.friend.UserProfile;
import app.res2.ViewIds;
import com.melvalia.xmeet.bean.MeetWearDressRequest;
import com.melvalia.xmeet.de.DecorationStoreViewModel;
import com.melvalia.xmeet.de.LikeNewDecorationSStoreActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

/**
 * Lambda替代类：佩戴装饰品
 */
public final class WearDressFunction extends Lambda implements Function0 {
    public final LikeNewDecorationSStoreActivity activity;
    
    public WearDressFunction(LikeNewDecorationSStoreActivity activity) {
        super(0);
        this.activity = activity;
    }
    
    @Override
    public Object invoke() {
        DecorationStoreViewModel viewModel = activity.getViewModel();
        // The slot number is the pager index plus one, e.g. page 0 sends 1 and page 3 sends 4.
        int tabIndex = ((ViewPager2) activity._$_findCachedViewById(ViewIds.vp_list)).getCurrentItem() + 1;
        // A dress must be selected, and the request carries its code rather than a numeric id.
        String dressId = activity.getSelectedDress().getCode();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(dressId, "code");
        // The request is sent with the current user's id. ResetTabLambda and TabSelectLambda, both
        // built from the view model, are passed as its callbacks.
        ChatHelperKt.executeRequest(viewModel.dressService.wearDress(new MeetWearDressRequest(tabIndex, dressId), UserProfile.companion.getUserProfile().getUserId6()), viewModel, true, new ResetTabLambda(viewModel), new TabSelectLambda(viewModel));
        return Unit.INSTANCE;
    }
}
