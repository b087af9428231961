/*
 * Exposes an ApiService from ApiServiceProvider together with an observable holder for a
 * cursor-paged list of feedback items.
 */
package com.melvalia.xmeet.setting.feedback;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import app.network.ApiServiceProvider;
import app.api.ApiService;

public final class MyFeedbackViewModel extends BaseViewModel {

   public final ApiService feedbackRepository = ApiServiceProvider.getService(ApiService.class);
   public final MutableLiveData<MeetCursorrVO<LikeFeedbback>> feedbackList = new MutableLiveData<>();

}
