// Stand-in for com.tencent.imsdk.common.IMCallback of the Tencent IM SDK (a class of SDK versions
// newer than the served imsdk 5.1.62, which lacks it): the bridge from the SDK's internal results
// to the app's V2TIMCallback or V2TIMValueCallback. success hands the value on, fail the code and
// message; a null callback takes neither.
package com.tencent.imsdk.common;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;

public class IMCallback<T> {
    private final V2TIMCallback callback;
    private final V2TIMValueCallback<T> valueCallback;

    public IMCallback(V2TIMCallback callback) {
        this.callback = callback;
        this.valueCallback = null;
    }

    public IMCallback(V2TIMValueCallback<T> valueCallback) {
        this.callback = null;
        this.valueCallback = valueCallback;
    }

    public void success(T data) {
        if (valueCallback != null) {
            valueCallback.onSuccess(data);
        } else if (callback != null) {
            callback.onSuccess();
        }
    }

    public void fail(int code, String errorMessage) {
        if (valueCallback != null) {
            valueCallback.onError(code, errorMessage);
        } else if (callback != null) {
            callback.onError(code, errorMessage);
        }
    }
}
