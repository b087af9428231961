/*
 * Shared LiveData that LocaleManager posts to after applying a language.
 */
package app.util;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;

public final class UnitEvents {
    public static final UnitEvents INSTANCE = null;

    public static final MutableLiveData<Unit> updates = new MutableLiveData<>();
}
