/*
 * Presenter contract for photo verification: one operation, uploading a photo from a local file
 * path.
 */
package app.ui.listener;

import app.ui.base.BasePresenter;

public interface RealAuthPresenterContract extends BasePresenter<RealAuthView> {
    void uploadLocalPhoto(String localPath);
}
