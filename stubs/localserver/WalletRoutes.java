/*
 * Part of the stand-in for the app's servers (LocalBackend): the wallet routes that every area
 * charging or crediting a user goes through. /wallet answers MeetWalletResponse from what
 * BackendState holds (balances by currency code, "diamond" the gems and "integral" the points; the
 * bag's gifts and props; today's point earnings from the wallet's movements). /deduct_assets and
 * /add_assets carry a "type" (MeetDeductAsseetsRequest, MeetAddAssetssRequest): each area's routes
 * register what one type does with deductions.put / additions.put, and a type that no area serves
 * is refused.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class WalletRoutes {

    /** What one type of /deduct_assets or /add_assets does: it answers the call itself. */
    interface Operation {
        void apply(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException;
    }

    /** The gems' and the points' currency codes (MeetWallet.code). */
    static final String DIAMOND = "diamond";
    static final String INTEGRAL = "integral";

    /** /deduct_assets and /add_assets by their request's type. */
    static final Map<Integer, Operation> deductions = new ConcurrentHashMap<>();
    static final Map<Integer, Operation> additions = new ConcurrentHashMap<>();

    private final BackendState state;

    WalletRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/wallet": wallet(call); return true;
            case "/api/v1/deduct_assets": operate(call, deductions); return true;
            case "/api/v1/add_assets": operate(call, additions); return true;
            default: return false;
        }
    }

    private void operate(LocalBackend.Call call, Map<Integer, Operation> byType) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        JsonElement type = body.get("type");
        Operation operation = type == null || type.isJsonNull() ? null : byType.get(type.getAsInt());
        if (operation == null) {
            call.sendJson(AppRoutes.error(400, "unknown asset operation " + type));
            return;
        }
        operation.apply(call, user, body);
    }

    private void wallet(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        JsonArray gifts = new JsonArray();
        for (Map.Entry<Integer, Integer> gift : state.bagGifts(user.userId).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("gift_id", gift.getKey());
            row.addProperty("num", gift.getValue());
            gifts.add(row);
        }
        data.add("gifts", gifts);
        JsonArray wallets = new JsonArray();
        Map<String, Double> balances = state.balances(user.userId);
        balances.putIfAbsent(DIAMOND, 0.0);
        balances.putIfAbsent(INTEGRAL, 0.0);
        long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        double todayIntegral = 0, todayVoice = 0, todayVideo = 0;
        for (Map.Entry<String, Double> balance : balances.entrySet()) {
            double charged = 0, spent = 0;
            for (BackendState.Flow flow : state.flowsOf(user.userId)) {
                if (!flow.currency.equals(balance.getKey())) continue;
                if (flow.amount > 0) charged += flow.amount; else spent -= flow.amount;
                if (flow.currency.equals(INTEGRAL) && flow.amount > 0 && flow.timeMillis >= startOfDay) {
                    todayIntegral += flow.amount;
                    if (flow.reason.startsWith("voice")) todayVoice += flow.amount;
                    if (flow.reason.startsWith("video")) todayVideo += flow.amount;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("currency_code", balance.getKey());
            row.addProperty("balance", balance.getValue());
            row.addProperty("total_charge", charged);
            row.addProperty("total_spend", spent);
            wallets.add(row);
        }
        data.add("wallets", wallets);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Integer> item : state.bagItems(user.userId).entrySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("item_code", item.getKey());
            row.addProperty("num", item.getValue());
            items.add(row);
        }
        data.add("items", items);
        JsonArray inUse = new JsonArray();
        for (Map.Entry<String, Long> item : state.itemsInUse(user.userId).entrySet()) {
            if (item.getValue() <= System.currentTimeMillis()) continue;
            JsonObject row = new JsonObject();
            row.addProperty("item_code", item.getKey());
            row.addProperty("expire_time", item.getValue());
            inUse.add(row);
        }
        data.add("in_use_items", inUse);
        data.addProperty("today_integral", todayIntegral);
        data.addProperty("today_voice_integral", todayVoice);
        data.addProperty("today_video_integral", todayVideo);
        data.addProperty("spent_dollar", state.spentDollars(user.userId));
        call.sendJson(AppRoutes.ok(data));
    }
}
