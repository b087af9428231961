/*
 * Runnable, meant to be posted, that decides whether the chat guide bubble can be shown now. It
 * finds the recommend list item one position after chatGuideItem. Only when that item is laid out
 * and pendingOps is zero does it reset the guide fields. It then shows the guide anchored on the
 * item's R.id.sx child.
 */
package app.filter.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.FunNewXRecycclerView2;

import app.res2.ViewIds;

// post 检查当前是不是符合显示气泡的时机
public final class ShowChatHintTask implements Runnable {
    public final RecommendFragment fragment;

    @Override
    public final void run() {
        RecommendFragment frag = this.fragment;
        RecyclerView.LayoutManager man = ((FunNewXRecycclerView2) frag._$_findCachedViewById(ViewIds.recommend_list)).getLayoutManager();
        if (man != null) {
            // For example, chatGuideItem 3 checks position 4. findViewByPosition returns null for
            // an item that is not laid out, and then the guide fields stay unchanged.
            int position = frag.chatGuideItem + 1;
            View chatView = man.findViewByPosition(position);
            if (chatView != null && frag.pendingOps == 0) {
                try {
                    // The fields are reset before showChatGuide runs, so a failure while showing
                    // still leaves them cleared.
                    frag.chatGuideItem = -1;
                    frag.guidePosition = -1;
                    frag.hasPendingMatch = false;
                    frag.setFirstCrushTip(false);
                    View view = chatView.findViewById(R.id.sx);
                    if (view != null) {
                        frag.showChatGuide(view);
                    }
                } catch (Exception e) {
                    // 显示气泡失败时忽略
                }
            }
        }
    }

    public ShowChatHintTask(RecommendFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
