/*
 * Lists the user's past feedback entries. Each row shows the content, a dotted date, either a
 * reply count or an unread dot, and the tv_expired view for statuses 2 and 3. Rows are appended to
 * items from outside the adapter. Clicks go through FeedbackItemClickListener, which calls
 * onItemSelected and marks the row read.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.res2.ViewIds;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeFeedbback;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FeedbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Optional row click callback; when it is null, a click only marks the row read.
    */
   public Function1<? super LikeFeedbback, Unit> onItemSelected;
   /**
    * Backing list; code that adds to it must itself notify the adapter of the inserted range.
    */
   public final ArrayList<LikeFeedbback> items;
   /**
    * Uses the default locale and time zone; feedbackTime is read as epoch milliseconds when it is
    * wrapped in a Date.
    */
   public final SimpleDateFormat dateFormat;

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      FeedbackViewHolder holder = (FeedbackViewHolder)viewHolder;
      Intrinsics.checkNotNullParameter(holder, "holder");
      Object item = this.items.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "list[position]");
      LikeFeedbback feedback = (LikeFeedbback)item;
      Intrinsics.checkNotNullParameter(feedback, "feedback");
      TextView textView = (TextView)holder.itemView.findViewById(ViewIds.tv_title);
      textView.setText(feedback.getContent());
      textView = (TextView)holder.itemView.findViewById(ViewIds.tv_time);
      textView.setText(this.dateFormat.format(new Date(feedback.getFeedbackTime())));
      View view;
      // Read rows show the official reply count and hide the dot, while unread rows show the dot
      // and hide the count. Both views are set on every bind because a recycled row may still
      // carry the other state.
      if(feedback.getUserHasRead()) {
         textView = (TextView)holder.itemView.findViewById(ViewIds.tv_count);
         textView.setVisibility(View.VISIBLE);
         textView = (TextView)holder.itemView.findViewById(ViewIds.tv_count);
         textView.setText(String.valueOf(feedback.getOfficialReplyCount()));
         view = holder.itemView.findViewById(ViewIds.view_red_point);
         view.setVisibility(View.GONE);
      } else {
         view = holder.itemView.findViewById(ViewIds.view_red_point);
         view.setVisibility(View.VISIBLE);
         textView = (TextView)holder.itemView.findViewById(ViewIds.tv_count);
         textView.setVisibility(View.GONE);
      }

      // Any status other than 2 or 3 hides tv_expired; the else branch is needed because a
      // recycled row keeps its last visibility.
      if(feedback.getStatus() != 2 && feedback.getStatus() != 3) {
         view = holder.itemView.findViewById(ViewIds.tv_expired);
         view.setVisibility(View.GONE);
      } else {
         view = holder.itemView.findViewById(ViewIds.tv_expired);
         view.setVisibility(View.VISIBLE);
      }

      // The listener captures the position at bind time, and it is used later for
      // notifyItemChanged.
      holder.itemView.setOnClickListener(new FeedbackItemClickListener(this, feedback, position));
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ju, (ViewGroup)null);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new FeedbackViewHolder(view);
   }

   public FeedbackAdapter() {
      this.items = new ArrayList<>();
      this.dateFormat = new SimpleDateFormat("yyyy.MM.dd");
   }

   public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
      public FeedbackViewHolder(View view) {
         super(view);
      }
   }
}
