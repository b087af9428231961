/*
 * Runnable that writes one fixed message under the moment_video tag through Logger2 when run. It
 * holds the recycler view it was built with.
 */
package app.likedetail.anim;

import com.melvalia.xmeet.mvpframework.view.xrecyclerview.XFunmeRecyclerView;

import app.util.Logger2;

public final class RecyclerRefreshRunnable implements Runnable {
    public final XFunmeRecyclerView recyclerView;

    public RecyclerRefreshRunnable(XFunmeRecyclerView xFunmeRecyclerView) {
        this.recyclerView = xFunmeRecyclerView;
    }

    @Override
    public final void run() {
        Logger2.Companion.log("moment_video", "\u66f4\u65b0\u540e\u5237\u65b0");
    }
}
