/*
 * Handles the end of a chat-screen animation by showing the topic library, scrolling the message
 * list to its bottom, updating the activity's flag and lifting the input intercept. A cancelled
 * animation only lifts the intercept, so the layout and scroll changes are skipped.
 */
package app.chat.callback;

import android.animation.Animator;

import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.chat.ui.FunSlipMoreRecyclerView;

import app.res2.ViewIds;

/**
 * 聊天页面动画监听器
 */
public final class ChatAnimationListener implements Animator.AnimatorListener {
    /**
     * 聊天活动
     */
    public final MeetNewSkinChaatActivity activity;

    /**
     * 构造函数
     *
     * @param activity 聊天活动
     */
    public ChatAnimationListener(MeetNewSkinChaatActivity activity) {
        this.activity = activity;
    }

    /**
     * 动画开始回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * 动画结束回调
     * 
     * 1. 显示话题库布局
     * 2. 通知内容列表
     * 3. 更新活动状态并调用 setInputIntercept(false)
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        MeetNewSkinChaatActivity activity = this.activity;
        // setVisibility(0) is View.VISIBLE, and the cast below needs rv_content_list to be a
        // FunSlipMoreRecyclerView or it throws ClassCastException.
        activity._$_findCachedViewById(ViewIds.fl_topic_lib_layout).setVisibility(0);
        ((FunSlipMoreRecyclerView) activity._$_findCachedViewById(ViewIds.rv_content_list)).scrollToBottom();
        this.activity.isAnimating = true;
        // The intercept is lifted last, so input resumes only after the layout, scroll and flag
        // are in place.
        this.activity.setInputIntercept(false);
    }

    /**
     * 动画取消回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel still clears the intercept, so an aborted animation does not leave input blocked.
        this.activity.setInputIntercept(false);
    }

    /**
     * 动画重复回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
