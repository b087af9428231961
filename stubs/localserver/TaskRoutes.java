/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's routes of tasks,
 * check-in, invitations and event pages (d/Ooo/OO/api/FunmeApi, app/api/ApiService,
 * app/main/feature/api/ApiService). Each user's missions (/missions: newbie and daily ones, done
 * and received; /mission/receive credits a done mission's awards once), the daily check-in's
 * seven-day round (/check_in/info, /check_in/receive: once a day, the streak broken by a missed
 * day), the invitation campaign (/invite/config), what a user's invitees brought them
 * (/invite/details, the invite rewards of /transaction/flow, types 15 and 16) and the leaderboard
 * (/promotion_rank), the reward ads (/inspire_advertisement/home: each user's views of each ad
 * today, counted by watched as the ads' video service counts them), and the web event pages the
 * app's web view opens (GET /events/<name>). Balances are BackendState's; a mission is done when its user did it (finish), and the invite
 * mission when a friend signed up with the user's code.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.Clock;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TaskRoutes {

    /** One mission of the catalogue: its code, its name, whether it comes back every day, its award. */
    public static final class Mission {
        public final String code;
        public final String name;
        public final boolean daily;
        public final String currency;
        public final double award;

        public Mission(String code, String name, boolean daily, String currency, double award) {
            this.code = code;
            this.name = name;
            this.daily = daily;
            this.currency = currency;
            this.award = award;
        }
    }

    /** The missions every user has, in the order they are listed. */
    public static final List<Mission> missions = new ArrayList<>(List.of(
            new Mission("1", "welcome", false, WalletRoutes.DIAMOND, 20),
            new Mission("2", "invite friends", false, WalletRoutes.DIAMOND, 30),
            new Mission("3", "complete profile", false, WalletRoutes.DIAMOND, 10),
            new Mission("10", "verify photo", false, WalletRoutes.DIAMOND, 20),
            new Mission("19", "record a video cover", false, WalletRoutes.INTEGRAL, 5),
            new Mission("12", "send messages", true, WalletRoutes.DIAMOND, 3),
            new Mission("14", "comment on a moment", true, WalletRoutes.INTEGRAL, 2.5),
            new Mission("15", "send a gift", true, WalletRoutes.DIAMOND, 5)));

    /** The gems of each day of the check-in round, day 1 first. */
    public static final double[] checkInGems = {5, 5, 10, 10, 15, 15, 30};

    /** The invitation campaign: the shares of friends' top-ups and earnings, and its time (epoch millis). */
    public static double basicScale = 0.1;
    public static double topUpScale = 0.3;
    public static long campaignStart = LocalDate.now().withDayOfMonth(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    public static long campaignEnd = LocalDate.now().withDayOfMonth(1).plusMonths(2).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;

    /** The server's calendar; a test moves it to another day. */
    public static volatile Clock clock = Clock.systemDefaultZone();

    /** A reward ad: its goods id, the views its reward needs, its award (gems to gender 0, points to others). */
    public static final class RewardAd {
        public final int goodsId;
        public final int needed;
        public final double award;

        public RewardAd(int goodsId, int needed, double award) {
            this.goodsId = goodsId;
            this.needed = needed;
            this.award = award;
        }
    }

    /** The top reward ad (a reward a view, topAdTimes a day), then the ads whose reward needs several views. */
    public static final List<RewardAd> rewardAds = new ArrayList<>(List.of(
            new RewardAd(1, 1, 2), new RewardAd(2, 3, 10), new RewardAd(3, 5, 20)));
    public static int topAdTimes = 5;
    /** The reward videos a user may watch a day, all ads together. */
    public static int dailyAdViews = 10;

    /** Web event pages by name: their titles. */
    public static final Map<String, String> events = new LinkedHashMap<>();

    /** Missions each user did: code to the day done (the day counts for daily missions only). */
    private static final Map<Integer, Map<String, LocalDate>> done = new HashMap<>();
    /** Missions whose award each user received: code to the day received. */
    private static final Map<Integer, Map<String, LocalDate>> received = new HashMap<>();
    /** Each user's check-in round: days checked in and the last day checked in. */
    private static final Map<Integer, Integer> checkIns = new HashMap<>();
    private static final Map<Integer, LocalDate> lastCheckIn = new HashMap<>();
    /** Invitees' wallet movements already shared with their inviters. */
    private static final Set<BackendState.Flow> shared = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Invite rewards of each inviter: flow type (15 top-ups, 16 earnings), the movement credited. */
    private static final Map<Integer, List<Object[]>> inviteRewards = new HashMap<>();

    /** Each user's views of each reward ad (goods id to views) on the day kept. */
    private static final Map<Integer, Map<Integer, Integer>> adViews = new HashMap<>();
    private static final Map<Integer, LocalDate> adViewsDay = new HashMap<>();

    private final BackendState state;

    TaskRoutes(BackendState state) {
        this.state = state;
    }

    /** The user did the mission (today, for a daily one). */
    public static synchronized void finish(int userId, String code) {
        done.computeIfAbsent(userId, k -> new HashMap<>()).put(code, LocalDate.now(clock));
    }

    /** The user watched the reward ad's video to its end (counted as the ads' video service reports it). */
    public static synchronized void watched(int userId, int goodsId) {
        adViewsToday(userId).merge(goodsId, 1, Integer::sum);
    }

    private static Map<Integer, Integer> adViewsToday(int userId) {
        LocalDate today = LocalDate.now(clock);
        if (!today.equals(adViewsDay.put(userId, today))) adViews.put(userId, new HashMap<>());
        return adViews.get(userId);
    }

    /** Serves a web event page under this name; returns its address. */
    public static String eventPage(String name, String title) {
        events.put(name, title);
        return LocalBackend.get().baseUrl + "events/" + name;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v3/missions": missions(call); return true;
            case "/api/v3/mission/receive": receiveMission(call); return true;
            case "/api/v3/check_in/info": checkInInfo(call); return true;
            case "/api/v3/check_in/receive": checkIn(call); return true;
            case "/api/v1/invite/config": inviteConfig(call); return true;
            case "/api/v1/invite/details": inviteDetails(call); return true;
            case "/api/v1/promotion_rank": rank(call); return true;
            case "/api/v1/inspire_advertisement/home": rewardAdsHome(call); return true;
            case "/api/v1/transaction/flow": return inviteFlow(call);
            default:
                if (call.path.startsWith("/events/") && "GET".equals(call.method)) {
                    event(call, call.path.substring("/events/".length()));
                    return true;
                }
                return false;
        }
    }

    // ---- missions ----

    private static JsonArray awards(String currency, double num) {
        JsonObject award = new JsonObject();
        award.addProperty("type", "currency");
        award.addProperty("currency_enum", currency);
        award.addProperty("num", num);
        JsonArray list = new JsonArray();
        list.add(award);
        return list;
    }

    /** Whether a day recorded for the mission still counts today (a daily one counts on its day only). */
    private static boolean counts(Mission mission, LocalDate day) {
        return day != null && (!mission.daily || day.equals(LocalDate.now(clock)));
    }

    private boolean isDone(BackendState.User user, Mission mission) {
        if (mission.code.equals("2") && !invitees(user).isEmpty()) return true;
        if (mission.code.equals("10") && Integer.valueOf(1).equals(user.profile.get("authenticate_state"))) return true;
        return counts(mission, done.getOrDefault(user.userId, Map.of()).get(mission.code));
    }

    private static Mission mission(String code) {
        for (Mission mission : missions) if (mission.code.equals(code)) return mission;
        return null;
    }

    private void missions(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray newbie = new JsonArray();
        JsonArray daily = new JsonArray();
        synchronized (TaskRoutes.class) {
            for (Mission mission : missions) {
                JsonObject row = new JsonObject();
                row.addProperty("mission_code", mission.code);
                row.addProperty("mission_name", mission.name);
                row.add("awards", awards(mission.currency, mission.award));
                row.addProperty("done", isDone(user, mission));
                row.addProperty("received", counts(mission, received.getOrDefault(user.userId, Map.of()).get(mission.code)));
                (mission.daily ? daily : newbie).add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.add("newbie_missions", newbie);
        data.add("daily_missions", daily);
        call.sendJson(AppRoutes.ok(data));
    }

    /** Credits a done mission's award once (once a day for a daily one); any other claim is refused. */
    private void receiveMission(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement code = call.json().get("mission_code");
        Mission mission = code == null || code.isJsonNull() ? null : mission(code.getAsString());
        String refusal = null;
        synchronized (TaskRoutes.class) {
            Map<String, LocalDate> mine = received.computeIfAbsent(user.userId, k -> new HashMap<>());
            if (mission == null) refusal = "no mission " + code;
            else if (!isDone(user, mission)) refusal = "mission " + mission.code + " not done";
            else if (counts(mission, mine.get(mission.code))) refusal = "mission " + mission.code + " already received";
            else {
                mine.put(mission.code, LocalDate.now(clock));
                state.credit(user.userId, mission.currency, mission.award, "mission " + mission.code);
            }
        }
        call.sendJson(refusal == null ? AppRoutes.ok(null) : AppRoutes.error(AppRoutes.BAD_REQUEST, refusal));
    }

    // ---- daily check-in ----

    /** Days of the round checked in that still count today: a missed day, or a finished round, starts anew. */
    private static int streak(int userId) {
        LocalDate last = lastCheckIn.get(userId);
        LocalDate today = LocalDate.now(clock);
        int count = checkIns.getOrDefault(userId, 0);
        if (last == null || last.isBefore(today.minusDays(1))) return 0;
        return last.equals(today) || count < checkInGems.length ? count : 0;
    }

    private void checkInInfo(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray days = new JsonArray();
        for (int i = 0; i < checkInGems.length; i++) {
            JsonObject day = new JsonObject();
            day.addProperty("day", i + 1);
            day.add("awards", awards(WalletRoutes.DIAMOND, checkInGems[i]));
            days.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("daily_reward", days);
        synchronized (TaskRoutes.class) {
            data.addProperty("checked_in", LocalDate.now(clock).equals(lastCheckIn.get(user.userId)));
            data.addProperty("count", streak(user.userId));
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /** Checks the user in for today and credits the day's gems; a second check-in the same day is refused. */
    private void checkIn(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        LocalDate today = LocalDate.now(clock);
        synchronized (TaskRoutes.class) {
            if (today.equals(lastCheckIn.get(user.userId))) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "already checked in today"));
                return;
            }
            int count = streak(user.userId) + 1;
            checkIns.put(user.userId, count);
            lastCheckIn.put(user.userId, today);
            state.credit(user.userId, WalletRoutes.DIAMOND, checkInGems[count - 1], "check-in day " + count);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    // ---- invitations ----

    private void inviteConfig(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("display_basic_scale", basicScale);
        data.addProperty("display_top_up_scale", topUpScale);
        data.addProperty("display_start_time", campaignStart);
        data.addProperty("display_end_time", campaignEnd);
        call.sendJson(AppRoutes.ok(data));
    }

    /** The users who signed up with the user's invite code. */
    private List<BackendState.User> invitees(BackendState.User inviter) {
        List<BackendState.User> list = new ArrayList<>();
        for (BackendState.User user : state.users()) {
            Object code = user.profile.get("invite_code");
            if (code != null && inviter.inviteCode.equalsIgnoreCase(code.toString())) list.add(user);
        }
        return list;
    }

    private static boolean earnsGems(BackendState.User user) {
        Object gender = user.profile.get("gender");
        return gender instanceof Number && ((Number) gender).intValue() == 0;
    }

    /**
     * Credits the inviter their share of what their invitees got since last time: of a gem-earning
     * inviter, topUpScale of the invitees' gems credited (type 15); of others, basicScale of the
     * points the invitees earned (type 16).
     */
    private void shareInviteRewards(BackendState.User inviter) {
        String currency = earnsGems(inviter) ? WalletRoutes.DIAMOND : WalletRoutes.INTEGRAL;
        for (BackendState.User invitee : invitees(inviter)) {
            List<BackendState.Flow> flows = state.flowsOf(invitee.userId);
            for (int i = flows.size() - 1; i >= 0; i--) {
                BackendState.Flow flow = flows.get(i);
                if (flow.amount <= 0 || !flow.currency.equals(currency) || flow.reason.startsWith("invite") || !shared.add(flow)) continue;
                double reward = flow.amount * (currency.equals(WalletRoutes.DIAMOND) ? topUpScale : basicScale);
                if (reward <= 0) continue;
                state.credit(inviter.userId, currency, reward, "invite reward from " + invitee.profile.get("nick_name"));
                List<BackendState.Flow> mine = state.flowsOf(inviter.userId);
                inviteRewards.computeIfAbsent(inviter.userId, k -> new ArrayList<>())
                        .add(new Object[]{currency.equals(WalletRoutes.DIAMOND) ? 15 : 16, mine.get(0)});
            }
        }
    }

    private double inviteTotal(int userId, String currency) {
        double total = 0;
        for (Object[] reward : inviteRewards.getOrDefault(userId, List.of())) {
            BackendState.Flow flow = (BackendState.Flow) reward[1];
            if (flow.currency.equals(currency)) total += flow.amount;
        }
        return total;
    }

    private void inviteDetails(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        synchronized (TaskRoutes.class) {
            shareInviteRewards(user);
            data.addProperty("friends", invitees(user).size());
            data.addProperty("total_earn_diamond", inviteTotal(user.userId, WalletRoutes.DIAMOND));
            data.addProperty("total_earn_integral", inviteTotal(user.userId, WalletRoutes.INTEGRAL));
            data.addProperty("total_earn_money", 0);
        }
        call.sendJson(AppRoutes.ok(data));
    }

    /**
     * /transaction/flow when it asks for invite rewards only (types 15 to 17): the user's invite
     * rewards of the currency asked (0 gems, 1 points), newest first, a page of size after the
     * cursor (the index of the next row). Other flows are left to the wallet's routes.
     */
    private boolean inviteFlow(LocalBackend.Call call) throws IOException {
        JsonObject body = call.json();
        JsonElement types = body.get("types");
        if (types == null || !types.isJsonArray() || types.getAsJsonArray().size() == 0) return false;
        for (JsonElement type : types.getAsJsonArray()) if (type.getAsInt() < 15 || type.getAsInt() > 17) return false;
        BackendState.User user = call.sessionUser(state);
        if (user == null) return true;
        String currency = body.has("currency") && !body.get("currency").isJsonNull() && body.get("currency").getAsInt() == 1
                ? WalletRoutes.INTEGRAL : WalletRoutes.DIAMOND;
        int from = body.has("cursor") && !body.get("cursor").isJsonNull() ? body.get("cursor").getAsInt() : 0;
        int size = body.has("size") && !body.get("size").isJsonNull() ? body.get("size").getAsInt() : 20;
        List<BackendState.Flow> rows = new ArrayList<>();
        synchronized (TaskRoutes.class) {
            shareInviteRewards(user);
            List<Object[]> rewards = inviteRewards.getOrDefault(user.userId, List.of());
            for (int i = rewards.size() - 1; i >= 0; i--) {
                BackendState.Flow flow = (BackendState.Flow) rewards.get(i)[1];
                if (flow.currency.equals(currency) && types.getAsJsonArray().contains(new com.google.gson.JsonPrimitive((Integer) rewards.get(i)[0]))) rows.add(flow);
            }
        }
        JsonArray content = new JsonArray();
        for (int i = from; i < rows.size() && i < from + size; i++) {
            JsonObject row = new JsonObject();
            row.addProperty("transaction_id", System.identityHashCode(rows.get(i)));
            row.addProperty("description", rows.get(i).reason);
            row.addProperty("date", rows.get(i).timeMillis);
            row.addProperty("amount", rows.get(i).amount);
            content.add(row);
        }
        JsonObject data = new JsonObject();
        if (from + size < rows.size()) data.addProperty("cursor", from + size);
        data.add("content", content);
        call.sendJson(AppRoutes.ok(data));
        return true;
    }

    /** The inviters of the gender asked, by the invite rewards they earned, most first (the first 20). */
    private void rank(LocalBackend.Call call) throws IOException {
        if (call.sessionUser(state) == null) return;
        JsonElement gender = call.json().get("gender");
        List<Object[]> ranked = new ArrayList<>();
        synchronized (TaskRoutes.class) {
            for (BackendState.User user : state.users()) {
                Object own = user.profile.get("gender");
                if (gender == null || gender.isJsonNull() || !(own instanceof Number) || ((Number) own).intValue() != gender.getAsInt()) continue;
                shareInviteRewards(user);
                double sum = inviteTotal(user.userId, WalletRoutes.DIAMOND) + inviteTotal(user.userId, WalletRoutes.INTEGRAL);
                if (sum > 0) ranked.add(new Object[]{user, sum});
            }
        }
        ranked.sort((a, b) -> Double.compare((double) b[1], (double) a[1]));
        JsonArray rank = new JsonArray();
        for (int i = 0; i < ranked.size() && i < 20; i++) {
            BackendState.User user = (BackendState.User) ranked.get(i)[0];
            JsonObject row = new JsonObject();
            row.addProperty("id", i + 1);
            row.addProperty("user_id", user.userId);
            row.addProperty("avatar", String.valueOf(user.profile.getOrDefault("avatar", "")));
            row.addProperty("nick_name", String.valueOf(user.profile.getOrDefault("nick_name", "")));
            row.addProperty("sum_amount", (double) ranked.get(i)[1]);
            rank.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("rank", rank);
        call.sendJson(AppRoutes.ok(data));
    }

    // ---- reward ads ----

    /**
     * The reward ads for the user today: the views left of all (total_remain_view_times), the top
     * ad with its views left, the others with their views towards their reward, and the seconds to
     * the next day, when the counts start anew. The award is gems for gender 0 (of the request),
     * points for others.
     */
    private void rewardAdsHome(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonElement gender = call.json().get("gender");
        String currency = gender != null && !gender.isJsonNull() && gender.getAsInt() == 0 ? WalletRoutes.DIAMOND : WalletRoutes.INTEGRAL;
        JsonObject data = new JsonObject();
        JsonArray bottom = new JsonArray();
        synchronized (TaskRoutes.class) {
            Map<Integer, Integer> views = adViewsToday(user.userId);
            int total = 0;
            for (int count : views.values()) total += count;
            data.addProperty("total_remain_view_times", Math.max(0, dailyAdViews - total));
            for (RewardAd ad : rewardAds) {
                int seen = views.getOrDefault(ad.goodsId, 0);
                JsonObject row = new JsonObject();
                row.addProperty("inspire_goods_id", ad.goodsId);
                row.add("award_content", awards(currency, ad.award));
                if (ad == rewardAds.get(0)) {
                    row.addProperty("remain_times", Math.max(0, topAdTimes - seen));
                    data.add("top_ads", row);
                } else {
                    row.addProperty("view_times", Math.min(seen, ad.needed));
                    row.addProperty("need_numbers", ad.needed);
                    row.addProperty("receive", false); // no route of the app claims a reward ad
                    bottom.add(row);
                }
            }
        }
        data.add("bottom_ads_list", bottom);
        java.time.ZonedDateTime now = java.time.ZonedDateTime.now(clock);
        data.addProperty("countdown_seconds", java.time.Duration.between(now, now.toLocalDate().plusDays(1).atStartOfDay(now.getZone())).getSeconds());
        call.sendJson(AppRoutes.ok(data));
    }

    // ---- web event pages ----

    /**
     * An event page: its title, and a script that asks the app for the device (the answer comes
     * back through actionToJs), opens the recharge banner and closes the page through the app's
     * bridge ("funme").
     */
    private void event(LocalBackend.Call call, String name) throws IOException {
        String title = events.get(name);
        if (title == null) {
            call.send(404, "text/plain", "no event " + name);
            return;
        }
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title>"
                + "<script>function actionToJs(action, data) { if (action == 'GET_DEVICE_INFO')"
                + " document.getElementById('device').textContent = JSON.parse(data).entry; }</script></head>"
                + "<body onload=\"funme.actionToNative('GET_DEVICE_INFO', '')\"><h1>" + title + "</h1><p id=\"device\"></p>"
                + "<button onclick=\"funme.recharge()\">Recharge</button>"
                + "<button onclick=\"funme.actionToNative('SHOW_TOAST', JSON.stringify({content: 'See you soon'}))\">Later</button>"
                + "<button onclick=\"funme.newTppClose()\">Close</button></body></html>";
        call.send(200, "text/html; charset=utf-8", html);
    }
}
