/*
 * Keeps a BannerPager's loop seamless and its timer in step with the user. When scrolling settles
 * on either copy page, it jumps without animation to the matching real page and then re-arms the
 * timer. When the user starts dragging, it cancels pending ticks. Each page selection records the
 * raw pager position and passes the real position and real count to the pager's listener.
 */
package app.subs.banner;

import android.annotation.SuppressLint;
import android.os.Handler;

import androidx.viewpager2.widget.ViewPager2;

import com.melvalia.xmeet.sub.view.FunmeAutoTimer;

import kotlin.jvm.internal.Intrinsics;

public final class LoopPageCallback extends ViewPager2.OnPageChangeCallback {
    public final BannerPager carousel;

    public LoopPageCallback(BannerPager carousel) {
        this.carousel = carousel;
    }

    @Override
    @SuppressLint({"SwitchIntDef"})
    public void onPageScrollStateChanged(int state) {
        int pos;
        // State 0 is ViewPager2's idle state: the scroll has settled.
        if (state == 0) {
            pos = this.carousel.currentPosition;
            BannerPager.LoopPagerAdapter pagerAdapter = this.carousel.pagerAdapter;
            if (pagerAdapter != null) {
                Intrinsics.checkNotNull(pagerAdapter);
                if (pagerAdapter.canLoop()) {
                    // Jump from a copy item back to the real one without animation
                    if (pos == 0) {
                        BannerPager.LoopPagerAdapter adapter = this.carousel.pagerAdapter;
                        Intrinsics.checkNotNull(adapter);
                        // The copy of the last item sits at 0, and the real last item sits at
                        // pager position realCount. With three items, position 0 jumps to 3.
                        this.carousel.pager.setCurrentItem(adapter.getRealCount(), false);
                    } else {
                        BannerPager.LoopPagerAdapter adapter2 = this.carousel.pagerAdapter;
                        Intrinsics.checkNotNull(adapter2);
                        if (pos == adapter2.getItemCount() - 1) {
                            // The trailing copy of item 0 jumps to pager position 1, the real item
                            // 0.
                            this.carousel.pager.setCurrentItem(1, false);
                        }
                    }
                }
            }
            // Re-arms the timer after every settle, whether or not a jump happened.
            FunmeAutoTimer.scheduleNext(this.carousel.timer, 0L, 1);
        } else if (state == 1) {
            // State 1 is dragging. Clearing the pending flag and every queued handler message
            // keeps ticks from scrolling under the user's finger.
            FunmeAutoTimer timer = this.carousel.timer;
            timer.pending = false;
            ((Handler) timer.handler.getValue()).removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Stored raw, because onTick and the copy checks above work in pager positions.
        this.carousel.currentPosition = position;
        if (this.carousel.pagerAdapter != null) {
            BannerPager.LoopPagerAdapter pagerAdapter = this.carousel.pagerAdapter;
            Intrinsics.checkNotNull(pagerAdapter);
            if (pagerAdapter.canLoop()) {
                BannerPager.LoopPagerAdapter pagerAdapter2 = this.carousel.pagerAdapter;
                Intrinsics.checkNotNull(pagerAdapter2);
                position = pagerAdapter2.toRealPosition(position);
            }
        }
        BannerPager.LoopPagerAdapter pagerAdapter3 = this.carousel.pagerAdapter;
        // Requires an adapter; setAdapter sets it before registering this callback.
        Intrinsics.checkNotNull(pagerAdapter3);
        int count = pagerAdapter3.getRealCount();
        BannerPager.OnPageChangedListener listener = this.carousel.listener;
        if (listener != null) {
            listener.onPageChanged(position, count);
        }
    }
}
