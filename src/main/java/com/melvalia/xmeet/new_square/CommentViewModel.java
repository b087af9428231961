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

public final class CommentViewModel extends BaseViewModel {

    /**
     * The field initializer builds one service per instance, before the constructor body runs.
     */
    public final FunmeApi apiService = ApiServiceProvider.create(FunmeApi.class);

    public CommentViewModel() {
        new PrefDelegate<>("FunMe_ME_USER_ID", 0);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
    }
}
