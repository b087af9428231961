/*
 * Drives the profile edit screen: it loads picked photos through ImageLoadTask, checks a changed
 * avatar against the stored auth photo by face match, opens a profile preview, and uploads local
 * media before a save. An avatar change enters at updateTag, which shows loading and then either
 * uploads a local path with OssUploader or passes a path starting with "user-" or "http" straight
 * to verifyAndUpload, where loading ends. requestSaveProfile starts one upload per local file,
 * counts them in needUploadCount, and then calls submitWhenAllUploaded with SavedCallback. Every
 * view call first checks that the view is not null.
 */
package app.profile.edit;

import android.content.Context;

import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.MeetFacaade;
import com.melvalia.xmeet.bean.MeetGiftDto;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.profile.ui.FunNewSkinUserProofileActivity;

import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.ui.base.BaseModel;
import app.ui.base.BaseView;
import app.call.CallSettings;
import app.chat.callback.ChatHelperKt;
import app.settings.RecommendConfig;
import d.Ooo.OO.face.api.EditProfileApi;
import d.Ooo.OO.face.api.EditProfileView;
import d.Ooo.OO.face.api.FaceMatchApi;
import d.Ooo.OO.face.impl.FaceMatchServiceImpl;
import app.image.OssUploader;
import app.image.TaskExecutor;
import app.friend.UserProfile;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileEditPresenter extends ProfileUploadPresenter<EditProfileView, BaseModel> implements EditProfileApi {
    /**
     * Property references passed to the two PrefDelegate getValue calls: index 0 goes with
     * autoVerifySimilarPref and index 1 with userIdPref, so this order must match those calls.
     */
    public static final KProperty<Object>[] properties;
    /**
     * Similarity threshold, default 80; the face match shows the avatar directly only when its
     * score is strictly above it.
     */
    public final PrefDelegate autoVerifySimilarPref = new PrefDelegate<>("FunMe_KEY_AUTO_VERIFY_SIMILAR", 80);
    /**
     * Stored user id, default 0; saveProfile uses it as the preview's id.
     */
    public final PrefDelegate userIdPref = new PrefDelegate<>("FunMe_ME_USER_ID", 0);

    static {
        KProperty[] delegated = new KProperty[2];
        delegated[0] = new PropertyReference1Impl(ProfileEditPresenter.class, "autoBVerifySimilar", "getAutoBVerifySimilar()I", 0);
        delegated[1] = new PropertyReference1Impl(ProfileEditPresenter.class, "userId", "getUserId()I", 0);
        properties = delegated;
    }

    /**
     * verifyAndUpload casts this model to FaceMatchApi, so the returned model has to implement it
     * for the face match to run.
     */
    @Override
    public BaseModel createModel() {
        return new FaceMatchServiceImpl();
    }

    /**
     * Decides how a new avatar is shown once updateTag has started loading. With auth state 1 the
     * decision waits on matchFace's callback; with any other auth state loading ends and the
     * avatar is shown at once.
     */
    public final void verifyAndUpload(int row, int column, String avatarUrl) {
        UserProfile.Companion userCompanion = UserProfile.Companion;
        // With auth state 1 the new avatar is compared with the stored auth photo.
        if (userCompanion.getInstance().getAuthState() == 1) {
            FaceMatchApi faceMatchModel = (FaceMatchApi) this.model;
            if (faceMatchModel != null) {
                String authPhotoUrl = ChatHelperKt.buildImageUrl(
                        userCompanion.getInstance().getAuthPhoto());
                final class MatchResultCallback implements Function2 {
                    @Override
                    public Object invoke(Object matched, Object similarity) {
                        boolean booleanValue = (Boolean) matched;
                        float floatValue = ((Number) similarity).floatValue();
                        // Loading ends before the score is checked, so it ends whichever way the
                        // score falls.
                        BaseView baseView = (EditProfileView) ProfileEditPresenter.this.view;
                        if (baseView != null) {
                            baseView.hideLoading();
                        }
                        ViewExtKt.logWithTag(ProfileEditPresenter.this, "xx",
                                "\u4eba\u8138\u5bf9\u6bd4\u7ed3\u679c:" + booleanValue + " \u76f8\u4f3c\u5ea6:"
                                + floatValue);
                        // Example with the default threshold 80: a score of 85.5 calls
                        // showAvatarUrl, while 80.0 or 72.3 calls showUploadProgress with the slot
                        // and the score, because the test is strictly greater. The matched flag is
                        // only logged and plays no part in the choice.
                        if (floatValue > ((Number) ProfileEditPresenter.this.autoVerifySimilarPref
                                .getValue(ProfileEditPresenter.properties[0])).intValue()) {
                            EditProfileView editView = (EditProfileView) ProfileEditPresenter.this.view;
                            if (editView != null) {
                                editView.showAvatarUrl(avatarUrl);
                            }
                        } else {
                            EditProfileView editView = (EditProfileView) ProfileEditPresenter.this.view;
                            if (editView != null) {
                                editView.showUploadProgress(row, column, avatarUrl, floatValue);
                            }
                        }
                        return Unit.INSTANCE;
                    }
                }
                // The auth photo goes in as a full image URL, and the new avatar is normalized and
                // requested at 200 by 200.
                faceMatchModel.matchFace(authPhotoUrl,
                        OssUploader.getInstance().buildResizedUrl(ChatHelperKt.normalizeImageUrl(avatarUrl), 200, 200),
                        new MatchResultCallback());
            }
        } else {
            // Without auth state 1 no comparison is made and the avatar is accepted as given.
            BaseView baseView = (EditProfileView) this.view;
            if (baseView != null) {
                baseView.hideLoading();
            }
            EditProfileView editView = (EditProfileView) this.view;
            if (editView != null) {
                editView.showAvatarUrl(avatarUrl);
            }
        }
    }

    /**
     * Shows loading, then hands the context, path, this presenter and the target slot to an
     * ImageLoadTask run on TaskExecutor.executor.
     */
    @Override
    public void uploadImage(Context context, String path, int row, int column) {
        BaseView baseView = (EditProfileView) this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        TaskExecutor.getInstance();
        ImageLoadTask task = new ImageLoadTask(context, path, this, row, column);
        TaskExecutor.executor.execute(task);
    }

    /**
     * Builds a preview of the profile being edited and opens FunNewSkinUserProofileActivity with
     * it. Text and body fields come from the request; auth, VIP, decoration and call settings come
     * from the UserProfile and CallSettings singletons.
     */
    @Override
    public void saveProfile(Context context, LikeEditUserProffileRequest body) {
        ArrayList list = new ArrayList<>();
        // The avatar is inserted as entry 0 ahead of the request's facades, so the preview lists
        // it first; an empty facade list still leaves one entry.
        list.add(0, new MeetFacaade(0, body.getAvatar(), 0, null, 0, 28, null));
        list.addAll(body.getFacades());
        int userId = ((Number) this.userIdPref.getValue(properties[1])).intValue();
        String nickname = body.getNickname();
        int gender = body.getGender();
        RecommendConfig.Companion recommendCompanion = RecommendConfig.Companion;
        // Age is sent only when RecommendConfig shows age, else 0; distance is 0.5 when the
        // distanceEnabled preference is on and 0.0 otherwise.
        int age = recommendCompanion.getInstance().isShowAge() ? UserProfile.Companion.getInstance().getAge() : 0;
        double distance = ((Boolean) recommendCompanion.getInstance().distanceEnabled
                .getValue(RecommendConfig.properties[6])).booleanValue() ? 0.5 : 0.0;
        UserProfile.Companion userCompanion = UserProfile.Companion;
        int constellation = userCompanion.getInstance().getConstellation();
        String interests = body.getInterests();
        String character = body.getCharacter();
        int height = body.getHeight();
        int weight = body.getWeight();
        String introduction = body.getIntroduction();
        String school = body.getSchool();
        String voiceIntroduction = body.getVoiceIntroduction();
        int authState = userCompanion.getInstance().getAuthState();
        CallSettings.Companion callCompanion = CallSettings.Companion;
        boolean audioOpen = callCompanion.getInstance().isAudioOpen();
        boolean videoOpen = callCompanion.getInstance().isVideoOpen();
        ArrayList<MeetGiftDto> giftReceived = userCompanion.getInstance().getGiftReceived();
        int vip = userCompanion.getInstance().getVip();
        int level = userCompanion.getInstance().getLevel();
        int vipType = userCompanion.getInstance().getVipType();
        boolean goldIdentity = userCompanion.getInstance().getRealGoldIdentity();
        String pendant = userCompanion.getInstance().getPendant();
        String card = userCompanion.getInstance().getCard();
        String car = userCompanion.getInstance().getCar();
        String bubble = userCompanion.getInstance().getBubble();
        MeetUserShoowInfo info = new MeetUserShoowInfo(userId, list, nickname, gender, age, distance, constellation,
                interests, character, height, weight, introduction, false, school, voiceIntroduction, true, false, 0L,
                0L, new java.math.BigDecimal(0), new java.math.BigDecimal(0), authState, null, audioOpen, videoOpen, "", giftReceived, 1, 1, 0, vip, level,
                pendant, card, car, bubble, null, 0L, "", 0L, 0, null, null, 0, vipType,
                Boolean.valueOf(goldIdentity), false);
        info.setVipType(userCompanion.getInstance().getVipType());
        info.setGoldIdentify(userCompanion.getInstance().getRealGoldIdentity());
        FunNewSkinUserProofileActivity.Companion.launch$default(FunNewSkinUserProofileActivity.Companion, context, 5,
                info, 0, null, 0, null, null, 0, 480);
    }

    /**
     * Shows loading for an avatar change in the given slot. Paths already on the server go
     * straight to verifyAndUpload; others go first through OssUploader.uploadImage, whose
     * callbacks either end loading with code 2 for the slot or pass their url on to
     * verifyAndUpload.
     */
    @Override
    public void updateTag(int row, int column, String newAvatar) {
        BaseView baseView = (EditProfileView) this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        boolean isUrlUploaded = StringsKt.startsWith(newAvatar, "user-", false) || StringsKt.startsWith(newAvatar, "http", false);
        if (!isUrlUploaded) {
            OssUploader.getInstance().uploadImage(newAvatar, new OssUploader.UploadCallback() {
                @Override
                public void onSuccess() {
                    BaseView failedView = (EditProfileView) ProfileEditPresenter.this.view;
                    if (failedView != null) {
                        failedView.hideLoading();
                    }
                    EditProfileView editView = (EditProfileView) ProfileEditPresenter.this.view;
                    if (editView != null) {
                        editView.showAge(row, column, 2);
                    }
                }

                @Override
                public void onFailure(String url) {
                    ProfileEditPresenter.this.verifyAndUpload(row, column, url);
                }

                @Override
                public void onProgress(float progress) {}
            });
        } else {
            verifyAndUpload(row, column, newAvatar);
        }
    }

    /**
     * Uploads every local file the request names, then submits. Each upload started here receives
     * onSaved, and submitWhenAllUploaded runs last.
     */
    @Override
    public void requestSaveProfile(LikeEditUserProffileRequest body) {
        final class SavedCallback implements Function1 {
            @Override
            public Object invoke(Object result) {
                LikeEditUserProffileRequest request = (LikeEditUserProffileRequest) result;
                EditProfileView editView = (EditProfileView) ProfileEditPresenter.this.view;
                if (editView != null) {
                    editView.showProfile(request);
                }
                return Unit.INSTANCE;
            }
        }
        SavedCallback onSaved = new SavedCallback();
        // Both counters are reset so counts from an earlier save do not carry into this one.
        this.needUploadCount = 0;
        this.uploadedCount = 0;
        ViewExtKt.logInfo(this, body.toString());
        BaseView baseView = this.view;
        if (baseView != null) {
            baseView.showLoading();
        }
        // Local files are uploaded first; remote paths are kept as they are.
        for (MeetFacaade facade : body.getFacades()) {
            if (!StringsKt.startsWith(facade.getPath(), "http://", false) && !StringsKt.startsWith(facade.getPath(), "user-", false)
                    && !StringsKt.startsWith(facade.getPath(), "https://", false)) {
                this.needUploadCount++;
                uploadFacadeThenSubmit(facade.getPath(), facade, body, 0, onSaved);
            }
        }
        String avatar = body.getAvatar();
        // The avatar gets the same prefix test and is uploaded with no facade and flag 1.
        if (!StringsKt.startsWith(avatar, "http://", false) && !StringsKt.startsWith(avatar, "user-", false)
                && !StringsKt.startsWith(avatar, "https://", false)) {
            this.needUploadCount++;
            uploadFacadeThenSubmit(avatar, null, body, 1, onSaved);
        }
        String voiceIntroduction = body.getVoiceIntroduction();
        // A null or empty voice introduction is skipped; a local one is uploaded through
        // uploadVoice with its own callback.
        if (voiceIntroduction != null && voiceIntroduction.length() != 0) {
            if (!StringsKt.startsWith(voiceIntroduction, "user-", false)) {
                if (!StringsKt.startsWith(voiceIntroduction, "http://", false)) {
                    if (!StringsKt.startsWith(voiceIntroduction, "https://", false)) {
                        this.needUploadCount++;
                        OssUploader.getInstance().uploadVoice(voiceIntroduction,
                                new VoiceUploadCallback(body, this, onSaved));
                    }
                }
            }
        }
        // Runs after every upload has been started, so needUploadCount already holds the full
        // total. Example: two local facades, a remote avatar and no voice give 2; with nothing
        // local it stays 0.
        submitWhenAllUploaded(body, onSaved);
    }
}
