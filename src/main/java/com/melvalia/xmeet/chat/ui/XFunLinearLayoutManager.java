/*
 * A LinearLayoutManager that lets a RecyclerView layout pass end early, rather than crash, when
 * LinearLayoutManager throws IndexOutOfBoundsException, leaving whatever children were already
 * placed.
 */
package com.melvalia.xmeet.chat.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class XFunLinearLayoutManager extends LinearLayoutManager {
   public XFunLinearLayoutManager(Context context) {
      super(context);
   }

   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      try {
         super.onLayoutChildren(recycler, state);
      } catch (IndexOutOfBoundsException ignored) {
         // Index errors during layout are swallowed
      }

   }
}
