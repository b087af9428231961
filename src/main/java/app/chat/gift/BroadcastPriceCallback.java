/*
 * Runs after the receiver's preview profile has been fetched for a sent gift, and decides whether
 * and how to announce that gift as a broadcast. The price, receiver ID, count and gift ID are
 * captured at construction. invoke reads the broadcast setting and the min, mid and max price
 * tiers from FeatureRegistry, then picks a level. It builds a GiftBroadcastInfo from the sender's
 * UserProfile and the receiver's preview, and passes it to BroadcastManager.uploadGift once, or
 * twice for the top level.
 */
package app.chat.gift;

import app.config2.FeatureRegistry;
import app.data.db.GiftBroadcastInfo;
import app.friend.UserProfile;
import app.push.broadcast.BroadcastManager;
import app.util.TimeSync;
import app.util.ViewExtKt;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BroadcastPriceCallback extends Lambda implements Function1 {
    /**
     * Gift total in coins, truncated to an int before it is compared with the price tiers.
     */
    public final float price;
    /**
     * ID of the user who received the gift; it is sent as the receiver ID in the entity.
     */
    public final int targetUserId;
    public final int count;
    public final int giftId;

    public BroadcastPriceCallback(float price, int targetUserId, int count, int giftId) {
        super(1);
        this.price = price;
        this.targetUserId = targetUserId;
        this.count = count;
        this.giftId = giftId;
    }

    /**
     * Untyped entry point used by the request helper: it casts the result to the preview type and
     * always returns Unit.
     */
    public Object invoke(Object o) {
        invoke((LikeUserPrevviewInfo) o);
        return Unit.INSTANCE;
    }

    /**
     * 获取接收者信息后发送礼物广播
     * @param previewInfo  预览信息（接收者信息）
     */
    public void invoke(LikeUserPrevviewInfo previewInfo) {
        // A null preview sends no broadcast at all.
        if (previewInfo != null) {
            BroadcastManager bm = BroadcastManager.instance;
            // The cast drops the fraction, so a price of 99.9 counts as 99 for the tier checks.
            int amount = (int) this.price;
            String userName = previewInfo.getNickName();
            if (userName == null) {
                userName = "";
            }
            int sendUserId = this.targetUserId;
            Integer gender = previewInfo.getGender();
            // A missing receiver gender falls back to 0.
            int receiveSexKey = gender != null ? gender.intValue() : 0;
            String tag = BroadcastManager.tag;
            ViewExtKt.logInfoTagged(bm, tag, "开始请求接口发送广播Start");

            // 步骤1：校验广播设置（为3时不上广播）
            int broadType = bm.getBroadcastSetting();
            if (broadType == 3) {
                ViewExtKt.logInfoTagged(bm, tag, "不想上广播End");
                return;
            }

            // 步骤2：读取广播价格档位
            FeatureRegistry registry = FeatureRegistry.INSTANCE;
            int minPrice = registry.getBroadcastConfig().getMinPrice();
            int midPrice = registry.getBroadcastConfig().getMidPrice();
            int maxPrice = registry.getBroadcastConfig().getMaxPrice();

            // 金额低于最低门槛时不上广播
            if (amount < minPrice) {
                ViewExtKt.logInfoTagged(bm, tag, "价格太低不上广播End");
                return;
            }

            // 确定广播等级
            int level;
            // Example with tiers 100/500/1000: amount 300 gives level 0, 600 gives level 1, and
            // 1000 or more gives level 2 through the final else.
            if (minPrice <= amount && amount < midPrice) {
                level = 0;
            } else if (midPrice <= amount && amount < maxPrice) {
                level = 1;
            } else {
                level = 2;
            }

            // 计算广播延迟
            long delayTime = bm.computeDelay(level, amount);

            // 步骤3：上传广播数据（设置为2时发送者ID为-1）
            int uploadUserId = bm.getBroadcastSetting() == 2 ? -1 : UserProfile.companion.getInstance().getUserId6();
            long nowTime = TimeSync.getInstance().now();

            // 4. 初始化广播实体
            GiftBroadcastInfo broadcastEntity = new GiftBroadcastInfo(
                    level,
                    UserProfile.companion.getInstance().getFacadesPath2(), // 发送者头像
                    UserProfile.companion.getInstance().getNickName2(), // 发送者昵称
                    userName, // 接收者昵称
                    uploadUserId, // 发送者ID
                    UserProfile.companion.getInstance().getGender2(), // 发送者性别
                    sendUserId, // 接收者ID
                    receiveSexKey, // 接收者性别
                    count, // 礼物数量
                    giftId,// 礼物ID
                    delayTime, // 广播延迟
                    nowTime // 时间戳
            );

            // 5. 上传广播
            bm.uploadGift(broadcastEntity);

            // 6. 等级为2时，再以类型1上传一次广播
            if (level != 2) return;
            // For level 2, the same entity is uploaded a second time with type set to 1 and the
            // delay recomputed for level 1.
            broadcastEntity.type = 1;
            broadcastEntity.time = bm.computeDelay(1, amount);
            bm.uploadGift(broadcastEntity);
        }
    }
}
