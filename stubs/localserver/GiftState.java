/*
 * Part of the stand-in for the app's servers (LocalBackend): what the gift and decoration routes
 * (GiftRoutes) hold, in memory. The gift catalogue by panel tab, the records of gifts given (a
 * receiver claims each once), the decoration goods with their prices, each user's decorations with
 * when they run out and which one is worn, and the pushes the server has for each user's device
 * (gift broadcasts, expired decorations): the push service's stand-in hands them to the device
 * (the tests give them to the app's Firebase service, as Firebase would).
 */
package localserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class GiftState {

    /** Decoration kinds (dress_type): head frame, card frame, entrance car, chat bubble. */
    public static final int HEAD_FRAME = 1, CARD_FRAME = 2, CAR = 3, BUBBLE = 4;

    /** The panel's tabs (tab_id, name, type), in order. */
    final List<Map<String, Object>> tabs = new ArrayList<>();
    /** Gifts by id, each FunGifttVo's JSON fields (id, name, price, earn, tab_id, ...). */
    final Map<Integer, Map<String, Object>> gifts = new LinkedHashMap<>();
    /** Gifts given: record id to {from, to, gift_id, num, earn, claimed}. */
    final Map<Integer, Map<String, Object>> records = new LinkedHashMap<>();
    /** Decoration goods by code: dress_type, dress_code, dress_name, ..., price_list. */
    final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    /** Each user's decorations: code to when it runs out (epoch millis). */
    final Map<Integer, Map<String, Long>> dresses = new HashMap<>();
    /** Each user's worn decoration by dress_type. */
    final Map<Integer, Map<Integer, String>> worn = new HashMap<>();
    /** Decorations whose expiry was already pushed: user id to codes. */
    final Map<Integer, Map<String, Long>> expiryPushed = new HashMap<>();
    /** Pushes waiting for each user's device: their data (event, attach_info, ...). */
    final Map<Integer, List<Map<String, String>>> pushes = new HashMap<>();
    /** Every gift broadcast the backend was sent (attach_info's JSON), oldest first. */
    final List<String> broadcasts = new ArrayList<>();
    private int nextRecordId = 1;
    private long nextPriceId = 1;

    /** The state of the server that start() runs (LocalBackend.get()). */
    public static GiftState get() {
        return GiftRoutes.stateOf(LocalBackend.get().state);
    }

    public synchronized void addTab(int tabId, String name, int type) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("tab_id", tabId);
        tab.put("name", name);
        tab.put("type", type);
        tabs.add(tab);
    }

    /**
     * Adds a gift to a tab at this price in gems; the receiver earns half of it in points. The
     * returned fields may be changed (hd_image and dynamic_type for its SVGA effect, pay_type, ...).
     */
    public synchronized Map<String, Object> addGift(int tabId, int id, String name, double price) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("id", id);
        gift.put("name", name);
        gift.put("price", price);
        gift.put("earn", price / 2);
        gift.put("tab_id", tabId);
        gift.put("show_types", List.of(1));
        gift.put("pay_type", 1);
        gift.put("type", 1);
        gift.put("enable", true);
        gift.put("preview_image", "");
        gift.put("hd_image", "");
        gift.put("dynamic_type", 0);
        gift.put("sort", gifts.size());
        gifts.put(id, gift);
        return gift;
    }

    /**
     * Adds decoration goods of this kind, with one price (diamond or integral) for each pair of
     * currency, amount and days given: e.g. "diamond", 30, 7, "integral", 60, 7. Returns the
     * price ids in that order.
     */
    public synchronized List<Long> addGoods(int dressType, String code, String name, Object... prices) {
        Map<String, Object> dress = new LinkedHashMap<>();
        dress.put("dress_type", dressType);
        dress.put("dress_code", code);
        dress.put("dress_name", name);
        dress.put("preview_image", "");
        dress.put("dynamic_preview_image", "");
        dress.put("resource", "");
        List<Map<String, Object>> list = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i + 2 < prices.length; i += 3) {
            Map<String, Object> price = new LinkedHashMap<>();
            long id = nextPriceId++;
            price.put("price_id", id);
            price.put("currency", prices[i]);
            price.put("price", ((Number) prices[i + 1]).doubleValue());
            price.put("valid_period_time", ((Number) prices[i + 2]).intValue());
            list.add(price);
            ids.add(id);
        }
        dress.put("price_list", list);
        goods.put(code, dress);
        return ids;
    }

    /** Gives the user a decoration until then (a reward, a purchase made before; a past time: it ran out). */
    public synchronized void grantDress(int userId, String code, long untilMillis) {
        dresses.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(code, untilMillis);
    }

    /** The user's decorations: code to when it runs out. */
    public synchronized Map<String, Long> dressesOf(int userId) {
        return new LinkedHashMap<>(dresses.getOrDefault(userId, Map.of()));
    }

    /** The code of the user's worn decoration of this kind, or null. */
    public synchronized String wornBy(int userId, int dressType) {
        return worn.getOrDefault(userId, Map.of()).get(dressType);
    }

    /** The record of a gift given (from, to, gift_id, num, earn, claimed), or null. */
    public synchronized Map<String, Object> record(int recordId) {
        Map<String, Object> record = records.get(recordId);
        return record == null ? null : new LinkedHashMap<>(record);
    }

    /** The gift broadcasts the backend was sent (attach_info's JSON), oldest first. */
    public synchronized List<String> broadcasts() {
        return new ArrayList<>(broadcasts);
    }

    /** Takes the pushes waiting for the user's device, oldest first. */
    public synchronized List<Map<String, String>> takePushes(int userId) {
        List<Map<String, String>> list = pushes.remove(userId);
        return list == null ? new ArrayList<>() : list;
    }

    synchronized void push(int userId, Map<String, String> data) {
        pushes.computeIfAbsent(userId, k -> new ArrayList<>()).add(data);
    }

    /** Records num of a gift (of the catalogue) given, for the receiver to claim once; returns the record's id. */
    public synchronized int give(int from, int to, int giftId, int num) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("from", from);
        record.put("to", to);
        record.put("gift_id", giftId);
        record.put("num", num);
        record.put("earn", ((Number) gifts.get(giftId).get("earn")).doubleValue() * num);
        record.put("claimed", false);
        int id = nextRecordId++;
        records.put(id, record);
        return id;
    }

    /** The receiver claims a record once (as its device does) and earns its points; false when it is no gift to that user or was claimed. */
    public synchronized boolean claim(BackendState state, int userId, int recordId) {
        Map<String, Object> record = records.get(recordId);
        if (record == null || !record.get("to").equals(userId) || (Boolean) record.get("claimed")) return false;
        record.put("claimed", true);
        double earn = (Double) record.get("earn");
        if (earn > 0) state.credit(userId, WalletRoutes.INTEGRAL, earn, "gift " + record.get("gift_id") + " from " + record.get("from"));
        return true;
    }

    /**
     * The server's daily job: each decoration that has run out by then is taken off (when worn)
     * and its owner's device is sent one push (event 213) listing them, with the prices to renew
     * them by.
     */
    public synchronized void expireDresses(long nowMillis, BackendState state) {
        for (Map.Entry<Integer, Map<String, Long>> owner : dresses.entrySet()) {
            int userId = owner.getKey();
            com.google.gson.JsonArray expired = new com.google.gson.JsonArray();
            Map<String, Long> pushed = expiryPushed.computeIfAbsent(userId, k -> new HashMap<>());
            for (Map.Entry<String, Long> dress : owner.getValue().entrySet()) {
                if (dress.getValue() > nowMillis || dress.getValue().equals(pushed.get(dress.getKey()))) continue;
                pushed.put(dress.getKey(), dress.getValue());
                Map<String, Object> good = goods.get(dress.getKey());
                if (good == null) continue;
                int type = (Integer) good.get("dress_type");
                if (dress.getKey().equals(wornBy(userId, type))) GiftRoutes.wear(state, this, userId, type, null);
                @SuppressWarnings("unchecked")
                List<Map<String, Object>> prices = (List<Map<String, Object>>) good.get("price_list");
                Map<String, Object> price = prices.get(0);
                com.google.gson.JsonObject row = new com.google.gson.JsonObject();
                row.addProperty("dress_type", type);
                row.addProperty("dress_code", dress.getKey());
                row.addProperty("dress_name", (String) good.get("dress_name"));
                row.addProperty("expire_time_stamp", dress.getValue());
                row.addProperty("currency", (String) price.get("currency"));
                row.addProperty("price", (Double) price.get("price"));
                row.addProperty("price_id", (Long) price.get("price_id"));
                row.addProperty("valid_period_time", (Integer) price.get("valid_period_time"));
                row.addProperty("preview_image", (String) good.get("preview_image"));
                expired.add(row);
            }
            if (expired.size() == 0) continue;
            Map<String, String> data = new LinkedHashMap<>();
            data.put("event", "213");
            data.put("dress_list", expired.toString());
            push(userId, data);
        }
    }
}
