package app.chat.gift;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunGiftGivingRecord;
import com.melvalia.xmeet.bean.FunGifttVo;
import com.melvalia.xmeet.bean.LikeGiftGiving;
import com.melvalia.xmeet.bean.LikeGiftReqqponse;
import com.melvalia.xmeet.bean.LikeGiftTTabVo;
import com.melvalia.xmeet.bean.MeetAddAssetssRequest;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.bean.MeetDiscountInfo;
import com.melvalia.xmeet.bean.MeetGiftContent;
import com.melvalia.xmeet.im.custom.CustomDecode;
import com.melvalia.xmeet.im.message.bean.CustomMessage;
import com.melvalia.xmeet.im.message.bean.IMMessage;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;

import d.Ooo.OO.api.FunmeApi;
import app.bag.BagManager;
import app.chat.callback.RequestHelper;
import app.config.AppKeys;
import app.friend.IntimacyManager;
import app.friend.MeTaskManager;
import app.main.core.friend.MeTaskRunnable;
import app.friend.UserSession;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.chat.im.ImManager;
import app.im.api.MessageSender;
import app.image.TaskExecutor;
import app.network.ApiServiceProvider;
import app.util.FileCache;
import app.util.Logger2;
import app.util.PrefDelegate;
import app.util.TimeSync;
import app.util.ViewExtKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.reflect.KProperty;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class GiftManager {

    /**
     * Result codes used in this file: 1 success, 2 balance too low, 3 failure, 4 HTTP 400, 8
     * server code 8900. Here the amount is set only for code 2.
     */
    public interface GiftCallback {
        void onResult(int result, CustomMessage message, float amount);
    }

    /**
     * Downloads one dynamic gift file into the cache directory, then starts the next queued URL.
     */
    public static final class DownloadTask implements Runnable {
        public String url;

        public DownloadTask(String url) {
            this.url = url;
        }

        @Override
        public void run() {
            File destFile = new File(GiftManager.INSTANCE.buildDynamicPath(url));
            // An existing file counts as finished, so the task only passes the turn to the next
            // queued URL.
            if (destFile.exists()) {
                GiftManager.INSTANCE.downloadNextDynamicGift();
                return;
            }

            String msg = "\u5f00\u59cb\u4e0b\u8f7d\u52a8\u6001\u793c\u7269\u8d44\u6e90" + url;
            Logger2.LogPrinter.logError("about_chat", msg);

            String rawUrl = url;
            if (rawUrl.startsWith("user-")) {
                // URLs starting with "user-" get AppKeys.apiKey put in front before the request is
                // built.
                rawUrl = AppKeys.apiKey + rawUrl;
            }

            Request.Builder builder = new Request.Builder();
            builder.url(rawUrl);
            Request request = builder.build();
            Call call = new OkHttpClient().newCall(request);
            byte[] buffer = new byte[1048576];

            FileOutputStream fos = null;
            InputStream inputStream = null;

            try {
                // execute() blocks until the response arrives. Any exception here, including one
                // from a missing body, goes to the retry branch.
                Response response = call.execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("HTTP " + response.code());
                }
                ResponseBody body = response.body();
                inputStream = body.byteStream();
                fos = new FileOutputStream(destFile);

                int bytesRead;
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                }
                fos.flush();

            } catch (Exception e) {
                e.printStackTrace();
                // retryCount is shared by every download task and counts failures across all of
                // them; once 10 failures have happened in total, a failed URL is no longer
                // requeued.
                // The partial file has to go, because run() treats any existing file as
                // already downloaded and would skip the URL on its retry.
                destFile.delete();
                boolean retry;
                synchronized (GiftManager.lock) {
                    retry = GiftManager.retryCount < GiftManager.MAX_RETRY;
                    if (retry) {
                        GiftManager.retryCount++;
                    }
                }
                if (retry) {
                    String failedUrl = url;
                    // Move the failed path to the end of the queue so it is tried again later
                    synchronized (GiftManager.lock) {
                        ArrayList<String> paths = GiftManager.localDynamicPath;
                        if (paths.contains(failedUrl)) {
                            paths.remove(failedUrl);
                            paths.add(failedUrl);
                            // Removing the failed URL, which sits before downloadIndex, shifts
                            // every later entry one slot left, so the index steps back to keep
                            // pointing at the next URL not yet started. Example: with [a, b, c]
                            // and index 2, a failing gives [b, c, a] and index 1, so c is handed
                            // out next and a comes again after it.
                            GiftManager.downloadIndex--;
                        }
                    }
                }
            } finally {
                if (inputStream != null) {
                    try { inputStream.close(); } catch (Exception e) { e.printStackTrace(); }
                }
                if (fos != null) {
                    try { fos.close(); } catch (Exception e) { e.printStackTrace(); }
                }
            }

            // Each task starts the next one whether it succeeded or failed, so one chain keeps
            // going until the queue is used up.
            GiftManager.INSTANCE.downloadNextDynamicGift();
        }
    }

    /**
     * Shared by all DownloadTask instances and changed only while holding lock.
     */
    public static int retryCount;
    public static int downloadIndex;

    public static final KProperty<Object>[] PROPERTIES;

    public static final GiftManager INSTANCE;

    public static final ArrayList<FunAdsRessponse> adsList;

    public static final SparseArray<ArrayList<FunAdsRessponse>> tabGiftsByTab;

    public static final Hashtable<Integer, FunGifttVo> allGifts;

    public static ArrayList<LikeGiftTTabVo> tabs;

    @SuppressLint("UseSparseArrays")
    public static Hashtable<Integer, ArrayList<FunGifttVo>> tabGifts;

    public static final ArrayList<FunGifttVo> panelGifts;

    public static final ArrayList<Integer> packGiftIds;

    public static final ArrayList<Integer> freeGiftIds;

    public static final Lazy<FunmeApi> serviceLazy;

    public static final PrefDelegate<Integer> userIdPref;

    public static ExecutorService executor;

    /**
     * Guards localDynamicPath and downloadIndex, which both download threads and refreshGiftData
     * touch.
     */
    public static final Object lock;

    public static final int MAX_RETRY = 10;

    public static final ArrayList<String> localDynamicPath;

    /** Called after each loaded gift list has rebuilt the tabs. */
    public static final ArrayList<Function0<Unit>> tabsRefreshListeners = new ArrayList<>();

    static {
        KProperty[] properties = new KProperty[1];
        properties[0] = new kotlin.jvm.internal.PropertyReference1Impl(GiftManager.class, "userId", "getUserId()I", 0);
        PROPERTIES = properties;
        INSTANCE = new GiftManager();
        adsList = new ArrayList<>();
        tabGiftsByTab = new SparseArray<>();
        allGifts = new Hashtable<>();
        tabs = new ArrayList<>();
        tabGifts = new Hashtable<>();
        panelGifts = new ArrayList<>();
        // These are starting values only; refreshGiftData clears both lists and refills them from
        // the loaded gifts' show types.
        packGiftIds = CollectionsKt.arrayListOf(10, 200, 201, 202, 203);
        freeGiftIds = CollectionsKt.arrayListOf(100, 101, 102, 103, 104);
        serviceLazy = LazyKt.lazy(() -> ApiServiceProvider.getService(FunmeApi.class));
        // Falls back to 0 when unset; loadGiftList sends this id with its request.
        userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        executor = Executors.newCachedThreadPool();
        lock = new Object();
        localDynamicPath = new ArrayList<>();
    }

    // Applies the Kotlin default arguments selected by mask
    public static void addGiftAssets$default(GiftManager cache, int userId, int giftRecordId, int giftId, String from,
            GiftCallback callback, int mask) {
        // The from argument is never forwarded: bit 0x8 selects "friend" and a clear bit sends
        // null. Bit 0x10 drops the callback.
        cache.addGiftAssets(userId, giftRecordId, giftId, (mask & 8) != 0 ? "friend" : null,
                (mask & 0x10) != 0 ? null : callback);
    }

    // Applies the Kotlin default arguments selected by mask; the callback is never passed on
    public static void sendGiftAcceptMessage$default(GiftManager cache, String targetId, int giftInstanceId,
            BigDecimal currentRel, float defaultRel, int giftId, int sum, boolean isSilent, GiftCallback callback,
            int mask) {
        // Bit 0x4 replaces currentRel with zero and bit 0x40 forces isSilent to false.
        BigDecimal rel = (mask & 4) != 0 ? new BigDecimal(0.0) : currentRel;
        cache.sendGiftAcceptMessage(targetId, giftInstanceId, rel, defaultRel, giftId, sum,
                (mask & 0x40) != 0 ? false : isSilent, null);
    }

    // Sends a paid gift; the receiver fields are never taken from the arguments
    public static void sendGift$default(GiftManager cache, int userId, int toUserId, int giftType, int giftId,
            int giftSum, String giftName, boolean hideAvatar, String content, String remark, String receiver,
            String receiverName, String receiverAvatar, String receiverPendent, BigDecimal rel, boolean isSilent,
            GiftCallback callback, boolean sendIMMessage, boolean peerSendDegree, int sourceType, int mask) {
        // Bits 0x200 to 0x1000 turn a receiver field into "" instead of null. Bits 0x2000 to
        // 0x40000 restore defaults: zero rel, not silent, no callback, send the IM message, no
        // peer degree, source 1.
        String receiverValue = (mask & 0x200) != 0 ? "" : null;
        String receiverNameValue = (mask & 0x400) != 0 ? "" : null;
        String receiverAvatarValue = (mask & 0x800) != 0 ? "" : null;
        String receiverPendentValue = (mask & 0x1000) != 0 ? "" : null;
        BigDecimal relValue = (mask & 0x2000) != 0 ? new BigDecimal(0.0) : rel;
        boolean silent = (mask & 0x4000) != 0 ? false : isSilent;
        GiftCallback sendCallback = (mask & 0x8000) != 0 ? null : callback;
        boolean sendMessage = (mask & 0x10000) != 0 ? true : sendIMMessage;
        boolean peerDegree = (mask & 0x20000) != 0 ? false : peerSendDegree;
        int source = (mask & 0x40000) != 0 ? 1 : sourceType;

        float price = cache.getGiftPrice(giftId);
        // When the balance is short, nothing is frozen or requested and the callback gets result 2
        // with the full price. Example: price 5.0 and giftSum 3 give 15.0.
        if (!cache.canAfford(giftId, giftSum)) {
            if (sendCallback != null) {
                sendCallback.onResult(2, null, price * giftSum);
            }
        } else {
            float cost;
            // Special pay gifts get here whatever the balance, because canAfford accepts them, and
            // nothing is frozen for them.
            if (cache.isSpecialPayGift(giftId)) {
                cost = 0.0F;
            } else {
                cost = price * giftSum;
            }
            // Coins are frozen before the deduct request, and both the success and the failure
            // action receive the same cost.
            Wallet.COMPANION.getInstance().freezeCoins(cost);
            RequestHelper.subscribe(cache.getGiftService()
                    .deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(1),
                    new LikeGiftGiving(Integer.valueOf(giftId), Integer.valueOf(giftSum), Integer.valueOf(toUserId),
                    Integer.valueOf(1), giftType), null, null, null, null, null, null, null, null, null, null, null,
                    8188, null), userId), null, false,
                    new GiftSendSuccessAction(content, giftId, giftSum, source, giftName, hideAvatar, receiverValue,
                    receiverNameValue, receiverAvatarValue, receiverPendentValue, peerDegree, toUserId, null,
                    sendCallback, relValue, silent, giftType, cost, sendMessage),
                    new GiftDeductFailAction(cost, sendCallback));
        }
    }

    // Sends a paid gift with its IM message, not silently and without receiver fields; giftFree is
    // passed on as peerSendDegree
    public static final void sendGift(int userId, int toUserId, int giftType, int giftId, int giftSum, String giftName,
            boolean hideAvatar, String content, BigDecimal rel, boolean giftFree, GiftCallback callback) {
        sendGift$default(INSTANCE, userId, toUserId, giftType, giftId, giftSum, giftName, hideAvatar, content, "",
                null, null, null, null, rel, false, callback, true, giftFree, 1, 0x1e00);
    }

    // Sends a gift from the bag; the receiver fields are never taken from the arguments
    public static void sendBagGift$default(GiftManager cache, int userId, int toUserId, int giftId, int giftSum,
            String giftName, boolean hideAvatar, String content, String remark, BigDecimal rel, String receiver,
            String receiverName, String receiverAvatar, String receiverPendent, GiftCallback callback, int sourceType,
            int mask) {
        BigDecimal relValue = (mask & 0x100) != 0 ? new BigDecimal(0.0) : rel;
        String receiverValue = (mask & 0x200) != 0 ? "" : null;
        String receiverNameValue = (mask & 0x400) != 0 ? "" : null;
        String receiverAvatarValue = (mask & 0x800) != 0 ? "" : null;
        String receiverPendentValue = (mask & 0x1000) != 0 ? "" : null;
        GiftCallback sendCallback = (mask & 0x2000) != 0 ? null : callback;
        int source = (mask & 0x4000) != 0 ? 1 : sourceType;

        // The bag is updated before the server confirms the deduction; the failure action receives
        // giftId and giftSum.
        BagManager.INSTANCE.addGift(giftId, giftSum);
        RequestHelper.subscribe(cache.getGiftService()
                .deductAssets(new MeetDeductAsseetsRequest(Integer.valueOf(1),
                new LikeGiftGiving(Integer.valueOf(giftId), Integer.valueOf(giftSum), Integer.valueOf(toUserId),
                Integer.valueOf(1), 2), null, null, null, null, null, null, null, null, null, null, null, 8188, null),
                userId), null, false,
                new BagGiftDeductCallback(content, giftId, giftSum, source, giftName, hideAvatar, receiverValue,
                receiverNameValue, receiverAvatarValue, receiverPendentValue, toUserId, null, sendCallback, relValue),
                new BagGiftDeductFailAction(giftId, giftSum, sendCallback));
    }

    public static final ArrayList<Integer> getFreeGiftIds() { return freeGiftIds; }

    public static final FunGifttVo getGiftOrEmpty(int giftId) {
        FunGifttVo gift = allGifts.get(giftId);
        if (gift == null) {
            // Builds a fresh placeholder for unknown ids. It is not stored in allGifts, so each
            // miss creates a new object.
            return new FunGifttVo(1);
        }
        return gift;
    }

    public static final boolean isDynamicGift(int giftId) {
        FunGifttVo gift = getGift(giftId);
        // Unknown ids count as not dynamic.
        return gift != null ? gift.isDynamicEffect() : false;
    }

    public static final String getDynamicImagePath(FunGifttVo gift) {
        String dynamicImg = gift.getDynamicImage();
        // Returns null when the gift has no dynamic image; otherwise returns the same path
        // DownloadTask writes to.
        if (dynamicImg == null) {
            return null;
        }
        String path = gift.getDynamicImage();
        return buildDynamicPath(path);
    }

    /** The same for the gift of [giftId]; an unknown id has no dynamic image. */
    public static final String getDynamicImagePath(int giftId) {
        return getDynamicImagePath(getGiftOrEmpty(giftId));
    }

    public static final boolean isSubsGift(int giftId) {
        FunGifttVo gift = getGift(giftId);
        // payType 3 marks the VIP gifts that need a subscription; unknown ids give false.
        return gift != null && gift.getPayType() == 3;
    }

    public static final void addTabsRefreshListener(Function0<Unit> listener) {
        tabsRefreshListeners.add(listener);
    }

    public static final boolean isSpecialPayGift(int giftId) {
        FunGifttVo gift = getGift(giftId);
        // payType 2 marks special pay gifts; unknown ids give false. getGiftPrice and canAfford
        // both depend on this.
        int payType = gift != null ? gift.getPayType() : 0;
        return payType == 2;
    }

    public static final String getGiftName(int giftId) {
        FunGifttVo gift = allGifts.get(giftId);
        if (gift != null) {
            String name = gift.getName();
            if (name != null) {
                return name;
            }
        }
        // Unknown ids and gifts without a name fall back to a string resource, so this never
        // returns null.
        return ViewExtKt.getAppString(R.string.mp);
    }

    public static final FunGifttVo getGift(int giftId) {
        return allGifts.get(giftId);
    }

    public static final String getGiftImage(int giftId) {
        String image = "";
        FunGifttVo gift = getGift(giftId);
        if (gift != null) {
            String imageStr = gift.getImage();
            if (imageStr != null) {
                image = imageStr;
            }
        }
        // Returns "" for unknown ids or missing images.
        return image;
    }

    public static final ArrayList<Integer> getPackGiftIds() { return packGiftIds; }

    public static final String buildDynamicPath(String url) {
        StringBuilder sb = new StringBuilder();
        sb.append(FileCache.rootDir);
        String sep = File.separator;
        sb.append(sep);
        sb.append("dynamic");
        String dynamicDir = sb.toString();

        File dir = new File(dynamicDir);
        // mkdir creates only the last directory level and its result is ignored. It runs on every
        // call, including plain path lookups.
        dir.mkdir();

        // Only the part after the last '/' is kept, so URLs sharing a last segment map to the same
        // file. Example: "p/q/anim" becomes rootDir + "/dynamic/anim"; a URL without '/' is used
        // whole.
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());

        StringBuilder fullPath = new StringBuilder();
        fullPath.append(dynamicDir);
        fullPath.append(sep);
        fullPath.append(fileName);
        return fullPath.toString();
    }

    public static final void downloadNextDynamicGift() {
        String url = "";
        synchronized (lock) {
            int i = downloadIndex;
            // An empty url means every queued entry has been handed out. The lock keeps two chains
            // from taking the same index.
            if (i < localDynamicPath.size()) {
                url = localDynamicPath.get(downloadIndex);
                downloadIndex++;
            }
        }
        String urlStr = url;
        if (!Objects.equals(urlStr, "")) {
            // A shut-down pool would reject the task, so a new pool is created first.
            if (executor.isShutdown()) {
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(new DownloadTask(urlStr));
        }
    }

    public static final FunGifttVo findActiveGift() {
        // This uses the device clock, unlike getGiftPrice, which reads TimeSync. Both bounds are
        // inclusive. Hashtable order is unspecified, so when several gifts are active, which one
        // is returned is not defined.
        long currentTime = System.currentTimeMillis();
        for (FunGifttVo gift : allGifts.values()) {
            if (gift.getEnable() && gift.getRecStart() != null && gift.getRecEnd() != null) {
                long start = gift.getRecStart();
                long end = gift.getRecEnd();
                boolean active = false;
                if (currentTime <= end && start <= currentTime) {
                    active = true;
                }
                if (active) {
                    return gift;
                }
            }
        }
        return null;
    }

    /**
     * Rebuilds the derived collections from allGifts. Show type 1 with a tab id fills tabGifts, 2
     * fills freeGiftIds, 3 fills packGiftIds and 4 fills panelGifts; a gift can land in several.
     * Disabled gifts and gifts without show types land in none.
     */
    public static final void refreshGiftData() {
        long timeStart = System.currentTimeMillis();

        tabGifts.clear();
        packGiftIds.clear();
        freeGiftIds.clear();
        panelGifts.clear();

        Collection<FunGifttVo> allGiftValues = allGifts.values();

        for (FunGifttVo gift : allGiftValues) {
            boolean enabled = gift.getEnable();
            if (!enabled || gift.getShowType() == null) {
                continue;
            }
            List<Integer> showTypes = gift.getShowType();

            if (showTypes.contains(1) && gift.getTabId() != null) {
                Hashtable<Integer, ArrayList<FunGifttVo>> tabGiftsMap = tabGifts;
                Integer tabId = gift.getTabId();
                if (tabGiftsMap.get(tabId) == null) {
                    Map<Integer, ArrayList<FunGifttVo>> tabGiftsMap2 = tabGifts;
                    Integer tabId2 = gift.getTabId();
                    tabGiftsMap2.put(tabId2, new ArrayList<>());
                }
                Hashtable<Integer, ArrayList<FunGifttVo>> tabGiftsMap3 = tabGifts;
                Integer tabId3 = gift.getTabId();
                ArrayList<FunGifttVo> tabGiftList = tabGiftsMap3.get(tabId3);
                if (tabGiftList != null) {
                    tabGiftList.add(gift);
                }
            }

            List<Integer> showTypes2 = gift.getShowType();
            if (showTypes2.contains(2)) {
                freeGiftIds.add(gift.getId());
            }

            List<Integer> showTypes3 = gift.getShowType();
            if (showTypes3.contains(3)) {
                packGiftIds.add(gift.getId());
            }

            List<Integer> showTypes4 = gift.getShowType();
            if (showTypes4.contains(4)) {
                panelGifts.add(gift);
            }
        }

        // A tab holding any enabled gift gets hasEnableGift set, and this loop never sets it back
        // to false. Only tabs without one are logged with their count, which is null when the tab
        // has no list.
        tabLoop:
        for (LikeGiftTTabVo tab : tabs) {
            int tabId = tab.getTabId();
            ArrayList<FunGifttVo> tabList = tabGifts.get(tabId);
            if (tabList != null) {
                for (FunGifttVo g : tabList) {
                    if (g.getEnable()) {
                        tab.setHasEnableGift(true);
                        continue tabLoop;
                    }
                }
            }

            StringBuilder sb = new StringBuilder();
            sb.append(tab.getName());
            sb.append("\u4e0b\u7684\u793c\u7269\u6570\u76ee\u4e3a");
            ArrayList<FunGifttVo> tabGiftList = tabGifts.get(tabId);
            Integer count = null;
            if (tabGiftList != null) {
                count = tabGiftList.size();
            }
            sb.append(count);
            Logger2.LogPrinter.logInfo("about_gift", sb.toString());
        }

        Collection<ArrayList<FunGifttVo>> tabGiftLists = tabGifts.values();
        for (ArrayList<FunGifttVo> list : tabGiftLists) {
            // Sorting runs after every gift is added, so order within a tab depends only on
            // GiftSortComparator.
            Collections.sort(list, GiftSortComparator.instance);
        }

        Collection<FunGifttVo> allVals = allGifts.values();
        // localDynamicPath is never cleared here, so URLs from earlier refreshes stay queued and
        // the duplicate check keeps each URL in it once. Gifts with a null or empty dynamic image
        // are skipped.
        synchronized (lock) {
            Iterator<FunGifttVo> iter = allVals.iterator();
            while (iter.hasNext()) {
                FunGifttVo gift = iter.next();
                boolean isDynamic = gift.isDynamicEffect();
                if (isDynamic) {
                    String dynImg = gift.getDynamicImage();
                    boolean isEmpty = true;
                    if (dynImg != null) {
                        boolean empty2 = dynImg.length() != 0;
                        isEmpty = !empty2;
                    }
                    if (isEmpty) {
                        continue;
                    }
                    boolean dupFound = false;
                    for (String s : localDynamicPath) {
                        boolean same = Objects.equals(s, gift.getDynamicImage());
                        if (same) {
                            dupFound = true;
                            break;
                        }
                    }
                    if (!dupFound) {
                        ArrayList<String> paths = localDynamicPath;
                        String imgPath = gift.getDynamicImage();
                        if (imgPath == null) {
                            imgPath = "";
                        }
                        paths.add(imgPath);
                    }
                }
            }
        }

        // Each call starts its own chain, so up to five downloads run at once. When fewer URLs are
        // waiting, the extra calls find the queue empty and do nothing.
        downloadNextDynamicGift();
        downloadNextDynamicGift();
        downloadNextDynamicGift();
        downloadNextDynamicGift();
        downloadNextDynamicGift();

        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("\u66f4\u65b0\u793c\u7269\u6570\u636e\u6210\u529f\uff0c\u6240\u6709\u793c\u7269\u5171:");
        logBuilder.append(allGifts.size());
        logBuilder.append(" \ntabs\u7684\u7c7b\u578b\uff1a");
        logBuilder.append(tabs);
        logBuilder.append(" \n tabs map:");
        logBuilder.append(tabGifts);
        logBuilder.append(" \n \u514d\u8d39\u793c\u7269:");
        logBuilder.append(freeGiftIds);
        logBuilder.append(" \n \u7528\u4e8e\u5305\u88c5\u7684\u6253\u62db\u547c\u793c\u7269:");
        logBuilder.append(packGiftIds);
        logBuilder.append(" \n\u6253\u62db\u547c\u793c\u7269\u9762\u677f\uff1a");
        logBuilder.append(panelGifts.size());
        logBuilder.append(" \ntime:");
        logBuilder.append(System.currentTimeMillis() - timeStart);
        String logStr = logBuilder.toString();
        Logger2.LogPrinter.logInfo("about_gift", logStr);
    }

    public static final boolean canAfford(int giftId, int sum) {
        float price = getGiftPrice(giftId);
        // Special pay gifts are always affordable. The comparison uses float: price 2.5 and sum 4
        // need a balance of at least 10.0.
        return Wallet.COMPANION.getInstance().totalBalance() >= price * sum || isSpecialPayGift(giftId);
    }

    public static final void sendGiftAcceptMessage(String targetId, int giftInstanceId, BigDecimal currentRel, float defaultRel, int giftId, int sum, boolean isSilent, GiftCallback callback) {
        Logger2.LogPrinter.logInfo("about_chat", "\u901a\u77e5\u793c\u7269\u63a5\u53d7\u6210\u529f");

        StringBuilder json = new StringBuilder();
        // gift_record_id is written as a JSON string, while id, giftSum and point are numbers.
        json.append("{\"type\":\"kRecivedGiftNotify\",\"gift_record_id\":\"");
        json.append(giftInstanceId);
        json.append("\",\"id\":");
        json.append(giftId);
        json.append(",\"giftSum\":");
        json.append(sum);
        json.append(",\"point\":");
        json.append(defaultRel);
        json.append("}");

        String jsonStr = json.toString();
        byte[] bytes = jsonStr.getBytes(Charsets.UTF_8);

        CustomMessage message = ImManager.getAdvancedMsgListener().createCustomMessage(bytes);
        message.setInst(1);
        // In silent mode the message carries no relevance and intimacy is left alone. Otherwise,
        // when the session gender is 1, targetId must parse as an int or parseInt throws.
        if (!isSilent) {
            message.setRel(currentRel);
            UserProfile session = UserSession.COMPANION.getInstance();
            if (session.getGender() == 1) {
                IntimacyManager.INSTANCE.updateMessageRelevel(message, currentRel, Integer.parseInt(targetId), false, defaultRel);
            }
        }
        message.setInst(1);
        // decodeAccessGift reads the same bytes the message was created from, before it is sent.
        CustomDecode.INSTANCE.decodeAccessGift(bytes, message);

        RequestHelper.sendMessage(
            ImManager.getAdvancedMsgListener(),
            message,
            targetId,
            null,
            0,
            UserSession.COMPANION.getInstance().getUserId(),
            ViewExtKt.getAppString(R.string.a8x),
            new MessageSender.SendListener() {
                private GiftCallback sendCallback;
                private CustomMessage sentMessage;

                {
                    this.sendCallback = callback;
                    this.sentMessage = message;
                }

                @Override
                public void onProgress(int progress) {}

                @Override
                public void onSent(IMMessage imMessage) {
                    String sentMsg = "\u53d1\u9001\u63a5\u53d7\u793c\u7269\u901a\u77e5\uff1a\u53d1\u9001\u6210\u529f\uff01";
                    Logger2.LogPrinter.logInfo("about_chat", sentMsg);
                    if (sendCallback != null) {
                        // onSent reports result 1 and onError reports 3, always with amount 0.
                        RequestHelper.notifyResult(sendCallback, 1, sentMessage, 0.0f, 4, null);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u53d1\u9001\u63a5\u53d7\u793c\u7269\u901a\u77e5\uff1a\u53d1\u9001\u5931\u8d25\uff0ccode:");
                    sb.append(code);
                    sb.append(" \u9519\u8bef\u4fe1\u606f\uff1a");
                    sb.append(errorMsg);
                    String logMsg = sb.toString();
                    Logger2.LogPrinter.logInfo("about_chat", logMsg);
                    if (sendCallback != null) {
                        RequestHelper.notifyResult(sendCallback, 3, sentMessage, 0.0f, 4, null);
                    }
                }
            },
            null,
            false,
            384,
            null
        );
    }

    public static final void sendGiftRefuseMessage(String targetId, int giftId, int sum, BigDecimal rel, GiftCallback callback) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("\u901a\u77e5");
        logBuilder.append(targetId);
        logBuilder.append("\u62d2\u7edd\u793c\u7269\u8bf7\u6c42\u7684\u793c\u7269\u7684id:");
        logBuilder.append(giftId);
        logBuilder.append(" \u6570\u91cf\u4e3a:");
        logBuilder.append(sum);
        String logStr = logBuilder.toString();
        Logger2.LogPrinter.logInfo("about_chat", logStr);

        MessageSender messageSender = ImManager.getAdvancedMsgListener();

        StringBuilder json = new StringBuilder();
        json.append("{\"type\":\"kRequestGiftRefuse\",\"id\":");
        json.append(giftId);
        json.append(",\"giftSum\":");
        json.append(sum);
        json.append("}");

        String jsonStr = json.toString();
        byte[] bytes = jsonStr.getBytes(Charsets.UTF_8);

        CustomMessage message = messageSender.createCustomMessage(bytes);
        message.setRel(rel);
        // Inst 6 marks a refusal. The id and sum are stored on the message as well, and
        // getGiftName below reads the id back from it.
        message.setInst(6);
        message.setInst_gift_id(giftId);
        message.setInst_gift_sum(sum);

        String giftName = getGiftName(message.getInst_gift_id());
        String content = ViewExtKt.getAppStringFormatted(R.string.a6a, giftName);

        RequestHelper.sendMessage(
            ImManager.getAdvancedMsgListener(),
            message,
            targetId,
            null,
            0,
            UserSession.COMPANION.getInstance().getUserId(),
            content,
            new MessageSender.SendListener() {
                private GiftCallback sendCallback;
                private CustomMessage sentMessage;

                {
                    this.sendCallback = callback;
                    this.sentMessage = message;
                }

                @Override
                public void onProgress(int progress) {}

                @Override
                public void onSent(IMMessage imMessage) {
                    String logMsg = "\u901a\u77e5\u62d2\u7edd\u8bf7\u6c42\u793c\u7269\u7684\u65b9\u6cd5\uff1a\u8bf7\u6c42\u6210\u529f\uff01";
                    Logger2.LogPrinter.logInfo("about_chat", logMsg);
                    if (sendCallback != null) {
                        RequestHelper.notifyResult(sendCallback, 1, sentMessage, 0.0f, 4, null);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u901a\u77e5\u62d2\u7edd\u8bf7\u6c42\u793c\u7269\u7684\u65b9\u6cd5\uff1a\u8bf7\u6c42\u5931\u8d25\uff0ccode:");
                    sb.append(code);
                    sb.append(" \u9519\u8bef\u4fe1\u606f\uff1a");
                    sb.append(errorMsg);
                    String logMsg = sb.toString();
                    Logger2.LogPrinter.logInfo("about_chat", logMsg);
                    if (sendCallback != null) {
                        RequestHelper.notifyResult(sendCallback, 3, sentMessage, 0.0f, 4, null);
                    }
                }
            },
            null,
            false,
            384,
            null
        );
    }

    public static final void addGiftAssets(int userId, int giftRecordId, int giftId, String from, GiftCallback callback) {
        RequestHelper.subscribe(getGiftService().addAssets(
            new MeetAddAssetssRequest(
                Integer.valueOf(1),
                new FunGiftGivingRecord(giftRecordId),
                null
            ),
            userId
        ), null, false, new AddAssetsSuccessCallback(giftId, from, callback), new AddAssetsFailCallback(callback));
    }

    public static final FunmeApi getGiftService() {
        return serviceLazy.getValue();
    }

    public static final String getGiftEffect(int giftId) {
        FunGifttVo gift = getGift(giftId);
        if (gift != null) {
            String effect = gift.getEffect();
            if (effect != null) {
                return effect;
            }
        }
        return "";
    }

    public static final float getGiftPrice(int giftId) {
        // Special pay gifts and unknown ids cost 0. This check comes first, so a discount never
        // applies to special pay gifts.
        if (isSpecialPayGift(giftId)) {
            return 0.0f;
        }
        FunGifttVo gift = allGifts.get(giftId);
        if (gift == null) {
            return 0.0f;
        }
        if (gift.getDiscountInfo() != null) {
            MeetDiscountInfo discountInfo = gift.getDiscountInfo();
            long discountStart = discountInfo.getStartTime();
            MeetDiscountInfo discountInfo2 = gift.getDiscountInfo();
            long discountEnd = discountInfo2.getEndTime();
            TimeSync timeSync = TimeSync.getInstance();
            long now = timeSync.now();
            // The discount window is inclusive at both ends and measured on TimeSync's clock.
            // Example: price 10 with discount price 6 inside the window gives 6; a null discount
            // price falls back to 10.
            boolean active = discountStart <= now && now <= discountEnd;
            if (active) {
                MeetDiscountInfo discountInfo3 = gift.getDiscountInfo();
                Float discountPrice = discountInfo3.getPrice();
                return discountPrice != null ? discountPrice.floatValue() : gift.getPrice();
            }
        }
        return gift.getPrice();
    }

    public static final boolean isGiftAvailable(int giftId) {
        FunGifttVo gift = getGift(giftId);
        if (gift == null) {
            return false;
        }
        List<Integer> showTypes = gift.getShowType();
        if (showTypes != null && showTypes.contains(1) && gift.getTabId() != null) {
            Integer tabId = gift.getTabId();
            LikeGiftTTabVo tab = getTabById(tabId);
            // A tab decides by its type, a gift without a known tab by its pay type
            if (tab != null ? tab.getType() != 1 : gift.getPayType() != 3) {
                return false;
            }
        } else if (gift.getPayType() != 3) {
            return false;
        }
        return true;
    }

    public static final BigDecimal getGiftDegree(int giftId) {
        FunGifttVo gift = getGift(giftId);
        if (gift != null) {
            BigDecimal degree = gift.getDegree();
            if (degree != null) {
                return degree;
            }
        }
        // A missing gift or degree gives zero rather than null.
        return new BigDecimal(0);
    }

    public static final void sendRequestGiftMessage(String targetId, int giftId, int sum, BigDecimal rel, GiftCallback callback) {
        StringBuilder logBuilder = new StringBuilder();
        logBuilder.append("\u8bf7\u6c42\u793c\u7269 \u8bf7\u6c42\u7684\u793c\u7269\u7684id:");
        logBuilder.append(giftId);
        logBuilder.append(" \u6570\u91cf\u4e3a:");
        logBuilder.append(sum);
        String logStr = logBuilder.toString();
        Logger2.LogPrinter.logInfo("about_chat", logStr);

        MessageSender messageSender = ImManager.getAdvancedMsgListener();

        StringBuilder json = new StringBuilder();
        json.append("{\"type\":\"kRequestGift\",\"id\":");
        json.append(giftId);
        json.append(",\"giftName\":\"");
        // The name comes from getGiftName, so an unknown id sends the fallback string.
        json.append(escapeJson(getGiftName(giftId)));
        json.append("\",\"giftSum\":");
        json.append(sum);
        json.append('}');

        String jsonStr = json.toString();
        byte[] bytes = jsonStr.getBytes(Charsets.UTF_8);

        CustomMessage message = messageSender.createCustomMessage(bytes);
        message.setRel(rel);
        // Inst 2 marks a request; accept_gift_deal starts as false.
        message.setInst(2);
        message.setInst_gift_id(giftId);
        message.setInst_gift_sum(sum);
        message.setAccept_gift_deal(false);

        String giftName = getGiftName(message.getInst_gift_id());
        String content = ViewExtKt.getAppStringFormatted(R.string.my, giftName);

        RequestHelper.sendMessage(
            ImManager.getAdvancedMsgListener(),
            message,
            targetId,
            null,
            0,
            UserSession.COMPANION.getInstance().getUserId(),
            content,
            new MessageSender.SendListener() {
                private GiftCallback sendCallback;
                private CustomMessage sentMessage;

                {
                    this.sendCallback = callback;
                    this.sentMessage = message;
                }

                @Override
                public void onSent(IMMessage imMessage) {
                    String logMsg = "\u8bf7\u6c42\u793c\u7269\u7684\u65b9\u6cd5\uff1a\u8bf7\u6c42\u6210\u529f\uff01";
                    Logger2.LogPrinter.logInfo("about_chat", logMsg);
                    if (sendCallback != null) {
                        RequestHelper.notifyResult(sendCallback, 1, sentMessage, 0.0f, 4, null);
                    }
                }

                @Override
                public void onError(int code, String errorMsg) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("\u8bf7\u6c42\u793c\u7269\u7684\u65b9\u6cd5\uff1a\u8bf7\u6c42\u5931\u8d25\uff0ccode:");
                    sb.append(code);
                    sb.append(" \u9519\u8bef\u4fe1\u606f\uff1a");
                    sb.append(errorMsg);
                    String logMsg = sb.toString();
                    Logger2.LogPrinter.logInfo("about_chat", logMsg);
                    if (sendCallback != null) {
                        RequestHelper.notifyResult(sendCallback, 3, sentMessage, 0.0f, 4, null);
                    }
                }

                @Override
                public void onProgress(int progress) {}
            },
            null,
            false,
            384,
            null
        );
    }

    private static String escapeJson(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public static final void loadGiftList(Function0<Unit> callback) {
        Logger2.LogPrinter.logInfo("about_gift", "\u52a0\u8f7d\u6216\u66f4\u65b0\u793c\u7269\u5217\u8868\u65f6\u673a");

        // The user id is read from the preference, 0 when unset; only the success callback reaches
        // the caller.
        RequestHelper.subscribe(getGiftService().getConversationGiftPanel(
            new FunmeBaseRequest(),
            ((Number) userIdPref.getValue(PROPERTIES[0])).intValue()
        ), null, false, new LoadGiftListSuccessCallback(callback), LoadGiftListFailCallback.INSTANCE);
    }

    public static final ArrayList<LikeGiftTTabVo> getEnabledTabs() {
        ArrayList<LikeGiftTTabVo> result = new ArrayList<>();

        for (LikeGiftTTabVo tab : tabs) {
            boolean hasGift = tab.getHasEnableGift();
            if (hasGift) {
                int type = tab.getType();
                // Keeps only tabs of type 0 that hold an enabled gift; getAllTabs drops the type
                // check.
                if (type == 0) {
                    result.add(tab);
                }
            }
        }

        return result;
    }

    public static final ArrayList<LikeGiftTTabVo> getAllTabs() {
        ArrayList<LikeGiftTTabVo> result = new ArrayList<>();

        for (LikeGiftTTabVo tab : tabs) {
            boolean hasGift = tab.getHasEnableGift();
            if (hasGift) {
                result.add(tab);
            }
        }

        return result;
    }

    public static final LikeGiftTTabVo getTabById(int tabId) {
        // Returns the first match in tabs order, or null when absent.
        for (LikeGiftTTabVo tab : tabs) {
            int id = tab.getTabId();
            if (id == tabId) {
                return tab;
            }
        }
        return null;
    }

    public static final class AddAssetsSuccessCallback implements Function1 {
        public final int giftId;
        public final String from;
        public final GiftCallback callback;

        public AddAssetsSuccessCallback(int giftId, String from, GiftCallback callback) {
            this.giftId = giftId;
            this.from = from;
            this.callback = callback;
        }

        @Override
        public Object invoke(Object obj) {
            // The task runnable starts only for gifts outside both the free and pack lists, and
            // never when from is "guider_test".
            if (!freeGiftIds.contains(giftId) && !packGiftIds.contains(giftId) && !Objects.equals(from, "guider_test")) {
                MeTaskManager taskManager = MeTaskManager.COMPANION.getInstance();
                TaskExecutor.getInstance();
                TaskExecutor.executor.execute(new MeTaskRunnable(taskManager));
            }
            Logger2.LogPrinter.logInfo("about_chat", "\u9886\u53d6\u793c\u7269\u6210\u529f");
            // The balance is refreshed on every success, whatever the gift kind.
            Wallet.refreshBalance$default(Wallet.COMPANION.getInstance(), false, 1);
            if (callback != null) {
                RequestHelper.notifyResult(callback, 1, null, 0.0F, 4, null);
            }
            return Unit.INSTANCE;
        }
    }

    public static final class AddAssetsFailCallback implements Function2 {
        public final GiftCallback callback;

        public AddAssetsFailCallback(GiftCallback callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object code, Object message) {
            int errorCode = ((Number) code).intValue();
            String error = (String) message;
            Logger2.LogPrinter.logInfo("about_chat", "\u9886\u53d6\u793c\u7269\u5931\u8d25\uff1a" + errorCode + ' ' + error);
            // The message text is compared exactly, trailing space included, and it is checked
            // before the code: "HTTP 400 " gives 4, code 8900 gives 8, anything else gives 3.
            if (Objects.equals(error, "HTTP 400 ")) {
                if (callback != null) {
                    RequestHelper.notifyResult(callback, 4, null, 0.0F, 4, null);
                }
            } else if (errorCode == 8900) {
                if (callback != null) {
                    RequestHelper.notifyResult(callback, 8, null, 0.0F, 4, null);
                }
            } else {
                if (callback != null) {
                    RequestHelper.notifyResult(callback, 3, null, 0.0F, 4, null);
                }
            }
            return Unit.INSTANCE;
        }
    }

    public static final class LoadGiftListSuccessCallback implements Function1 {
        public final Function0<Unit> callback;

        public LoadGiftListSuccessCallback(Function0<Unit> callback) {
            this.callback = callback;
        }

        @Override
        public Object invoke(Object obj) {
            MeetGiftContent content = (MeetGiftContent) obj;
            Logger2.LogPrinter.logInfo("about_gift", String.valueOf(content));
            if (content != null) {
                Iterable<LikeGiftReqqponse> list = content.getList();
                if (list != null) {
                    // tabs is rebuilt only when a list arrives, but allGifts is never cleared, so
                    // gifts missing from a new response stay and gifts with the same id are
                    // overwritten.
                    tabs.clear();
                    for (LikeGiftReqqponse response : list) {
                        for (FunGifttVo gift : response.getGifts()) {
                            // Each gift takes its tab id from the response group it came in.
                            gift.setTabId(response.getTab_id());
                            gift.initEnable();
                            allGifts.put(gift.getId(), gift);
                        }
                        ArrayList<FunGifttVo> gifts = response.getGifts();
                        TaskExecutor.getInstance();
                        TaskExecutor.executor.execute(new CacheGiftsTask(gifts));
                        tabs.add(new LikeGiftTTabVo(response.getTab_id(), response.getName(), response.getType()));
                    }
                    ArrayList<LikeGiftTTabVo> tabList = tabs;
                    TaskExecutor.getInstance();
                    TaskExecutor.executor.execute(new CacheTabsTask(tabList));
                    // refreshGiftData runs once, after every tab and gift from the response is in
                    // place.
                    INSTANCE.refreshGiftData();
                    for (Function0<Unit> listener : new ArrayList<>(tabsRefreshListeners)) {
                        listener.invoke();
                    }
                }
            }
            // The caller's callback runs even when the content or its list is null.
            if (callback != null) {
                callback.invoke();
            }
            return Unit.INSTANCE;
        }
    }

    public static final class LoadGiftListFailCallback implements Function2 {
        public static final LoadGiftListFailCallback INSTANCE = new LoadGiftListFailCallback();

        @Override
        public Object invoke(Object code, Object message) {
            int errorCode = ((Number) code).intValue();
            String error = (String) message;
            // Failure is only logged; the callback passed to loadGiftList is never invoked.
            Logger2.LogPrinter.logInfo("about_gift", errorCode + " " + error);
            return Unit.INSTANCE;
        }
    }
}
