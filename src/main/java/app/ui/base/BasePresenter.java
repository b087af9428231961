/*
 * Presenter lifecycle contract: attach a view, receive forwarded activity results, then detach.
 */
package app.ui.base;

import android.content.Intent;

public interface BasePresenter<V extends BaseView> {
    void attachView(V view);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void detachView();
}
