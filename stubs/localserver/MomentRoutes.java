/*
 * Part of the stand-in for the app's servers (LocalBackend): the backend's moment routes
 * (d/Ooo/OO/api/FunmeApi, app/core/feature/api/AppApi): the square feed (/moments/plaza: hot,
 * nearby and latest), one user's moments, a moment's detail, publishing and deleting, likes,
 * comments and replies with their likes, the topics and their feeds, the official accounts' posts
 * and comments, each user's moment notifications (likes, comments and replies by others) with
 * their unread count, and until when a user is barred from posting. Everything is kept here, in
 * memory, from what users post; the users are BackendState's. Topics are set up by the operators
 * (addTopic), official posts by the official accounts (postOfficial).
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class MomentRoutes {

    /** The error code the app reads as "this moment is gone" (deleted or never posted). */
    static final int MOMENT_GONE = 4003;
    /** MeetNotiify's types: a like on my moment, a comment on it, a reply to my comment. */
    public static final int NOTIFY_LIKE = 1;
    public static final int NOTIFY_COMMENT = 2;
    public static final int NOTIFY_REPLY = 3;
    /** The feed's page size. */
    static final int PAGE = 10;

    /** A posted moment: by a user (officialUserId -1) or by an official account. */
    public static final class Moment {
        public final long id;
        public final int userId;
        public final int officialUserId;
        public final String content;
        public final List<String> images;
        public final String video;
        public final List<Integer> topicIds;
        final double longitude;
        final double latitude;
        public final long createTime;
        public final Set<Integer> likes = new LinkedHashSet<>();
        public boolean deleted;

        Moment(long id, int userId, int officialUserId, String content, List<String> images, String video,
               List<Integer> topicIds, double longitude, double latitude) {
            this.id = id;
            this.userId = userId;
            this.officialUserId = officialUserId;
            this.content = content;
            this.images = images;
            this.video = video;
            this.topicIds = topicIds;
            this.longitude = longitude;
            this.latitude = latitude;
            this.createTime = System.currentTimeMillis();
        }
    }

    /** A comment on a moment, or a reply to one of its comments (replyTo > 0). */
    public static final class Comment {
        public final long id;
        public final long momentId;
        public final int userId;
        public final String content;
        public final long replyTo;
        public final long createTime = System.currentTimeMillis();
        public final Set<Integer> likes = new LinkedHashSet<>();
        public boolean deleted;

        Comment(long id, long momentId, int userId, String content, long replyTo) {
            this.id = id;
            this.momentId = momentId;
            this.userId = userId;
            this.content = content;
            this.replyTo = replyTo;
        }
    }

    /** A topic as the operators set it: state 1 ongoing, 2 to come, 0 ended; hot or not. */
    public static final class Topic {
        public final int id;
        public final String name;
        public final int state;
        public final boolean hot;
        public final String introduction;

        Topic(int id, String name, int state, boolean hot, String introduction) {
            this.id = id;
            this.name = name;
            this.state = state;
            this.hot = hot;
            this.introduction = introduction;
        }
    }

    /** What a user is told about their moments and comments. */
    public static final class Notify {
        public final long id;
        public final int toUserId;
        public final int fromUserId;
        public final int type;
        public final long momentId;
        public final long commentId;
        public final String commentContent;
        public final long createTime = System.currentTimeMillis();
        public boolean read;

        Notify(long id, int toUserId, int fromUserId, int type, long momentId, long commentId, String commentContent) {
            this.id = id;
            this.toUserId = toUserId;
            this.fromUserId = fromUserId;
            this.type = type;
            this.momentId = momentId;
            this.commentId = commentId;
            this.commentContent = commentContent;
        }
    }

    /** Every moment, comment, topic and notification, oldest first. */
    public static final List<Moment> moments = new ArrayList<>();
    public static final List<Comment> comments = new ArrayList<>();
    public static final List<Topic> topics = new ArrayList<>();
    public static final List<Notify> notifications = new ArrayList<>();
    /** Until when (milliseconds) the operators barred a user from posting moments, by user id. */
    public static final java.util.Map<Integer, Long> barredUntil = new java.util.concurrent.ConcurrentHashMap<>();
    private static long lastId;
    /** When the topic list last changed (the app's topic dot compares it with its last visit). */
    private static long topicsUpdated;

    private final BackendState state;

    MomentRoutes(BackendState state) {
        this.state = state;
    }

    boolean handle(LocalBackend.Call call) throws IOException {
        switch (call.path) {
            case "/api/v1/moments/plaza": plaza(call); return true;
            case "/api/v1/moments/views": userMoments(call); return true;
            case "/api/v1/moments/detail": detail(call); return true;
            case "/api/v1/moments/publish": publish(call); return true;
            case "/api/v1/moments/delete": delete(call); return true;
            case "/api/v1/moments/like":
            case "/api/v1/official/moments/like": like(call); return true;
            case "/api/v1/moment_comment":
            case "/api/v1/official/moment_comments": comment(call, false); return true;
            case "/api/v1/moment_comment/reply":
            case "/api/v1/official/moment_comments/reply": comment(call, true); return true;
            case "/api/v1/moment_comment/list": commentList(call, false); return true;
            case "/api/v1/official/moment_comments/list": commentList(call, true); return true;
            case "/api/v1/moment_comment/like":
            case "/api/v1/official/moment_comments/like": likeComment(call); return true;
            case "/api/v1/moment_comment/delete":
            case "/api/v1/official/moment_comments/delete": deleteComment(call); return true;
            case "/api/v1/official/moments/views": officialMoments(call); return true;
            case "/api/v1/official/moments/single": latestOfficial(call); return true;
            case "/api/v1/official/moments/detail": officialDetail(call); return true;
            case "/api/v1/topics": topicList(call); return true;
            case "/api/v1/topics/detail": topicDetail(call); return true;
            case "/api/v1/topics/moments": topicMoments(call); return true;
            case "/api/v1/moment_notify": notifyList(call); return true;
            case "/api/v1/moment_notify/unread": unread(call); return true;
            case "/api/v1/violation/punishment_info": punishment(call); return true;
            default: return false;
        }
    }

    // ---- what users and operators do (the routes call these too) ----

    /** A user posts a moment; returns its id. */
    public static synchronized long post(int userId, String content, List<String> images, String video,
                                         List<Integer> topicIds, double longitude, double latitude) {
        Moment moment = new Moment(++lastId, userId, -1, content, images, video, topicIds, longitude, latitude);
        moments.add(moment);
        return moment.id;
    }

    /** An official account posts a moment; returns its id. */
    public static synchronized long postOfficial(int officialUserId, String content, List<String> images, String video) {
        Moment moment = new Moment(++lastId, 0, officialUserId, content, images, video, new ArrayList<>(), 0, 0);
        moments.add(moment);
        return moment.id;
    }

    /** The operators add a topic; returns its id. */
    public static synchronized int addTopic(String name, int state, boolean hot, String introduction) {
        Topic topic = new Topic(topics.size() + 1, name, state, hot, introduction);
        topics.add(topic);
        topicsUpdated = System.currentTimeMillis();
        return topic.id;
    }

    /** A moment not deleted, or null. */
    public static synchronized Moment moment(long id) {
        for (Moment moment : moments) if (moment.id == id && !moment.deleted) return moment;
        return null;
    }

    /** A comment not deleted, or null. */
    public static synchronized Comment comment(long id) {
        for (Comment comment : comments) if (comment.id == id && !comment.deleted) return comment;
        return null;
    }

    /** The author deletes a moment; false when it is not theirs or already gone. */
    public static synchronized boolean delete(int userId, long momentId) {
        Moment moment = moment(momentId);
        if (moment == null || moment.userId != userId || moment.officialUserId != -1) return false;
        moment.deleted = true;
        return true;
    }

    /** A user likes (or unlikes) a moment; false when the moment is gone. Its author is told of a like. */
    public static synchronized boolean like(int userId, long momentId, boolean like) {
        Moment moment = moment(momentId);
        if (moment == null) return false;
        if (like && moment.likes.add(userId) && moment.userId != userId && moment.officialUserId == -1) {
            notifications.add(new Notify(++lastId, moment.userId, userId, NOTIFY_LIKE, momentId, 0, ""));
        } else if (!like) {
            moment.likes.remove(userId);
        }
        return true;
    }

    /**
     * A user comments on a moment, or replies to one of its comments (replyTo > 0); returns the
     * comment's id, or -1 when the moment or the comment replied to is gone. The moment's author is
     * told of a comment, the replied comment's author of a reply.
     */
    public static synchronized long comment(int userId, long momentId, long replyTo, String content) {
        Comment replied = replyTo > 0 ? comment(replyTo) : null;
        if (replyTo > 0 && replied == null) return -1;
        if (replied != null) momentId = replied.momentId;
        Moment moment = moment(momentId);
        if (moment == null) return -1;
        Comment comment = new Comment(++lastId, momentId, userId, content, replyTo);
        comments.add(comment);
        if (replied != null && replied.userId != userId) {
            notifications.add(new Notify(++lastId, replied.userId, userId, NOTIFY_REPLY, momentId, comment.id, content));
        } else if (replied == null && moment.userId != userId && moment.officialUserId == -1) {
            notifications.add(new Notify(++lastId, moment.userId, userId, NOTIFY_COMMENT, momentId, comment.id, content));
        }
        return comment.id;
    }

    /** The moment's comments and replies not deleted, oldest first. */
    public static synchronized List<Comment> commentsOf(long momentId) {
        List<Comment> list = new ArrayList<>();
        for (Comment comment : comments) if (comment.momentId == momentId && !comment.deleted) list.add(comment);
        return list;
    }

    /** A user's moments not deleted, newest first. */
    public static synchronized List<Moment> momentsOf(int userId) {
        List<Moment> list = new ArrayList<>();
        for (Moment moment : moments) if (moment.userId == userId && moment.officialUserId == -1 && !moment.deleted) list.add(0, moment);
        return list;
    }

    /** How many of the user's notifications are unread. */
    public static synchronized int unreadOf(int userId) {
        int count = 0;
        for (Notify notify : notifications) if (notify.toUserId == userId && !notify.read) count++;
        return count;
    }

    // ---- the routes ----

    private static int intOf(JsonObject body, String name, int fallback) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }

    private static long longOf(JsonObject body, String name, long fallback) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsLong();
    }

    private static double doubleOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static String textOf(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static List<Integer> intsOf(JsonObject body, String name) {
        List<Integer> list = new ArrayList<>();
        JsonElement value = body.get(name);
        if (value != null && value.isJsonArray()) for (JsonElement item : value.getAsJsonArray()) list.add(item.getAsInt());
        return list;
    }

    /** A user's profile fields as the moment and comment JSON carry them. */
    private void author(JsonObject json, int userId) {
        BackendState.User user = state.user(userId);
        Object name = user == null ? null : user.profile.get("nick_name");
        Object avatar = user == null ? null : user.profile.get("avatar");
        Object gender = user == null ? null : user.profile.get("gender");
        json.addProperty("user_id", userId);
        json.addProperty("nick_name", name == null ? "" : name.toString());
        json.addProperty("avatar", avatar == null ? "" : avatar.toString());
        json.addProperty("gender", gender instanceof Number ? ((Number) gender).intValue() : 0);
        json.addProperty("age", user == null ? 0 : DiscoverRoutes.age(user));
        json.addProperty("subscription_status", user != null && state.isVip(userId) ? 1 : 0);
    }

    /** A moment as MeetMomeent's JSON, as the viewer sees it. */
    private JsonObject momentJson(Moment moment, int viewer) {
        JsonObject json = new JsonObject();
        json.addProperty("moment_id", moment.id);
        json.addProperty("content", moment.content);
        JsonArray images = new JsonArray();
        moment.images.forEach(images::add);
        json.add("images", images);
        json.addProperty("video", moment.video);
        if (moment.officialUserId == -1) {
            author(json, moment.userId);
        } else {
            json.addProperty("user_id", 0);
            json.addProperty("nick_name", "");
        }
        json.addProperty("official_user_id", moment.officialUserId);
        synchronized (MomentRoutes.class) {
            json.addProperty("comment_count", commentsOf(moment.id).size());
            json.addProperty("like_count", moment.likes.size());
            json.addProperty("liked", moment.likes.contains(viewer));
        }
        json.addProperty("create_time", moment.createTime);
        JsonArray topicList = new JsonArray();
        for (int topicId : moment.topicIds) {
            JsonObject topic = new JsonObject();
            topic.addProperty("topic_id", topicId);
            topic.addProperty("topic_moment_type", 0);
            topicList.add(topic);
        }
        json.add("topics", topicList);
        return json;
    }

    /** One page of these moments from the offset cursor: {"moments", "cursor"} (cursor null at the end). */
    private JsonObject page(List<Moment> list, long cursor, int size, int viewer) {
        JsonArray page = new JsonArray();
        int from = (int) Math.max(0, cursor);
        for (int i = from; i < list.size() && i < from + size; i++) page.add(momentJson(list.get(i), viewer));
        JsonObject data = new JsonObject();
        data.add("moments", page);
        if (from + size < list.size()) data.addProperty("cursor", (long) from + size);
        else data.add("cursor", null);
        return data;
    }

    private static double distance(Moment moment, double longitude, double latitude) {
        double dx = (moment.longitude - longitude) * Math.cos(Math.toRadians((moment.latitude + latitude) / 2));
        double dy = moment.latitude - latitude;
        return Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * MeetMomentSquareRequest: type 0 (and 6) hot, by likes then time; 1 nearby, the moments posted
     * with a place, nearest to the request's place first; 2 latest, newest first. Users' moments
     * only, none of blocked users; a refresh starts from the top.
     */
    private void plaza(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int type = intOf(body, "type", 0);
        double longitude = doubleOf(body, "longitude");
        double latitude = doubleOf(body, "latitude");
        Set<Integer> blocked;
        synchronized (state) {
            blocked = new java.util.HashSet<>(state.blacklists.getOrDefault(user.userId, java.util.Set.of()));
        }
        List<Moment> list = new ArrayList<>();
        synchronized (MomentRoutes.class) {
            for (Moment moment : moments) {
                if (moment.deleted || moment.officialUserId != -1 || blocked.contains(moment.userId)) continue;
                if (type == 1 && moment.longitude == 0 && moment.latitude == 0) continue;
                list.add(0, moment);
            }
            if (type == 0 || type == 6) list.sort(Comparator.comparingInt((Moment m) -> -m.likes.size()));
            if (type == 1) list.sort(Comparator.comparingDouble(m -> distance(m, longitude, latitude)));
        }
        boolean refresh = body.has("refresh") && body.get("refresh").getAsBoolean();
        call.sendJson(AppRoutes.ok(page(list, refresh ? 0 : longOf(body, "cursor", 0), PAGE, user.userId)));
    }

    /** FunUserMomentRequest: target_id's moments, newest first, size a page. */
    private void userMoments(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        List<Moment> list = momentsOf(intOf(body, "target_id", user.userId));
        call.sendJson(AppRoutes.ok(page(list, longOf(body, "cursor", 0), Math.max(1, intOf(body, "size", 20)), user.userId)));
    }

    /** LikeOfficialMomentListRequest: an official account's moments, newest first. */
    private void officialMoments(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int official = intOf(body, "official_user_id", -1);
        List<Moment> list = new ArrayList<>();
        synchronized (MomentRoutes.class) {
            for (Moment moment : moments) {
                if (!moment.deleted && moment.officialUserId != -1 && (official <= 0 || moment.officialUserId == official)) list.add(0, moment);
            }
        }
        call.sendJson(AppRoutes.ok(page(list, longOf(body, "cursor", 0), PAGE, user.userId)));
    }

    /** LikeOfficialMomentRequest: the newest official moment, or the gone error while there is none. */
    private void latestOfficial(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        Moment latest = null;
        synchronized (MomentRoutes.class) {
            for (Moment moment : moments) if (!moment.deleted && moment.officialUserId != -1) latest = moment;
        }
        call.sendJson(latest == null ? AppRoutes.error(MOMENT_GONE, "no official moment") : AppRoutes.ok(momentJson(latest, user.userId)));
    }

    /** MeetMomentDetaailRequest: {"moments": [the moment]}, or the gone error. */
    private void detail(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        Moment moment = moment(longOf(call.json(), "moment_id", 0));
        if (moment == null) {
            call.sendJson(AppRoutes.error(MOMENT_GONE, "moment deleted"));
            return;
        }
        JsonObject data = new JsonObject();
        JsonArray list = new JsonArray();
        list.add(momentJson(moment, user.userId));
        data.add("moments", list);
        call.sendJson(AppRoutes.ok(data));
    }

    /** MeetMomentDetaailRequest on an official moment: the moment itself, or the gone error. */
    private void officialDetail(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        Moment moment = moment(longOf(call.json(), "moment_id", 0));
        if (moment == null) {
            call.sendJson(AppRoutes.error(MOMENT_GONE, "moment deleted"));
            return;
        }
        call.sendJson(AppRoutes.ok(momentJson(moment, user.userId)));
    }

    /** LikeMomentPubliishRequest: a moment with text, images or a video; an empty one, or one with an unknown topic, is refused. */
    private void publish(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        List<String> images = new ArrayList<>();
        JsonElement sent = body.get("images");
        if (sent != null && sent.isJsonArray()) for (JsonElement image : sent.getAsJsonArray()) images.add(image.getAsString());
        String content = textOf(body, "content");
        String video = textOf(body, "video");
        List<Integer> topicIds = intsOf(body, "topic_ids");
        synchronized (MomentRoutes.class) {
            for (int topicId : topicIds) {
                if (topicId < 1 || topicId > topics.size() || topics.get(topicId - 1).state != 1) {
                    call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "topic " + topicId + " is not open"));
                    return;
                }
            }
        }
        if (barredUntil.getOrDefault(user.userId, 0L) > System.currentTimeMillis()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "barred from posting"));
            return;
        }
        if (content.trim().isEmpty() && images.isEmpty() && video.isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "an empty moment"));
            return;
        }
        long id = post(user.userId, content, images, video, topicIds, doubleOf(body, "longitude"), doubleOf(body, "latitude"));
        JsonObject data = new JsonObject();
        data.addProperty("moment_id", id);
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunDeleteMomentRequest: the author deletes a moment. */
    private void delete(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        long momentId = longOf(call.json(), "moment_id", 0);
        if (!delete(user.userId, momentId)) {
            call.sendJson(AppRoutes.error(moment(momentId) == null ? MOMENT_GONE : AppRoutes.BAD_REQUEST, "not your moment"));
            return;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** FunMomentLikeRequest: type true likes, false takes the like back. */
    private void like(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        boolean type = !body.has("type") || body.get("type").getAsBoolean();
        if (!like(user.userId, longOf(body, "moment_id", 0), type)) {
            call.sendJson(AppRoutes.error(MOMENT_GONE, "moment deleted"));
            return;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** FunMomentCommentRequest (moment_id) or LikeMomentCommentReplyRequest (comment_id): {"comment_id"}. */
    private void comment(LocalBackend.Call call, boolean reply) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        String content = textOf(body, "content");
        if (content.trim().isEmpty()) {
            call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "an empty comment"));
            return;
        }
        long id = comment(user.userId, reply ? 0 : longOf(body, "moment_id", 0), reply ? longOf(body, "comment_id", 0) : 0, content);
        if (id < 0) {
            call.sendJson(AppRoutes.error(MOMENT_GONE, "moment or comment deleted"));
            return;
        }
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", id);
        call.sendJson(AppRoutes.ok(data));
    }

    /** A user's fields as FunCommentUserInfo's JSON. */
    private JsonObject userInfo(int userId) {
        JsonObject json = new JsonObject();
        author(json, userId);
        json.addProperty("user_type", 1);
        return json;
    }

    /**
     * MeetCommentListRequest: the moment's comments, oldest first, from the offset cursor; as
     * MeetCommment's JSON, or for an official moment as LikeOfficialComment's.
     */
    private void commentList(LocalBackend.Call call, boolean official) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        long momentId = longOf(body, "moment_id", 0);
        if (moment(momentId) == null) {
            call.sendJson(AppRoutes.error(MOMENT_GONE, "moment deleted"));
            return;
        }
        List<Comment> list = commentsOf(momentId);
        int from = (int) Math.max(0, longOf(body, "cursor", 0));
        int size = Math.max(1, intOf(body, "size", 20));
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            Comment comment = list.get(i);
            Comment replied = comment.replyTo > 0 ? findComment(comment.replyTo) : null;
            JsonObject json = new JsonObject();
            json.addProperty("comment_id", comment.id);
            json.addProperty("content", comment.content);
            synchronized (MomentRoutes.class) {
                json.addProperty("like_count", comment.likes.size());
                json.addProperty("liked", comment.likes.contains(user.userId));
            }
            json.addProperty("create_time", comment.createTime);
            if (official) {
                json.addProperty("moment_id", momentId);
                json.add("author", userInfo(comment.userId));
                json.addProperty("reference_comment_id", comment.replyTo);
                if (replied != null) json.add("reference_comment_author", userInfo(replied.userId));
            } else {
                author(json, comment.userId);
                json.addProperty("reply_comment_id", comment.replyTo);
                if (replied != null) {
                    BackendState.User to = state.user(replied.userId);
                    json.addProperty("reply_user_id", replied.userId);
                    json.addProperty("reply_nick_name", to == null ? "" : String.valueOf(to.profile.get("nick_name")));
                }
            }
            page.add(json);
        }
        JsonObject data = new JsonObject();
        data.add("comment_list", page);
        if (from + size < list.size()) data.addProperty("cursor", (long) from + size);
        else data.add("cursor", null);
        call.sendJson(AppRoutes.ok(data));
    }

    private static synchronized Comment findComment(long id) {
        for (Comment comment : comments) if (comment.id == id) return comment;
        return null;
    }

    /** MeetMomentCommentLikeRequest: type true likes the comment, false takes the like back. */
    private void likeComment(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        synchronized (MomentRoutes.class) {
            Comment comment = comment(longOf(body, "comment_id", 0));
            if (comment == null) {
                call.sendJson(AppRoutes.error(MOMENT_GONE, "comment deleted"));
                return;
            }
            if (!body.has("type") || body.get("type").getAsBoolean()) comment.likes.add(user.userId);
            else comment.likes.remove(user.userId);
        }
        call.sendJson(AppRoutes.ok(null));
    }

    /** LikeMomentCommentDeleteRequest: the comment's author, or the moment's, deletes it. */
    private void deleteComment(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        synchronized (MomentRoutes.class) {
            Comment comment = comment(longOf(call.json(), "comment_id", 0));
            Moment moment = comment == null ? null : moment(comment.momentId);
            if (comment == null || comment.userId != user.userId && (moment == null || moment.userId != user.userId)) {
                call.sendJson(AppRoutes.error(AppRoutes.BAD_REQUEST, "not your comment"));
                return;
            }
            comment.deleted = true;
        }
        call.sendJson(AppRoutes.ok(null));
    }

    private static JsonObject topicJson(Topic topic) {
        JsonObject json = new JsonObject();
        json.addProperty("topic_id", topic.id);
        json.addProperty("name", topic.name);
        json.addProperty("state", topic.state);
        json.addProperty("introduction", topic.introduction);
        json.addProperty("type", topic.hot ? 1 : 0);
        return json;
    }

    /** FunTopicsRequest: type 1 the hot topics, 0 the others; pages from 1. */
    private void topicList(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        boolean hot = intOf(body, "type", 0) == 1;
        int page = Math.max(1, intOf(body, "page", 1));
        int size = Math.max(1, intOf(body, "size", 20));
        List<Topic> list = new ArrayList<>();
        long updated;
        synchronized (MomentRoutes.class) {
            for (Topic topic : topics) if (topic.hot == hot) list.add(topic);
            updated = topicsUpdated;
        }
        JsonArray page0 = new JsonArray();
        for (int i = (page - 1) * size; i < list.size() && i < page * size; i++) page0.add(topicJson(list.get(i)));
        JsonObject data = new JsonObject();
        data.addProperty("has_next", page * size < list.size());
        data.add("topics", page0);
        data.addProperty("last_update_time", updated);
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunTopicDetailRequest: the topics of these ids. */
    private void topicDetail(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonArray list = new JsonArray();
        synchronized (MomentRoutes.class) {
            for (int id : intsOf(call.json(), "topic_ids")) if (id >= 1 && id <= topics.size()) list.add(topicJson(topics.get(id - 1)));
        }
        JsonObject data = new JsonObject();
        data.add("topics", list);
        call.sendJson(AppRoutes.ok(data));
    }

    /** MeetTopicsMomenntsRequest: a topic's moments, type 1 by likes, else newest first; pages from 1 (the app asks for page 1 first). */
    private void topicMoments(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        int topicId = intOf(body, "topic_id", 0);
        List<Moment> list = new ArrayList<>();
        synchronized (MomentRoutes.class) {
            for (Moment moment : moments) if (!moment.deleted && moment.topicIds.contains(topicId)) list.add(0, moment);
            if (intOf(body, "type", 0) == 1) list.sort(Comparator.comparingInt((Moment m) -> -m.likes.size()));
        }
        int size = Math.max(1, intOf(body, "size", 20));
        int page = Math.max(1, intOf(body, "page", 1));
        JsonObject data = page(list, (long) (page - 1) * size, size, user.userId);
        data.addProperty("has_next", page * size < list.size());
        call.sendJson(AppRoutes.ok(data));
    }

    /** FunMomentNotifyRequest: the user's notifications, newest first, from the offset cursor; those sent are read. */
    private void notifyList(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject body = call.json();
        List<Notify> list = new ArrayList<>();
        int unread;
        synchronized (MomentRoutes.class) {
            for (Notify notify : notifications) if (notify.toUserId == user.userId) list.add(0, notify);
            unread = unreadOf(user.userId);
        }
        int from = (int) Math.max(0, longOf(body, "cursor", 0));
        int size = Math.max(1, intOf(body, "size", 20));
        JsonArray page = new JsonArray();
        for (int i = from; i < list.size() && i < from + size; i++) {
            Notify notify = list.get(i);
            JsonObject json = new JsonObject();
            json.addProperty("notify_id", notify.id);
            author(json, notify.fromUserId);
            json.addProperty("moment_id", notify.momentId);
            Moment moment = findMoment(notify.momentId);
            json.addProperty("moment_type", 0);
            json.addProperty("moment_content", moment == null ? "" : moment.content);
            json.addProperty("moment_image", moment == null || moment.images.isEmpty() ? "" : moment.images.get(0));
            json.addProperty("moment_video", moment == null ? "" : moment.video);
            json.addProperty("moment_delete", moment == null || moment.deleted);
            json.addProperty("comment_id", notify.commentId);
            json.addProperty("comment_content", notify.commentContent);
            Comment comment = notify.commentId == 0 ? null : findComment(notify.commentId);
            json.addProperty("comment_delete", comment != null && comment.deleted);
            json.addProperty("type", notify.type);
            synchronized (MomentRoutes.class) {
                json.addProperty("read", notify.read);
                notify.read = true;
            }
            json.addProperty("create_time", notify.createTime);
            page.add(json);
        }
        JsonObject data = new JsonObject();
        data.addProperty("un_read", unread);
        data.addProperty("cursor", from + size < list.size() ? from + size : -1);
        data.add("notify_list", page);
        call.sendJson(AppRoutes.ok(data));
    }

    private static synchronized Moment findMoment(long id) {
        for (Moment moment : moments) if (moment.id == id) return moment;
        return null;
    }

    /** FunPunishmentInfoResponse: until when the user may not post moments (0: not barred). */
    private void punishment(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        JsonObject data = new JsonObject();
        data.addProperty("baned_publish_moment_end_time", barredUntil.getOrDefault(user.userId, 0L));
        call.sendJson(AppRoutes.ok(data));
    }

    /** The count of the user's unread notifications. */
    private void unread(LocalBackend.Call call) throws IOException {
        BackendState.User user = call.sessionUser(state);
        if (user == null) return;
        call.sendJson(AppRoutes.ok(new com.google.gson.JsonPrimitive(unreadOf(user.userId))));
    }
}
