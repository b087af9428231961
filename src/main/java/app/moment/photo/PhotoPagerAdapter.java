/*
 * Pages a list of user pages through a ViewPager, each page being a vertical RecyclerView backed
 * by a UserListAdapter. The pages field supplies one inner list per page. instantiateItem builds
 * each page's view once and caches it by position. On every later instantiation it re-notifies
 * that page's adapter, reapplies maxSelection and recomputes which empty indicator shows. All page
 * adapters share one users list instance and the same two callbacks. getItemPosition makes every
 * data change re-instantiate the live pages, which then come from the view cache.
 */
package app.moment.photo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PhotoPagerAdapter extends PagerAdapter {
    /**
     * One inflated page view per position; later instantiateItem calls reuse these entries, and
     * destroyItem detaches a view but does not evict it.
     */
    public HashMap<Integer, View> viewCache;
    /**
     * Each inner list holds the user data of one page; the outer size is the page count.
     */
    public ArrayList<ArrayList<MeetUserShoowInfo>> pages = new ArrayList<>();
    /**
     * Handed by reference to every page's adapter as selectedUsers, so all pages read the same
     * list instance.
     */
    public ArrayList<MeetUserShoowInfo> users = new ArrayList<>();
    /**
     * Copied into each page adapter's maxSelection every time a page is instantiated, so a change
     * takes effect on the next instantiation.
     */
    public int pageSize = 20;
    /**
     * On page 0, true shows the vg image for an empty page, and false shows the mi frame instead.
     */
    public boolean firstPageShowsEmpty = true;
    /**
     * The same choice as firstPageShowsEmpty, applied to every page after the first.
     */
    public boolean otherPagesShowEmpty = true;
    /**
     * Passed to each page adapter as onItemClick; onEmptyClick below is passed as
     * onSelectionChanged.
     */
    public Function1<? super MeetUserShoowInfo, Unit> onPhotoClick;
    public Function0<Unit> onEmptyClick;

    public PhotoPagerAdapter() {
        this.viewCache = new HashMap<>();
    }

    @Override
    public int getCount() {
        return this.pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(object, "object");
        // Pages are returned as their own root view, and View equality is identity, so only the
        // exact instantiated view matches.
        return Intrinsics.areEqual(view, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        // A cached view skips inflation and adapter setup; only the refresh, visibility and
        // animation steps below run again.
        View view = this.viewCache.get(position);
        if (view == null) {
            // Inflated with no parent and not attached; the container receives the view through
            // addView further down.
            view = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.lf, (ViewGroup) null, false);
            RecyclerView recyclerView;
            if (view != null) {
                recyclerView = (RecyclerView) view.findViewById(R.id.aa1);
            } else {
                recyclerView = null;
            }
            if (recyclerView != null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(container.getContext());
                // 1 is vertical orientation.
                linearLayoutManager.setOrientation(1);
                recyclerView.setLayoutManager(linearLayoutManager);
            }
            if (recyclerView != null) {
                UserListAdapter userListAdapter = new UserListAdapter();
                // The adapter is bound to the page list present when the view is first created;
                // position must be below pages.size().
                ArrayList<MeetUserShoowInfo> pageUsers = this.pages.get(position);
                Intrinsics.checkNotNullExpressionValue(pageUsers, "data[position]");
                userListAdapter.users = pageUsers;
                userListAdapter.selectedUsers = this.users;
                userListAdapter.onSelectionChanged = this.onEmptyClick;
                userListAdapter.onItemClick = this.onPhotoClick;
                recyclerView.setAdapter(userListAdapter);
            }
            this.viewCache.put(Integer.valueOf(position), view);
        }
        // A cached view keeps its adapter, so the adapter is told to redraw from the lists it
        // holds.
        if (view != null) {
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.aa1);
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        RecyclerView recyclerView;
        RecyclerView.Adapter currentAdapter;
        if (view != null && (recyclerView = (RecyclerView) view.findViewById(R.id.aa1)) != null) {
            currentAdapter = recyclerView.getAdapter();
        } else {
            currentAdapter = null;
        }
        UserListAdapter listAdapter;
        if (currentAdapter instanceof UserListAdapter) {
            listAdapter = (UserListAdapter) currentAdapter;
        } else {
            listAdapter = null;
        }
        // Reapplied on every instantiation so a pageSize change reaches cached pages too.
        if (listAdapter != null) {
            listAdapter.maxSelection = this.pageSize;
        }
        // For an empty page exactly one of vg (image) and mi (frame) shows, chosen by
        // firstPageShowsEmpty for page 0 and otherPagesShowEmpty for the rest; a non-empty page
        // hides both. Visibility 0 is VISIBLE and 8 is GONE.
        if (position == 0) {
            if (this.firstPageShowsEmpty) {
                ImageView imageView;
                if (view != null) {
                    imageView = (ImageView) view.findViewById(R.id.vg);
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    // isEmpty ^ true is the negation: a page with 3 users gives 8 (GONE), an empty
                    // page gives 0 (VISIBLE).
                    imageView.setVisibility(this.pages.get(position).isEmpty() ^ true ? 8 : 0);
                }
                FrameLayout frameLayout;
                if (view != null) {
                    frameLayout = (FrameLayout) view.findViewById(R.id.mi);
                } else {
                    frameLayout = null;
                }
                if (frameLayout != null) {
                    frameLayout.setVisibility(8);
                }
            } else {
                ImageView imageView;
                if (view != null) {
                    imageView = (ImageView) view.findViewById(R.id.vg);
                } else {
                    imageView = null;
                }
                if (imageView != null) {
                    imageView.setVisibility(8);
                }
                FrameLayout frameLayout;
                if (view != null) {
                    frameLayout = (FrameLayout) view.findViewById(R.id.mi);
                } else {
                    frameLayout = null;
                }
                if (frameLayout != null) {
                    frameLayout.setVisibility(this.pages.get(position).isEmpty() ? 0 : 8);
                }
            }
        } else if (this.otherPagesShowEmpty) {
            ImageView imageView;
            if (view != null) {
                imageView = (ImageView) view.findViewById(R.id.vg);
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setVisibility(this.pages.get(position).isEmpty() ? 0 : 8);
            }
            FrameLayout frameLayout;
            if (view != null) {
                frameLayout = (FrameLayout) view.findViewById(R.id.mi);
            } else {
                frameLayout = null;
            }
            if (frameLayout != null) {
                frameLayout.setVisibility(8);
            }
        } else {
            ImageView imageView;
            if (view != null) {
                imageView = (ImageView) view.findViewById(R.id.vg);
            } else {
                imageView = null;
            }
            if (imageView != null) {
                imageView.setVisibility(8);
            }
            FrameLayout frameLayout;
            if (view != null) {
                frameLayout = (FrameLayout) view.findViewById(R.id.mi);
            } else {
                frameLayout = null;
            }
            if (frameLayout != null) {
                frameLayout.setVisibility(this.pages.get(position).isEmpty() ? 0 : 8);
            }
        }
        // Runs after the visibility pass so that vg spins only while it is visible, starting or
        // stopping the animation to match.
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(R.id.vg);
            if (imageView != null) {
                // Keep the image spinning while it is visible
                if (imageView.getVisibility() == 0) {
                    ViewPropertyAnimator animator = imageView.animate();
                    // Cancelling and resetting rotation to 0 stops any animation left from an
                    // earlier instantiation of the cached view, so spins do not stack.
                    animator.cancel();
                    imageView.setRotation(0.0f);
                    animator.rotation(359.0f);
                    animator.setInterpolator(new LinearInterpolator());
                    // When the 2000 ms turn ends normally, spin starts the next one;
                    // ViewPropertyAnimator skips end actions on cancel, so cancelling ends the
                    // loop.
                    animator.withEndAction(() -> spin(imageView));
                    animator.setDuration(2000);
                    animator.start();
                } else {
                    imageView.animate().cancel();
                }
            }
        }
        // A cached view is re-added here after destroyItem removed it.
        container.addView(view);
        if (view == null) {
            return new Object();
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(object, "object");
        // Removes the cached view for that position rather than the passed object; the view stays
        // in viewCache for reuse.
        container.removeView(this.viewCache.get(Integer.valueOf(position)));
    }

    @Override
    public int getItemPosition(Object object) {
        // With every page reported as gone, a data-set change makes the pager destroy and
        // re-instantiate each live page, pulling views from viewCache.
        Intrinsics.checkNotNullParameter(object, "object");
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }

    /**
     * Runs one 0-to-359-degree turn over 2000 ms at a linear rate and schedules itself again at
     * the end, giving a continuous spin until the view's animation is cancelled.
     */
    private static void spin(ImageView imageView) {
        imageView.setRotation(0.0f);
        imageView.animate().rotation(359.0f).setInterpolator(new LinearInterpolator()).setDuration(2000).withEndAction(() -> spin(imageView)).start();
    }
}
