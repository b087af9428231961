/*
 * Two-argument callback run when a price update request finishes, given a success flag and an
 * integer code. It hides loading and redraws prices in every case and shows a network error on
 * failure. On success it shows a toast and may report a tracking event, chosen by the activity's
 * priceType.
 */
package app.invite;

import com.funme.lite.R;
import com.melvalia.xmeet.fs.MeetNewSkinChatPriiceSetActivity;

import app.chat.callback.RequestHelper;
import d.Ooo.OO.track.BaseTrackData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PriceUpdateAction extends Lambda implements Function2 {
    public final MeetNewSkinChatPriiceSetActivity activity;
    /**
     * videoPrice and voicePrice are shared Ref.IntRef holders, so invoke reads their element
     * values as they stand when it runs, not as they were when it was built.
     */
    public final Ref.IntRef videoPrice;
    public final int priceType;
    public final Ref.IntRef voicePrice;
    
    public PriceUpdateAction(final MeetNewSkinChatPriiceSetActivity activity, final Ref.IntRef voicePrice, final int priceType, final Ref.IntRef videoPrice) {
        super(2);
        this.activity = activity;
        this.voicePrice = voicePrice;
        this.priceType = priceType;
        this.videoPrice = videoPrice;
    }
    
    @Override
    public Object invoke(final Object success, final Object code) {
        final boolean succeeded = (Boolean)success;
        ((Number)code).intValue();
        this.activity.hideLoading();
        this.activity.showPrices();
        if (!succeeded) {
            this.activity.showNetworkError();
        }
        else {
            RequestHelper.showTextToast(this.activity, this.activity.getString(R.string.price_update), 0, 2, (Object)null);
            // Example: activity priceType 0, voicePrice.element 10 and a constructor priceType of
            // 20 differ, so t000_voiceprice_suc is reported; 20 against 20 sends nothing. Any
            // non-zero activity priceType checks videoPrice instead.
            if (this.activity.priceType == 0) {
                if (this.voicePrice.element != this.priceType) {
                    final BaseTrackData trackData = new BaseTrackData();
                    trackData.operateCode = "t000_voiceprice_suc";
                    RequestHelper.reportTrack(trackData);
                }
            }
            else if (this.videoPrice.element != this.priceType) {
                final BaseTrackData trackData2 = new BaseTrackData();
                trackData2.operateCode = "t000_videoprice_suc";
                RequestHelper.reportTrack(trackData2);
            }
        }
        return Unit.INSTANCE;
    }
}
