/*
 * View contract that the profile edit presenter calls back with per-image upload progress, the
 * loaded profile request, the avatar URL and age values.
 */
package d.Ooo.OO.face.api;

import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;

import app.ui.base.BaseView;

public interface EditProfileView extends BaseView {

   void showUploadProgress(int index, int total, String path, float progress);

   void showProfile(LikeEditUserProffileRequest request);

   void showAvatarUrl(String avatarUrl);

   void showAge(int birthYear, int fromYear, int toYear);
}
