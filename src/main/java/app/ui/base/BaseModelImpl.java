package app.ui.base;

import androidx.annotation.CallSuper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Holds this model's Disposable items in one CompositeDisposable, which is created only when the first item is added.
 */
public abstract class BaseModelImpl implements BaseModel {
    public CompositeDisposable disposables;

    @Override
    @CallSuper
    public void clear() {
        CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.dispose();
        }
        // The reference is dropped after dispose(), so a later addDisposable starts a fresh CompositeDisposable.
        this.disposables = null;
    }

    @Override
    @CallSuper
    public void addDisposable(Disposable disposable) {
        if (this.disposables == null) {
            this.disposables = new CompositeDisposable();
        }
        CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.add(disposable);
        }
    }
}
