/*
 * Forwards every change of the observed LiveData to MeFragment.updateGiftPackView and ignores the
 * value, so the view refreshes on each emission.
 */
package app.home.listeners;

import androidx.lifecycle.Observer;

public final class GiftPacksObserver implements Observer {
    public final MeFragment fragment;

    public GiftPacksObserver(MeFragment meFragment) {
        this.fragment = meFragment;
    }

    @Override
    public final void onChanged(Object value) {
        MeFragment fragment = this.fragment;
        fragment.updateGiftPackView();
    }
}
