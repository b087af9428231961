/*
 * Model contract implemented by CallConfigPresenter. fetchCallConfig delivers a
 * FunCallConfiggResponse to a callback, and uploadVideo reports a Boolean and a String for a file
 * path.
 */
package app.meet.call.view;

import com.melvalia.xmeet.bean.FunCallConfiggResponse;

import app.ui.base.BaseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface VideoUploadView extends BaseModel {
    void fetchCallConfig(Function1<? super FunCallConfiggResponse, Unit> function1);

    void uploadVideo(String path, Function2<? super Boolean, ? super String, Unit> function2);
}
