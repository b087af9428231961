/*
 * Dispatches an in-app link string to exactly one DeepLinkCallback method, or to none. route tests
 * the forms in a fixed order, and the first match wins: the runtime-decoded prefix, then five
 * "name:digits" forms, then any "g:" link, then exact names in a switch. For a matched form, the
 * name is stripped and the rest is handed on. Two of the digit forms are turned into int through
 * parseId and fall back to onUnhandled when parsing fails. The extra argument reaches only
 * onSubscriptionGuide, and an empty string produces no callback at all, not even onUnhandled.
 */
package app.chat.util;

import app.core.common.request.HiddenValueKt;
import kotlin.text.StringsKt;
import kotlin.text.Charsets;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class DeepLinkRouter {
    public static final void route(String ins, long extra, DeepLinkCallback callback) {
        Intrinsics.checkNotNullParameter(ins, "ins");
        Intrinsics.checkNotNullParameter(callback, "callback");
        if (ins.length() != 0) {
            // The prefix is rebuilt on every call by decoding a stored value through
            // HiddenValueKt. The bytes are then read as UTF-8 and spliced in front of the digit
            // pattern below.
            byte[] bytes = HiddenValueKt.decode("d2l0aGRyYXdfcGF5cGFsOg==");
            Intrinsics.checkNotNullExpressionValue(bytes, "decode(\"d2l0aGRyYXdfcGF5cGFsOg==\")");
            String prefix = new String(bytes, Charsets.UTF_8);
            // Prefixed links carry the target id after the prefix
            if (Pattern.compile(prefix + "[0-9]*").matcher(ins).matches()) {
                // matches() requires the whole string to fit, and "[0-9]*" also accepts zero
                // digits. So a bare prefix reaches the callback with an empty id.
                callback.onEncodedPrefixLink(StringsKt.replace(ins, prefix, "", false));
            } else if (Pattern.compile("moment:[0-9]*").matcher(ins).matches()) {
                // Example: "moment:42" calls onMomentDetail("42"). "moment:42a" fails every digit
                // pattern, does not start with "g:", matches no switch case, and ends in
                // onUnhandled.
                callback.onMomentDetail(StringsKt.replace(ins, "moment:", "", false));
            } else if (Pattern.compile("official_moment:[0-9]*").matcher(ins).matches()) {
                callback.onOfficialMoment(StringsKt.replace(ins, "official_moment:", "", false));
            } else if (Pattern.compile("gift_pack:[0-9]*").matcher(ins).matches()) {
                callback.onGiftPack(StringsKt.replace(ins, "gift_pack:", "", false));
            } else if (Pattern.compile("detail_page:[0-9]*").matcher(ins).matches()) {
                // parseInt throws NumberFormatException on an empty digit run or on a value above
                // Integer.MAX_VALUE. Such links go to onUnhandled.
                Integer id = parseId(StringsKt.replace(ins, "detail_page:", "", false));
                // Unlike the String-id forms above, this form and the topic form hand the callback
                // an already parsed int.
                if (id == null) callback.onUnhandled(ins); else callback.onDetailPage(id);
            } else if (Pattern.compile("topic_moment_id:[0-9]*").matcher(ins).matches()) {
                Integer id = parseId(StringsKt.replace(ins, "topic_moment_id:", "", false));
                if (id == null) callback.onUnhandled(ins); else callback.onTopicMoment(id);
            } else if (StringsKt.startsWith(ins, "g:", false)) {
                // replace removes every "g:" in the string, not only the leading one. For example,
                // "g:a g:b" is passed on as "a b".
                callback.onGLink(StringsKt.replace(ins, "g:", "", false));
            } else {
                // This is an exact, case-sensitive comparison of the whole string, and every case
                // returns right after its single callback.
                switch (ins) {
                    case "chat_likeyou":
                        callback.onChatLikeYou();
                        return;
                    case "chat_tab":
                        callback.onChatTab();
                        return;
                    case "subscription_guide":
                        // The bare name maps to type 2, while the suffixes _1, _3 and _4 map to
                        // types 1, 3 and 4. Only these four cases forward extra.
                        callback.onSubscriptionGuide(2, extra);
                        return;
                    case "purchase_packs_v1.36":
                        callback.onPurchasePacks();
                        return;
                    case "me_setting_feedback":
                        callback.onFeedback();
                        return;
                    case "invite":
                        callback.onInvite();
                        return;
                    case "go_bind_email":
                        callback.onBindEmail();
                        return;
                    case "medal_set_page":
                        callback.onMedalSetPage();
                        return;
                    case "meete_star_apply":
                        callback.onStarApply();
                        return;
                    case "recommend":
                        callback.onReferral();
                        return;
                    case "subscription_christmas_2020":
                        callback.onChristmasSubscription();
                        return;
                    case "goto_app_store":
                        callback.onAppStore();
                        return;
                    case "subscription":
                        callback.onSubscription();
                        return;
                    case "moment":
                        callback.onMomentTab();
                        return;
                    case "qvideo":
                        callback.onQVideo();
                        return;
                    case "me_verification":
                        callback.onMeVerification();
                        return;
                    case "post_moment":
                        callback.onPostMoment();
                        return;
                    case "pay_page":
                        callback.onPayPage();
                        return;
                    case "video_cover_set":
                        callback.onVideoCoverSet();
                        return;
                    case "subscription_guide_1":
                        callback.onSubscriptionGuide(1, extra);
                        return;
                    case "subscription_guide_v1.36":
                        // This separate variant calls its own method and receives neither a type
                        // nor extra.
                        callback.onSubscriptionGuideV136();
                        return;
                    case "chat_group":
                        callback.onChatGroup();
                        return;
                    case "subscription_guide_4":
                        callback.onSubscriptionGuide(4, extra);
                        return;
                    case "match_matched":
                        // Both "match_matched" and "match_pageshow" lead to onMatch, just as
                        // "recommend" and "user_referral" both lead to onReferral.
                        callback.onMatch();
                        return;
                    case "user_referral":
                        callback.onReferral();
                        return;
                    case "dress_store":
                        callback.onDressStore();
                        return;
                    case "me_wallet":
                        callback.onMeWallet();
                        return;
                    case "me_setting":
                        callback.onMeSetting();
                        return;
                    case "match_pageshow":
                        callback.onMatch();
                        return;
                    case "me_edit":
                        callback.onMeEdit();
                        return;
                    case "me_tab":
                        callback.onMeTab();
                        return;
                    case "help_center":
                        // The name is accepted but produces no callback, so unlike an unknown name
                        // it never reaches onUnhandled.
                        return;
                    case "subscription_guide_3":
                        callback.onSubscriptionGuide(3, extra);
                        return;
                    default:
                        // The original, unmodified string is passed, so the receiver sees exactly
                        // what failed to route.
                        callback.onUnhandled(ins);
                        return;
                }
            }
        }
    }

    /**
     * Converts a digit run to Integer and returns null instead of throwing on failure. Leading
     * zeros are accepted, so "0042" gives 42, while "" and "2147483648" both give null.
     */
    private static Integer parseId(String digits) {
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Receives the routed result, with one method per destination. String ids are the raw digit
     * run and may be empty, while int ids have already passed parseId.
     */
    public interface DeepLinkCallback {
        void onChatGroup();

        void onUnhandled(String ins);

        void onChatLikeYou();

        void onMedalSetPage();

        void onAppStore();

        void onVideoCoverSet();

        void onInvite();

        void onMeSetting();

        void onMatch();

        void onEncodedPrefixLink(String id);

        void onQVideo();

        void onOfficialMoment(String id);

        void onGLink(String id);

        void onSubscriptionGuideV136();

        void onMeWallet();

        void onChristmasSubscription();

        void onMeEdit();

        void onTopicMoment(int id);

        void onGiftPack(String id);

        void onSubscriptionGuide(int type, long extra);

        void onDetailPage(int id);

        void onStarApply();

        void onBindEmail();

        void onMeVerification();

        void onMomentDetail(String id);

        void onMeTab();

        void onDressStore();

        void onPayPage();

        void onReferral();

        void onPurchasePacks();

        void onChatTab();

        void onMomentTab();

        void onPostMoment();

        void onFeedback();

        void onSubscription();
    }
}
