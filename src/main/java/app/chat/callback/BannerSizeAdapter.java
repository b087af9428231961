/*
 * Shifts the chat activity's gift list to suit the banner ad: the listener receives the banner's
 * state and sets the gift adapter's bottom margin to 91 dp when it is 0 and to 0 dp otherwise.
 */
package app.chat.callback;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunmeBannnerAdView;

import app.util.DeviceInfo;

/**
 * 广告条尺寸适配器
 * 
 * 广告状态变化时调整聊天界面礼物适配器的底部边距
 */
public final class BannerSizeAdapter implements FunmeBannnerAdView.VisibilityListener {
    /**
     * 聊天活动
     */
    public final MeetNewSkinChaatActivity activity;

    /**
     * 构造函数
     *
     * @param activity 使用广告尺寸适配的聊天活动
     */
    public BannerSizeAdapter(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    /**
     * 广告状态变化回调
     * 
     * - 为 0 时：设置礼物适配器底部边距为91dp
     * - 其他值时：设置礼物适配器底部边距为0dp
     *
     * @param visibility 广告状态
     */
    @Override
    public void onVisibilityChanged(int visibility) {
        // dpToPx turns the dp margin into pixels for this activity's screen density, and any
        // nonzero state resets the margin to 0.
        if (visibility == 0) {
            this.activity.getGiftAdapter().setBottomMargin(DeviceInfo.Companion.dpToPx(this.activity, 91.0f));
        } else {
            this.activity.getGiftAdapter().setBottomMargin(DeviceInfo.Companion.dpToPx(this.activity, 0.0f));
        }
    }
}
