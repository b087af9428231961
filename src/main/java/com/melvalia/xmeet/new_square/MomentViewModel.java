/*
 * View model that inherits BaseViewModel's toast, loading and network-error streams and holds a
 * FunmeApi service.
 */
package com.melvalia.xmeet.new_square;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.util.PrefDelegate;

import java.util.ArrayList;

public final class MomentViewModel extends BaseViewModel {

    /**
     * Each instance gets its own service from ApiServiceProvider, created before the constructor
     * body runs.
     */
    public final FunmeApi apiService = ApiServiceProvider.create(FunmeApi.class);

    public MomentViewModel() {
        new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        new ArrayList<>();
        new ArrayList<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
