/*
 * Turns gestures on a match card into photo paging or into opening the profile. A drag opens the
 * profile screen with a shared-element transition on the photo banner and passes the banner's
 * current page. A swipe moves the banner forward one page and a reset moves it back one page. At
 * either end of the photo list the card plays a short bounce through the holder instead, so the
 * banner index stays within 0 to getItemCount() - 1.
 */
package app.match.list;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import app.conversation.list.FacadeBannerAdapter;
import app.moment.model.CommonViewHolder;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;
import com.melvalia.xmeet.widget.cardswipe.FunmeCardTouchViewGroup;
import com.youth.banner.Banner;

import kotlin.jvm.internal.Intrinsics;

public final class CardSwipeListener implements FunmeCardTouchViewGroup.CardSwipeListener {
    public final Banner banner;
    public final CommonViewHolder holder;
    public final MatchUserAdapter adapter;
    public final MeetUserShoowInfo info;

    @Override
    public void onCardDragged(CommonViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // "banner" is the transition name that pairs this banner with its counterpart view on the
        // profile screen; both sides need the same name for the shared-element animation to run.
        Pair pair = new Pair<>(this.banner, "banner");
        // The adapter's context is cast to Activity because a scene transition needs one, so an
        // adapter built with a non-Activity context throws ClassCastException here.
        Bundle bundle = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) this.adapter.context, pair).toBundle();
        // The current banner page is passed along with the user info and the transition bundle, so
        // the profile can open on the photo the card was showing.
        FunNewSkinUserProofileActivity.Companion.launch$default(
                FunNewSkinUserProofileActivity.Companion,
                this.adapter.context, 3, this.info, this.banner.getCurrentItem(), bundle, 0, null, null, 0, 480);
    }

    @Override   public void onCardSwiped(CommonViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // on the last picture the card bounces instead of paging further
        if (this.banner.getCurrentItem() == this.banner.getItemCount() - 1) {
            // The keyframes 0, -50, 0, -50, 0 push the card toward negative offsets twice over 300
            // ms and finish at 0, so the card ends where it started.
            ValueAnimator animator = ValueAnimator.ofInt(0,-50, 0, -50, 0);
            animator.setDuration(300);
            CommonViewHolder holder = this.holder;

            animator.addUpdateListener(new HolderSlideAnimator(holder));
            animator.start();
        } else {
            Banner banner = this.banner;
            // Example: with 4 photos and page 1 showing, a swipe selects page 2; on page 3 (count
            // - 1) the bounce branch runs instead.
            banner.setCurrentItem(banner.getCurrentItem() + 1);
        }

    }

    @Override
    public void onCardReset(CommonViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // on the first picture the card bounces instead of paging back
        if (this.banner.getCurrentItem() == 0) {
            // Mirrors the swipe bounce with positive offsets and also ends at 0.
            ValueAnimator animator = ValueAnimator.ofInt(0,50, 0,50, 0);
            animator.setDuration(300);
            CommonViewHolder holder = this.holder;

            animator.addUpdateListener(new HolderSlideListener(holder));
            animator.start();
        } else {
            Banner banner = this.banner;
            // This branch only runs when the current page is above 0, so the new index never goes
            // negative.
            banner.setCurrentItem(banner.getCurrentItem() - 1);
        }

    }

    public CardSwipeListener(Banner banner, CommonViewHolder holder, MatchUserAdapter adapter, MeetUserShoowInfo info) {
        this.banner = banner;
        this.holder = holder;
        this.adapter = adapter;
        this.info = info;
    }
}
