/*
 * View contract for a content list: clear it, or show items with a loadMore flag.
 */
package app.client.main.redeem.contract;

import com.melvalia.xmeet.bean.FunConttent;

import app.ui.base.BaseView;

import java.util.List;

public interface ContentView extends BaseView {
    void clearContents();

    void showContents(List<FunConttent> list, boolean loadMore);
}
