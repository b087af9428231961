/*
 * Declares the two results the cover presenter can report to its view: a list of moment images, or
 * an empty state.
 */
package app.profile.api;

import profile.actions.moments.MomentAdapter;
import app.ui.base.BaseView;

import java.util.ArrayList;

public interface CoverView extends BaseView {
    public void showImageList(ArrayList<MomentAdapter.MomentDate> list);

    public void showEmptyState();
}
