/*
 * Part of the stand-in for the app's servers (LocalBackend): the earnings and host tools' routes
 * (d/Ooo/OO/api/FunmeApi). A host's earnings are the "integral" points of BackendState's wallets.
 * Points redeem for the goods on offer (/v2/redeem_goods; offer() puts goods on sale, as the
 * operator does): /deduct_assets of type 7 takes the goods' points and records a redemption to a
 * PayPal or bank account, which /redeem_goods/records and /records/details read back and settle()
 * pays or refuses, as the operator does. /currency/exchange gives the points' dollar rate of the
 * goods on offer. The star programme (/user/tag, /user/tag/meete_star/*): a verified user applies,
 * reviewStar() judges the application as the operator does, the user confirms and is a star; a star
 * sets the prices of calls with them (/price/settings, into CallRoutes.hostPrices) and invites
 * users to calls (/recommend/invite_users, /match/friends, /upload/invite_user_media_count). The
 * web pages the app opens on this server's name: the redeem centre (/redeem, with its data for the
 * page's access token at /redeem/data) and the star pages (/star/*). The campaigns (/activity: the
 * one held under the asked id, with its start, end and page; campaign() sets one up, as the
 * operator does).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class EarningsRoutes {

    /** The codes the redeem screens tell apart: redeemed today already; a request still being paid out. */
    static final int REDEEMED_TODAY = 8002;
    static final int REQUEST_PENDING = 8010;
    /** The codes the star sign-up tells apart: signed up already; not verified yet. */
    static final int STAR_APPLIED = 2030;
    static final int STAR_NEEDS_REAL_AUTH = 2031;
    /** A star's audit status: under review, approved (waiting for the user's confirmation), a star. */
    static final int STAR_REVIEWING = 3;
    static final int STAR_APPROVED = 5;
    static final int STAR = 1;

    /** Goods that points redeem for: their points and their value in dollars. */
    public static final class Goods {
        public final String id;
        public final String name;
        public final double points;
        public final double dollars;

        Goods(String id, String name, double points, double dollars) {
            this.id = id;
            this.name = name;
            this.points = points;
            this.dollars = dollars;
        }
    }

    /** A redemption: state 0 being paid out, 1 paid, -1 refused for breaking the rules (the violation in dollars). */
    public static final class Redemption {
        public final int id;
        public final int userId;
        public final String goodsId;
        /** 0 to a PayPal account, 1 to a bank account. */
        public final int type;
        public final JsonObject account;
        public final long date = System.currentTimeMillis();
        public int state;
        public double violation;

        Redemption(int id, int userId, String goodsId, int type, JsonObject account) {
            this.id = id;
            this.userId = userId;
            this.goodsId = goodsId;
            this.type = type;
            this.account = account;
        }
    }

    /** The goods on offer, by id, in the order offered. */
    public static final Map<String, Goods> goods = java.util.Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every redemption, oldest first. */
    public static final List<Redemption> redemptions = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** Each user's audit status in the star programme (absent: never applied). */
    public static final Map<Integer, Integer> starAudit = new ConcurrentHashMap<>();
    /** The users each host invited to calls, in order (upload/invite_user_media_count). */
    public static final Map<Integer, List<Integer>> invited = new ConcurrentHashMap<>();
    /** Campaigns by id: FunActivityResponse's beg_time, end_time (epoch millis) and url. */
    private static final Map<Integer, JsonObject> campaigns = new ConcurrentHashMap<>();

    private final BackendState state;

    EarningsRoutes(BackendState state) {
        this.state = state;
        WalletRoutes.deductions.put(7, this::redeem);
    }

    /** Runs the campaign of this id from begin to end (epoch millis) with its page, as the operator does. */
    public static void campaign(int id, long beginMillis, long endMillis, String url) {
        JsonObject campaign = new JsonObject();
        campaign.addProperty("beg_time", beginMillis);
        campaign.addProperty("end_time", endMillis);
        campaign.addProperty("url", url);
        campaigns.put(id, campaign);
    }

    /** Puts goods on offer, as the operator does. */
    public static void offer(String id, String name, double points, double dollars) {
        goods.put(id, new Goods(id, name, points, dollars));
    }

    /** A redemption to a PayPal account made before (in the state given), as /deduct_assets records one. */
    public static Redemption madeEarlier(int userId, String goodsId, String paypal, int redemptionState) {
        JsonObject account = new JsonObject();
        account.addProperty("paypal", paypal);
        synchronized (redemptions) {
            Redemption made = new Redemption(redemptions.size() + 1, userId, goodsId, 0, account);
            made.state = redemptionState;
            redemptions.add(made);
            return made;
        }
    }

    /** Pays out (1) or refuses (-1, with the violation in dollars) a redemption, as the operator does. */
    public static void settle(int redemptionId, int newState, double violation) {
        for (Redemption redemption : redemptions) {
            if (redemption.id != redemptionId) continue;
            redemption.state = newState;
            redemption.violation = violation;
        }
    }

    /** Judges a star application under review, as the operator does: approved, or refused (the user may apply again). */
    public static void reviewStar(int userId, boolean approve) {
        if (starAudit.getOrDefault(userId, 0) != STAR_REVIEWING) return;
        if (approve) starAudit.put(userId, STAR_APPROVED); else starAudit.remove(userId);
    }

    public static boolean isStar(int userId) {
        return starAudit.getOrDefault(userId, 0) == STAR;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v2/redeem_goods": redeemGoods(call); return true;
            case "/api/v1/redeem_goods/records": records(call); return true;
            case "/api/v1/redeem_goods/records/details": recordDetails(call); return true;
            case "/api/v1/currency/exchange": exchangeRates(call); return true;
            case "/api/v1/price/settings": priceSettings(call); return true;
            case "/api/v1/user/tag": userTag(call); return true;
            case "/api/v1/user/tag/meete_star/info": starInfo(call); return true;
            case "/api/v1/user/tag/meete_star/apply": starApply(call); return true;
            case "/api/v1/user/tag/meete_star/apply/confirm": starConfirm(call); return true;
            case "/api/v1/recommend/invite_users": inviteUsers(call); return true;
            case "/api/v1/match/friends": matchFriends(call); return true;
            case "/api/v1/upload/invite_user_media_count": recordInvites(call); return true;
            case "/api/v1/activity": campaign(call); return true;
            case "/redeem/data": redeemPageData(call); return true;
            default:
                if (!"GET".equals(call.method)) return false;
                String page = PAGES.get(call.path);
                if (page == null) return false;
                call.send(200, "text/html; charset=utf-8", page);
                return true;
        }
    }

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static String stringOf(JsonObject body, String name) {
        JsonElement value = body == null ? null : body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The user's redeem country: the profile's country, upper case (US when it names none). */
    private static String country(BackendState.User user) {
        Object country = user.profile.get("country");
        return country == null || country.toString().isEmpty() ? "US" : country.toString().toUpperCase(Locale.ROOT);
    }

    private static JsonArray goodsList() {
        JsonArray list = new JsonArray();
        synchronized (goods) {
            for (Goods offered : goods.values()) {
                JsonObject row = new JsonObject();
                row.addProperty("id", offered.id);
                row.addProperty("name", offered.name);
                row.addProperty("description", offered.name);
                row.addProperty("price", offered.points);
                row.addProperty("currency", WalletRoutes.INTEGRAL);
                row.addProperty("exchange_currency_code", "dollar");
                row.addProperty("exchange_price", offered.dollars);
                row.addProperty("type", 1);
                list.add(row);
            }
        }
        return list;
    }

    /** LikeRedeemGoodsV2: the goods on offer, how often the user redeemed, the user's redeem country. */
    private void redeemGoods(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("redeem_times", redemptionsOf(user.userId).size());
        data.add("redeem_goods_list", goodsList());
        data.addProperty("redeem_country", country(user));
        call.sendJson(AppRoutes.ok(data));
    }

    /** The user's redemptions, newest first. */
    private static List<Redemption> redemptionsOf(int userId) {
        List<Redemption> list = new ArrayList<>();
        for (Redemption redemption : redemptions) if (redemption.userId == userId) list.add(0, redemption);
        return list;
    }

    /**
     * MeetDeductAsseetsRequest of type 7 (redeem_goods, LikeRedeemGoods): takes the goods' points
     * and records a redemption to the PayPal account (type 0) or the bank account (type 1) sent.
     * Refused: unknown goods, an empty account, a request still being paid out (8010), a
     * redemption paid out today already (8002), too few points.
     */
    private void redeem(LocalBackend.Call call, BackendState.User user, JsonObject body) throws IOException {
        JsonObject request = body.get("redeem_goods") != null && body.get("redeem_goods").isJsonObject()
                ? body.getAsJsonObject("redeem_goods") : new JsonObject();
        Goods chosen = goods.get(stringOf(request, "redeem_goods_id"));
        int type = intOf(request, "type", 0);
        JsonObject account = new JsonObject();
        for (String name : type == 0 ? new String[]{"paypal"}
                : new String[]{"bank_code", "bank_name", "card_number", "first_name", "last_name", "signature", "country"}) {
            account.addProperty(name, stringOf(request, name).trim());
        }
        if (chosen == null) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "unknown redeem_goods_id"));
            return;
        }
        for (Map.Entry<String, JsonElement> field : account.entrySet()) {
            if (field.getValue().getAsString().isEmpty()) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no " + field.getKey()));
                return;
            }
        }
        long startOfDay = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Redemption made;
        synchronized (redemptions) {
            for (Redemption earlier : redemptionsOf(user.userId)) {
                if (earlier.state == 0) {
                    call.sendJson(AppRoutes.error(REQUEST_PENDING, "a redemption is being paid out"));
                    return;
                }
                if (earlier.date >= startOfDay) {
                    call.sendJson(AppRoutes.error(REDEEMED_TODAY, "redeemed today already"));
                    return;
                }
            }
            if (!state.deduct(user.userId, WalletRoutes.INTEGRAL, chosen.points, "redeem " + chosen.name)) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "too few points"));
                return;
            }
            made = new Redemption(redemptions.size() + 1, user.userId, chosen.id, type, account);
            redemptions.add(made);
        }
        JsonObject data = new JsonObject();
        data.addProperty("result", true);
        data.addProperty("redeem_goods_record_id", made.id);
        call.sendJson(AppRoutes.ok(data));
    }

    /** LikeRedeemRecordItem's JSON (and the start of MeetRedeemDetailResponse's). */
    private static JsonObject record(Redemption redemption) {
        JsonObject row = new JsonObject();
        row.addProperty("id", redemption.id);
        row.addProperty("redeem_goods_id", redemption.goodsId);
        row.addProperty("state", redemption.state);
        row.addProperty("date", redemption.date);
        row.addProperty("paypal", redemption.type == 0 ? stringOf(redemption.account, "paypal") : "");
        return row;
    }

    /** A page (LikePage; page from 1, size) of the user's redemptions, newest first. */
    private void records(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int page = Math.max(1, intOf(body, "page", 1));
        int size = Math.max(1, intOf(body, "size", 30));
        List<Redemption> mine = redemptionsOf(user.userId);
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < mine.size() && content.size() < size; i++) content.add(record(mine.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("size", size);
        data.addProperty("total_elements", mine.size());
        data.addProperty("total_pages", (mine.size() + size - 1) / size);
        data.addProperty("has_next", page * size < mine.size());
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
    }

    /** MeetRedeemDetailResponse of one of the user's redemptions (redeem_goods_record_id). */
    private void recordDetails(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        int id = intOf(call.json(), "redeem_goods_record_id", 0);
        for (Redemption redemption : redemptionsOf(user.userId)) {
            if (redemption.id != id) continue;
            JsonObject data = record(redemption);
            data.addProperty("type", redemption.type);
            data.addProperty("country", redemption.type == 1 ? stringOf(redemption.account, "country") : country(user));
            data.addProperty("violation_amount", redemption.violation);
            data.addProperty("violation_currency", "dollar");
            if (redemption.type == 1) data.add("bank_card_info", redemption.account);
            call.sendJson(AppRoutes.ok(data));
            return;
        }
        call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no such redemption"));
    }

    /** LikeExchangeResponse list: the points' dollar rate, that of the goods on offer (none while nothing is offered). */
    private void exchangeRates(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        double points = 0, dollars = 0;
        synchronized (goods) {
            for (Goods offered : goods.values()) {
                points += offered.points;
                dollars += offered.dollars;
            }
        }
        JsonArray rates = new JsonArray();
        if (points > 0) {
            JsonObject rate = new JsonObject();
            rate.addProperty("currency", WalletRoutes.INTEGRAL);
            rate.addProperty("target_currency", "dollar");
            rate.addProperty("exchange", dollars / points);
            rates.add(rate);
        }
        call.sendJson(AppRoutes.ok(rates));
    }

    /** FunPriceSettingRequest: a star's price of calls with them (function_type 0 voice, 1 video), in gems a minute. */
    private void priceSettings(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int type = intOf(body, "function_type", -1);
        double price = body.get("price") == null || body.get("price").isJsonNull() ? 0 : body.get("price").getAsDouble();
        if (!isStar(user.userId) || (type != 0 && type != 1) || price <= 0) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, isStar(user.userId) ? "bad price" : "only stars set prices"));
            return;
        }
        CallRoutes.hostPrices.compute(user.userId, (id, set) -> {
            double[] prices = set != null ? set.clone()
                    : new double[]{CallRoutes.priceOf(id, false), CallRoutes.priceOf(id, true)};
            prices[type] = price;
            return prices;
        });
        call.sendJson(AppRoutes.ok(null));
    }

    /** LikeUserTagResponse: the profile's tags and whether the user is a star. */
    private void userTag(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("tags", String.valueOf(user.profile.getOrDefault("tags", "")));
        data.addProperty("meete_star", isStar(user.userId));
        data.add("tag_list", new JsonArray());
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunMeetsStarInfoResponse: a star (1, 1); under review or approved (-3 with the audit status); never applied (0, 0). */
    private void starInfo(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        int audit = starAudit.getOrDefault(user.userId, 0);
        JsonObject data = new JsonObject();
        data.addProperty("audit_status", audit);
        data.addProperty("star_status", audit == STAR ? 1 : audit == 0 ? 0 : -3);
        call.sendJson(AppRoutes.ok(data));
    }

    /** A sign-up: only a verified user (authenticate_state 1) who hasn't signed up; then under review. */
    private void starApply(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        if (starAudit.containsKey(user.userId)) {
            call.sendJson(AppRoutes.error(STAR_APPLIED, "signed up already"));
        } else if (!"1".equals(String.valueOf(user.profile.get("authenticate_state")))) {
            call.sendJson(AppRoutes.error(STAR_NEEDS_REAL_AUTH, "not verified"));
        } else {
            starAudit.put(user.userId, STAR_REVIEWING);
            call.sendJson(AppRoutes.ok(null));
        }
    }

    /** The user confirms an approved sign-up and is a star. */
    private void starConfirm(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        if (starAudit.getOrDefault(user.userId, 0) != STAR_APPROVED) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "no approved sign-up"));
            return;
        }
        starAudit.put(user.userId, STAR);
        call.sendJson(AppRoutes.ok(null));
    }

    /** FunInviteUsersResponse: the users of the other gender signed in now, most recently active first. */
    private void inviteUsers(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        List<BackendState.User> online = new ArrayList<>();
        for (BackendState.User other : state.users()) {
            if (other != user && other.loggedIn && !String.valueOf(other.profile.get("gender")).equals(String.valueOf(user.profile.get("gender")))) {
                online.add(other);
            }
        }
        online.sort((a, b) -> Long.compare(b.lastActiveAt, a.lastActiveAt));
        JsonArray users = new JsonArray();
        for (BackendState.User other : online) users.add(DiscoverRoutes.showInfo(other));
        JsonObject data = new JsonObject();
        data.add("users", users);
        call.sendJson(AppRoutes.ok(data));
    }

    /** LikeMatchFriendResponse: the user's friends (matches). */
    private void matchFriends(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray friends = new JsonArray();
        for (BackendState.User other : state.users()) {
            if (state.isFriend(user.userId, other.userId)) friends.add(DiscoverRoutes.showInfo(other));
        }
        JsonObject data = new JsonObject();
        data.add("friends", friends);
        data.addProperty("show_customer_service_account", false);
        data.addProperty("show_business_promotion_account", false);
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunActivityRequest's activity_id: the campaign held under it; refused when none is. */
    private void campaign(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject campaign = campaigns.get(intOf(call.json(), "activity_id", 0));
        call.sendJson(campaign == null ? AppRoutes.error(AppRoutes.BAD_REQUEST, "no campaign " + call.json().get("activity_id")) : AppRoutes.ok(campaign));
    }

    /** FunDataInviteUsersRequest: the users a host invited to calls. */
    private void recordInvites(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement ids = call.json().get("target_ids");
        List<Integer> list = invited.computeIfAbsent(user.userId, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        if (ids != null && ids.isJsonArray()) for (JsonElement id : ids.getAsJsonArray()) list.add(id.getAsInt());
        call.sendJson(AppRoutes.ok(null));
    }

    /** The redeem page's data for the user whose access token (/user/access_token) the page sends: points and goods. */
    private void redeemPageData(LocalBackend.Call call) throws IOException {
        String token = call.query.get("access_token");
        BackendState.User owner = null;
        for (BackendState.User user : state.users()) {
            if (token != null && token.equals(user.accessToken)) owner = user;
        }
        if (owner == null) {
            call.send(401, "application/json", AppRoutes.error(AppRoutes.NOT_LOGGED_IN, "no such access token").toString());
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("points", state.balance(owner.userId, WalletRoutes.INTEGRAL));
        data.addProperty("country", country(owner));
        data.add("goods", goodsList());
        call.send(200, "application/json; charset=utf-8", data.toString());
    }

    /** The web pages, by path: the redeem centre and the star programme's pages. */
    private static final Map<String, String> PAGES = Map.of(
            "/redeem", page("My earnings",
                    "<p id='points'></p><ul id='goods'></ul>"
                            + "<a onclick=\"funme.actionToNative('REDEEM_RECORDS','{}')\">Redeem records</a> "
                            + "<a onclick=\"funme.actionToNative('CURRENCY_RECORDS','{}')\">Points records</a>",
                    "function actionToJs(action, data) {"
                            + " if (action != 'GET_ACCESS_TOKEN') return;"
                            + " fetch('/redeem/data?access_token=' + encodeURIComponent(JSON.parse(data).access_token))"
                            + ".then(function (r) { return r.json(); }).then(show); }"
                            + "function redeem(id, method) { funme.actionToNative('REDEEM', JSON.stringify({goods_id: id, method: method})); }"
                            + "function show(page) { document.getElementById('points').textContent = page.points + ' points';"
                            + " page.goods.forEach(function (g) { var li = document.createElement('li');"
                            + " li.innerHTML = g.name + ' <button onclick=\"redeem(\\'' + g.id + '\\',\\'paypal\\')\">PayPal</button>'"
                            + " + ' <button onclick=\"redeem(\\'' + g.id + '\\',\\'bank\\')\">Bank</button>';"
                            + " document.getElementById('goods').appendChild(li); }); }"
                            + "funme.actionToNative('GET_ACCESS_TOKEN', '{}');"),
            "/star/sign_in", page("Become a superstar",
                    "<p>Superstars set the price of their calls and invite users to video calls.</p>"
                            + "<p>Verify your identity, then sign up below.</p>", ""),
            "/star/confirm", page("Your sign-up was approved",
                    "<p>Confirm below to become a superstar.</p>", ""),
            "/star/approved", page("You are a superstar",
                    "<p>Set your call prices and invite users in the chat settings.</p>", ""));

    private static String page(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><title>" + title + "</title></head><body><h1>"
                + title + "</h1>" + body + (script.isEmpty() ? "" : "<script>" + script + "</script>") + "</body></html>";
    }
}
