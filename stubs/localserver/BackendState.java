/*
 * Stand-in for the data of the app's servers (backend, account service), kept in memory by
 * LocalBackend: accounts of the account service and their tokens, the backend's users and
 * sessions, the codes an SMS or e-mail would carry, and the lists the start reads. Nothing is
 * stored on disk; a new JVM starts empty.
 */
package localserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class BackendState {

    /** An account of the account service: one a phone number or a Google id. */
    public static final class Account {
        public final String accountId;
        public final String type;
        public final String openId;
        public String name;
        public int userId;

        Account(String accountId, String type, String openId) {
            this.accountId = accountId;
            this.type = type;
            this.openId = openId;
        }
    }

    /** A user of the backend, made by registration and bound to one account. */
    public static final class User {
        public final int userId;
        public final String accountId;
        public final Map<String, Object> profile = new LinkedHashMap<>();
        public final String inviteCode;
        public String phone;
        public String email;
        public String password;
        public String accessToken;
        public String userSig;
        public boolean loggedIn;
        /** When the user registered, and when the user's session last called the backend (epoch millis). */
        public final long registeredAt = System.currentTimeMillis();
        public long lastActiveAt = registeredAt;
        /** The settings /user/saveConfig stored (push_flag, push_options, location_name, ...), which /user/getConfig returns. */
        public final Map<String, Object> settings = new LinkedHashMap<>();
        /** The recommend settings /user/saveRecommendConfig stored (gender, distance, min_age, max_age, show_age, show_location), which /user/getRecommendConfig returns. */
        public final Map<String, Integer> recommendConfig = new LinkedHashMap<>();

        User(int userId, String accountId, String inviteCode) {
            this.userId = userId;
            this.accountId = accountId;
            this.inviteCode = inviteCode;
        }
    }

    /** The tokens of the account service that one sign-in gave. */
    public static final class Token {
        public final String accessToken;
        public final String refreshToken;
        public final String accountId;
        public final long expiresAtMillis;

        Token(String accessToken, String refreshToken, String accountId, long expiresAtMillis) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
            this.accountId = accountId;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    /** Lifetime of an access token of the account service, in seconds. */
    public static final long TOKEN_SECONDS = 7 * 24 * 3600;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> accountsByOpenId = new HashMap<>();
    private final Map<String, Token> tokensByAccess = new HashMap<>();
    private final Map<String, Token> tokensByRefresh = new HashMap<>();
    private final Map<Integer, User> users = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> verifiedPhones = new HashMap<>();
    private final Map<String, String> emailCodes = new HashMap<>();
    private final Map<String, Integer> changeEmailKeys = new HashMap<>();
    private final List<String> logoutReasons = new ArrayList<>();
    private int nextUserId = 10001;
    private int launches;
    private int statisticBatches;
    private final List<Map<String, Object>> statisticRecords = new ArrayList<>();

    /** Words the backend filters (id, content, level, scenes); empty until one is added. */
    public final List<Map<String, Object>> sensitiveWords = new ArrayList<>();
    /** Configuration pairs of /open/api/v1/config/pair: key to value. */
    public final Map<String, String> configPairs = new LinkedHashMap<>();
    /**
     * The A/B test parameters handed out by the A/B host, by session id (the app's config ids,
     * e.g. "1171"): each session's config ids and values.
     */
    public final Map<String, Map<String, String>> abParameters = new LinkedHashMap<>();
    /** The latest published version of the app (the Version bean's fields), or null. */
    public Map<String, Object> publishedVersion;
    /** The top-up banner (image, link, copywriting, display_scale), or null while none is set. */
    public Map<String, Object> topupBanner;
    /** Feedback sent (user_id, 0 when anonymous; feedback_type, content, email, images, create_time), oldest first. */
    public final List<Map<String, Object>> feedback = new ArrayList<>();
    /** Gift packs on offer (gift_packs_id, gift_num_list, price_info); empty until one is added. */
    public final List<Map<String, Object>> giftPacks = new ArrayList<>();
    /** Each user's blacklist: the ids of the users it blocked, in the order they were blocked. */
    public final Map<Integer, java.util.Set<Integer>> blacklists = new HashMap<>();
    /** When each block on the blacklists was made (ms): the user's id to the blocked ids and their times. */
    public final Map<Integer, Map<Integer, Long>> blockTimes = new HashMap<>();

    /** How far the server's clock runs ahead of this machine's (negative: behind); /times and each answer's Date follow it. */
    public volatile long clockOffsetMillis;

    /** The server's time now, in milliseconds. */
    public long now() {
        return System.currentTimeMillis() + clockOffsetMillis;
    }

    public String newSecret() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) text.append(String.format("%02x", b & 0xff));
        return text.toString();
    }

    private String digits(int count) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < count; i++) text.append(random.nextInt(10));
        return text.toString();
    }

    // ---- account service ----

    public synchronized String issueSmsCode(String phone) {
        String code = digits(6);
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to this phone that is still unused: what the SMS would show. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to the phone; the phone then counts as verified for ten minutes. */
    public synchronized boolean verifySmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        verifiedPhones.put(phone, System.currentTimeMillis() + 10 * 60 * 1000L);
        return true;
    }

    /** Takes the phone's verification for a sign-in; false when it was never verified or it ran out. */
    public synchronized boolean consumeVerifiedPhone(String phone) {
        Long until = verifiedPhones.remove(phone);
        return until != null && until >= System.currentTimeMillis();
    }

    public synchronized Account findAccount(String type, String openId) {
        return accountsByOpenId.get(type + ":" + openId);
    }

    public synchronized Account createAccount(String type, String openId) {
        Account account = new Account("acc" + newSecret(), type, openId);
        accounts.put(account.accountId, account);
        accountsByOpenId.put(type + ":" + openId, account);
        return account;
    }

    public synchronized Account account(String accountId) {
        return accountId == null ? null : accounts.get(accountId);
    }

    public synchronized Token issueToken(Account account) {
        Token token = new Token(newSecret(), newSecret(), account.accountId,
                System.currentTimeMillis() + TOKEN_SECONDS * 1000);
        tokensByAccess.put(token.accessToken, token);
        tokensByRefresh.put(token.refreshToken, token);
        return token;
    }

    /** A new token for a refresh token; the old pair ends. Null for an unknown refresh token. */
    public synchronized Token refresh(String refreshToken) {
        Token old = refreshToken == null ? null : tokensByRefresh.remove(refreshToken);
        if (old == null) return null;
        tokensByAccess.remove(old.accessToken);
        Account account = accounts.get(old.accountId);
        return account == null ? null : issueToken(account);
    }

    /** The account of a valid access token, else null. */
    public synchronized Account accountOfToken(String accessToken) {
        Token token = accessToken == null ? null : tokensByAccess.get(accessToken);
        if (token == null || token.expiresAtMillis < System.currentTimeMillis()) return null;
        return accounts.get(token.accountId);
    }

    // ---- backend users ----

    public synchronized User user(int userId) {
        return users.get(userId);
    }

    public synchronized User userOfAccount(Account account) {
        return account == null || account.userId == 0 ? null : users.get(account.userId);
    }

    public synchronized User register(Account account, Map<String, Object> profile) {
        int userId = nextUserId++;
        User user = new User(userId, account.accountId, Integer.toString(userId, 36).toUpperCase());
        user.profile.putAll(profile);
        if ("mobile".equals(account.type)) user.phone = account.openId;
        users.put(userId, user);
        account.userId = userId;
        return user;
    }

    /** Ends the user: the account stays and may register again. */
    public synchronized void delete(User user) {
        users.remove(user.userId);
        Account account = accounts.get(user.accountId);
        if (account != null && account.userId == user.userId) account.userId = 0;
    }

    public synchronized User userByPhone(String phone) {
        for (User user : users.values()) {
            if (phone != null && phone.equals(user.phone)) return user;
        }
        return null;
    }

    public synchronized User userByInviteCode(String code) {
        for (User user : users.values()) {
            if (user.inviteCode.equalsIgnoreCase(code)) return user;
        }
        return null;
    }

    public synchronized User userByEmail(String email) {
        for (User user : users.values()) {
            if (email != null && email.equalsIgnoreCase(user.email)) return user;
        }
        return null;
    }

    /** Sets the password that /user/third_auth accepts for this user. */
    public synchronized void setPassword(int userId, String password) {
        User user = users.get(userId);
        if (user != null) user.password = password;
    }

    // ---- e-mail ----

    public synchronized String issueEmailCode(int userId, String email) {
        String code = digits(6);
        emailCodes.put(userId + ":" + email.toLowerCase(), code);
        return code;
    }

    /** The last code mailed to this address for this user that is still unused. */
    public synchronized String emailCode(int userId, String email) {
        return emailCodes.get(userId + ":" + email.toLowerCase());
    }

    public synchronized boolean checkEmailCode(int userId, String email, String code) {
        String key = userId + ":" + email.toLowerCase();
        String sent = emailCodes.get(key);
        if (sent == null || !sent.equals(code)) return false;
        emailCodes.remove(key);
        return true;
    }

    public synchronized String issueChangeEmailKey(int userId) {
        String key = newSecret();
        changeEmailKeys.put(key, userId);
        return key;
    }

    public synchronized boolean checkChangeEmailKey(int userId, String key, boolean consume) {
        Integer owner = key == null ? null : changeEmailKeys.get(key);
        if (owner == null || owner != userId) return false;
        if (consume) changeEmailKeys.remove(key);
        return true;
    }

    // ---- bookkeeping ----

    public synchronized void addLogoutReason(String reason) {
        logoutReasons.add(reason);
    }

    public synchronized List<String> logoutReasons() {
        return new ArrayList<>(logoutReasons);
    }

    public synchronized void countLaunch() {
        launches++;
    }

    public synchronized int launches() {
        return launches;
    }

    public synchronized void countStatisticBatch(List<Map<String, Object>> records) {
        statisticBatches++;
        statisticRecords.addAll(records);
    }

    /** The records of the statistics batches received (each a record's fields), oldest first. */
    public synchronized List<Map<String, Object>> statisticRecords() {
        return new ArrayList<>(statisticRecords);
    }

    public synchronized int statisticBatches() {
        return statisticBatches;
    }

    // ---- discover and match (DiscoverRoutes) ----

    /** The mood call_config reports for a user whose profile names none ("lively" lets a greeting through). */
    public static final String DEFAULT_MOOD = "lively";
    /** Likes: liker's id to the liked users' ids and when they were liked, in order. */
    private final Map<Integer, LinkedHashMap<Integer, Long>> likes = new HashMap<>();
    /** Passes: the user's id to the ids they passed. */
    private final Map<Integer, java.util.LinkedHashSet<Integer>> passes = new HashMap<>();
    /** Friends (a mutual like or a direct friend request), both ways. */
    private final Map<Integer, java.util.Set<Integer>> friends = new HashMap<>();
    /** The recommend_filter of each user's last recommendation request (JSON), or null for none. */
    private final Map<Integer, String> recommendFilters = new HashMap<>();
    private final Map<Integer, Integer> recommendRequestCounts = new HashMap<>();

    /** All users, by id. */
    public synchronized List<User> users() {
        List<User> list = new ArrayList<>(users.values());
        list.sort((a, b) -> Integer.compare(a.userId, b.userId));
        return list;
    }

    /** Records a like; true when the target already liked the user (a match: both become friends). */
    public synchronized boolean like(int userId, int targetId) {
        likes.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(targetId, System.currentTimeMillis());
        LinkedHashMap<Integer, Long> theirs = likes.get(targetId);
        if (theirs == null || !theirs.containsKey(userId)) return false;
        befriend(userId, targetId);
        return true;
    }

    /** Records a pass; never a match. */
    public synchronized boolean pass(int userId, int targetId) {
        passes.computeIfAbsent(userId, k -> new java.util.LinkedHashSet<>()).add(targetId);
        return false;
    }

    /** Takes back the user's like or pass of the target (not a match already made); true when there was one. */
    public synchronized boolean revokeSwipe(int userId, int targetId) {
        LinkedHashMap<Integer, Long> mine = likes.get(userId);
        boolean liked = mine != null && !isFriend(userId, targetId) && mine.remove(targetId) != null;
        java.util.Set<Integer> passed = passes.get(userId);
        return (passed != null && passed.remove(targetId)) || liked;
    }

    public synchronized boolean likes(int userId, int targetId) {
        LinkedHashMap<Integer, Long> mine = likes.get(userId);
        return mine != null && mine.containsKey(targetId);
    }

    /** Who liked the user, with when. */
    public synchronized Map<Integer, Long> likersOf(int userId) {
        Map<Integer, Long> likers = new LinkedHashMap<>();
        for (Map.Entry<Integer, LinkedHashMap<Integer, Long>> entry : likes.entrySet()) {
            Long time = entry.getValue().get(userId);
            if (time != null) likers.put(entry.getKey(), time);
        }
        return likers;
    }

    /** The ids the user has liked or passed. */
    public synchronized java.util.Set<Integer> swipedBy(int userId) {
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        if (likes.containsKey(userId)) seen.addAll(likes.get(userId).keySet());
        if (passes.containsKey(userId)) seen.addAll(passes.get(userId));
        return seen;
    }

    public synchronized void befriend(int userId, int otherId) {
        friends.computeIfAbsent(userId, k -> new java.util.HashSet<>()).add(otherId);
        friends.computeIfAbsent(otherId, k -> new java.util.HashSet<>()).add(userId);
    }

    public synchronized void unfriend(int userId, int otherId) {
        friends.getOrDefault(userId, new java.util.HashSet<>()).remove(otherId);
        friends.getOrDefault(otherId, new java.util.HashSet<>()).remove(userId);
    }

    public synchronized boolean isFriend(int userId, int otherId) {
        java.util.Set<Integer> mine = friends.get(userId);
        return mine != null && mine.contains(otherId);
    }

    public synchronized void recordRecommendFilter(int userId, String filterJson) {
        recommendFilters.put(userId, filterJson);
        recommendRequestCounts.merge(userId, 1, Integer::sum);
    }

    /** How many recommendation requests the user has made. */
    public synchronized int recommendRequests(int userId) {
        return recommendRequestCounts.getOrDefault(userId, 0);
    }

    /** Profile visits: the visited user's id to the visitors' ids and when they last came, newest last. */
    private final Map<Integer, LinkedHashMap<Integer, Long>> visits = new HashMap<>();
    /** Each user's visitors not yet read (read_all clears them). */
    private final Map<Integer, java.util.Set<Integer>> unreadVisitors = new HashMap<>();

    /** Records a visit of the visitor to the user's profile (a later visit moves the visitor last). */
    public synchronized void visit(int visitorId, int userId) {
        LinkedHashMap<Integer, Long> record = visits.computeIfAbsent(userId, k -> new LinkedHashMap<>());
        record.remove(visitorId);
        record.put(visitorId, System.currentTimeMillis());
        unreadVisitors.computeIfAbsent(userId, k -> new java.util.HashSet<>()).add(visitorId);
    }

    /** Who visited the user, newest first, with when. */
    public synchronized List<Map.Entry<Integer, Long>> visitorsOf(int userId) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>(visits.getOrDefault(userId, new LinkedHashMap<>()).entrySet());
        java.util.Collections.reverse(list);
        return list;
    }

    public synchronized int unreadVisits(int userId) {
        return unreadVisitors.getOrDefault(userId, java.util.Collections.emptySet()).size();
    }

    public synchronized void readAllVisits(int userId) {
        unreadVisitors.remove(userId);
    }

    /** The recommend_filter the user's last recommendation request sent (JSON), or null. */
    public synchronized String lastRecommendFilter(int userId) {
        return recommendFilters.get(userId);
    }

    // ---- wallets and VIP (shared by the areas that charge, credit or check them) ----

    /** One movement of a wallet: the currency, the signed amount, why, when, and the balance after it. */
    public static final class Flow {
        public final int userId;
        public final String currency;
        public final double amount;
        public final String reason;
        public final long timeMillis;
        public final double balanceAfter;

        Flow(int userId, String currency, double amount, String reason, long timeMillis, double balanceAfter) {
            this.userId = userId;
            this.currency = currency;
            this.amount = amount;
            this.reason = reason;
            this.timeMillis = timeMillis;
            this.balanceAfter = balanceAfter;
        }
    }

    /** Each user's balances by currency code (e.g. the gems' code), and every movement, oldest first. */
    private final Map<Integer, Map<String, Double>> wallets = new HashMap<>();
    private final List<Flow> flows = new ArrayList<>();
    /** Until when each user is VIP (epoch millis); absent: never subscribed. */
    private final Map<Integer, Long> vipUntil = new HashMap<>();

    public synchronized double balance(int userId, String currency) {
        return wallets.getOrDefault(userId, java.util.Collections.emptyMap()).getOrDefault(currency, 0.0);
    }

    /** The user's balances by currency code. */
    public synchronized Map<String, Double> balances(int userId) {
        return new LinkedHashMap<>(wallets.getOrDefault(userId, java.util.Collections.emptyMap()));
    }

    /** Adds the amount (above zero) to the user's balance in that currency. */
    public synchronized void credit(int userId, String currency, double amount, String reason) {
        if (amount <= 0) throw new IllegalArgumentException("credit of " + amount);
        move(userId, currency, amount, reason);
    }

    /** Takes the amount (above zero) from the balance; false, and nothing taken, when the balance is smaller. */
    public synchronized boolean deduct(int userId, String currency, double amount, String reason) {
        if (amount <= 0) throw new IllegalArgumentException("deduction of " + amount);
        if (balance(userId, currency) < amount) return false;
        move(userId, currency, -amount, reason);
        return true;
    }

    private void move(int userId, String currency, double amount, String reason) {
        double after = balance(userId, currency) + amount;
        wallets.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(currency, after);
        flows.add(new Flow(userId, currency, amount, reason, System.currentTimeMillis(), after));
    }

    /** The user's wallet movements, newest first. */
    public synchronized List<Flow> flowsOf(int userId) {
        List<Flow> list = new ArrayList<>();
        for (int i = flows.size() - 1; i >= 0; i--) if (flows.get(i).userId == userId) list.add(flows.get(i));
        return list;
    }

    /** Makes the user VIP until then (a verified subscription, a trial card). */
    public synchronized void setVipUntil(int userId, long untilMillis) {
        vipUntil.put(userId, untilMillis);
    }

    public synchronized long vipUntil(int userId) {
        return vipUntil.getOrDefault(userId, 0L);
    }

    public synchronized boolean isVip(int userId) {
        return vipUntil(userId) > System.currentTimeMillis();
    }

    // ---- bags: gifts and props that a user holds (the gift panel's bag, my bag, rewards) ----

    private final Map<Integer, Map<Integer, Integer>> bagGifts = new HashMap<>();
    private final Map<Integer, Map<String, Integer>> bagItems = new HashMap<>();
    /** Props in use, by item code, until when (epoch millis). */
    private final Map<Integer, Map<String, Long>> itemsInUse = new HashMap<>();
    /** US dollars each user has spent on verified purchases. */
    private final Map<Integer, Double> spentDollars = new HashMap<>();

    /** The user's bag gifts: gift id to how many. */
    public synchronized Map<Integer, Integer> bagGifts(int userId) {
        return new LinkedHashMap<>(bagGifts.getOrDefault(userId, java.util.Collections.emptyMap()));
    }

    /** The user's props: item code to how many. */
    public synchronized Map<String, Integer> bagItems(int userId) {
        return new LinkedHashMap<>(bagItems.getOrDefault(userId, java.util.Collections.emptyMap()));
    }

    public synchronized Map<String, Long> itemsInUse(int userId) {
        return new LinkedHashMap<>(itemsInUse.getOrDefault(userId, java.util.Collections.emptyMap()));
    }

    /** Adds (count above zero) or takes (below zero) bag gifts; false, and nothing changed, when too few are held. */
    public synchronized boolean changeBagGift(int userId, int giftId, int count) {
        return change(bagGifts.computeIfAbsent(userId, k -> new LinkedHashMap<>()), giftId, count);
    }

    /** Adds or takes props, as changeBagGift does. */
    public synchronized boolean changeBagItem(int userId, String code, int count) {
        return change(bagItems.computeIfAbsent(userId, k -> new LinkedHashMap<>()), code, count);
    }

    private static <K> boolean change(Map<K, Integer> bag, K key, int count) {
        int after = bag.getOrDefault(key, 0) + count;
        if (after < 0) return false;
        if (after == 0) bag.remove(key); else bag.put(key, after);
        return true;
    }

    public synchronized void useItemUntil(int userId, String code, long untilMillis) {
        itemsInUse.computeIfAbsent(userId, k -> new LinkedHashMap<>()).put(code, untilMillis);
    }

    public synchronized void addSpentDollars(int userId, double dollars) {
        spentDollars.merge(userId, dollars, Double::sum);
    }

    public synchronized double spentDollars(int userId) {
        return spentDollars.getOrDefault(userId, 0.0);
    }
}
