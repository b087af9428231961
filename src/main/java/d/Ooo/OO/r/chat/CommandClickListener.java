/*
 * Handles a tap on a command item described by a map with the keys "click" and "link_id". It
 * reports a tracking event and logs both values, then passes them to the task-link callback.
 * Missing keys reach the callback as empty strings.
 */
package d.Ooo.OO.r.chat;

import android.view.View;

import java.util.HashMap;

import app.common.view.CommonHelpers;
import d.Ooo.OO.track.BaseTrackData;
import app.chat.callback.RequestHelper;
import app.chat.util.ChatEventTracker;
import app.util.Logger2;

public final class CommandClickListener implements View.OnClickListener {
    public final HashMap taskMap;
    public final ChatAdapter.TaskLinkListener clickCallback;

    public CommandClickListener(HashMap taskMap, ChatAdapter.TaskLinkListener clickCallback) {
        this.taskMap = taskMap;
        this.clickCallback = clickCallback;
    }

    @Override
    public final void onClick(View v) {
        HashMap taskMap = this.taskMap;
        ChatAdapter.TaskLinkListener clickCallback = this.clickCallback;
        // The event is reported before the callback runs, so it is sent even if the callback
        // throws.
        BaseTrackData trackData = CommonHelpers.createTrackData(ChatEventTracker.instance);
        trackData.operateCode = "t000_chat_meete_picmes_cc";
        RequestHelper.report(trackData);
        Logger2.Companion logger = Logger2.INSTANCE;
        Logger2.Companion.logInfo("about_chat", "\u70b9\u51fb\u5c0f\u52a9\u624b\u547d\u4ee4:" + ((String) taskMap.get("click")) + " \u7edf\u8ba1id\u4e3a:" + ((String) taskMap.get("link_id")));
        // Map values are cast to String, so a non-String value under either key throws
        // ClassCastException.
        String click = (String) taskMap.get("click");
        // A missing or null value becomes "", so the callback never gets null; a map holding only
        // click="x" yields ("x", "").
        String clickValue = click == null ? "" : click;
        String linkId = (String) taskMap.get("link_id");
        clickCallback.onTaskLink(clickValue, linkId != null ? linkId : "");
    }
}
