/*
 * When run, makes the add layout visible (0 is View.VISIBLE) and turns off input interception on
 * the chat activity.
 */
package app.chat.callback;

import app.res2.ViewIds;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;

// 显示添加功能布局的任务Runnable
public final class ShowAddLayoutTask implements Runnable {
    public final MeetNewSkinChaatActivity activity;

    public ShowAddLayoutTask(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity._$_findCachedViewById(ViewIds.fl_add_layout).setVisibility(0);
        activity.setInputIntercept(false);
    }
}
