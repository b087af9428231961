/*
 * Box page presenter contract bound to BoxListView. It takes a count and a time given as minutes
 * and seconds.
 */
package app.meet.recommend.view;

import app.ui.base.BasePresenter;

public interface BoxPageView extends BasePresenter<BoxListView> {
    void setBoxCount(int count);
    void updateBoxTime(int min, int sec);

}
