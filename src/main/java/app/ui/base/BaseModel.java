package app.ui.base;

import f.O.s.ooO;

/**
 * Models collect ooO items. BasePresenterImpl calls clear() when the view detaches.
 */
public interface BaseModel {
    void addDisposable(ooO disposable);

    void clear();
}
