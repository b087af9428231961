/*
 * Presenter contract bound to SendMomentScope views. It supplies draft text and a source tag,
 * launches image picking, camera, photo picker and preview screens by request code, and publishes
 * SendMomentData.
 */
package app.moment.send.view;

import android.app.Activity;

import app.ui.base.BasePresenter;
import com.melvalia.xmeet.square_send.bean.SendMomentData;

// 发布动态
public interface SendMomentView2 extends BasePresenter<SendMomentScope> {

    String getDraftContent();

    void pickImages(Activity activity, int requestCode);

    String getSourceTag();

    void takePhoto(Activity activity, int requestCode);

    void showPhotoPicker(Activity context, int requestCode, int maxNumber);

    void openPreview(Activity activity, int requestCode);

    void publishMoment(Activity activity, SendMomentData data);
}
