/*
 * Builds the feedback form: a three-column photo grid, content and email fields with two extra
 * input filters, a category group and a send button. isInputValid recomputes the button's enabled
 * state on every text change and every category pick. initViews must run before initListeners,
 * because the photo actions are installed on the adapter that initViews creates. selectedPhotos is
 * changed by removing and moving photos, and refreshPhotoList pushes it to the adapter and the
 * count label. Views are looked up through a per-fragment id cache that is cleared in
 * onDestroyView.
 */
package app.feedback;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.SubscribeGuidePrefs;
import app.profile.input.InputCharFilter;
import app.res2.ViewIds;
import app.topic.adapter.PhotoAdapter;
import app.ui.dialog3.CommonDialog;
import app.ui.observers.BaseVmFragment;
import app.util.NewlineFilter;
import app.util.ViewExtKt;
import app.ui.common.media.Photo;
import app.ui.common.media.PhotoPicker;

import com.funme.lite.R;
import com.melvalia.xmeet.setting.FeedbackViewGroup;
import com.melvalia.xmeet.setting.feedback.FeedbackViewModel;

import kotlin.text.StringsKt;
import kotlin.text.StringsKt;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FeedbackFragment extends BaseVmFragment<FeedbackViewModel> {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Maps view ids to views. _$_findCachedViewById fills it only with successful lookups, and it
    * is emptied when the view is destroyed.
    */
   public Map<Integer, View> viewCache43;
   /**
    * Chosen photos in display order; the adapter and the tv_number label catch up with it only
    * through refreshPhotoList.
    */
   public final ArrayList<Photo> selectedPhotos = new ArrayList<>();
   /** selectedPhotos under the name the feedback activity fills. */
   public final ArrayList<Photo> pickedImages = selectedPhotos;
   public PhotoAdapter photoAdapter;
   public int pageIndex = 1;

   @Override
   public int getLayoutId() {
      return R.layout.gg;
   }

   @Override
   public void initViews(View view) {
      Intrinsics.checkNotNullParameter(view, "view");
      RecyclerView recyclerView = (RecyclerView) this._$_findCachedViewById(ViewIds.rcw_photo);
      Context context = this.requireContext();
      // Photos are laid out three per row.
      recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
      ((RecyclerView) this._$_findCachedViewById(ViewIds.rcw_photo)).addItemDecoration(new GridSpacingDecoration());
      // Must exist before initListeners runs, because that method installs the photo action
      // listener on it.
      this.photoAdapter = new PhotoAdapter();
      ((RecyclerView) this._$_findCachedViewById(ViewIds.rcw_photo)).setAdapter(this.photoAdapter);
      InputFilter[] filters = ((EditText) this._$_findCachedViewById(ViewIds.edit_content)).getFilters();
      Intrinsics.checkNotNullExpressionValue(filters, "edit_content.filters");
      // Keeps the field's current filters and appends the two extra ones after them. toArray gets
      // the old array, which is two entries shorter than the list, so it allocates a new array of
      // the list's size.
      List filters2 = new ArrayList(ArraysKt.asList(filters));
      filters2.add(new InputCharFilter());
      filters2.add(new NewlineFilter());
      ((EditText) this._$_findCachedViewById(ViewIds.edit_content)).setFilters((InputFilter[]) filters2.toArray(((EditText) this._$_findCachedViewById(ViewIds.edit_content)).getFilters()));
      ((EditText) this._$_findCachedViewById(ViewIds.edit_content)).addTextChangedListener(new TextWatcher() {
         // Shows the new length in the counter, for example "12" after twelve characters, then
         // rechecks whether send can be enabled.
         @Override
         public void afterTextChanged(Editable s) {
            ((TextView) FeedbackFragment.this._$_findCachedViewById(ViewIds.tv_count)).setText(s != null ? Integer.valueOf(s.length()).toString() : null);
            ((Button) FeedbackFragment.this._$_findCachedViewById(ViewIds.btn_send)).setEnabled(FeedbackFragment.isInputValid(FeedbackFragment.this));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      InputFilter[] email = ((EditText) this._$_findCachedViewById(ViewIds.edit_email)).getFilters();
      Intrinsics.checkNotNullExpressionValue(email, "edit_email.filters");
      // The email field gets the same two extra filters after its own.
      List filters3 = new ArrayList(ArraysKt.asList(email));
      filters3.add(new InputCharFilter());
      filters3.add(new NewlineFilter());
      ((EditText) this._$_findCachedViewById(ViewIds.edit_email)).setFilters((InputFilter[]) filters3.toArray(((EditText) this._$_findCachedViewById(ViewIds.edit_email)).getFilters()));
      EditText emailText = (EditText) this._$_findCachedViewById(ViewIds.edit_email);
      SubscribeGuidePrefs prefs = SubscribeGuidePrefs.INSTANCE;
      String savedEmail = SubscribeGuidePrefs.getPrefs().getString("FunMe_ME_KEY_FEEDBACK_EMAIL", "");
      // Runs before the email watcher is added, so prefilling does not call isInputValid; the send
      // state changes only at the next edit or category pick.
      emailText.setText(savedEmail != null ? savedEmail : "");
      String hintText = this.getString(R.string.vb);
      SpannableString spannableString = new SpannableString(hintText);
      ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#FF5D88"));
      // Colours only the first "*" of the hint, with a span one character long starting at its
      // index.
      ViewExtKt.setSpanSafe(spannableString, foregroundSpan, StringsKt.indexOf(spannableString, "*", 0, false), StringsKt.indexOf(spannableString, "*", 0, false) + 1, 34);
      ((EditText) this._$_findCachedViewById(ViewIds.edit_email)).setHint(spannableString);
      ((EditText) this._$_findCachedViewById(ViewIds.edit_email)).addTextChangedListener(new TextWatcher() {
         @Override
         public void afterTextChanged(Editable s) {
            ((Button) FeedbackFragment.this._$_findCachedViewById(ViewIds.btn_send)).setEnabled(FeedbackFragment.isInputValid(FeedbackFragment.this));
         }

         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {
         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {
         }
      });
      ((Button) this._$_findCachedViewById(ViewIds.btn_send)).setOnClickListener(new SubmitClickListener(this));
      ((FeedbackViewGroup) this._$_findCachedViewById(ViewIds.feedback_view_group)).setOnItemSelect(new SelectionChangedCallback());
      ((TextView) this._$_findCachedViewById(ViewIds.tv_count)).setText("0");
   }

   /**
    * Receives the selected category index but ignores it; it only recomputes whether send is
    * enabled.
    */
   private final class SelectionChangedCallback extends Lambda implements Function1 {
      SelectionChangedCallback() {
         super(1);
      }

      @Override
      public Object invoke(Object value) {
         ((Number) value).intValue();
         ((Button) FeedbackFragment.this._$_findCachedViewById(ViewIds.btn_send)).setEnabled(FeedbackFragment.isInputValid(FeedbackFragment.this));
         return Unit.INSTANCE;
      }
   }

   /**
    * Set as the exit dialog's cancelCallback; it finishes the hosting activity.
    */
   private final class FinishActivityAction extends Lambda implements Function0 {
      FinishActivityAction() {
         super(0);
      }

      @Override
      public Object invoke() {
         FeedbackFragment.this.requireActivity().finish();
         return Unit.INSTANCE;
      }
   }

   /**
    * Observes submitSuccess with this fragment as lifecycle owner, then wires the photo actions.
    * photoAdapter must already exist, or the Kotlin uninitialized-property exception is thrown.
    */
   @Override
   public void initListeners() {
      ((FeedbackViewModel) this.getViewModel()).submitSuccess.observe(this, new FeedbackSendObserver(this));
      PhotoAdapter adapter = this.photoAdapter;
      if(adapter != null) {
         adapter.listener = new PhotoAdapter.PhotoActionListener() {
            @Override
            public void onAddClick() {
               FragmentActivity activity = FeedbackFragment.this.requireActivity();
               Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
               // Passes the current selection count to the picker. Results are not handled here:
               // the activity fills pickedImages and then calls notifyImagesChanged.
               PhotoPicker.INSTANCE.pick(activity, 1111, 0, true, FeedbackFragment.this.selectedPhotos.size());
            }

            @Override
            public void onPhotoClick(Photo pic) {
               Intrinsics.checkNotNullParameter(pic, "pic");
               // Tapping a photo removes it, using equals, so only the first match is removed; the
               // grid and the count are then redrawn.
               FeedbackFragment.this.selectedPhotos.remove(pic);
               FeedbackFragment.this.refreshPhotoList();
            }

            // Moves a photo by adjacent swaps. For a move from 1 to 3, the code swaps 1 with 2 and
            // then 2 with 3, so the photo lands at 3 and the photos between it and 3 shift one
            // place left.
            @Override
            public void onPhotoMoved(int fromIndex, int toIndex) {
               int stop;
               if(fromIndex < toIndex) {
                  for(; fromIndex < toIndex; ++fromIndex) {
                     Collections.swap(FeedbackFragment.this.selectedPhotos, fromIndex, fromIndex + 1);
                  }
               } else {
                  // Moving backwards from 4 to 1 sets stop to 2 and swaps 4 with 3, 3 with 2 and 2
                  // with 1, stopping once fromIndex equals stop. Equal indices make stop larger
                  // than fromIndex, so the method returns without swapping.
                  stop = toIndex + 1;
                  if(stop > fromIndex) {
                     return;
                  }

                  while(true) {
                     Collections.swap(FeedbackFragment.this.selectedPhotos, fromIndex, fromIndex - 1);
                     if(fromIndex == stop) {
                        return;
                     }

                     --fromIndex;
                  }
               }

            }
         };
      } else {
         // Reached only when initViews has not yet created the adapter.
         Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
         throw null;
      }
   }

   @Override
   public void loadData() {
   }

   // Shows the leave confirmation when anything was typed; returns whether it was shown
   public final boolean showExitConfirmDialog() {
      CharSequence content = ((EditText)this._$_findCachedViewById(ViewIds.edit_content)).getText();
      Intrinsics.checkNotNullExpressionValue(content, "edit_content.text");
      // Only the content and email fields are checked; chosen photos or a picked category alone do
      // not trigger the dialog.
      if(content.length() == 0) {
         CharSequence emailText = ((EditText)this._$_findCachedViewById(ViewIds.edit_email)).getText();
         Intrinsics.checkNotNullExpressionValue(emailText, "edit_email.text");
         if(emailText.length() == 0) {
            return false;
         }
      }

      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      CommonDialog dialog = new CommonDialog(context);
      // No OK callback is set here; only the cancel path finishes the activity.
      dialog.cancelCallback = new FinishActivityAction();
      String message = this.getResources().getString(R.string.v_);
      Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.feedback_dlg_msg)");
      dialog.setMessage(message);
      dialog.setOkTextRes(R.string.v9);
      dialog.setCancelTextRes(R.string.v8);
      dialog.show();
      // Returning true stops BackNavigationClickListener from finishing the activity itself.
      return true;
   }

   // Send is enabled only with a selected category and non-blank email and content
   public static final boolean isInputValid(FeedbackFragment fragment) {
      int selectedItem = ((FeedbackViewGroup)fragment._$_findCachedViewById(ViewIds.feedback_view_group)).getSelectedItem();
      boolean valid = true;
      // getSelectedItem returns -1 when no category is chosen. For example, with category 0, email
      // "  " and content "hi", the result is false because the email is blank.
      if(selectedItem == -1) {
         valid = false;
      } else if(((EditText)fragment._$_findCachedViewById(ViewIds.edit_email)).getText().toString().length() <= 0
              || StringsKt.isBlank(((EditText)fragment._$_findCachedViewById(ViewIds.edit_email)).getText().toString())) {
         valid = false;
      } else if(((EditText)fragment._$_findCachedViewById(ViewIds.edit_content)).getText().toString().length() <= 0
              || StringsKt.isBlank(((EditText)fragment._$_findCachedViewById(ViewIds.edit_content)).getText().toString())) {
         valid = false;
      }

      return valid;
   }

   /** refreshPhotoList under the name the feedback activity calls. */
   public final void notifyImagesChanged() {
      refreshPhotoList();
   }

   /**
    * Sets the label to the count over nine, such as "4/9" for four photos, then hands the same
    * list to the adapter and redraws everything.
    */
   public final void refreshPhotoList() {
      ((TextView)this._$_findCachedViewById(ViewIds.tv_number)).setText(this.selectedPhotos.size() + "/9");
      PhotoAdapter adapter = this.photoAdapter;
      if(adapter != null) {
         adapter.updatePhotos(this.selectedPhotos);
         RecyclerView.Adapter recyclerAdapter = this.photoAdapter;
         if(recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
            throw null;
         }
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("photoAdapter");
         throw null;
      }
   }

   @Override
   public void onDestroyView() {
      // The cache is cleared after super.onDestroyView because its views belong to the old
      // hierarchy; a recreated view needs fresh lookups.
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Override
   public void _$_clearFindViewByIdCache() {
      this.viewCache43.clear();
   }

   /**
    * Checks the cache first, then falls back to a search under getView(). When there is no root
    * view or no match, it returns null and caches nothing, so a later call searches again.
    */
   public View _$_findCachedViewById(int id) {
      Map<Integer, View> cache = this.viewCache43;
      View view = cache.get(id);
      if(view == null) {
         View root = this.getView();
         if(root != null) {
            view = root.findViewById(id);
            if(view != null) {
               cache.put(id, view);
               return view;
            }
         }
         view = null;
      }

      return view;
   }

   public FeedbackFragment() {
      this.viewCache43 = new LinkedHashMap<>();
   }
}
