/*
 * Keeps a view and a model for the span between attachView and detachView. Attaching stores the
 * view and builds a fresh model with createModel(), and detaching clears that model's disposables
 * and nulls both fields.
 */
package app.ui.base;

import android.content.Intent;

import androidx.annotation.CallSuper;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import org.greenrobot.eventbus.EventBus;

public abstract class BasePresenterImpl<V extends BaseView, M extends BaseModel> implements BasePresenter<V> {
    public V view;
    public M model;

    // view and model under the names some presenters read them by (mView, mModel).
    public V getMView() {
        return view;
    }

    public M getMModel() {
        return model;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public abstract M createModel();

    public boolean needEventBus() {
        return false;
    }

    @Override
    @CallSuper
    public void attachView(V view) {
        this.view = view;
        this.model = createModel();
        // The presenter is added as an observer only when the view owns a lifecycle and the
        // subclass implements LifecycleObserver.
        if ((view instanceof LifecycleOwner) && (this instanceof LifecycleObserver)) {
            ((LifecycleOwner) view).getLifecycle().addObserver((LifecycleObserver) this);
        }
        if (needEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    @CallSuper
    public void detachView() {
        if (needEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        // The model is cleared before it is dropped, so its pending requests are disposed rather
        // than left to report to a detached view.
        M m = this.model;
        if (m != null) {
            m.clear();
        }
        this.view = null;
        this.model = null;
    }
}
