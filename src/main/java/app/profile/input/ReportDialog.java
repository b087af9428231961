/*
 * Full-screen dialog for reporting a user, moment or comment. The user either picks one preset
 * reason from a list or types one, and submitting passes an index and a composed message to
 * onSubmit. The constructor inflates the layout and chooses the reason list and input hint from
 * type. It then wires helper listeners that work through the dialog's public fields:
 * ReasonTextWatcher writes reason, VisibilityToggleCallback receives item picks, and
 * SubmitClickListener reads selectedIndex, selectedItem and reason. The first touch on the input
 * field shrinks the reason list through animateList(true).
 */
package app.profile.input;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.FunNewLimitHeighttRecyclerView;

import app.chat.callback.ChatHelperKt;
import app.common.view.CommonHelpers;
import app.res2.ViewIds;
import d.Ooo.OO.track.BaseTrackData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReportDialog extends AppCompatDialog {
  public final String username;
  public final String userId;
  public final String reportId;
  // 1: user, 2: moment, 3: comment
  public int type;
  /**
   * ShowAnimatorListener and HideAnimatorListener set shown and transitioning; transitioning is
   * true while either animation runs.
   */
  public boolean shown;
  public boolean transitioning;
  /**
   * Guards animateList. It is true from an animation's start to its end, so a second call during
   * the 300 ms run is ignored.
   */
  public boolean animating;
  /**
   * Full height of the report list in pixels, captured on the first animateList call and reused
   * afterwards as the expanded height. A value of 0 means the height has not been measured yet.
   */
  public int listHeight;
  /**
   * Set once by ReportTouchListener, so only the first touch on the input field collapses the
   * list.
   */
  public boolean touched;
  public String reason;
  public ReportAdapter adapter;
  /**
   * SubmitClickListener compares this with adapter.getItemCount(): when they are equal, the typed
   * reason is used instead of a preset item.
   */
  public int selectedIndex;
  public ReportItem selectedItem;
  /**
   * Receives the selected index and the composed report message on submit. It may be null, in
   * which case submit only records the tracking event.
   */
  public Function2<? super Integer, ? super String, Unit> onSubmit;

  /**
   * Animates the report list between its full height and a reduced one: request true shrinks it,
   * and false grows it back.
   */
  public final void animateList(boolean request) {
    if (!this.animating) {
      // If the list has not been laid out yet, getHeight returns 0 and listHeight stays 0, so the
      // next call measures again.
      if (this.listHeight == 0) {
        this.listHeight = ((FunNewLimitHeighttRecyclerView)this.findViewById(ViewIds.rv_report)).getHeight();
      }

      ViewGroup.LayoutParams layoutParams = ((FunNewLimitHeighttRecyclerView)this.findViewById(ViewIds.rv_report)).getLayoutParams();
      // Comment reports shrink the list to a third and other types to half. For example, a 900 px
      // list animates to 300 px for type 3 or 450 px otherwise; integer division drops any
      // remainder.
      int targetHeight = type == 3 ? this.listHeight / 3 : this.listHeight / 2;
      ValueAnimator animator;
      if (request) {
        animator = ObjectAnimator.ofFloat((float)this.listHeight, (float)targetHeight);
      } else {
        animator = ObjectAnimator.ofFloat((float)targetHeight, (float)this.listHeight);
      }

      // RecyclerHeightListener receives the list's LayoutParams together with the dialog for every
      // animation frame.
      animator.addUpdateListener(new RecyclerHeightListener(layoutParams, this));
      // Without the end callback setting animating back to false, every later animateList call
      // would be skipped. A cancelled animation still reaches onAnimationEnd.
      Animator.AnimatorListener listener = new Animator.AnimatorListener() {
          @Override
          public void onAnimationEnd(Animator animation) {
          animating = false;
          }

          @Override
          public void onAnimationStart(Animator animation) {
          animating = true;
          }

          @Override
          public void onAnimationCancel(Animator animation) {
          }

          @Override
          public void onAnimationRepeat(Animator animation) {
          }
      };
      animator.addListener(listener);
      animator.setDuration(300L);
      animator.start();
    }
  }

  @Override
  public void show() {
    // The tracking event is sent after super.show() on every call, so showing the same dialog
    // twice records two events.
    super.show();
    BaseTrackData trackData = new BaseTrackData();
    trackData.operateCode = "f000_match_uprofile_more_report";
    ChatHelperKt.trackEvent(trackData);
  }

  /**
   * One selectable reason: fixed display text plus a checked flag that ReportItemClickListener
   * keeps to one checked item per list.
   */
  public static final class ReportItem {
    public final String text;
    public boolean checked;

    // Bit 2 of defaults makes checked fall back to false
    public ReportItem(String text, boolean checked, int defaults) {
      // Every call in this file passes 2, so items start unchecked whatever the checked argument
      // says; with defaults 0 the argument would be kept.
      if ((defaults & 2) != 0) {
        checked = false;
      }

      this.text = text;
      this.checked = checked;
    }
  }

  /**
   * Inner, non-static adapter so its constructor can read the dialog's type. It must therefore be
   * built after type is set, as the dialog constructor does.
   */
  public final class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {
    public final ArrayList<ReportItem> items;
    public Function2<? super Integer, ? super ReportItem, Unit> onItemClick;

    public ReportAdapter(Context context) {
      super();
      this.items = new ArrayList<>();
      String data;
      // Type 3 gets ten preset reasons and any other type gets five. The order here sets the
      // positions passed to onItemClick.
      if (type == 3) {
        data = context.getString(R.string.ajz);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak1);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak2);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak3);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak4);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak5);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak6);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak7);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak8);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ak0);
        items.add(new ReportItem(data, false, 2));
      } else {
        data = context.getString(R.string.aka);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.akb);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.akc);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.akd);
        items.add(new ReportItem(data, false, 2));
        data = context.getString(R.string.ake);
        items.add(new ReportItem(data, false, 2));
      }
    }

    @Override
    public int getItemCount() {
          return this.items.size();
      }

    @Override
    public void onBindViewHolder(ReportViewHolder viewHolder, int position) {
          Object entry = this.items.get(position);
          ReportItem reportItem = (ReportItem)entry;
          ((TextView)viewHolder.itemView.findViewById(ViewIds.tv_name)).setText(reportItem.text);
          ((ImageView)viewHolder.itemView.findViewById(ViewIds.iv_check)).setSelected(reportItem.checked);
          // The divider under the last row is hidden only while that row is checked; 4 is
          // INVISIBLE, which keeps its space. Every other row shows it (0 is VISIBLE). Both
          // branches are needed because a recycled holder keeps the previous row's state.
          if (reportItem.checked && position == this.items.size() - 1) {
              viewHolder.itemView.findViewById(ViewIds.line).setVisibility(4);
          } else {
              viewHolder.itemView.findViewById(ViewIds.line).setVisibility(0);
          }

          // Each bind creates a new listener that captures this row's item and its position at
          // bind time.
          viewHolder.itemView.setOnClickListener((View.OnClickListener)(new ReportItemClickListener(reportItem, this, position)));
      }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
          View view = CommonHelpers.inflateWithCheck(viewGroup, "parent", R.layout.md, viewGroup, false);
          return new ReportViewHolder(view);
      }
  }

  /**
   * Plain holder: row views are looked up by id on each bind instead of being cached.
   */
  public static final class ReportViewHolder extends RecyclerView.ViewHolder {
      public ReportViewHolder(View view) {
        super(view);
      }
  }
  
  /**
   * Order matters here: type must be set before the ReportAdapter is created, and setContentView
   * must run before any findViewById call.
   */
  public ReportDialog(Activity context, String username, String userId, String reportId, int type) {
    super(context);
    this.username = username;
    this.userId = userId;
    this.reportId = reportId;
    this.type = type;
    this.reason = "";
    this.setContentView(R.layout.f_);
    Window window = this.getWindow();
    WindowManager.LayoutParams attributes;
    if (window != null) {
        attributes = window.getAttributes();
    } else {
        attributes = null;
    }

    if (attributes != null) {
      // -1 is MATCH_PARENT, so the window fills the screen in both directions. A missing window
      // leaves attributes null, and each of these steps is skipped.
      attributes.width = -1;
    }

    if (attributes != null) {
        attributes.height = -1;
    }
    window = this.getWindow();
    if (window != null) {
      window.setAttributes(attributes);
    }

    window = this.getWindow();
    if (window != null) {
      // With the window background removed, only the layout's own drawing is visible.
      window.setBackgroundDrawable(null);
    }

    // Outside taps do not close the dialog; the tv_cancel button closes it through
    // CancelClickListener.
    this.setCanceledOnTouchOutside(false);
    if (this.type == 3) {
      ((EditText)findViewById(ViewIds.et_input)).setHint(context.getString(R.string.ak9));
    } else {
      ((EditText)findViewById(ViewIds.et_input)).setHint(context.getString(R.string.akf));
    }

    ((TextView)findViewById(ViewIds.tv_cancel)).setOnClickListener(new CancelClickListener(this));
    ((TextView)findViewById(ViewIds.tv_submit)).setOnClickListener(new SubmitClickListener(this));
    this.adapter = new ReportAdapter(context);
    // Item picks go to VisibilityToggleCallback, which also receives the activity.
    this.adapter.onItemClick = (new VisibilityToggleCallback(this, context));
    ((FunNewLimitHeighttRecyclerView)findViewById(ViewIds.rv_report)).setLayoutManager(new LinearLayoutManager(context));
    ((FunNewLimitHeighttRecyclerView)findViewById(ViewIds.rv_report)).setAdapter(this.adapter);
    InputFilter[] filters = ((EditText)findViewById(ViewIds.et_input)).getFilters();
    // Arrays.asList returns a fixed-size list that rejects add, so it is copied into an ArrayList
    // before the new filter is appended.
    List<InputFilter> filterList = Arrays.asList(filters);
    ArrayList<InputFilter> newFilters = new ArrayList<>(filterList);
    // InputCharFilter goes last, so it runs after the field's existing filters. The old array is
    // one slot short for toArray, which therefore allocates a new array of the right size.
    newFilters.add(new InputCharFilter());
    ((EditText)findViewById(ViewIds.et_input)).setFilters(newFilters.toArray(((EditText)findViewById(ViewIds.et_input)).getFilters()));
    ((EditText)findViewById(ViewIds.et_input)).setOnTouchListener(new ReportTouchListener(this));
    ((EditText)findViewById(ViewIds.et_input)).addTextChangedListener(new ReasonTextWatcher(this));
  }
}
