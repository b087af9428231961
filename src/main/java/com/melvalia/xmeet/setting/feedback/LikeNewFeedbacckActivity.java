/*
 * Hosts the feedback screen: a ViewPager2 with a FeedbackFragment page and, unless the launch code
 * is 2, a MyFeedbackFragment page, switched by two tab views. initView reads the launch code,
 * builds or recovers the fragment list, and then hands that same list to the pager adapter. Photos
 * returned from the picker and the back key both go to the first page, and only when that page is
 * a FeedbackFragment. A small map from view id to view caches view lookups for the other methods.
 */
package com.melvalia.xmeet.setting.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.FunTabeeView;

import app.res2.ViewIds;
import app.ui.base.BaseActivity;
import app.ui.observers.BaseVmFragment;
import app.ui.common.media.Photo;
import app.ui.common.media.PhotoPicker;
import app.feedback.BackNavigationClickListener;
import app.feedback.FeedbackFragment;
import app.feedback.FeedbackMgr;
import app.feedback.FirstTabClickListener;
import app.feedback.MyFeedbackFragment;
import app.feedback.ReplyReadStateObserver;
import app.feedback.TabPageChangeListener;
import app.feedback.TabSwitchClickListener;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LikeNewFeedbacckActivity  extends BaseActivity {
   /**
    * Pages in pager order, where index 0 is the form page. The pager adapter holds this same list
    * object, so the list must be filled before the adapter is set in initView.
    */
   public final ArrayList<BaseVmFragment<?>> fragments = new ArrayList<>();

   /**
    * Launch code read from the KEY_FROM extra, with 1 as the default, and copied into the form
    * page's pageIndex. With the value 2 the screen has a single page and both tabs are hidden.
    */
   public int fromType = 1;

   public LikeNewFeedbacckActivity() {
   }

   /**
    * Mirrors the pager position onto the two tabs: 0 selects the first tab and deselects the
    * second, and any other position does the opposite.
    */
   public final void switchTab(int pos) {
      if (pos == 0) {
         ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_feedback)).select();
         ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_my_feedback)).deselect();
      } else {
         ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_feedback)).deselect();
         ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_my_feedback)).select();
      }
   }
   @Override
   public void initListener() {
      // Observes reply updates from the shared FeedbackMgr instance with this activity as
      // lifecycle owner, so LiveData drops the observer when the activity is destroyed.
      FeedbackMgr.getInstance().getReplyLiveData().observe(this, new ReplyReadStateObserver(this));
   }

   @Override
   public void initData() {

   }

   @Override
   public void initView(Bundle savedInstanceState) {
      fromType = getIntent().getIntExtra("KEY_FROM", fromType);
      ((ImageView)this._$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new BackNavigationClickListener(this));
      ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_feedback)).setOnClickListener(new FirstTabClickListener(this));
      ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_my_feedback)).setOnClickListener(new TabSwitchClickListener(this));
      // On a fresh start new pages are built. After recreation the FragmentManager has already
      // restored the old fragments, so they are looked up by tag rather than created a second
      // time.
      if (savedInstanceState == null) {
         FeedbackFragment feedbackFragment = new FeedbackFragment();
         feedbackFragment.pageIndex = fromType;
         fragments.add(feedbackFragment);
         if (fromType == 2) {
            ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_my_feedback)).setVisibility(View.GONE);
            ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_feedback)).setVisibility(View.GONE);
         } else {
            MyFeedbackFragment myFeedbackFragment = new MyFeedbackFragment();
            fragments.add(myFeedbackFragment);
         }
      } else {
         // FragmentStateAdapter tags each fragment with "f" plus its item id, and getItemId
         // returns the position, so "f0" and "f1" find the restored first and second pages.
         Fragment feedbackFragment = this.getSupportFragmentManager().findFragmentByTag("f0");
         if (feedbackFragment != null && feedbackFragment instanceof BaseVmFragment) {
            fragments.add((BaseVmFragment)feedbackFragment);
         } else {
            FeedbackFragment new_feedbackFragment = new FeedbackFragment();
            new_feedbackFragment.pageIndex = fromType;
            fragments.add(new_feedbackFragment);
         }

         // With launch code 2 no second page is created and the tabs are hidden again, but a
         // restored "f1" is still reused when one exists.
         Fragment myFeedbackFragment = this.getSupportFragmentManager().findFragmentByTag("f1");
         if (myFeedbackFragment != null && myFeedbackFragment instanceof BaseVmFragment) {
            fragments.add((BaseVmFragment)myFeedbackFragment);
         } else if (fromType == 2) {
            ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_my_feedback)).setVisibility(View.GONE);
            ((FunTabeeView)this._$_findCachedViewById(ViewIds.tv_feedback)).setVisibility(View.GONE);
         } else {
            MyFeedbackFragment new_myFeedbackFragment = new MyFeedbackFragment();
            fragments.add(new_myFeedbackFragment);
         }
      }

      ViewPager2 viewPager = (ViewPager2)this._$_findCachedViewById(ViewIds.viewpager);
      // The adapter reads this.fragments directly, so any later change to the list changes the
      // pages it serves.
      viewPager.setAdapter(new FeedbackPagerAdapter(this, this.fragments));
      ((ViewPager2)this._$_findCachedViewById(ViewIds.viewpager)).registerOnPageChangeCallback(new TabPageChangeListener(this));
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_feedback;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only picker results for request code 1111 that came back with RESULT_OK (-1) are handled.
      if (requestCode == 1111 && resultCode == -1) {
         PhotoPicker.Callback.handleResult(this, data, new PhotoPicker.Callback() {
            @Override
            public void onPicked(ArrayList<Photo> albums) {
               // Photos only go to the first page, and only when it is a FeedbackFragment. Any
               // other result is dropped.
               if (!albums.isEmpty()) {
                  BaseVmFragment<?> crt = CollectionsKt.first(fragments);
                  if (crt instanceof FeedbackFragment) {
                     FeedbackFragment feedbackFragment = (FeedbackFragment)crt;
                     for (Photo album : albums) {
                        // at most 9 pictures can be attached
                        if (feedbackFragment.pickedImages.size() >= 9) {
                           // The loop continues instead of breaking, so once the list holds 9
                           // photos the remaining picks are walked through but not added.
                           continue;
                        }
                        String path = album.path;
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Decodes only the file header, which gives the pixel size without loading
                        // the bitmap. outWidth and outHeight are set to -1 when the file cannot be
                        // decoded.
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        int outWidth = options.outWidth;
                        int outHeight = options.outHeight;
                        // the orientation is read but not applied
                        try {
                           new ExifInterface(path).getAttributeInt("Orientation", 1);
                        } catch (IOException e) {
                           // A failed EXIF read is only logged, and the photo is still added with
                           // its header size.
                           e.printStackTrace();
                        }
                        Photo photo = new Photo();
                        photo.setPath(album.path);
                        photo.width = outWidth;
                        photo.height = outHeight;
                        feedbackFragment.pickedImages.add(photo);
                     }
                     // Called once after the loop, so the page refreshes once for the whole batch.
                     feedbackFragment.notifyImagesChanged();
                  }

               }
            }
         });
      }
   }

   @Override
   public void onBackPressed() {
      // Lets the form page veto the back press: when showExitConfirmDialog returns true the press
      // is consumed and the activity stays open.
      BaseVmFragment<?> crt = CollectionsKt.first(fragments);
      if (crt instanceof FeedbackFragment) {
         if (((FeedbackFragment)crt).showExitConfirmDialog()) {
            return;
         }
      }
      super.onBackPressed();
   }

   /**
    * Launches the screen with from stored under KEY_FROM, which initView reads back into fromType.
    */
   public static final void start(Context context, int from) {
      Intent intent = new Intent(context, LikeNewFeedbacckActivity.class);
      intent.putExtra("KEY_FROM", from);
      context.startActivity(intent);
   }

   public void _$_clearFindViewByIdCache() {
      this.viewCache.clear();
   }

   /**
    * Returns the view for id and stores each hit in viewCache. A missing view is not stored, so a
    * later call searches the layout again. For example, the first lookup of iv_back calls
    * findViewById, and later lookups are served from the map.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache;
      View view = cache.get(id);
      if (view == null) {
         view = this.findViewById(id);
         if (view != null) {
            cache.put(id, view);
         } else {
            view = null;
         }
      }

      return view;
   }

   /**
    * Serves the prebuilt fragments from the activity's list instead of creating new ones, with one
    * page per list entry.
    */
   public final class FeedbackPagerAdapter extends FragmentStateAdapter {
      public final ArrayList<BaseVmFragment<?>> fragments;

      @Override
      public long getItemId(int position) {
         // Uses the position as a stable id, which fixes the tags of restored pages to "f0" and
         // "f1".
         return (long)position;
      }

      @Override
      public Fragment createFragment(int position) {
         Object fragment = this.fragments.get(position);
         return (Fragment)fragment;
      }

      @Override
      public int getItemCount() {
         return this.fragments.size();
      }

      public FeedbackPagerAdapter( FragmentActivity activity,  ArrayList<BaseVmFragment<?>> fragments) {
         super(activity);
         this.fragments = fragments;
      }
   }

   public static final int DEFAULT_CODE = 0;
   /** DEFAULT_CODE under the name the tab listeners read. */
   public static final int DEFAULT_FROM = DEFAULT_CODE;
   /**
    * Backing map for _$_findCachedViewById. Only _$_clearFindViewByIdCache empties it.
    */
   public Map<Integer, View> viewCache = new LinkedHashMap<>();
}
