/*
 * Sorts a newly loaded batch of ads into GiftManager's shared static stores. Ads with no gift IDs
 * are appended to GiftManager.adsList. Every other ad is appended once per linked gift ID, to a
 * list kept in GiftManager.tabGiftsByTab under that ID. Entries are only ever added here.
 */
package app.chat.gift;

import android.util.SparseArray;

import app.ads.launcher.AdLoadCallback;
import com.melvalia.xmeet.bean.FunAdsRessponse;

import java.util.ArrayList;
import java.util.List;

public final class AdsResponseCallback implements AdLoadCallback {

    @Override
    public void onAdsLoaded(List<FunAdsRessponse> adsResponse, boolean isCacheUpdate) {
        // 1. 空列表直接返回
        if (adsResponse.isEmpty()) {
            // An empty batch leaves both stores unchanged.
            return;
        }

        // 2. 按礼物ID对广告分类
        for (FunAdsRessponse response : adsResponse) {

            // 未关联礼物的广告存入adsList
            if (response.getGiftIds().isEmpty()) {
                GiftManager.adsList.add(response);
                continue;
            }

            // 遍历当前广告关联的所有giftId
            for (Number num : response.getGiftIds()) {

                // Example: an ad linked to gift IDs 5 and 9 ends up in both the list at key 5 and
                // the list at key 9.
                int giftId = num.intValue();

                SparseArray tabGiftsByTab = GiftManager.tabGiftsByTab;
                // 取出当前giftId对应的广告列表（存在则直接追加，不存在则创建）
                ArrayList<FunAdsRessponse> adList = (ArrayList<FunAdsRessponse>) tabGiftsByTab.get(giftId);
                // The first ad seen for a gift ID creates its list, and later ads, from this batch
                // or an earlier one, append to it.
                if (adList == null) {
                    // 无列表：创建新列表并放入当前广告
                    adList = new ArrayList<>();
                    ArrayList<FunAdsRessponse> finalAdList = adList;
                    finalAdList.add(response);
                    // 存入SparseArray，完成giftId与广告列表的映射
                    tabGiftsByTab.put(giftId, finalAdList);
                } else {
                    // 有列表：直接追加当前广告
                    adList.add(response);
                }
            }
        }
    }

    @Override
    public void onLoadFinished() {

    }
}
