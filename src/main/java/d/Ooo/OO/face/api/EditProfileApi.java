/*
 * Presenter contract for profile editing, tied to EditProfileView, covering image upload, two save
 * entry points that take a LikeEditUserProffileRequest, and tag updates.
 */
package d.Ooo.OO.face.api;

import android.content.Context;

import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;

import app.ui.base.BasePresenter;

public interface EditProfileApi extends BasePresenter<EditProfileView> {
   void uploadImage(Context context, String filePath, int requestCode, int total);

   void saveProfile(Context context, LikeEditUserProffileRequest request);

   void requestSaveProfile(LikeEditUserProffileRequest request);

   void updateTag(int tagType, int tagId, String tagName);
}
