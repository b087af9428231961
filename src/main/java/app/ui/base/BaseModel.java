package app.ui.base;

import io.reactivex.disposables.Disposable;

/**
 * Models collect Disposable items. BasePresenterImpl calls clear() when the view detaches.
 */
public interface BaseModel {
    void addDisposable(Disposable disposable);

    void clear();
}
