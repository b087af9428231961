/*
 * Writes a successful goods-list response into the RedeemManager it was built with, then logs the
 * result and posts an event. The manager is marked loaded and gets the goods list, the times count
 * as size and the country as its nickname. A null response still sets loaded, and leaves goods
 * null, size 0 and the nickname empty.
 */
package app.redeem;

import com.melvalia.xmeet.bean.LikeRedeemGoodsV2;
import com.melvalia.xmeet.bean.MeetRedeemGoodsResponse;

import app.common.view.CommonHelpers;
import app.obf.core.util.CallMarker;
import app.util.Logger2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public final class RedeemGoodsListHandler extends Lambda implements Function1 {
    public final RedeemManager presenter;

    public RedeemGoodsListHandler(RedeemManager presenter) {
        super(1);

        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object result) {
        LikeRedeemGoodsV2 response = (LikeRedeemGoodsV2) result;
        RedeemManager manager = this.presenter;
        manager.loaded = true;
        Integer num = null;
        manager.goods = response != null ? response.getList() : null;

        this.presenter.size = response != null ? response.getTimes() : 0;
        RedeemManager manager1 = this.presenter;
        String country = response != null ? response.getCountry() : null;

        // A null country becomes an empty string because the nickname setter rejects null.
        // WithdrawRepository later reads RedeemManager.instance's nickname into each withdraw
        // request.
        if (country == null) {
            country = "";
        }
        Objects.requireNonNull(manager1);
        Intrinsics.checkNotNullParameter(country, "<set-?>");
        manager1.setNickname(country);
        Logger2.LogPrinter logger = Logger2.companion;
        StringBuilder builder = CommonHelpers.newBuilderString("获取可兑换的商品列表");
        ArrayList<MeetRedeemGoodsResponse> arrayList = this.presenter.goods;
        Logger2.LogPrinter.logInfo("user_info", builder.append(arrayList != null ? Integer.valueOf(arrayList.size()) : null).append(" 已经提现了").append(response != null ? Integer.valueOf(response.getTimes()) : num).append('次').toString());
        // The CallMarker is posted only after every field is set, so a subscriber reacting to it
        // reads the new state.
        EventBus.getDefault().post(new CallMarker());
        return Unit.INSTANCE;
    }
}
