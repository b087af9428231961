/*
 * Runnable that logs under the moment_video tag, then asks the shared ListVideoPlayer to play a
 * visible video in the given recycler view. It only does so on Wi-Fi and when no holder is
 * referenced.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.moment.filter.ListVideoPlayer;
import app.util.Logger2;

public final class RecyclerRefreshTask implements Runnable {
   public final XFunmeRecyclerView recyclerView;

   public RecyclerRefreshTask(XFunmeRecyclerView recyclerView) {
      this.recyclerView = recyclerView;
   }

   @Override
   public final void run() {
      XFunmeRecyclerView recyclerView = this.recyclerView;
      ListVideoPlayer player = ListVideoPlayer.instance;
      Logger2.LogPrinter.logInfo("moment_video", "\u66f4\u65b0\u540e\u5237\u65b0");
      // Play is skipped off Wi-Fi and whenever ListVideoPlayer.holderRef is non-null.
      if (player.isWifi() && ListVideoPlayer.holderRef == null) {
         player.playVisibleVideo(recyclerView);
      }
   }
}
