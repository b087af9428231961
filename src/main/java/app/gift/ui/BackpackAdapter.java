/*
 * Displays backpack entries as grid cells from item_backpack, binding each position from the items
 * list. Each bound cell gets a fresh BackpackClickListener that reports its entry to the listener
 * field when clicked. A MeetGiftBBags entry shows an image and a name looked up by gift id through
 * GiftManager, plus its count. A FunProops entry picks a bundled icon and string by its code,
 * using gray icons and the expire count when usable is false. GiftPagerAdapter sets items, usable
 * and listener before attaching the adapter.
 */
package app.gift.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunProops;
import com.melvalia.xmeet.bean.MeetGiftBBags;

import app.common.view.CommonHelpers;
import app.bag.GiftPackListener;
import app.chat.gift.GiftManager;
import app.image.ImageLoader;
import app.util.ViewExtKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class BackpackAdapter extends RecyclerView.Adapter {
   /**
    * Read only when a cell is clicked, so it can be set after binding; when it is null, clicks do
    * nothing.
    */
   public ItemClickListener listener;
   /**
    * Read during binding, so changing it affects only cells bound afterwards; true by default.
    */
   public boolean usable = true;
   /**
    * Held by reference, so after changing its contents the caller must notify the adapter before
    * the grid shows the change.
    */
   public ArrayList<GiftPackListener> items = new ArrayList<>();

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      ItemViewHolder itemHolder = (ItemViewHolder) holder;
      Intrinsics.checkNotNullParameter(itemHolder, "holder");
      Object item = this.items.get(position);
      Intrinsics.checkNotNullExpressionValue(item, "data[position]");
      GiftPackListener backPack = (GiftPackListener) item;
      // A new listener per bind captures the current entry, so a recycled cell reports the entry
      // it now shows rather than an earlier one.
      BackpackClickListener listen = new BackpackClickListener(this, backPack);
      Intrinsics.checkNotNullParameter(listen, "listen");
      itemHolder.itemView.setOnClickListener(listen);
      if(backPack instanceof MeetGiftBBags) {
         MeetGiftBBags bags = (MeetGiftBBags) backPack;
         int giftId = bags.getGiftId();
         ImageLoader.ImageLoaderHelper helper = ImageLoader.helper;
         Context context = itemHolder.itemView.getContext();
         Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
         GiftManager giftManager = GiftManager.INSTANCE;
         String giftImage = giftManager.getGiftImage(giftId);
         View logo = itemHolder.itemView.findViewById(R.id.iv_logo);
         Intrinsics.checkNotNullExpressionValue(logo, "itemView.findViewById(R.id.iv_logo)");
         // 248 is the default-argument mask for the trailing optional parameters
         ImageLoader.ImageLoaderHelper.load$default(helper, context, giftImage, (ImageView) logo, null, 0, 0, false, false, 248);
         int giftId1 = bags.getGiftId();
         ((TextView) itemHolder.itemView.findViewById(R.id.tv_name)).setText(giftManager.getGiftName(giftId1));
         itemHolder.setNum(bags.getNum());
      } else if(backPack instanceof FunProops) {
         FunProops props = (FunProops) backPack;
         String code = props.getCode();
         // A missing code is treated as chat_card, so a FunProops with a null code shows the chat
         // card icon and name.
         if(code == null) {
            code = "chat_card";
         }

         Intrinsics.checkNotNullParameter(code, "code");
         if(Intrinsics.areEqual(code, "chat_card")) {
            if(this.usable) {
               ((ImageView) itemHolder.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_chat_card);
            } else {
               ((ImageView) itemHolder.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_chat_card_gray);
            }
         } else if(Intrinsics.areEqual(code, "vip_trial_card")) {
            if(this.usable) {
               ((ImageView) itemHolder.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_vip_trial_card);
            } else {
               ((ImageView) itemHolder.itemView.findViewById(R.id.iv_logo)).setImageResource(R.drawable.ic_vip_trial_card_gray);
            }
         }

         // The code is read again with the same null default, so the name chosen below matches the
         // icon chosen above.
         String code1 = props.getCode();
         if(code1 == null) {
            code1 = "chat_card";
         }

         Intrinsics.checkNotNullParameter(code1, "code");
         if(Intrinsics.areEqual(code1, "chat_card")) {
            ((TextView) itemHolder.itemView.findViewById(R.id.tv_name)).setText(ViewExtKt.getAppString(R.string.chat_card));
         } else if(Intrinsics.areEqual(code1, "vip_trial_card")) {
            ((TextView) itemHolder.itemView.findViewById(R.id.tv_name)).setText(ViewExtKt.getAppString(R.string.vip_trial_card));
         }

         // Usable entries show the current count and other entries show the expiring count; for
         // example, a getExpireNum of 2 shows x2.
         if(this.usable) {
            itemHolder.setNum(props.getNum());
         } else {
            itemHolder.setNum(props.getExpireNum());
         }
      }

   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflated against the parent without attaching, since RecyclerView adds the view itself.
      View view = CommonHelpers.inflateWithCheck(parent, "parent", R.layout.item_backpack, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ItemViewHolder(view);
   }

   public final class ItemViewHolder extends RecyclerView.ViewHolder {
      public ItemViewHolder(View v) {
         super(v);
         Intrinsics.checkNotNullParameter(v, "v");
      }

      /**
       * Writes the count with an x prefix, so 5 becomes x5; used for both entry kinds.
       */
      public final void setNum(int num) {
         ((TextView) this.itemView.findViewById(R.id.tv_num)).setText("x" + num);
      }
   }

   /**
    * Receives the entry bound to the clicked cell, as passed on by BackpackClickListener.
    */
   public interface ItemClickListener {
      void onItemClick(GiftPackListener item);
   }
}
