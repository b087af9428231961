/*
 * Holds one observable flag that reports whether a feedback submission succeeded.
 */
package com.melvalia.xmeet.setting.feedback;

import androidx.lifecycle.MutableLiveData;

import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

public final class FeedbackViewModel extends BaseViewModel  {
   public final MutableLiveData<Boolean> submitSuccess = new MutableLiveData<>();
}
