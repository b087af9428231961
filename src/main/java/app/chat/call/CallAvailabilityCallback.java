/*
 * Handles the (success, config) result of a call-configuration request for a voice or video call
 * started from the conversation list. When success is false nothing happens. Otherwise callType 0
 * is checked against getVoiceCallOpen and any other callType against getVideoCallOpen, and a null
 * config counts as closed. A closed call shows a toast and hides the loading state on the
 * presenter's view. An open call asks the presenter's model to checkLevel the numeric user id,
 * passing a balance callback that carries the same ids, config, context and extra onward.
 */
package app.chat.call;

import android.content.Context;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import app.chat.callback.RequestHelper;
import app.util.ViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CallAvailabilityCallback extends Lambda implements Function2 {
    public final int $callType;
    public final String $chatId;
    public final Context $context;
    public final String $extra;
    public final int $mode;
    public final ConversationListPresenter $this_call;
    public final String $userId;

    public CallAvailabilityCallback(int callType, int mode, ConversationListPresenter conversationListPresenter, String userId, String chatId, Context context, String extra) {
        super(2);
        this.$callType = callType;
        this.$mode = mode;
        this.$this_call = conversationListPresenter;
        this.$userId = userId;
        this.$chatId = chatId;
        this.$context = context;
        this.$extra = extra;
    }

    /**
     * Untyped Function2 entry point: unboxes the Boolean and casts the config before calling the
     * typed overload, so a null success would throw here.
     */
    public Object invoke(Object success, Object config) {
        invoke(((Boolean) success).booleanValue(), (FunCallConfiggResponse) config);
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success, FunCallConfiggResponse funCallConfiggResponse) {
        if (success) {
            int callType = this.$callType;
            boolean callOpen = true;
            if (callType == 0) {
                // A null response is handled like a closed voice call rather than failing, so the
                // later balance callback never receives a null config from this branch.
                if (funCallConfiggResponse == null || !funCallConfiggResponse.getVoiceCallOpen()) {
                    callOpen = false;
                }
                if (!callOpen) {
                    // For voice both mode branches show the same lt string, so mode makes no
                    // visible difference here.
                    if (this.$mode == 0) {
                        ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                        if (view != null) {
                            RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.lt), 0, 2, null);
                        }
                    } else {
                        ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                        if (view != null) {
                            RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.lt), 0, 2, null);
                        }
                    }
                    // Loading is hidden in every closed-call case, after the toast, whatever the
                    // mode.
                    ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                    if (view != null) {
                        view.hideLoading();
                    }
                } else {
                    ConversationListView listView = (ConversationListView) this.$this_call.model;
                    if (listView != null) {
                        // Integer.parseInt throws NumberFormatException when userId is not
                        // numeric, and in that case loading is not hidden. When the model is null
                        // nothing follows, and loading stays shown as well.
                        listView.checkLevel(Integer.parseInt(this.$userId), new VoiceCallBalanceCallback(this.$this_call, this.$userId, this.$chatId, funCallConfiggResponse, this.$context, this.$extra));
                    }
                }
            } else {
                // Reached for every callType except 0, for example 1 or 2, so any non-zero type is
                // treated as video.
                if (funCallConfiggResponse == null || !funCallConfiggResponse.getVideoCallOpen()) {
                    callOpen = false;
                }
                if (!callOpen) {
                    // Unlike voice, the closed-video message depends on mode: mode 0 shows lt and
                    // any other mode shows lu.
                    if (this.$mode == 0) {
                        ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                        if (view != null) {
                            RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.lt), 0, 2, null);
                        }
                    } else {
                        ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                        if (view != null) {
                            RequestHelper.showToast(view, ViewExtKt.getAppString(R.string.lu), 0, 2, null);
                        }
                    }
                    ConversationListPageView view = (ConversationListPageView) this.$this_call.view;
                    if (view != null) {
                        view.hideLoading();
                    }
                } else {
                    ConversationListView listView = (ConversationListView) this.$this_call.model;
                    if (listView != null) {
                        // Same hand-off as the voice branch, but with VideoCallBalanceCallback,
                        // which reads the video price instead.
                        listView.checkLevel(Integer.parseInt(this.$userId), new VideoCallBalanceCallback(this.$this_call, this.$userId, this.$chatId, funCallConfiggResponse, this.$context, this.$extra));
                    }
                }
            }
        }
    }
}
