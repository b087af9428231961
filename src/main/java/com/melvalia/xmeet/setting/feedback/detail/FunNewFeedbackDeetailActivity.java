/*
 * Shows the reply thread for one feedback item passed in the KEY_FEEDBACK extra, and lets the user
 * send text or an image reply. initData registers observers on the view model's replies and
 * sendResult, closes the screen when no feedback was passed, and otherwise triggers the first
 * reply load. Pull-to-refresh loads replies again for the stored item. A picked image is sent from
 * a coroutine on the IO dispatcher in the view model's scope. A full-screen preview overlay is
 * opened by a tap on an image in the list and closed by the back key. A text watcher marks the
 * send button as selected whenever the input is non-empty.
 */
package com.melvalia.xmeet.setting.feedback.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.chat.ui.FunZoomImageView;
import com.melvalia.xmeet.chat.ui.MeetChatEditView;
import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.image.ImageLoader;
import app.meet.box.ui.CriticalMessageView;
import app.ui.observers.BaseVmActivity;
import app.ui.common.media.Photo;
import app.ui.common.media.PhotoPicker;
import app.chat.util.KeyboardHeightWatcher;
import app.feedback.list.FeedbackAdapter;
import app.feedback.list.FeedbackListObserver;
import app.feedback.list.FinishClickListener;
import app.feedback.list.HidePicturePreviewListener;
import app.feedback.list.PickImageClickListener;
import app.feedback.list.ReplySubmitObserver;
import app.feedback.list.SendImageCoroutine;
import app.feedback.list.SendReplyClickListener;
import app.feedback.list.ToggleInputListener;
import app.res2.ViewIds;
import kotlinx.coroutines.BuildersKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FunNewFeedbackDeetailActivity extends BaseVmActivity<FeedbackDetailViewModel> {
   public boolean allowSend = true;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());
   public final FeedbackAdapter adapter = new FeedbackAdapter();
   /**
    * Builds a KeyboardHeightWatcher for this activity on the first call to getMediaPicker and
    * returns that same instance afterwards.
    */
   public final Lazy mediaPicker = LazyKt.lazy(new MediaPickerInit());
   /**
    * When true, onKeyDown swallows the back key.
    */
   public boolean consumeBack;
   /**
    * Set in initData. onRefresh and the image-picker callback read its id, so it must be set
    * before either of them runs.
    */
   public LikeFeedbback feedback;

   public final KeyboardHeightWatcher getMediaPicker() {
      return (KeyboardHeightWatcher)this.mediaPicker.getValue();
   }

   @Override
   public void initData() {
      ((FeedbackDetailViewModel)this.getViewModel()).replies.observe(this, new FeedbackListObserver(this));
      ((FeedbackDetailViewModel)this.getViewModel()).sendResult.observe(this, new ReplySubmitObserver(this));
      Intent intent = this.getIntent();
      LikeFeedbback extra;
      if (intent != null) {
         extra = (LikeFeedbback)intent.getParcelableExtra("KEY_FEEDBACK");
      } else {
         extra = null;
      }

      // A missing extra or a null intent both end the activity here, and no replies are loaded.
      LikeFeedbback fb = extra;
      if (fb == null) {
         this.finish();
      } else {
         this.feedback = fb;
         // Feedback with status 2 or 3 hides the bottom input bar (setVisibility 8 is View.GONE),
         // so no reply can be typed or sent.
         if (fb.getStatus() == 2 || fb.getStatus() == 3) {
            ((ConstraintLayout)this._$_findCachedViewById(ViewIds.cl_bottom)).setVisibility(8);
         }

         ((FeedbackDetailViewModel)this.getViewModel()).loadReplies(fb.getFeedbackId());
      }
   }

   @Override
   public void initView(Bundle savedInstanceState) {
      ((ImageView)this._$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new FinishClickListener(this));
      ((ImageView)this._$_findCachedViewById(ViewIds.iv_send)).setOnClickListener(new SendReplyClickListener(this));
      ((ImageView)this._$_findCachedViewById(ViewIds.iv_me_pic)).setOnClickListener(new PickImageClickListener(this));
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).setOnClickListener(new ToggleInputListener(this));
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).setMaxLength(300);
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).getEditText().addTextChangedListener(this.inputWatcher);
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).getEditText().setText("");
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).setTextColor(Color.parseColor("#3C3C43"));
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).setHintColor(Color.parseColor("#4D3C3C43"));
      MeetChatEditView inputView = (MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input);
      String hint = this.getString(R.string.write_comment);
      inputView.setHintText(hint);
      // A tap on an image in the reply list opens the preview overlay through ShowImageHandler.
      this.adapter.onImageClick = new ShowImageHandler();
      ((ImageView)this._$_findCachedViewById(ViewIds.ic_chat_image_show_close)).setOnClickListener(new HidePicturePreviewListener(this));
      ((XFunmeRecyclerView)this._$_findCachedViewById(ViewIds.rv_conversation)).setAdapter(this.adapter);
      ((XFunmeRecyclerView)this._$_findCachedViewById(ViewIds.rv_conversation)).setLayoutManager(new LinearLayoutManager(this));
      XFunmeRecyclerView recyclerView = (XFunmeRecyclerView)this._$_findCachedViewById(ViewIds.rv_conversation);
      recyclerView.setEmpty(new CriticalMessageView(this));
      recyclerView.setPullRefreshEnabled(true);
      ((XFunmeRecyclerView)this._$_findCachedViewById(ViewIds.rv_conversation)).setLoadingListener(new XFunmeRecyclerView.LoadingListener() {
         @Override
         public void onLoadMore() {
         }

         @Override
         public void onRefresh() {
            ((FeedbackDetailViewModel)getViewModel()).loadReplies(feedback.getFeedbackId());
         }
      });
   }

   @Override
   public int getLayoutId() {
      return R.layout.activity_feedback_detail;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only picker results for request code 1111 that came back with RESULT_OK (-1) are handled.
      if (requestCode == 1111 && resultCode == -1) {
         PhotoPicker.Callback.handleResult(this, data, new PhotoPicker.Callback() {
            @Override
            public void onPicked(ArrayList<Photo> albums) {
               if (!albums.isEmpty()) {
                  FeedbackDetailViewModel model = (FeedbackDetailViewModel)FunNewFeedbackDeetailActivity.this.getViewModel();
                  int feedbackId = feedback.getFeedbackId();
                  // Only the first picked photo is sent, even when several are picked.
                  String path = CollectionsKt.first(albums).path;
                  // The loading state is shown before the coroutine starts on the IO dispatcher.
                  // The coroutine is tied to the view model's scope, so it is cancelled when the
                  // view model is cleared.
                  model.showLoading();
                  BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                          new SendImageCoroutine(path, feedbackId, 1, model, null));
               }

            }
         });
      }
   }

   @Override
   public void onBackPressed() {
      // While the image preview is visible (0 is View.VISIBLE), back only hides it. Otherwise the
      // default back handling runs.
      if (((FrameLayout)this._$_findCachedViewById(ViewIds.fl_pic_show)).getVisibility() == 0) {
         ((FrameLayout)this._$_findCachedViewById(ViewIds.fl_pic_show)).setVisibility(8);
      } else {
         super.onBackPressed();
      }

   }

   @Override
   public void onDestroy() {
      ((MeetChatEditView)this._$_findCachedViewById(ViewIds.et_input)).getEditText().removeTextChangedListener(this.inputWatcher);
      // The watcher is removed before super.onDestroy so the edit text no longer calls back into
      // this activity once it is gone.
      super.onDestroy();
   }

   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
      // Key code 4 is KEYCODE_BACK. It is consumed only while consumeBack is true, and every other
      // key goes to the default handling.
      return keyCode == 4 && this.consumeBack ? true : super.onKeyDown(keyCode, event);
   }

   public void _$_clearFindViewByIdCache() {
      this.viewCache31.clear();
   }

   /**
    * Returns the view for id and stores each hit in viewCache31. A missing view is not stored, so
    * a later call searches the layout again.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache31;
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


   final class MediaPickerInit implements Function0<KeyboardHeightWatcher> {

      @Override
      public KeyboardHeightWatcher invoke() {
         return new KeyboardHeightWatcher(FunNewFeedbackDeetailActivity.this);
      }
   }

   public static final int DEFAULT_CODE = 0;

   final class ShowImageHandler implements Function1<String, Unit> {

      @Override
      public Unit invoke(String it) {
         ((FrameLayout)_$_findCachedViewById(ViewIds.fl_pic_show)).setVisibility(0);
         FunNewFeedbackDeetailActivity activity = FunNewFeedbackDeetailActivity.this;
         FunZoomImageView imageView = (FunZoomImageView)activity._$_findCachedViewById(ViewIds.iv_chat_image_show);
         ImageLoader.load(activity, it, imageView, com.funme.lite.R.drawable.ab2, -1, -1, false);
         return Unit.INSTANCE;
      }
   }

   /**
    * Backing map for _$_findCachedViewById. Only _$_clearFindViewByIdCache empties it.
    */
   public Map<Integer, View> viewCache31;
   public final TextWatcher inputWatcher;

   public FunNewFeedbackDeetailActivity() {
      this.viewCache31 = new LinkedHashMap<>();
      // The watcher looks up iv_send through the view cache, so it only works once the layout is
      // set. It is attached in initView.
      this.inputWatcher = new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            // A null or zero-length text deselects the send button, and any other text selects it.
            // For example, typing "a" selects it and deleting back to "" deselects it.
            boolean isEmpty = s == null || s.length() == 0;
            ImageView sendView = (ImageView)_$_findCachedViewById(ViewIds.iv_send);
            if (!isEmpty) {
               sendView.setSelected(true);
            } else {
               sendView.setSelected(false);
            }

         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      };
   }
}
