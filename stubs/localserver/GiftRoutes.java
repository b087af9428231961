/*
 * Part of the stand-in for the app's servers (LocalBackend): the routes of gifts, the bag and
 * decorations (FunmeApi): the gift panel's tabs and gifts (/gifts/panel/conversation, /gifts/all),
 * the bag's gifts (/gift_bags), the records of the gifts two users gave each other
 * (/gift_giving_records: status 1 once claimed, else 0), gift broadcasts (/app/broadcast: a push, event 206, to every
 * signed-in user), decorations (/dress/dress_goods, /dress/dress_bag, /dress/wear_dress,
 * /dress/dress_config), and the asset operations of WalletRoutes that are theirs: giving a gift
 * (/deduct_assets type 1: gems, or the bag's gifts when given from the bag), claiming a received
 * gift (/add_assets type 1: the receiver earns its points once), using props (type 12) and buying
 * a decoration (type 15). What they hold is a GiftState.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class GiftRoutes {

    /**
     * The codes the app tells apart: a balance too small for the price (GiftDeductFailAction,
     * LikePurchaseObserver: 8001, with the currency the app asked to pay in), a prop or gift not held.
     */
    static final int NOT_ENOUGH = 8001;
    static final int NOT_HELD = 8002;
    /** A gift record that is not the caller's, or was claimed already (AddAssetsFailCallback: 8900). */
    static final int ALREADY_CLAIMED = 8900;
    /** How long a VIP trial card makes its user VIP. */
    static final long TRIAL_CARD_MILLIS = 7L * 24 * 3600 * 1000;
    private static final long DAY_MILLIS = 24L * 3600 * 1000;

    private static final Map<BackendState, GiftState> states = new WeakHashMap<>();

    private final BackendState state;
    private final GiftState gifts;

    GiftRoutes(BackendState state) {
        this.state = state;
        this.gifts = stateOf(state);
        WalletRoutes.deductions.put(1, this::giveGift);
        WalletRoutes.additions.put(1, this::claimGift);
        WalletRoutes.deductions.put(12, this::useProps);
        WalletRoutes.deductions.put(15, this::buyDress);
    }

    static synchronized GiftState stateOf(BackendState state) {
        return states.computeIfAbsent(state, k -> new GiftState());
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/gifts/panel/conversation": panel(call); return true;
            case "/api/v1/gifts/all": allGifts(call); return true;
            case "/api/v1/gift_bags": bagGifts(call); return true;
            case "/api/v1/gift_giving_records": givingRecords(call); return true;
            case "/api/v1/app/broadcast": broadcast(call); return true;
            case "/api/v1/dress/dress_goods": dressGoods(call); return true;
            case "/api/v1/dress/dress_bag": dressBag(call); return true;
            case "/api/v1/dress/wear_dress": wearDress(call); return true;
            case "/api/v1/dress/dress_config": dressConfig(call); return true;
            default: return false;
        }
    }

    private static JsonElement json(Object value) {
        return new Gson().toJsonTree(value);
    }

    private static int intOf(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    // ---- gifts ----

    /** The panel: each tab with its gifts (MeetGiftContent). */
    private void panel(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonArray content = new JsonArray();
        synchronized (gifts) {
            for (Map<String, Object> tab : gifts.tabs) {
                JsonObject row = json(tab).getAsJsonObject();
                JsonArray list = new JsonArray();
                for (Map<String, Object> gift : gifts.gifts.values()) {
                    if (gift.get("tab_id").equals(tab.get("tab_id"))) list.add(json(gift));
                }
                row.add("gifts", list);
                content.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
    }

    /** Every gift (MeetGiftListContent). */
    private void allGifts(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject data = new JsonObject();
        synchronized (gifts) {
            data.add("content", json(gifts.gifts.values()));
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /** The bag's gifts (MeetGiftBBags). */
    private void bagGifts(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, Integer> gift : state.bagGifts(user.userId).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("gift_id", gift.getKey());
            row.addProperty("num", gift.getValue());
            list.add(row);
        }
        call.sendJson(AppRoutes.ok(list));
    }

    /** MeetGiftGivingRecordRequest's user_ids: for each, the records of the gifts the caller and that user gave each other (FunGiftGivingRecordVo). */
    private void givingRecords(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement ids = call.json().get("user_ids");
        JsonArray data = new JsonArray();
        synchronized (gifts) {
            for (JsonElement id : ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray()) {
                int other = id.getAsInt();
                JsonArray records = new JsonArray();
                for (Map.Entry<Integer, Map<String, Object>> entry : gifts.records.entrySet()) {
                    Map<String, Object> record = entry.getValue();
                    int from = (Integer) record.get("from"), to = (Integer) record.get("to");
                    if (!(from == user.userId && to == other) && !(from == other && to == user.userId)) continue;
                    JsonObject row = new JsonObject();
                    row.addProperty("gift_giving_record_id", entry.getKey());
                    row.addProperty("status", (Boolean) record.get("claimed") ? 1 : 0);
                    row.addProperty("gift_id", (Integer) record.get("gift_id"));
                    row.addProperty("gift_num", (Integer) record.get("num"));
                    row.addProperty("user_id", from);
                    row.addProperty("target_user_id", to);
                    records.add(row);
                }
                JsonObject forUser = new JsonObject();
                forUser.addProperty("target_user_id", other);
                forUser.add("records", records);
                data.add(forUser);
            }
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * Type 1 of /deduct_assets: gift_giving {gift_id, num, target_user_id, from}. From the bag
     * (from 2) the bag's gifts are taken, else price × num gems; a record for the receiver to
     * claim is kept (LikeDeductAssettsResponse).
     */
    private void giveGift(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonObject giving = body.getAsJsonObject("gift_giving");
        int giftId = intOf(giving, "gift_id");
        int num = intOf(giving, "num");
        BackendState.User target = state.user(intOf(giving, "target_user_id"));
        Map<String, Object> gift;
        synchronized (gifts) {
            gift = gifts.gifts.get(giftId);
        }
        if (gift == null || num <= 0 || target == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown gift, count or receiver"));
            return;
        }
        if (intOf(giving, "from") == 2) {
            if (!state.changeBagGift(user.userId, giftId, -num)) {
                call.sendJson(AppRoutes.error(NOT_HELD, "not enough of this gift in the bag"));
                return;
            }
        } else {
            double price = ((Number) gift.get("price")).doubleValue() * num;
            if (price > 0 && !state.deduct(user.userId, WalletRoutes.DIAMOND, price, "gift " + giftId + " x" + num + " to " + target.userId)) {
                call.sendJson(AppRoutes.error(NOT_ENOUGH, "not enough diamonds"));
                return;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("gift_giving_record_id", gifts.give(user.userId, target.userId, giftId, num));
        call.sendJson(AppRoutes.ok(data));
    }

    /** Type 1 of /add_assets: the receiver claims a gift record once and earns its points. */
    private void claimGift(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        int recordId = intOf(body.getAsJsonObject("gift_giving_record"), "gift_giving_record_id");
        if (!gifts.claim(state, user.userId, recordId)) {
            call.sendJson(AppRoutes.error(ALREADY_CLAIMED, "no such gift to claim"));
            return;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** A gift broadcast (attach_info: GiftBroadcastInfo's JSON) goes to every signed-in user's device as push 206. */
    private void broadcast(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        String info = call.json().has("attach_info") ? call.json().get("attach_info").getAsString() : "";
        JsonObject parsed;
        try {
            parsed = JsonParser.parseString(info).getAsJsonObject();
        } catch (RuntimeException e) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "attach_info is no broadcast"));
            return;
        }
        int sender = intOf(parsed, "send_id");
        if (sender != -1 && sender != user.userId) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "a broadcast names its own sender"));
            return;
        }
        synchronized (gifts) {
            gifts.broadcasts.add(info);
        }
        for (BackendState.User each : state.users()) {
            if (!each.loggedIn) continue;
            Map<String, String> push = new LinkedHashMap<>();
            push.put("event", "206");
            push.put("attach_info", info);
            gifts.push(each.userId, push);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** Type 12 of /deduct_assets: consume_items [{item_code, num}], all or none; a VIP trial card makes its user VIP. */
    private void useProps(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonArray items = body.has("consume_items") && body.get("consume_items").isJsonArray()
                ? body.getAsJsonArray("consume_items") : new JsonArray();
        synchronized (state) {
            Map<String, Integer> held = state.bagItems(user.userId);
            Map<String, Integer> wanted = new LinkedHashMap<>();
            for (JsonElement item : items) {
                String code = item.getAsJsonObject().get("item_code").getAsString();
                wanted.merge(code, intOf(item.getAsJsonObject(), "num"), Integer::sum);
            }
            for (Map.Entry<String, Integer> item : wanted.entrySet()) {
                if (item.getValue() <= 0 || held.getOrDefault(item.getKey(), 0) < item.getValue()) {
                    call.sendJson(AppRoutes.error(NOT_HELD, "not enough " + item.getKey()));
                    return;
                }
            }
            for (Map.Entry<String, Integer> item : wanted.entrySet()) {
                state.changeBagItem(user.userId, item.getKey(), -item.getValue());
                if (item.getKey().equals("vip_trial_card")) {
                    long from = Math.max(state.vipUntil(user.userId), System.currentTimeMillis());
                    state.setVipUntil(user.userId, from + TRIAL_CARD_MILLIS * item.getValue());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        call.sendJson(AppRoutes.ok(data));
    }

    // ---- decorations ----

    private JsonArray goodsOf(int dressType) {
        JsonArray list = new JsonArray();
        synchronized (gifts) {
            for (Map<String, Object> good : gifts.goods.values()) {
                if (good.get("dress_type").equals(dressType)) list.add(json(good));
            }
        }
        return list;
    }

    /** The goods of one kind (FunDressResponse). */
    private void dressGoods(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject data = new JsonObject();
        data.add("goods_list", goodsOf(intOf(call.json(), "dress_type")));
        call.sendJson(AppRoutes.ok(data));
    }

    /** All goods by kind (FunDressConfigResponse). */
    private void dressConfig(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject data = new JsonObject();
        data.add("head_dress_list", goodsOf(GiftState.HEAD_FRAME));
        data.add("card_frame_dress_list", goodsOf(GiftState.CARD_FRAME));
        data.add("car_dress_list", goodsOf(GiftState.CAR));
        data.add("bubble_dress_list", goodsOf(GiftState.BUBBLE));
        data.addProperty("latest_create_time", 0);
        call.sendJson(AppRoutes.ok(data));
    }

    /** The caller's decorations of one kind that have not run out (LikeMyDressResponse). */
    private void dressBag(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        int dressType = intOf(call.json(), "dress_type");
        JsonArray list = new JsonArray();
        synchronized (gifts) {
            for (Map.Entry<String, Long> dress : gifts.dressesOf(user.userId).entrySet()) {
                Map<String, Object> good = gifts.goods.get(dress.getKey());
                if (good == null || !good.get("dress_type").equals(dressType) || dress.getValue() <= System.currentTimeMillis()) continue;
                JsonObject row = json(good).getAsJsonObject();
                row.remove("price_list");
                row.addProperty("wear", dress.getKey().equals(gifts.wornBy(user.userId, dressType)));
                row.addProperty("expire_timestamp", dress.getValue());
                list.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("dress_list", list);
        call.sendJson(AppRoutes.ok(data));
    }

    /** Wears one of the caller's decorations that has not run out (dress_code), or takes that kind off (no code). */
    private void wearDress(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int dressType = intOf(body, "dress_type");
        String code = body.has("dress_code") && !body.get("dress_code").isJsonNull() ? body.get("dress_code").getAsString() : null;
        synchronized (gifts) {
            if (code != null && !code.isEmpty()) {
                Long until = gifts.dressesOf(user.userId).get(code);
                Map<String, Object> good = gifts.goods.get(code);
                if (until == null || until <= System.currentTimeMillis() || good == null || !good.get("dress_type").equals(dressType)) {
                    call.sendJson(AppRoutes.error(NOT_HELD, "no such decoration to wear"));
                    return;
                }
            }
            wear(state, gifts, user.userId, dressType, code == null || code.isEmpty() ? null : code);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** Records the worn decoration of a kind (null: none) and the profile field that shows it to others. */
    static void wear(BackendState state, GiftState gifts, int userId, int dressType, String code) {
        Map<Integer, String> mine = gifts.worn.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        if (code == null) mine.remove(dressType); else mine.put(dressType, code);
        String field = dressType == GiftState.HEAD_FRAME ? "avatar_pendant" : dressType == GiftState.CARD_FRAME
                ? "card_frame_dress" : dressType == GiftState.CAR ? "car_dress" : "bubble_dress";
        BackendState.User user = state.user(userId);
        if (user != null) user.profile.put(field, code == null ? "" : code);
    }

    /**
     * Type 15 of /deduct_assets: purchase_dress {price_id}. The price is taken in its currency and
     * the decoration is the caller's for its days more (from now, or from when it would run out).
     */
    private void buyDress(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonObject dress = body.getAsJsonObject("purchase_dress");
        long priceId = dress == null || !dress.has("price_id") ? 0 : dress.get("price_id").getAsLong();
        synchronized (gifts) {
            for (Map<String, Object> good : gifts.goods.values()) {
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> prices = (List<Map<String, Object>>) good.get("price_list");
                for (Map<String, Object> price : prices) {
                    if ((Long) price.get("price_id") != priceId) continue;
                    String currency = (String) price.get("currency");
                    String code = (String) good.get("dress_code");
                    if (!state.deduct(user.userId, currency, (Double) price.get("price"), "dress " + code)) {
                        call.sendJson(AppRoutes.error(NOT_ENOUGH, "not enough " + currency));
                        return;
                    }
                    Map<String, Long> mine = gifts.dresses.computeIfAbsent(user.userId, k -> new LinkedHashMap<>());
                    long from = Math.max(mine.getOrDefault(code, 0L), System.currentTimeMillis());
                    mine.put(code, from + (Integer) price.get("valid_period_time") * DAY_MILLIS);
                    JsonObject data = new JsonObject();
                    data.addProperty("result", true);
                    call.sendJson(AppRoutes.ok(data));
                    return;
                }
            }
        }
        call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown price_id " + priceId));
    }
}
