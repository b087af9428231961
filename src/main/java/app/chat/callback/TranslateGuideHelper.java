/*
 * Sends a chat message from the chat activity after several gates, and keeps a preference-backed
 * counter that decides whether language detection runs afterwards. sendMessage checks ban state,
 * photo permission and canLoadMore, then takes either the preset text or the input box text. It
 * passes that text to a sensitive-word filter whose callback either shows a warning dialog or
 * sends the text through the presenter. It then logs tracking events for direct-chat sources and
 * accost replies. Unless the counter is -1, it starts ML Kit language identification with its
 * listeners on the main thread.
 */
package app.chat.callback;

import com.funme.lite.R;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.mlkit.nl.languageid.LanguageIdentification;
import com.google.mlkit.nl.languageid.LanguageIdentifier;
import app.common.view.CommonHelpers;
import app.image.BanChecker;
import app.ui.dialog3.CommonDialog;
import app.util.PrefDelegate;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.chat.util.ChatEventTracker;
import app.chat.util.QuickTextStore;
import app.moment.filter.SensitiveWordFilter;
import d.Ooo.OO.track.BaseTrackData;
import app.friend.UserProfile;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

// ========== sendMessage 依赖的文件级变量 ==========

public final class TranslateGuideHelper {

/**
 * Property metadata array; index 0 describes translateTimes and is passed to the delegate on every
 * read.
 */
public static final KProperty<Object>[] delegates;

public static final PrefDelegate translateTimes$delegate;

static {
    delegates = new KProperty[]{(KProperty)(Reflection.mutableProperty0(new MutablePropertyReference0Impl(TranslateGuideHelper.class, "translateTimes", "getTranslateTimes()I", 1)))};
    // Counter stored under this preference key, defaulting to 0. A stored -1 turns off language
    // detection in sendMessage.
    translateTimes$delegate = new PrefDelegate<>("FunMe_KEY_TRANSLATE_GUIDE_TIMES", 0);
}

// ========== sendMessage 发送消息 ==========

public static final boolean sendMessage(MeetNewSkinChaatActivity $this$sendMessage, String presetText)
{
    // Returns true only if the filter callback sent the text before filterSensitive returned;
    // every early exit returns false. A null presetText means the text is read from the input box.
    Intrinsics.checkNotNullParameter($this$sendMessage, "<this>");
    // The ban check runs only while isLoadingMore is true. If BanChecker also returns true,
    // nothing is sent.
    if ($this$sendMessage.isLoadingMore() && BanChecker.checkBanEndTimeOne(BanChecker.INSTANCE, false, 1)) {
        return false;
    } else if ($this$sendMessage.checkPhotoPermission(true)) {
        return false;
    } else if (!$this$sendMessage.canLoadMore()) {
        int sourceType = MeetNewSkinChaatActivity.Companion.sourceTypeOf($this$sendMessage.fromSource);
        if (sourceType != 0) {
            $this$sendMessage.isEmojiShown = true;
            ChatEventTracker.instance.logDirectChatTopUp(sourceType);
        }

        return false;
    } else {
        String text;
        // A null presetText means the text comes from the input box. Only in that case is the box cleared
        // after a successful send.
        if (presetText != null) {
            text = presetText;
        } else {
            text = ((MeetChatEditView) $this$sendMessage._$_findCachedViewById(ViewIds.et_input)).getEditText().getText().toString();
        }

        // Empty text and the exact 「User Matched!」 marker are not sent. For example, presetText ""
        // returns false before any filtering, tracking or detection.
        if (!Intrinsics.areEqual(text, "") && !Intrinsics.areEqual(text, "\u300cUser Matched!\u300d")) {
            // The Ref lets the local callback set a result that the method reads right after
            // filterSensitive returns.
            Ref.BooleanRef sent = new Ref.BooleanRef();

            // 敏感词过滤结果: 命中则弹窗提示, 否则发送文本
            final class FilterResultAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object result) {
                    Collection collection = (ArrayList) result;
                    Intrinsics.checkNotNullParameter(collection, "it");
                    // A non-empty hit list shows a warning dialog and sends nothing, and the input
                    // box keeps its text.
                    if (!collection.isEmpty()) {
                        CommonDialog dialog = new CommonDialog($this$sendMessage);
                        dialog.setTitleRes(R.string.a_b);
                        dialog.setMessageRes(R.string.a_a);
                        dialog.setOkTextColor(R.color.dr);
                        dialog.setOkTextRes(R.string.a__);
                        dialog.show();
                    } else {
                        // Only input box text is cleared; a preset text leaves the box untouched.
                        if (presetText == null) {
                            ((MeetChatEditView) $this$sendMessage._$_findCachedViewById(ViewIds.et_input)).getEditText()
                                    .getText().clear();
                        }
                        ChatPageView presenter = (ChatPageView) $this$sendMessage.presenter;
                        if (presenter != null) {
                            presenter.sendText(0, text);
                        }
                        // This is set even when the presenter is null and sendText was skipped.
                        sent.element = true;
                    }
                    return Unit.INSTANCE;
                }

                FilterResultAction() {
                    super(1);
                }
            }

            SensitiveWordFilter.INSTANCE.filterSensitive(text, 2, new FilterResultAction());
            // This block, the accost tracking and language detection all run whether or not the
            // filter sent the text. isDirty is cleared first, so the direct-chat events fire once
            // each time the flag is set.
            if ($this$sendMessage.isDirty) {
                $this$sendMessage.isDirty = false;
                int sourceType = MeetNewSkinChaatActivity.Companion.sourceTypeOf($this$sendMessage.fromSource);
                if (sourceType != 0) {
                    ChatEventTracker.instance.logDirectChatSendSth(sourceType);
                }

                // Source type 6 also reports the t000_boost_destiny_chat_suc event.
                if (sourceType == 6) {
                    BaseTrackData baseTrackData = new BaseTrackData();
                    baseTrackData.operateCode = "t000_boost_destiny_chat_suc";
                    baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                    RequestHelper.reportTrack(baseTrackData);
                }
            }

            // When lastAccostText is non-empty, a t000_heartbeat_reply event carries the id that
            // QuickTextStore finds for that text. The field is then reset to "", so the event
            // fires once per stored text.
            if (!Intrinsics.areEqual($this$sendMessage.lastAccostText, "")) {
                ChatEventTracker instance = ChatEventTracker.instance;
                String lastAccostText = $this$sendMessage.lastAccostText;
                Objects.requireNonNull(instance);
                Intrinsics.checkNotNullParameter(lastAccostText, "s");
                BaseTrackData replyTrackData = new BaseTrackData();
                replyTrackData.operateCode = "t000_heartbeat_reply";
                replyTrackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
                replyTrackData.entrance = String.valueOf(QuickTextStore.INSTANCE.findIdByText(lastAccostText));
                RequestHelper.reportTrack(replyTrackData);
                $this$sendMessage.lastAccostText = "";
            }

            // Language detection runs on each send that reaches this point unless the stored
            // counter is -1.
            if (getTranslateTimes() != -1) {
                LanguageIdentifier client = LanguageIdentification.getClient();
                Intrinsics.checkNotNullExpressionValue(client, "getClient()");
                Task<String> task = client.identifyLanguage(text);
                MessageSendCallback callback = new MessageSendCallback($this$sendMessage);
                // All three listeners run on the main thread, so MessageSendCallback and the close
                // call run there too.
                Executor executor = TaskExecutors.MAIN_THREAD;
                task.addOnSuccessListener(executor, callback);
                task.addOnFailureListener(executor, LanguageDetectFailureListener.INSTANCE);
                // The identifier client is closed once the task completes, whether it succeeded or
                // failed.
                task.addOnCompleteListener(executor, done -> client.close());
            }

            return sent.element;
        } else {
            return false;
        }
    }
}

/**
 * Reads the counter through the delegate, using the metadata at index 0; the value comes from
 * preferences and defaults to 0.
 */
public static final int getTranslateTimes() {
    return ((Number)TranslateGuideHelper.translateTimes$delegate.getValue(TranslateGuideHelper.delegates[0])).intValue();
}
}
