/*
 * Builds the backpack pager. Each page is one list from pages, shown in a four-column grid by a
 * new BackpackAdapter that receives vipMode as its usable flag and the shared listener. The page
 * at position 1 also shows a filter row, labelled by vipMode, that opens a single GiftPackPopup
 * created lazily on first use, whose confirm and cancel forward to onOpen and onClose.
 * getItemPosition reports every page as changed, so after setPages or a vipMode change,
 * notifyDataSetChanged rebuilds all pages with the new values.
 */
package app.gift.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.funme.lite.R;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.common.view.CommonHelpers;
import app.bag.GiftPackListener;
import app.bag.GiftPackPopup;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GiftPagerAdapter extends PagerAdapter {
   public final Activity activity;
   public boolean vipMode;
   /**
    * Copied into each BackpackAdapter when its page is built, so a later change reaches only pages
    * built afterwards.
    */
   public BackpackAdapter.ItemClickListener listener;
   public final Lazy popup$delegate;
   public ArrayList<ArrayList<GiftPackListener>> pages;
   public Function0<Unit> onOpen;
   public Function0<Unit> onClose;

   public GiftPagerAdapter(Activity activity) {
      super();
      Intrinsics.checkNotNullParameter(activity, "activity");
      this.activity = activity;
      this.pages = new ArrayList<>();
      this.vipMode = true;
      // Builds the filter popup lazily on first use
      final class PopupProvider extends Lambda implements Function0 {
         @Override
         public Object invoke() {
            GiftPackPopup mPopup = new GiftPackPopup(GiftPagerAdapter.this.activity);
            GiftPagerAdapter owner = GiftPagerAdapter.this;
            // The callbacks hold the adapter rather than the functions, so onOpen and onClose
            // assigned after the popup exists are still called.
            mPopup.onConfirm = new PopupOpenCallback(owner);
            mPopup.onCancel = new PopupCloseCallback(owner);
            return mPopup;
         }

         public PopupProvider() {
            super(0);
         }
      }

      this.popup$delegate = LazyKt.lazy(new PopupProvider());
   }

   @Override
   public void destroyItem(ViewGroup container, int position, Object object) {
      Intrinsics.checkNotNullParameter(container, "container");
      Intrinsics.checkNotNullParameter(object, "object");
      // The key object returned by instantiateItem is the page view itself, so removing it is all
      // the cleanup a page needs.
      container.removeView((View) object);
   }

   @Override
   public int getCount() {
      return this.pages.size();
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      View view = CommonHelpers.inflateWithCheck(container, "container", R.layout.page_backpack, container, false);
      // Only the second page gets the filter row; other pages leave ll_filter as the layout
      // defines it.
      if(position == 1) {
         LinearLayout mgroup = (LinearLayout) view.findViewById(R.id.ll_filter);
         TextView mSource = (TextView) view.findViewById(R.id.tv_filter);
         if(this.vipMode) {
            mSource.setText(this.activity.getString(R.string.filter_usable));
         } else {
            mSource.setText(this.activity.getString(R.string.filter_expired));
         }

         ImageView arrow = (ImageView) view.findViewById(R.id.iv_filter_arrow);
         // 0 is View.VISIBLE. The popup is fetched right after, which creates it the first time
         // this page is built and replaces its dismiss listener with one that does nothing.
         mgroup.setVisibility(0);
         mgroup.setOnClickListener(new PopupClickListener(this, mgroup));
         ((GiftPackPopup) this.popup$delegate.getValue()).setOnDismissListener(NoOpDismissListener.INSTANCE);
      }

      XFunmeRecyclerView recyclerView = (XFunmeRecyclerView) view.findViewById(R.id.rv_items);
      View emptyView = view.findViewById(R.id.empty_view);
      BackpackAdapter backpackAdapter = new BackpackAdapter();
      backpackAdapter.usable = this.vipMode;
      Object page = this.pages.get(position);
      Intrinsics.checkNotNullExpressionValue(page, "data[position]");
      ArrayList list = (ArrayList) page;
      Intrinsics.checkNotNullParameter(list, "<set-?>");
      // The page list is shared with the BackpackAdapter by reference, so edits to it appear once
      // that adapter is notified.
      backpackAdapter.items = list;
      backpackAdapter.listener = this.listener;
      recyclerView.setAdapter((RecyclerView.Adapter) backpackAdapter);
      // Four columns; orientation 1 is vertical, so rows scroll downward.
      LinearLayoutManager manager = new GridLayoutManager(container.getContext(), 4);
      manager.setOrientation(1);
      recyclerView.setLayoutManager(manager);
      Intrinsics.checkNotNullExpressionValue(emptyView, "emptyView");
      recyclerView.setEmpty(emptyView);
      backpackAdapter.notifyDataSetChanged();
      // The page must be added to the container here, because a PagerAdapter's instantiateItem is
      // responsible for adding the views it returns.
      container.addView(view);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return view;
   }

   @Override
   public boolean isViewFromObject(View view, Object object) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(object, "object");
      return Intrinsics.areEqual(view, object);
   }

   /**
    * Replaces the list reference only; call notifyDataSetChanged afterwards so that getCount and
    * the built pages follow the new list.
    */
   public final void setPages(ArrayList<ArrayList<GiftPackListener>> pages) {
      Intrinsics.checkNotNullParameter(pages, "<set-?>");
      this.pages = pages;
   }

   @Override
   public int getItemPosition(Object object) {
      Intrinsics.checkNotNullParameter(object, "object");
      // POSITION_NONE: pages are always rebuilt on notifyDataSetChanged
      return -2;
   }
}
