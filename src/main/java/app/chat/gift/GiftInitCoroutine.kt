/*
 * After three seconds, clears the cached ads and the gifts by tab, then requests ads with an
 * AdsResponseCallback.
 */
package app.chat.gift

import app.ads.launcher.InAppAdManager
import kotlinx.coroutines.delay

internal suspend fun giftInitCoroutine() {
    delay(3 * 1000L)
    GiftManager.adsList.clear()
    GiftManager.tabGiftsByTab.clear()
    InAppAdManager.instance.requestAds(10, AdsResponseCallback())
}
