/*
 * Part of the stand-in for the app's servers (LocalBackend): what the user buys. The backend sells
 * gems goods (/goods) and subscription plans (/subscription/goods) from its catalog, which a fresh
 * server starts with (the app's default goods and its three subscription ids); a gems purchase is
 * ordered on the pay host (/google/preorder, with the buyer in its attach_info), placed for the
 * signed-in user (/pre/orders) and verified (/google/verification/product): only a token that the
 * billing stand-in (com.android.vending.billing.PlayBillingService) issued for that product and
 * order is taken, and its gems (and the gift pack bundled with the order) are credited once. A
 * subscription is uploaded to the subscription service (/ISO1865003, DES-encrypted and signed as
 * app/net/api's interceptors do it) and to the backend (/subscription), which checks its token the
 * same way and makes the user VIP for the plan's days; /subscription/status tells it. The gems'
 * movements come back from /transaction/flow, newest first, page by page.
 */
package localserver;

import com.android.vending.billing.PlayBillingService;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melvalia.xmeet.KeyStore;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class PayRoutes {

    /** What the server sells a product at: the billing stand-in lists it so. */
    public static final class Price {
        public final String title;
        public final double dollars;
        /** The subscription period (ISO 8601), null for a one-time product. */
        public final String period;

        Price(String title, double dollars, String period) {
            this.title = title;
            this.dollars = dollars;
            this.period = period;
        }
    }

    /**
     * Goods (LikeGoodsReesponse's fields) of one kind: GEMS goods credit their gems; a GROUP offer
     * (answered when /goods names no type) and NEW_USER packs (types 1 and 2) credit their
     * contents (currency by code, items by code, gifts by id).
     */
    public static final class Goods {
        public static final int GROUP = -1;
        public static final int GEMS = 0;
        public static final int NEW_USER = 1;

        public final String id;
        public final String name;
        public final int gems;
        public final double dollars;
        public final Integer mark;
        public final int kind;
        public Double originPrice;
        public final Map<String, Integer> currency = new LinkedHashMap<>();
        public final Map<String, Integer> items = new LinkedHashMap<>();
        public final Map<Integer, Integer> gifts = new LinkedHashMap<>();

        public Goods(String id, String name, int gems, double dollars, Integer mark, int kind) {
            this.id = id;
            this.name = name;
            this.gems = gems;
            this.dollars = dollars;
            this.mark = mark;
            this.kind = kind;
        }

        boolean isPack() {
            return !currency.isEmpty() || !items.isEmpty() || !gifts.isEmpty();
        }
    }

    /** A pack of items and gifts (MeetGiftPacksRResponseV2), such as the one the first top-up brings. */
    public static final class Pack {
        public final int id;
        public final Map<String, Integer> items = new LinkedHashMap<>();
        public final Map<Integer, Integer> gifts = new LinkedHashMap<>();

        public Pack(int id) {
            this.id = id;
        }
    }

    /** A subscription plan: how long the VIP it gives lasts. */
    public static final class Plan {
        public final String id;
        public final double dollars;
        public final int days;
        public final String period;

        public Plan(String id, double dollars, int days, String period) {
            this.id = id;
            this.dollars = dollars;
            this.days = days;
            this.period = period;
        }
    }

    /** One order of the pay host: who buys what; the token that paid it once verified. */
    private static final class Order {
        final String tranId;
        final int userId;
        final String productId;
        final List<Integer> packIds;
        boolean placed;
        String token;

        Order(String tranId, int userId, String productId, List<Integer> packIds) {
            this.tranId = tranId;
            this.userId = userId;
            this.productId = productId;
            this.packIds = packIds;
        }
    }

    /** A user's subscription as the backend recorded it. */
    private static final class Subscription {
        final String productId;
        final String token;
        final long createTime;

        Subscription(String productId, String token, long createTime) {
            this.productId = productId;
            this.token = token;
            this.createTime = createTime;
        }
    }

    private static final Map<BackendState, PayRoutes> ROUTES = Collections.synchronizedMap(new WeakHashMap<>());

    private final BackendState state;
    /** The catalog, by product id (tests may change it). */
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    public final Map<String, Plan> plans = new LinkedHashMap<>();
    private final Map<String, Order> orders = new HashMap<>();
    /** Verified purchases: user id to product id to how many. */
    private final Map<Integer, Map<String, Integer>> purchaseCounts = new HashMap<>();
    /** Tokens the subscription service accepted, and the subscriptions the backend recorded. */
    private final Map<String, Integer> uploadedSubscriptions = new HashMap<>();
    private final Map<Integer, Subscription> subscriptions = new HashMap<>();
    private int verificationsToRefuse;
    /** The pack a user's first verified top-up brings (/first/top_up/packs), or null for none. */
    public Pack firstTopUpPack;

    PayRoutes(BackendState state) {
        this.state = state;
        for (Goods item : new Goods[]{
                new Goods("com.funme.lite.three", "359 gems", 359, 9.99, null, Goods.GEMS),
                new Goods("com.funme.lite.four", "729 gems", 729, 19.99, null, Goods.GEMS),
                new Goods("com.funme.lite.five", "1869 gems", 1869, 49.99, null, Goods.GEMS),
                new Goods("com.funme.lite.six", "3799 gems", 3799, 99.99, null, Goods.GEMS),
                new Goods("com.funme.lite.seven", "15499 gems", 15499, 399.99, null, Goods.GEMS),
                new Goods("com.funme.lite.promote1", "Value pack", 0, 9.99, null, Goods.GROUP)}) {
            goods.put(item.id, item);
        }
        Goods promote = goods.get("com.funme.lite.promote1");
        promote.originPrice = 19.99;
        promote.currency.put(WalletRoutes.DIAMOND, 500);
        promote.items.put("chat_card", 3);
        for (Plan plan : new Plan[]{
                new Plan("com.funme.lite.week1.3d", 9.99, 7, "P1W"),
                new Plan("com.funme.lite.month1.3d", 29.99, 30, "P1M"),
                new Plan("com.funme.lite.month1.7d", 29.99, 30, "P1M")}) {
            plans.put(plan.id, plan);
        }
        ROUTES.put(state, this);
        WalletRoutes.deductions.put(GIFT_PACK, this::buyGiftPack);
    }

    /** The /deduct_assets type of a gift pack bought with gems (MeetNewSkinGiftPPackActivity). */
    static final int GIFT_PACK = 11;

    /** The pay routes of this server's state. */
    public static PayRoutes of(BackendState state) {
        return ROUTES.get(state);
    }

    /** What the server sells the product at as that type ("inapp" goods, "subs" plans), or null. */
    public static Price price(BackendState state, String productId, String type) {
        PayRoutes routes = of(state);
        if (routes == null) return null;
        synchronized (routes) {
            if ("inapp".equals(type) && routes.goods.containsKey(productId)) {
                Goods item = routes.goods.get(productId);
                return new Price(item.name, item.dollars, null);
            }
            if ("subs".equals(type) && routes.plans.containsKey(productId)) {
                Plan plan = routes.plans.get(productId);
                return new Price("VIP", plan.dollars, plan.period);
            }
            return null;
        }
    }

    /** The pay host answers the next verification call with a server error (the call is lost). */
    public synchronized void refuseNextVerification() {
        verificationsToRefuse++;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/goods": goods(call); return true;
            case "/api/v2/google/preorder": preorder(call); return true;
            case "/api/v1/pre/orders": placeOrder(call); return true;
            case "/api/v2/google/verification/product": verifyProduct(call); return true;
            case "/api/v1/transaction/flow": transactionFlow(call); return true;
            case "/api/v1/first/top_up/packs": firstTopUpPack(call); return true;
            case "/api/v1/subscription/goods": subscriptionGoods(call); return true;
            case "/ISO1865003": uploadSubscription(call); return true;
            case "/api/v1/subscription": subscribe(call); return true;
            case "/api/v1/subscription/status": subscriptionStatus(call); return true;
            case "/api/v1/subscription/guide/info": guideInfo(call); return true;
            default: return false;
        }
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement value = body.get(name);
        try {
            return value == null || value.isJsonNull() ? fallback : value.getAsInt();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String textOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // ---- gems ----

    /** The goods on sale, with how many of each the user has bought (FunGoodsDeliveryResponse). */
    private void goods(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement type = call.json().get("type");
        int kind = type == null || type.isJsonNull() ? Goods.GROUP : Math.min(type.getAsInt(), Goods.NEW_USER);
        JsonArray list = new JsonArray();
        JsonObject counts = new JsonObject();
        synchronized (this) {
            for (Goods item : goods.values()) {
                if (item.kind != kind) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", item.id);
                row.addProperty("name", item.name);
                row.addProperty("num", item.gems);
                row.addProperty("pay_currency_code", "USD");
                row.addProperty("pay_amount", item.dollars);
                if (item.mark != null) row.addProperty("mark", item.mark);
                if (item.isPack() || item.originPrice != null) {
                    JsonObject attach = new JsonObject();
                    attach.addProperty("origin_price", item.originPrice == null ? item.dollars : item.originPrice);
                    attach.add("currency", named(item.currency));
                    attach.add("items", named(item.items));
                    attach.add("gifts", gifts(item.gifts));
                    row.add("attach_info", attach);
                }
                list.add(row);
            }
            for (Map.Entry<String, Integer> count : purchaseCounts.getOrDefault(user.userId, Collections.emptyMap()).entrySet()) {
                counts.addProperty(count.getKey(), count.getValue());
            }
        }
        JsonObject data = new JsonObject();
        data.add("goods_details", list);
        data.add("goods_id_purchase_count", counts);
        call.sendJson(AppRoutes.ok(data));
    }

    /** Name and count pairs (LikeItemBean, LikeCurrencyBean). */
    private static JsonArray named(Map<String, Integer> counts) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("name", count.getKey());
            row.addProperty("count", count.getValue());
            list.add(row);
        }
        return list;
    }

    /** Gift id and count pairs (FunGiftBean). */
    private static JsonArray gifts(Map<Integer, Integer> counts) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("id", count.getKey());
            row.addProperty("count", count.getValue());
            list.add(row);
        }
        return list;
    }

    /** MeetPayResponse, the pay host's answer (not wrapped). */
    private static JsonObject payAnswer(String tranId, Boolean success, String error) {
        JsonObject answer = new JsonObject();
        if (tranId != null) answer.addProperty("tran_id", tranId);
        answer.addProperty("pay_method", "google");
        if (success != null) answer.addProperty("pay_success", success);
        if (error != null) {
            JsonObject result = new JsonObject();
            result.addProperty("error_code", 400);
            result.addProperty("error_message", error);
            answer.add("error_result", result);
        }
        return answer;
    }

    /** An order of goods on sale for the user attach_info names (LikePreOderRequest). */
    private void preorder(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        JsonObject attach = body.has("attach_info") && body.get("attach_info").isJsonObject()
                ? body.getAsJsonObject("attach_info") : new JsonObject();
        String productId = textOf(body, "product_id");
        int userId = intOf(attach, "user_id", 0);
        if (state.user(userId) == null) {
            call.sendJson(payAnswer(null, false, "unknown user"));
            return;
        }
        List<Integer> packIds = new ArrayList<>();
        JsonElement ids = attach.get("bundle_gift_pack_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                try {
                    packIds.add(Integer.parseInt(id.getAsString()));
                } catch (NumberFormatException e) {
                    // an empty pack id names no pack
                }
            }
        }
        synchronized (this) {
            Goods item = goods.get(productId);
            if (item == null || Math.abs(item.dollars * 1000 - body.get("amount").getAsDouble()) > 1) {
                call.sendJson(payAnswer(null, false, "not on sale at that price: " + productId));
                return;
            }
            Order order = new Order("T" + state.newSecret().substring(0, 16), userId, productId, packIds);
            orders.put(order.tranId, order);
            call.sendJson(payAnswer(order.tranId, null, null));
        }
    }

    /** The signed-in user places the order for these goods (LikeOrdersRequest). */
    private void placeOrder(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        synchronized (this) {
            Order order = orders.get(textOf(body, "tran_id"));
            if (order == null || order.userId != user.userId || !order.productId.equals(textOf(body, "goods_id"))) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no such order"));
                return;
            }
            order.placed = true;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /**
     * Verifies a paid order (MeetVerifyOdeerRequest): the token must be one the billing service
     * issued for the order's product, to that user and order. The first verification credits the
     * goods; a later one of the same token answers success and credits nothing.
     */
    private void verifyProduct(LocalBackend.Call call) throws IOException {
        synchronized (this) {
            if (verificationsToRefuse > 0) {
                verificationsToRefuse--;
                call.send(503, "application/json", AppRoutes.error(503, "verification unavailable").toString());
                return;
            }
        }
        JsonObject body = call.json();
        String tranId = textOf(body, "tran_id");
        PlayBillingService.Purchase purchase = PlayBillingService.get().issued(textOf(body, "token"));
        synchronized (this) {
            Order order = orders.get(tranId);
            if (order == null || !order.placed || purchase == null || !"inapp".equals(purchase.type)
                    || !purchase.productId.equals(order.productId) || !purchase.orderId.equals(textOf(body, "order_id"))
                    || !tranId.equals(purchase.profileId) || !String.valueOf(order.userId).equals(purchase.accountId)
                    || (order.token != null && !order.token.equals(purchase.token))) {
                call.sendJson(payAnswer(tranId, false, "the purchase does not pay this order"));
                return;
            }
            if (order.token == null) {
                order.token = purchase.token;
                Goods item = goods.get(order.productId);
                boolean firstTopUp = !purchaseCounts.containsKey(order.userId);
                if (item.isPack()) {
                    for (Map.Entry<String, Integer> currency : item.currency.entrySet()) {
                        state.credit(order.userId, currency.getKey(), currency.getValue(), "Recharge " + item.name);
                    }
                    credit(order.userId, item.items, item.gifts);
                } else {
                    state.credit(order.userId, WalletRoutes.DIAMOND, item.gems, "Recharge " + item.name);
                }
                if (firstTopUp && firstTopUpPack != null && order.packIds.contains(firstTopUpPack.id)) {
                    credit(order.userId, firstTopUpPack.items, firstTopUpPack.gifts);
                }
                state.addSpentDollars(order.userId, item.dollars);
                purchaseCounts.computeIfAbsent(order.userId, k -> new LinkedHashMap<>()).merge(order.productId, 1, Integer::sum);
            }
            call.sendJson(payAnswer(tranId, true, null));
        }
    }

    private void credit(int userId, Map<String, Integer> items, Map<Integer, Integer> gifts) {
        for (Map.Entry<String, Integer> item : items.entrySet()) state.changeBagItem(userId, item.getKey(), item.getValue());
        for (Map.Entry<Integer, Integer> gift : gifts.entrySet()) state.changeBagGift(userId, gift.getKey(), gift.getValue());
    }

    /** The pack the first top-up brings, while the user has made none (null afterwards or without one). */
    private void firstTopUpPack(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = null;
        synchronized (this) {
            if (firstTopUpPack != null && !purchaseCounts.containsKey(user.userId)) {
                data = new JsonObject();
                data.addProperty("gift_packs_id", firstTopUpPack.id);
                data.add("items", named(firstTopUpPack.items));
                data.add("gifts", gifts(firstTopUpPack.gifts));
            }
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * A gift pack on offer (BackendState.giftPacks) bought with gems: its price_info.price is
     * deducted and its gift_num_list goes into the bag; too few gems is refused.
     */
    private void buyGiftPack(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonElement wanted = body.has("gift_packs") && body.get("gift_packs").isJsonObject()
                ? body.getAsJsonObject("gift_packs").get("gift_packs_id") : null;
        Map<String, Object> pack = null;
        synchronized (state) {
            for (Map<String, Object> offer : state.giftPacks) {
                Object id = offer.get("gift_packs_id");
                if (wanted != null && id instanceof Number && ((Number) id).intValue() == wanted.getAsInt()) pack = offer;
            }
        }
        if (pack == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no such gift pack"));
            return;
        }
        JsonObject offer = new com.google.gson.Gson().toJsonTree(pack).getAsJsonObject();
        double price = offer.getAsJsonObject("price_info").get("price").getAsDouble();
        if (!state.deduct(user.userId, WalletRoutes.DIAMOND, price, "Gift pack " + wanted.getAsInt())) {
            call.sendJson(AppRoutes.error(NOT_ENOUGH_GEMS, "not enough gems"));
            return;
        }
        for (JsonElement gift : offer.getAsJsonArray("gift_num_list")) {
            state.changeBagGift(user.userId, gift.getAsJsonObject().get("gift_id").getAsInt(), gift.getAsJsonObject().get("num").getAsInt());
        }
        JsonObject result = new JsonObject();
        result.addProperty("result", true);
        call.sendJson(AppRoutes.ok(result));
    }

    /** The error the gift pack's purchase tells apart as too few gems (8000, as PurchaseFailureHandler reads it). */
    static final int NOT_ENOUGH_GEMS = 8000;

    /**
     * The user's wallet movements of one currency (0 the gems, 1 the points), newest first, size
     * at a time; each has the number of the user's movement as its id, and cursor is the id the
     * next page starts below (null after the last page).
     */
    private void transactionFlow(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        String currency = intOf(body, "currency", 0) == 1 ? WalletRoutes.INTEGRAL : WalletRoutes.DIAMOND;
        int size = Math.max(1, intOf(body, "size", 20));
        JsonElement cursor = body.get("cursor");
        long below = cursor == null || cursor.isJsonNull() ? Long.MAX_VALUE : cursor.getAsLong();
        List<BackendState.Flow> flows = state.flowsOf(user.userId);
        JsonArray content = new JsonArray();
        long last = 0;
        boolean more = false;
        for (int i = 0; i < flows.size(); i++) {
            long id = flows.size() - i;
            BackendState.Flow flow = flows.get(i);
            if (id >= below || !flow.currency.equals(currency)) continue;
            if (content.size() == size) {
                more = true;
                break;
            }
            JsonObject row = new JsonObject();
            row.addProperty("transaction_id", id);
            row.addProperty("description", flow.reason);
            row.addProperty("date", flow.timeMillis);
            row.addProperty("amount", flow.amount);
            content.add(row);
            last = id;
        }
        JsonObject data = new JsonObject();
        if (more) data.addProperty("cursor", last);
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
    }

    // ---- subscriptions ----

    /** The plans on sale (MeetSubsContentResponse). */
    private void subscriptionGoods(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonArray content = new JsonArray();
        synchronized (this) {
            for (Plan plan : plans.values()) {
                JsonObject row = new JsonObject();
                row.addProperty("goods_id", plan.id);
                row.addProperty("type", 1);
                row.addProperty("trial", false);
                content.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
    }

    /** The subscription purchase of this token to this user for a plan on sale, or null. */
    private PlayBillingService.Purchase subscriptionPurchase(String token, String productId) {
        PlayBillingService.Purchase purchase = PlayBillingService.get().issued(token);
        if (purchase == null || !"subs".equals(purchase.type) || !purchase.productId.equals(productId)) return null;
        return plans.containsKey(productId) ? purchase : null;
    }

    /**
     * The subscription service: the body is the order (FunmeSubsBody) DES-encrypted with the
     * service's key and sent in Base64, signed (X-Signature, HMAC-SHA256 with the signing key over
     * method, path, query and the plain body); the answer goes back encrypted the same way. An
     * order whose token the billing service issued for that plan is accepted for the user the
     * header names.
     */
    private void uploadSubscription(LocalBackend.Call call) throws IOException {
        JsonObject answer;
        try {
            String plain = des(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(call.body.trim()));
            String query = call.exchange.getRequestURI().getRawQuery();
            String signed = "POST\n" + call.path + "\n" + (query == null ? "" : query) + "\n" + plain;
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KeyStore.ServerConfig.subsKey2.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal(signed.getBytes(StandardCharsets.UTF_8));
            String signature = call.header("X-Signature");
            if (signature == null || !MessageDigest.isEqual(expected, Base64.getMimeDecoder().decode(signature.trim()))) {
                answer = AppRoutes.error(401, "bad signature");
            } else {
                JsonObject body = JsonParser.parseString(plain).getAsJsonObject();
                JsonObject order = body.getAsJsonObject("order");
                int userId = intOf(body.getAsJsonObject("header"), "user_id", 0);
                JsonObject result = new JsonObject();
                synchronized (this) {
                    PlayBillingService.Purchase purchase = subscriptionPurchase(textOf(order, "purchaseToken"), textOf(order, "productId"));
                    boolean accepted = purchase != null && state.user(userId) != null && purchase.orderId.equals(textOf(order, "orderId"));
                    if (accepted) uploadedSubscriptions.put(purchase.token, userId);
                    result.addProperty("success", accepted ? 1 : 0);
                    if (!accepted) result.addProperty("errorResult", "the order is not a paid subscription");
                }
                answer = AppRoutes.ok(result);
            }
        } catch (Exception e) {
            answer = AppRoutes.error(400, "unreadable order: " + e);
        }
        try {
            byte[] sealed = Base64.getEncoder().encode(desBytes(Cipher.ENCRYPT_MODE, answer.toString().getBytes(StandardCharsets.UTF_8)));
            call.send(200, "application/json", sealed);
        } catch (Exception e) {
            call.send(500, "text/plain", String.valueOf(e));
        }
    }

    private static byte[] desBytes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(KeyStore.ServerConfig.subsKey1.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(data);
    }

    private static String des(int mode, byte[] data) throws Exception {
        return new String(desBytes(mode, data), StandardCharsets.UTF_8);
    }

    /**
     * The backend records the user's subscription (FunSubscriptionRequest): the token must be an
     * order the subscription service accepted for this user; the user is VIP for the plan's days
     * from the first time it is recorded.
     */
    private void subscribe(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        String token = textOf(body, "token");
        synchronized (this) {
            PlayBillingService.Purchase purchase = subscriptionPurchase(token, textOf(body, "goods_id"));
            Integer uploader = uploadedSubscriptions.get(token);
            if (purchase == null || uploader == null || uploader != user.userId || !purchase.orderId.equals(textOf(body, "origin_order_id"))) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no paid subscription with this token"));
                return;
            }
            Subscription current = subscriptions.get(user.userId);
            if (current == null || !current.token.equals(token)) {
                long now = System.currentTimeMillis();
                subscriptions.put(user.userId, new Subscription(purchase.productId, token, now));
                long from = Math.max(now, state.vipUntil(user.userId));
                state.setVipUntil(user.userId, from + plans.get(purchase.productId).days * 24L * 3600 * 1000);
            }
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** The subscription guides (LikeSubsInfoResponse's scene types 1 to 4) the user may be shown: none for a VIP. */
    private void guideInfo(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray scenes = new JsonArray();
        if (!state.isVip(user.userId)) for (int scene = 1; scene <= 4; scene++) scenes.add(scene);
        JsonObject data = new JsonObject();
        data.add("scene_set", scenes);
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * The subscription state of each user in user_ids (FunSubscriptionSttatusResponse): status 1
     * while VIP, 2 once it ran out, 0 for a user never VIP; create_time is when the backend
     * recorded the subscription (0 for none), expire_time until when VIP lasts (epoch millis).
     */
    private void subscriptionStatus(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonElement ids = call.json().get("user_ids");
        JsonArray list = new JsonArray();
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                int userId = id.getAsInt();
                if (state.user(userId) == null) continue;
                long until = state.vipUntil(userId);
                Subscription subscription;
                synchronized (this) {
                    subscription = subscriptions.get(userId);
                }
                JsonObject row = new JsonObject();
                row.addProperty("user_id", userId);
                row.addProperty("status", state.isVip(userId) ? 1 : until > 0 ? 2 : 0);
                row.addProperty("goods_id", subscription == null ? "" : subscription.productId);
                row.addProperty("expire_time", until);
                row.addProperty("create_time", subscription == null ? 0 : subscription.createTime);
                // 0: a Play subscription; 1: VIP given otherwise (a trial card, a reward).
                row.addProperty("subscription_way", subscription == null && until > 0 ? 1 : 0);
                row.addProperty("goods_type", subscription == null ? 0 : 1);
                list.add(row);
            }
        }
        call.sendJson(AppRoutes.ok(list));
    }
}
