/*
 * View model that obtains an ApiService from ApiServiceProvider once per instance, at
 * construction, and exposes it as the public friendService field.
 */
package com.melvalia.xmeet.search;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import app.api.ApiService;
import app.network.ApiServiceProvider;

public final class AddFriendViewModel extends BaseViewModel {
    public final ApiService friendService = ApiServiceProvider.getService(ApiService.class);

    public AddFriendViewModel() {
        new MutableLiveData<>();
    }
}
