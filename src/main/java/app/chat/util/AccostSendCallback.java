/*
 * Completes an accost once the chat card send reports back. onSent reports true and clears the
 * user's pending entry. When deductCoins is set, it also takes one coin locally and notifies
 * listeners. It then requests asset deduction from the user service and records a tracking event
 * with the list position. onError undoes the accosting state the same way AccostSendAction's
 * failure path does and reports false, while onProgress does nothing.
 */
package app.chat.util;

import app.common.view.CommonHelpers;
import app.chat.callback.RequestHelper;
import app.ui.base.BaseActivity;
import app.util.Logger2;
import app.core.main.common.util.ResUtils;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.im.api.MessageSender;
import d.Ooo.OO.track.BaseTrackData;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetAccost;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.im.message.bean.IMMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;

public final class AccostSendCallback implements MessageSender.SendListener {
    public final Function1<Boolean, Unit> onResult;
    public final MeetUserShoowInfo userInfo;
    public final boolean deductCoins;
    public final int position;
    public final BaseActivity tipHost;

    public AccostSendCallback(Function1<? super Boolean, Unit> function, MeetUserShoowInfo meetUserShowInfo, boolean deductCoins, int position, BaseActivity baseActivity) {
        this.onResult = (Function1<Boolean, Unit>) function;
        this.userInfo = meetUserShowInfo;
        this.deductCoins = deductCoins;
        this.position = position;
        this.tipHost = baseActivity;
    }

    @Override
    public void onSent(IMMessage message) {
        // onResult gets true before any coin change, deduction request or tracking runs.
        this.onResult.invoke(Boolean.TRUE);
        AccostManager accostManager = AccostManager.INSTANCE;
        accostManager.removePending(String.valueOf(this.userInfo.getUserId()));
        Logger2.Companion.logInfo("about_chat", "整个搭讪完成！！");
        int userId = this.userInfo.getUserId();
        boolean deductCoins = this.deductCoins;
        Logger2.Companion.logInfo("user_info", "开始扣费和上报 " + userId);
        if (deductCoins) {
            Wallet.Companion walletCompanion = Wallet.COMPANION;
            // Both the wallet coins and grossBalance drop by one locally, and then a
            // wallet-changed event is posted on the default EventBus.
            walletCompanion.get().adjustCoins(-1.0f);
            walletCompanion.get().grossBalance += -1.0f;
            CommonHelpers.postWalletChanged(EventBus.getDefault());
        }
        // The deduction request carries type 14, a MeetAccost holding the target user id, and the
        // saved user id. DeductSuccessCallback and DeductFailureCallback receive the result.
        RequestHelper.request(accostManager.getUserService().deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(14), null, null, null, null, null, null, null, null, null, new MeetAccost(userId), null, null, 7166, null), accostManager.getSavedUserId()), null, false, DeductSuccessCallback.INSTANCE, DeductFailureCallback.INSTANCE);
        BaseTrackData trackData = CommonHelpers.newTrackData(ChatEventTracker.INSTANCE);
        trackData.eventName = "t000_heartbeat_send";
        trackData.userTag = CommonHelpers.userTagOf(UserProfile.COMPANION, 1);
        // The list position is sent as the event's extra text; for example, position 2 becomes
        // "2".
        trackData.extra = String.valueOf(this.position);
        RequestHelper.track(trackData);
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onError(int code, String error) {
        AccostManager accostManager = AccostManager.INSTANCE;
        accostManager.removeAccosting(String.valueOf(this.userInfo.getUserId()));
        if (this.deductCoins) {
            Wallet.COMPANION.get().adjustCoins(-1.0f);
        }
        RequestHelper.showToast$default(this.tipHost, ResUtils.getString(R.string.v0), 0, 2, null);
        this.onResult.invoke(Boolean.FALSE);
        accostManager.removePending(String.valueOf(this.userInfo.getUserId()));
    }
}
