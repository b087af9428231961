/*
 * Banner container that hosts a ViewPager2 with a circle indicator and a close control.
 * onFinishInflate finds the children by id, sends close clicks to BannerCloseClick, and wraps the
 * pager in a BannerPager that uses the shared AdsAdapter and a FunmeAutoTimer built with 3000 ms.
 * Page changes are forwarded to the indicator, and setVisibility reports each new visibility to an
 * optional listener.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.sub.view.FunmeAutoTimer;

import d.Ooo.OO.r.chat.AdsAdapter;
import app.chat.widget.BannerCloseClick;
import app.subs.banner.BannerPager;

import me.relex.circleindicator.CircleIndicator;

/**
 * 添加一个Vpager2的控件内容
 */
final public class FunmeBannnerAdView extends FrameLayout {
    // 接口
    public interface VisibilityListener {
        /**
         * Receives the value just passed to setVisibility.
         */
        void onVisibilityChanged(int visibility);
    }

    // 点击事件
    public View clickView;

    // 监听View的状态
    public VisibilityListener visibilityListener;

    // 需要使用到adapter控件的内容
    public final AdsAdapter pageChangeHandler = new AdsAdapter();

    // 添加一个定时器的功能
    public final FunmeAutoTimer autoTimer = new FunmeAutoTimer(3000L);

    public CircleIndicator indicator;

    public ViewPager2 viewPager;

    public static final int DEFAULT_FLAG = View.VISIBLE;

    public String label;

    public FunmeBannnerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final VisibilityListener getVisibilityListen() {
        return visibilityListener;
    }

    public final void setVisibilityListen(VisibilityListener listener) {
        visibilityListener = listener;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // The close view may be absent from the layout; the null check then skips wiring the
        // click.
        clickView = findViewById(R.id.sh);
        if (clickView != null) {
            clickView.setOnClickListener(new BannerCloseClick(this));
        }

        // 进行ViewPager2的数据设置操作
        viewPager = findViewById(R.id.axm);
        indicator = findViewById(R.id.qk);

        // Created after the lookups because it needs viewPager; indicator must also be found
        // before a page change is reported.
        BannerPager pager = new BannerPager<>(viewPager, autoTimer);
        pager.setAdapter(pageChangeHandler);
        pager.listener =
            new BannerPager.OnPageChangedListener() {
                @Override
                public void onPageChanged(int position, int itemCount) {
                    // Moves the indicator's selected dot to the page BannerPager reports.
                    indicator.animatePageSelected(position);
                }
            };
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Called after super, so the view already has its new visibility when the listener runs.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(visibility);
        }
    }

}
