/*
 * Click handler that dismisses its FunMediaChatTipView, passing 0 to dismiss on every click.
 */
package app.chat.tips;

import android.view.View;

import com.melvalia.xmeet.chat.util.chattips.FunMediaChatTipView;

/**
 * 隐藏提示点击监听类
 */
public final class HideTipClickListener implements View.OnClickListener {

    // 关联的FunMediaChatTipView实例
    public final FunMediaChatTipView tipView;

    /**
     * 构造函数
     * @param tipView 关联的FunMediaChatTipView实例
     */
    public HideTipClickListener(FunMediaChatTipView tipView) {
        this.tipView = tipView;
    }

    /**
     * 视图点击时的处理逻辑（隐藏提示卡片）
     * @param v 被点击的视图
     */
    @Override
    public void onClick(View v) {
        // 1. 隐藏提示卡片
        tipView.dismiss(0);
    }
}
