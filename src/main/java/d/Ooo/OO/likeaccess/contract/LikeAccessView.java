/*
 * View contract for the like-access list: showing a page of records, the empty and error states,
 * and loading.
 */
package d.Ooo.OO.likeaccess.contract;

import com.melvalia.xmeet.bean.LikeAccessRRecord;

import app.ui.base.BaseView;

import java.util.ArrayList;

/**
 * @Description: LikeAccess View
 */
public interface LikeAccessView extends BaseView {
    void showRecords(ArrayList<LikeAccessRRecord> data, boolean hasNextPage);
    void showEmptyState();
    void showError();
    void setLoading(boolean loading);
}
