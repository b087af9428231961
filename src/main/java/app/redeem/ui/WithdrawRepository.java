/*
 * Builds withdraw requests for the redeem screen. submitWithdraw wraps the form fields, the
 * signature URL and RedeemManager.instance's nickname into a LikeRedeemGoods and puts it in a
 * MeetDeductAsseetsRequest with request type 7. It sends the request through FunmeApi.deductAssets
 * together with the current user's id from UserProfile.
 */
package app.redeem.ui;

import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.bean.LikeRedeemGoods;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import d.Ooo.OO.api.FunmeApi;
import app.friend.UserProfile;
import app.redeem.RedeemManager;
import app.ui.base.BaseModelImpl;

import io.reactivex.Observable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class WithdrawRepository extends BaseModelImpl implements RedeemApi {
    /**
     * WithdrawServiceFactory creates the FunmeApi service on the first getValue, and the same
     * instance is reused afterwards.
     */
    public final Lazy service$delegate = LazyKt.lazy(WithdrawServiceFactory.INSTANCE);

    @Override // app.redeem.ui.RedeemApi
    public Observable<FunmeBaseeResponse<LikeDeductAssettsResponse>> submitWithdraw(String goodsId, String bank_code, String bank_name, String card_number, String accountFirstName, String accountLastName, String country, String sign) {
        Intrinsics.checkNotNullParameter(goodsId, "goodsId");
        Intrinsics.checkNotNullParameter(bank_code, "bank_code");
        Intrinsics.checkNotNullParameter(bank_name, "bank_name");
        Intrinsics.checkNotNullParameter(card_number, "card_number");
        Intrinsics.checkNotNullParameter(accountFirstName, "accountFirstName");
        Intrinsics.checkNotNullParameter(accountLastName, "accountLastName");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(sign, "sign");
        FunmeApi api = (FunmeApi) this.service$delegate.getValue();
        Integer requestType = 7;
        Objects.requireNonNull(RedeemManager.Companion);
        // The nickname is whatever was last set on RedeemManager.instance. RedeemGoodsListHandler
        // sets a manager's nickname to the goods-list response country, or to an empty string when
        // that is null.
        String nickname = RedeemManager.instance.getNickname();
        LikeRedeemGoods goods = new LikeRedeemGoods(goodsId, "", 1, bank_code, bank_name, card_number, accountFirstName, accountLastName, country, sign, nickname);
        return api.deductAssets(new MeetDeductAsseetsRequest(requestType, null, null, null, goods, null, null, null, null, null, null, null, null, 8174, null), UserProfile.Companion.getInstance().getUserId6());
    }
}
