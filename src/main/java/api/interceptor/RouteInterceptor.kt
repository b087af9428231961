/*
 * Routes each outgoing OkHttp request to one of several configured hosts, chosen from its encoded
 * path, then rewrites the URL to https with that host and a cleaned path. intercept picks the host
 * through an ordered chain of checks against the path lists in the companion object. It then trims
 * one trailing slash, applies two alias rewrites that override the host, and strips the first
 * "/funme" before proceeding. Lists are matched by exact path equality and a few routes by
 * substring; any unmatched path falls back to apiUrlPath2.
 */
package api.interceptor

import app.util.logInfo
import com.melvalia.xmeet.KeyStore
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 接口多服务器地址拦截器
 */
class RouteInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The encoded path is used as is, so percent-escapes must match the list entries
        // literally.
        var path = request.url.encodedPath
        var host: String
        // Checks run in this order and the first hit wins, so any path containing "/api/v1/user/"
        // goes to apiUrlPath1 even if a later list also holds it. Host selection sees the path
        // before the trailing slash is trimmed, so "/funme/api/v1/wallet/" matches no list and
        // falls through to apiUrlPath2.
        host = if (path.contains("/api/v1/user/") || publicPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath1

        } else if (walletPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath6
        } else if (momentPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath4
        } else if (groupPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath5
        } else if (permissionPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath9
        } else if (path == "/userfeedback/interface/clientfeedbackdes.jsp") {
            KeyStore.ServerConfig.apiUrlPath8
        } else if (feedbackPaths.contains(path)) {
            KeyStore.ServerConfig.feedbackUrl
        } else if (path == "/funme/api/v2/google/preorder" || path == "/funme/api/v2/google/verification/product") {
            KeyStore.ServerConfig.apiUrlPath7
        } else if (path.contains("/funme/api/v1/translate")) {
            KeyStore.ServerConfig.translateUrl
        } else if (activityPaths.contains(path)) {
            KeyStore.ServerConfig.apiUrlPath3
        } else {
            KeyStore.ServerConfig.apiUrlPath2
        }


        // Only one trailing slash is removed: "/a/b//" becomes "/a/b/".
        if (path.endsWith("/")) {
            path = path.substring(0, path.length - 1)
        }

        // Substring check on the trimmed path that replaces both host and path, so any text after
        // "users2" is dropped. For example, "/funme/api/v1/recommend/users2/x" goes to
        // apiUrlPath10 as "/funme/api/v1/recommend/users", then becomes "/api/v1/recommend/users"
        // after the prefix strip.
        if (path.contains("/funme/api/v1/recommend/users2")) {
            host = KeyStore.ServerConfig.apiUrlPath10
            path = "/funme/api/v1/recommend/users"
        }

        // Same alias rule: whatever host the chain chose, a path containing "/funme/api/v1/match2"
        // is sent to apiUrlPath10 as "/funme/api/v1/match".
        if (path.contains("/funme/api/v1/match2")) {
            host = KeyStore.ServerConfig.apiUrlPath10
            path = "/funme/api/v1/match"
        }

        // Removes the first "/funme" anywhere in the path, not only at the start:
        // "/funme/api/v1/wallet" becomes "/api/v1/wallet", and paths without it stay as they are.
        path = path.replaceFirst("/funme", "")
        logInfo(this,"HOST --> $host")
        // newBuilder keeps the original query. host() accepts only a bare host name and throws
        // IllegalArgumentException for a value carrying a scheme or path.
        val url: HttpUrl = request.url.newBuilder()
                .scheme("https")
                .host(host)
                .encodedPath(path)
                .build()

        logInfo(this, url.toString())
        // Only the URL changes; newBuilder carries over the method, headers and body of the
        // original request.
        return chain.proceed(request.newBuilder().url(url).build())
    }

    companion object {

        /**
         * Routed to apiUrlPath1 by exact equality. Entries keep the "/funme" prefix because
         * matching happens before it is stripped.
         */
        private val publicPaths = listOf("/funme/api/v1/times",
                "/funme/api/v1/times/free",
                "/funme/api/v1/validate/invite_code",
                "/funme/api/v1/app/broadcast",
                "/funme/api/v1/email/captcha",
                "/funme/api/v1/email/operate",
                "/funme/api/v1/app/launch")

        /**
         * Routed to apiUrlPath6. List.contains scans linearly, so this check grows with the list
         * on every request.
         */
        private val walletPaths = listOf(
                "/funme/api/v2/gifts",
                "/funme/api/v1/gifts/panel/conversation", "/funme/api/v1/gifts/category",
                "/funme/api/v1/wallet", "/funme/api/v1/deduct_assets", "/funme/api/v1/gifts/all", "/funme/api/v1/add_assets", "/funme/api/v3/missions", "/funme/api/v1/gift_giving_records", "/funme/api/v1/gift_giving_records/detail", "/funme/api/v1/price", "/funme/api/v1/currency/details", "/funme/api/v1/redeem_goods/records",
                "/funme/api/v1/redeem_goods", "/funme/api/v1/redeem_goods/records/details", "/funme/api/v1/pay_message/read", "/funme/api/v1/pay_message/list", "/funme/api/v1/invite/details",
                "/funme/api/v1/currency/exchange", "/funme/api/v1/chat/call_log", "/funme/api/v1/chat/call_log/clear", "/funme/api/v1/ranking",

                "/funme/api/v1/subscription", "/funme/api/v1/subscription/status", "/funme/api/v1/subscription/device", "/funme/api/v1/goods", "/funme/api/v1/pre/orders",
                "/funme/api/v1/gift_bags", "/funme/api/v1/gift_packs", "/funme/api/v1/item_bags", "/funme/api/v2/redeem_goods", "/funme/api/v3/check_in/info", "/funme/api/v3/check_in/receive",
                "/funme/api/v3/mission/receive", "/funme/api/v1/pay_message/send_or_reply"

                , "/funme/api/v1/subscription/guide/info", "/funme/api/v1/subscription/guide"

                , "/funme/api/v1/inspire_advertisement/info"
                , "/funme/api/v1/price/settings"
                , "/funme/api/v1/first/top_up/packs"
                , "/funme/api/v1/accost/list"
                , "/funme/api/v1/transaction/flow"
                , "/funme/api/v1/dress/dress_goods", "/funme/api/v1/dress/dress_bag", "/funme/api/v1/dress/wear_dress", "/funme/api/v1/dress/dress_config"
                , "/funme/api/v1/goods/boost"
                , "/funme/api/v1/bingo/config"
                , "/funme/api/v1/topup_banner_entrance","/funme/api/v1/bingo/settlement"
                , "/funme/api/v1/inspire_advertisement/home","/funme/api/v1/inspire_advertisement/receive_rewards"
                , "/funme/api/v1/promotion_rank"
                , "/funme/api/v1/invite/config"
                , "/funme/api/v1/subscription/goods"

        )

        /**
         * Routed to apiUrlPath4 and checked after walletPaths, so an entry present in both lists
         * would go to apiUrlPath6.
         */
        private val momentPaths = listOf("/funme/api/v1/moments/publish",
                "/funme/api/v1/official/moments/detail",
                "/funme/api/v1/moments/delete",
                "/funme/api/v1/moments/detail",
                "/funme/api/v1/official/moments/views",
                "/funme/api/v1/moments/views",
                "/funme/api/v1/official/moments/single",
                "/funme/api/v1/moments/plaza",
                "/funme/api/v1/official/moment_comments",
                "/funme/api/v1/moment_comment",
                "/funme/api/v1/official/moment_comments/reply",
                "/funme/api/v1/moment_comment/reply",
                "/funme/api/v1/official/moment_comments/delete",
                "/funme/api/v1/moment_comment/delete",
                "/funme/api/v1/official/moment_comments/list",
                "/funme/api/v1/moment_comment/list",
                "/funme/api/v1/official/moments/like",
                "/funme/api/v1/moments/like",
                "/funme/api/v1/moment_comment/like",
                "/funme/api/v1/official/moment_comments/like",
                "/funme/api/v1/moment_notify",
                "/funme/api/v1/moment_notify/unread"
                , "/funme/api/v1/sensitive_words"
                , "/funme/api/v1/topics",
                "/funme/api/v1/topics/moments",
                "/funme/api/v1/topics/detail",

                "/funme/api/v1/trigger/duplicate_message",
                "/funme/api/v1/trigger/sensitive_words",
                "/funme/api/v1/violation/punishment_info",

                "/funme/api/v1/advertise_words/allWords",
                "/funme/api/v1/swindle_words",
                "/funme/api/v1/trigger/swindle_words"
        )

        /**
         * Routed to apiUrlPath5.
         */
        private val groupPaths = listOf("/funme/api/v1/official_groups/list", "/funme/api/v1/no_speaking/info")

        /**
         * Routed to feedbackUrl, except the clientfeedbackdes.jsp path tested just before, which
         * goes to apiUrlPath8.
         */
        private val feedbackPaths = listOf("/funme/api/v1/feedback",
                "/funme/api/v1/feedback/anonymous",
                "/funme/api/v1/feedback/my_feedback",
                "/funme/api/v1/feedback/reply",
                "/funme/api/v1/feedback/reply_list",
                "/funme/api/v1/feedback/new_feedback",
                "/funme/api/v1/feedback/logout",
                "/funme/api/v1/report/initiate"
        )

        @JvmField
        val hostKey = KeyStore.ServerConfig.apiUrlPath7

        /**
         * Routed to apiUrlPath9.
         */
        private val permissionPaths = listOf("/funme/api/v1/permission/restrict")

        // not used for routing
        private val gamePaths = listOf("/funme/api/v1/meete/game")

        /**
         * Routed to apiUrlPath3; it is the last check before the fallback and comes after the
         * translate substring check.
         */
        private val activityPaths = listOf("/funme/api/v1/activity")
    }



}
