package app.ui.base;

import androidx.annotation.CallSuper;

import f.O.s.oo;
import f.O.s.ooO;

/**
 * Holds this model's ooO items in one oo, which is created only when the first item is added.
 */
public abstract class BaseModelImpl implements BaseModel {
    public oo disposables;

    @Override
    @CallSuper
    public void clear() {
        oo composite = this.disposables;
        if (composite != null) {
            composite.oO();
        }
        // The reference is dropped after oO(), so a later addDisposable starts a fresh oo.
        this.disposables = null;
    }

    @Override
    @CallSuper
    public void addDisposable(ooO disposable) {
        if (this.disposables == null) {
            this.disposables = new oo();
        }
        oo composite = this.disposables;
        if (composite != null) {
            composite.O(disposable);
        }
    }
}
