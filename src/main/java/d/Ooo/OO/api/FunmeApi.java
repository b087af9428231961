/*
 * Declares, as annotated Retrofit methods, the client's calls to one backend: sign-in, profiles
 * and settings, matching and recommendations, moments and their official counterparts, gifts,
 * dress items, goods, wallet, subscriptions and word lists. Retrofit builds the implementation,
 * and each method turns its body object and user id into one request. Nothing is sent until the
 * returned Observable or Single is subscribed, and every new subscription, retries included, sends
 * the request again. The methods share no state. Only login, registerUser, thirdPartyAuth,
 * queryUser, getConfigPairs, getFreeTimes, translate, submitAnonymousFeedback,
 * getClientFeedbackDescription and the two v2 pay calls send no user id.
 */
package d.Ooo.OO.api;

import com.melvalia.xmeet.bean.FunActivityResponse;
import com.melvalia.xmeet.bean.FunActivityRequest;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunBoxUserRequest;
import com.melvalia.xmeet.bean.FunBoxUserResponse;
import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.FunChatSetting;
import com.melvalia.xmeet.bean.FunCompleteTaskRequest;
import com.melvalia.xmeet.bean.FunDataInviteUsersRequest;
import com.melvalia.xmeet.bean.FunDeleteMomentRequest;
import com.melvalia.xmeet.bean.FunDressConfigResponse;
import com.melvalia.xmeet.bean.FunDressResponse;
import com.melvalia.xmeet.bean.FunEmailOperatteResponse;
import com.melvalia.xmeet.bean.FunFriendIdsResponse;
import com.melvalia.xmeet.bean.FunFriendShippResponse;
import com.melvalia.xmeet.bean.FunFriendPaid;
import com.melvalia.xmeet.bean.FunGetAdvertiseementRequest;
import com.melvalia.xmeet.bean.FunGiftPacksResponse;
import com.melvalia.xmeet.bean.FunGoodsDeliveryResponse;
import com.melvalia.xmeet.bean.FunGoodsRequest;
import com.melvalia.xmeet.bean.FunInviteDetailResponse;
import com.melvalia.xmeet.bean.FunInviteRewardRankRequest;
import com.melvalia.xmeet.bean.FunInviteUsersResponse;
import com.melvalia.xmeet.bean.FunLikeMeRequest;
import com.melvalia.xmeet.bean.FunMaleGetMatchRequest;
import com.melvalia.xmeet.bean.FunMatchRequest;
import com.melvalia.xmeet.bean.FunMeetsStarInfoResponse;
import com.melvalia.xmeet.bean.FunMomentCommentRequest;
import com.melvalia.xmeet.bean.FunMomentLikeRequest;
import com.melvalia.xmeet.bean.FunMomentNotifyResponse;
import com.melvalia.xmeet.bean.FunMomentNotifyRequest;
import com.melvalia.xmeet.bean.FunNewReportRequest;
import com.melvalia.xmeet.bean.FunPWRequest;
import com.melvalia.xmeet.bean.FunPhoneRequest;
import com.melvalia.xmeet.bean.FunPriceRequest;
import com.melvalia.xmeet.bean.FunPriceResponse;
import com.melvalia.xmeet.bean.FunPriceSettingRequest;
import com.melvalia.xmeet.bean.FunPunishmentInfoResponse;
import com.melvalia.xmeet.bean.FunQuickTexttResponse;
import com.melvalia.xmeet.bean.FunRecommendConfigRequest;
import com.melvalia.xmeet.bean.FunRecommendUserResponse;
import com.melvalia.xmeet.bean.FunRedeemDetailRequest;
import com.melvalia.xmeet.bean.FunRegisterRequest;
import com.melvalia.xmeet.bean.FunReportFraudWordRequest;
import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.bean.FunSubscriptionRequest;
import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.FunSystemTimeResponse;
import com.melvalia.xmeet.bean.FunTopicDetailRequest;
import com.melvalia.xmeet.bean.FunTopicsRequest;
import com.melvalia.xmeet.bean.FunTransactionFlowRequest;
import com.melvalia.xmeet.bean.FunTriallUser;
import com.melvalia.xmeet.bean.FunUpdateChatSettingRequest;
import com.melvalia.xmeet.bean.FunUploadConversationRequest;
import com.melvalia.xmeet.bean.FunUploadInAppAdRequest;
import com.melvalia.xmeet.bean.FunUserMomentRequest;
import com.melvalia.xmeet.bean.FunUserSigResponse;
import com.melvalia.xmeet.bean.LikeAccessRecordResponse;
import com.melvalia.xmeet.bean.LikeAdWordResponse;
import com.melvalia.xmeet.bean.LikeAddAssesttResponse;
import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.bean.LikeBlackUserRequest;
import com.melvalia.xmeet.bean.LikeBlackUserResponse;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.bean.LikeDegreesRequest;
import com.melvalia.xmeet.bean.LikeDeleteFrienndsRequest;
import com.melvalia.xmeet.bean.LikeDirectFriendRequest;
import com.melvalia.xmeet.bean.LikeDuplicateMessageRequest;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.LikeEmailOperaateRequest;
import com.melvalia.xmeet.bean.LikeExchangeResponse;
import com.melvalia.xmeet.bean.LikeFeedbacckReply;
import com.melvalia.xmeet.bean.LikeFeedbackReplyRequest;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.LikeGetInspireAdRequest;
import com.melvalia.xmeet.bean.LikeGetUserProfileV2Request;
import com.melvalia.xmeet.bean.LikeGiftBroadcastRequest;
import com.melvalia.xmeet.bean.LikeGiftGivingRecordResponse;
import com.melvalia.xmeet.bean.LikeGiftPackRequest;
import com.melvalia.xmeet.bean.LikeImageScanRequest;
import com.melvalia.xmeet.bean.LikeInviteRewardRankResponse;
import com.melvalia.xmeet.bean.LikeListMatchingUserRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.LikeMaleGetMatchResponse;
import com.melvalia.xmeet.bean.LikeMatchActionRequest;
import com.melvalia.xmeet.bean.LikeMatchFriendResponse;
import com.melvalia.xmeet.bean.LikeMatchLimitVo;
import com.melvalia.xmeet.bean.LikeMatchPoolRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentReplyRequest;
import com.melvalia.xmeet.bean.LikeMomentPubliishRequest;
import com.melvalia.xmeet.bean.LikeMyDressResponse;
import com.melvalia.xmeet.bean.LikeNewFeedbackReply;
import com.melvalia.xmeet.bean.LikeOfficialCommentListResponse;
import com.melvalia.xmeet.bean.LikeOfficialMomentListRequest;
import com.melvalia.xmeet.bean.LikeOfficialMomentRequest;
import com.melvalia.xmeet.bean.LikeOrdersRequest;
import com.melvalia.xmeet.bean.LikePage;
import com.melvalia.xmeet.bean.LikePayMessageListRequest;
import com.melvalia.xmeet.bean.LikePreOderRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeRecommendConfig;
import com.melvalia.xmeet.bean.LikeRedeemGoodsV2;
import com.melvalia.xmeet.bean.LikeRedeemRecordItem;
import com.melvalia.xmeet.bean.LikeRedeemRecordRequest;
import com.melvalia.xmeet.bean.LikeRelationDegreeVo;
import com.melvalia.xmeet.bean.LikeReportAppLaunchRequest;
import com.melvalia.xmeet.bean.LikeSaveMoodRequest;
import com.melvalia.xmeet.bean.LikeSensitiveWoordsRequest;
import com.melvalia.xmeet.bean.LikeSubsInfoResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionStatusRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.bean.LikeUpgradeRulleResponse;
import com.melvalia.xmeet.bean.LikeUploadConversation;
import com.melvalia.xmeet.bean.LikeUploadUserSourceRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.LikeUserSettingRequest;
import com.melvalia.xmeet.bean.LikeUserSettingResponse;
import com.melvalia.xmeet.bean.LikeUserTagResponse;
import com.melvalia.xmeet.bean.LikeValidateInviteCodeRequest;
import com.melvalia.xmeet.bean.LikeaccessRecordUnreadResponse;
import com.melvalia.xmeet.bean.LikegetWhoIsFriendPaidRequest;
import com.melvalia.xmeet.bean.LiketopicsMomenntsResponse;
import com.melvalia.xmeet.bean.MeetAccessRecordRequest;
import com.melvalia.xmeet.bean.MeetAddAssetssRequest;
import com.melvalia.xmeet.bean.MeetBanRequest;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.bean.MeetCallLogResponse;
import com.melvalia.xmeet.bean.MeetChatCallLogRequest;
import com.melvalia.xmeet.bean.MeetChatSettingRequest;
import com.melvalia.xmeet.bean.MeetCommentListRequest;
import com.melvalia.xmeet.bean.MeetCommentListResponse;
import com.melvalia.xmeet.bean.MeetCommentResponse;
import com.melvalia.xmeet.bean.MeetConfigReesponse;
import com.melvalia.xmeet.bean.MeetCountryGroupResponse;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.bean.MeetDirectFriendResponse;
import com.melvalia.xmeet.bean.MeetDressRequest;
import com.melvalia.xmeet.bean.MeetEmailVerifyCodeRequest;
import com.melvalia.xmeet.bean.MeetFeedbackReplyListRequest;
import com.melvalia.xmeet.bean.MeetFeedbackRequest;
import com.melvalia.xmeet.bean.MeetFemaleGuider;
import com.melvalia.xmeet.bean.MeetFraudWordResponse;
import com.melvalia.xmeet.bean.MeetFriendShiipRequest;
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse;
import com.melvalia.xmeet.bean.MeetGiftBBags;
import com.melvalia.xmeet.bean.MeetGiftContent;
import com.melvalia.xmeet.bean.MeetGiftGivingRecordRequest;
import com.melvalia.xmeet.bean.MeetGiftListContent;
import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.bean.MeetImageScanResponse;
import com.melvalia.xmeet.bean.MeetInviteConfig;
import com.melvalia.xmeet.bean.MeetListMatchingUserResponse;
import com.melvalia.xmeet.bean.MeetLogoutReason;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentCommentLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentPubliishResponse;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetMomentSquareRequest;
import com.melvalia.xmeet.bean.MeetMyFeedbackRequest;
import com.melvalia.xmeet.bean.MeetPWResponse;
import com.melvalia.xmeet.bean.MeetPayMessageListResponse;
import com.melvalia.xmeet.bean.MeetPayMessageReadRequest;
import com.melvalia.xmeet.bean.MeetPayResponse;
import com.melvalia.xmeet.bean.MeetRecommendRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetailResponse;
import com.melvalia.xmeet.bean.MeetRelationDegrreeThreshold;
import com.melvalia.xmeet.bean.MeetSaveCallConfigRequest;
import com.melvalia.xmeet.bean.MeetSendOrReplyRequest;
import com.melvalia.xmeet.bean.MeetSpeedMaleAction;
import com.melvalia.xmeet.bean.MeetSubsContentResponse;
import com.melvalia.xmeet.bean.MeetTokenResponse;
import com.melvalia.xmeet.bean.MeetTopicDetailResponse;
import com.melvalia.xmeet.bean.MeetTopicsMomenntsRequest;
import com.melvalia.xmeet.bean.MeetTopicsResponse;
import com.melvalia.xmeet.bean.MeetTopupBanner;
import com.melvalia.xmeet.bean.MeetTranslateRequest;
import com.melvalia.xmeet.bean.MeetUploadLogout;
import com.melvalia.xmeet.bean.MeetUserDetailResponse;
import com.melvalia.xmeet.bean.MeetUserLevelInfoResponse;
import com.melvalia.xmeet.bean.MeetUserPhoneResponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.bean.MeetVerifyOdeerRequest;
import com.melvalia.xmeet.bean.MeetWalletResponse;
import com.melvalia.xmeet.bean.MeetWearDressRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Each method here maps to one server path. Almost every call sends a request body plus the
 * caller's user id as an int, so ids must fit in a signed 32-bit value. The calls that take no
 * user id are marked at their methods. Most results arrive as Observable around FunmeBaseeResponse. Three
 * calls use other shapes: verifyGoogleProduct and createGooglePreorder return Single with the payload
 * unwrapped, and translate returns Single around the wrapper. Result handling written for one shape
 * does not fit the others. getClientFeedbackDescription is the only call outside the /funme
 * prefix. It takes its arguments as a string map rather than a body and returns plain text. Each
 * path carries its own version segment (v1, v2 or v3), so changing one endpoint's version does not
 * move the others.
 */
public interface FunmeApi {
    /**
     * 谷歌支付服务器验证接口
     *
     * @return MeetPayResponse 验证支付返回参数
     */
    @POST("/funme/api/v2/google/verification/product")
    Single<MeetPayResponse> verifyGoogleProduct(@retrofit2.http.Body MeetVerifyOdeerRequest request);

    /**
     * @return MeetTokenResponse 返回用户access_token
     */
    @POST("/funme/api/v1/user/access_token")
    Observable<FunmeBaseeResponse<MeetTokenResponse>> getAccessToken(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 充值界面顶部banner-读取接口
     */
    @POST("/funme/api/v1/topup_banner_entrance")
    Observable<FunmeBaseeResponse<MeetTopupBanner>> getTopupBanner(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /** The same banner under the name BannerManager reads it by, after login. */
    @POST("/funme/api/v1/topup_banner_entrance")
    Observable<FunmeBaseeResponse<MeetTopupBanner>> getBannerList(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Returns a map with Integer keys and Long values for the MeetBanRequest sent. Lookups must
     * pass an Integer. Map.get with a Long or a String argument returns null, because neither ever
     * equals an Integer. A missing key also gives null, so unboxing the value straight into a long
     * throws NullPointerException.
     */
    @POST("/funme/api/v1/permission/restrict")
    Observable<FunmeBaseeResponse<Map<Integer, Long>>> getPermissionRestrict(@retrofit2.http.Body MeetBanRequest request, @Query("user_id") int user_id);

    /**
     * 拉黑/取消拉黑某个用户
     */
    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseeResponse<Object>> blackListAction(@retrofit2.http.Body MeetBlackUserActtionRequest request, @Query("user_id") int user_id);

    /**
     * Reads the block list that blackListAction changes. Nothing in this interface caches or
     * pushes updates, so a screen showing the list has to call this again after an action to see
     * the result.
     */
    @POST("/funme/api/v1/black_list/users")
    Observable<FunmeBaseeResponse<LikeBlackUserResponse>> getBlackListUsers(@retrofit2.http.Body LikeBlackUserRequest request, @Query("user_id") int user_id);

    /**
     * Posts to match/me_cancel, while cancelMatchMe posts to match/cancel_me with the same body
     * and answer types. Calling one name in place of the other compiles without complaint but
     * reaches the other endpoint. The elements are boxed Integers, so a null entry throws when
     * unboxed into an int.
     */
    @POST("/funme/api/v1/match/me_cancel")
    Observable<FunmeBaseeResponse<Integer[]>> cancelMyMatch(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Clears the log that getCallLog reads. The payload is typed Object, so success shows only in
     * the wrapper's own fields, not in a typed result.
     */
    @POST("/funme/api/v1/chat/call_log/clear")
    Observable<FunmeBaseeResponse<Object>> clearCallLog(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Shares its path, body type and answer type with callHeartbeat. The server can tell a log
     * read from a heartbeat only by the fields set in MeetChatCallLogRequest, never by the URL.
     */
    @POST("/funme/api/v1/chat/call_log")
    Observable<FunmeBaseeResponse<MeetCallLogResponse>> getCallLog(@retrofit2.http.Body MeetChatCallLogRequest request, @Query("user_id") int user_id);

    /** The in-call tick: the same call-log path, sent with status 1 while the call runs. */
    @POST("/funme/api/v1/chat/call_log")
    Observable<FunmeBaseeResponse<MeetCallLogResponse>> callHeartbeat(@retrofit2.http.Body MeetChatCallLogRequest request, @Query("user_id") int user_id);

    /**
     * Write side of getUserConfig. The payload type is Void, and no Void instance can exist, so
     * the payload is always null and a successful save carries nothing beyond the wrapper.
     */
    @POST("/funme/api/v1/user/saveConfig")
    Observable<FunmeBaseeResponse<Void>> saveUserConfig(@retrofit2.http.Body LikeUserSettingRequest request, @Query("user_id") int user_id);


    /**
     * Read side of saveUserConfig. The body is a LikeUserSettingRequest there and only the base
     * request here, so values read back must be copied into the request type before they are
     * saved.
     */
    @POST("/funme/api/v1/user/getConfig")
    Observable<FunmeBaseeResponse<LikeUserSettingResponse>> getUserConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts a MeetUploadLogout. user/logout, user/logoff, feedback/logout and this upload/logout
     * are four separate endpoints, so sending one never stands in for the others.
     */
    @POST("/funme/api/v1/upload/logout")
    Observable<FunmeBaseeResponse<Object>> uploadLogout(@retrofit2.http.Body MeetUploadLogout request, @Query("user_id") int user_id);

    /**
     * Like verifyGoogleProduct, this sits under v2/google, sends no user id and returns
     * MeetPayResponse without the FunmeBaseeResponse wrapper. The two pay calls must be handled
     * apart from the rest of this interface.
     */
    @POST("/funme/api/v2/google/preorder")
    Single<MeetPayResponse> createGooglePreorder(@retrofit2.http.Body LikePreOderRequest request);

    /**
     * Sits under recommend/, as getRecommendUsers and getRecommendUsers2 do, but takes only the
     * base request and answers a single FunInviteUsersResponse rather than a List.
     */
    @POST("/funme/api/v1/recommend/invite_users")
    Observable<FunmeBaseeResponse<FunInviteUsersResponse>> getInviteRecommendUsers(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Reads one topic chosen by FunTopicDetailRequest. The topic list comes from getTopics, and
     * the moments of a topic come from getTopicMoments.
     */
    @POST("/funme/api/v1/topics/detail")
    Observable<FunmeBaseeResponse<MeetTopicDetailResponse>> getTopicDetail(@retrofit2.http.Body FunTopicDetailRequest request, @Query("user_id") int user_id);

    /**
     * 删除动态
     */
    @POST("/funme/api/v1/moments/delete")
    Observable<FunmeBaseeResponse<Object>> deleteMoment(@retrofit2.http.Body FunDeleteMomentRequest request, @Query("user_id") int user_id);

    /**
     * 获取客服描述接口
     */
    @GET("/userfeedback/interface/clientfeedbackdes.jsp")
    Single<String> getClientFeedbackDescription(@QueryMap Map<String, String> params);

    /**
     * Results are paged through MeetCursorrVO, the same container as getFeedbackReplyList.
     * getRedeemRecords pages through LikePage instead, so paging code is not shared between them.
     */
    @POST("/funme/api/v1/feedback/my_feedback")
    Observable<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbback>>> getMyFeedback(@retrofit2.http.Body MeetMyFeedbackRequest request, @Query("user_id") int user_id);

    /**
     * Answers LiketopicsMomenntsResponse, not the MeetMomentReesponse shared by getMomentViews,
     * getMomentPlaza and getMomentDetail, so their parsing code cannot be reused here as it
     * stands.
     */
    @POST("/funme/api/v1/topics/moments")
    Observable<FunmeBaseeResponse<LiketopicsMomenntsResponse>> getTopicMoments(@retrofit2.http.Body MeetTopicsMomenntsRequest request, @Query("user_id") int user_id);

    /**
     * 得到系统所有的话题列表
     */
    @POST("/funme/api/v1/topics")
    Observable<FunmeBaseeResponse<MeetTopicsResponse>> getTopics(@retrofit2.http.Body FunTopicsRequest request, @Query("user_id") int user_id);

    /**
     * Read side of saveCallConfig. The read answers FunCallConfiggResponse and the write takes
     * MeetSaveCallConfigRequest, so a value read here has to be copied into the write type before
     * saving.
     */
    @POST("/funme/api/v1/user/call_config")
    Observable<FunmeBaseeResponse<FunCallConfiggResponse>> getCallConfig(@retrofit2.http.Body LikeCallConfiigRequest request, @Query("user_id") int user_id);

    /**
     * The payload is Object, so the stored values are seen only by calling getCallConfig again.
     */
    @POST("/funme/api/v1/user/save_call_config")
    Observable<FunmeBaseeResponse<Object>> saveCallConfig(@retrofit2.http.Body MeetSaveCallConfigRequest request, @Query("user_id") int user_id);

    /**
     * Gets a FunUserSigResponse from the base request alone. This interface keeps no copy, so
     * every subscription asks the server for a fresh signature.
     */
    @POST("/funme/api/v1/user/genUserSig")
    Observable<FunmeBaseeResponse<FunUserSigResponse>> genUserSig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 查询屏蔽词库列表
     */
    @POST("/funme/api/v1/sensitive_words")
    Observable<FunmeBaseeResponse<List<FunSensitiiveWord>>> getSensitiveWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers the advertising word list as a List of LikeAdWordResponse. getSensitiveWords and
     * getSwindleWords fetch the other word lists, each from its own path and with its own element
     * type.
     */
    @POST("/funme/api/v1/advertise_words/allWords")
    Observable<FunmeBaseeResponse<List<LikeAdWordResponse>>> getAdvertiseWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Paged through LikePage, unlike the feedback lists, which use MeetCursorrVO.
     */
    @POST("/funme/api/v1/redeem_goods/records")
    Observable<FunmeBaseeResponse<LikePage<LikeRedeemRecordItem>>> getRedeemRecords(@retrofit2.http.Body LikeRedeemRecordRequest request,
                                                                               @Query("user_id") int user_id);

    /**
     * Detail call for one redeem record, chosen through FunRedeemDetailRequest. It answers
     * MeetRedeemDetailResponse, not the LikeRedeemRecordItem type held in the getRedeemRecords
     * page.
     */
    @POST("/funme/api/v1/redeem_goods/records/details")
    Observable<FunmeBaseeResponse<MeetRedeemDetailResponse>> getRedeemRecordDetails(@retrofit2.http.Body FunRedeemDetailRequest request, @Query("user_id") int user_id);

    /**
     * Reads the upgrade rules from the base request alone. The user's own level is fetched
     * separately by getUserLevel, at user/level.
     */
    @POST("/funme/api/v1/user/level/upgrade_rules")
    Observable<FunmeBaseeResponse<LikeUpgradeRulleResponse>> getLevelUpgradeRules(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers the same MeetMomentReesponse as getMomentPlaza and getMomentDetail, so one parser
     * serves all three. Only the request type, FunUserMomentRequest here, and the path decide
     * which moments come back.
     */
    @POST("/funme/api/v1/moments/views")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentViews(@retrofit2.http.Body FunUserMomentRequest request, @Query("user_id") int user_id);

    /**
     * Same answer type as getMomentViews. The body here is MeetMomentSquareRequest, not
     * FunUserMomentRequest, so one request object cannot be passed to both.
     */
    @POST("/funme/api/v1/moments/plaza")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentPlaza(@retrofit2.http.Body MeetMomentSquareRequest request, @Query("user_id") int user_id);

    /**
     * 动态详情
     */
    @POST("/funme/api/v1/moments/detail")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentDetail(@retrofit2.http.Body MeetMomentDetaailRequest request, @Query("user_id") int user_id);

    /**
     * 给动态点赞/取消
     */
    @POST("/funme/api/v1/moments/like")
    Observable<FunmeBaseeResponse<Object>> likeMoment(@retrofit2.http.Body FunMomentLikeRequest request, @Query("user_id") int user_id);

    /**
     * 动态发布
     */
    @POST("/funme/api/v1/moments/publish")
    Observable<FunmeBaseeResponse<MeetMomentPubliishResponse>> publishMoment(@retrofit2.http.Body LikeMomentPubliishRequest request, @Query("user_id") int user_id);

    /**
     * Posts a new comment and answers the created MeetCommentResponse. getOfficialMomentComments
     * takes this same FunMomentCommentRequest under official/moment_comments, so only the path
     * decides which comment store receives it.
     */
    @POST("/funme/api/v1/moment_comment")
    Observable<FunmeBaseeResponse<MeetCommentResponse>> postMomentComment(@retrofit2.http.Body FunMomentCommentRequest request, @Query("user_id") int user_id);

    /**
     * 动态的评论列表
     */
    @POST("/funme/api/v1/moment_comment/list")
    Observable<FunmeBaseeResponse<MeetCommentListResponse>> getMomentComments(@retrofit2.http.Body MeetCommentListRequest request, @Query("user_id") int user_id);

    /**
     * 评论点赞
     */
    @POST("/funme/api/v1/moment_comment/like")
    Observable<FunmeBaseeResponse<Object>> likeMomentComment(@retrofit2.http.Body MeetMomentCommentLikeRequest request, @Query("user_id") int user_id);

    /**
     * 评论回复
     */
    @POST("/funme/api/v1/moment_comment/reply")
    Observable<FunmeBaseeResponse<MeetCommentResponse>> replyMomentComment(@retrofit2.http.Body LikeMomentCommentReplyRequest request, @Query("user_id") int user_id);

    /**
     * 动态评论删除
     */
    @POST("/funme/api/v1/moment_comment/delete")
    Observable<FunmeBaseeResponse<Object>> deleteMomentComment(@retrofit2.http.Body LikeMomentCommentDeleteRequest request, @Query("user_id") int user_id);

    /**
     * Matches postMomentComment exactly in body and answer types and differs only by the official/
     * prefix. The list of official comments comes from getOfficialMomentCommentList, not from this
     * call.
     */
    @POST("/funme/api/v1/official/moment_comments")
    Observable<FunmeBaseeResponse<MeetCommentResponse>> getOfficialMomentComments(@retrofit2.http.Body FunMomentCommentRequest request, @Query("user_id") int user_id);

    /**
     * 动态-官方评论点赞/取消
     */
    @POST("/funme/api/v1/official/moment_comments/like")
    Observable<FunmeBaseeResponse<Object>> likeOfficialMomentComment(@retrofit2.http.Body MeetMomentCommentLikeRequest request, @Query("user_id") int user_id);

    /**
     * 动态官方评论回复
     */
    @POST("/funme/api/v1/official/moment_comments/reply")
    Observable<FunmeBaseeResponse<MeetCommentResponse>> replyOfficialMomentComment(@retrofit2.http.Body LikeMomentCommentReplyRequest request, @Query("user_id") int user_id);

    /**
     * Returns a single MeetMomeent, as getOfficialMomentDetail does. This one takes
     * LikeOfficialMomentRequest. The detail call takes MeetMomentDetaailRequest, which is shared
     * with getMomentDetail.
     */
    @POST("/funme/api/v1/official/moments/single")
    Observable<FunmeBaseeResponse<MeetMomeent>> getOfficialMoment(@retrofit2.http.Body LikeOfficialMomentRequest request, @Query("user_id") int user_id);

    /**
     * Official counterpart of getMomentViews. It answers the same MeetMomentReesponse, but its
     * body is LikeOfficialMomentListRequest.
     */
    @POST("/funme/api/v1/official/moments/views")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getOfficialMomentViews(@retrofit2.http.Body LikeOfficialMomentListRequest request, @Query("user_id") int user_id);

    /**
     * 动态的官方评论列表
     */
    @POST("/funme/api/v1/official/moment_comments/list")
    Observable<FunmeBaseeResponse<LikeOfficialCommentListResponse>> getOfficialMomentCommentList(@retrofit2.http.Body MeetCommentListRequest request
            , @Query("user_id") int user_id);

    /**
     * Answers an array. An empty array and a null payload are different cases, and only the null
     * one throws on reading length or indexing.
     */
    @POST("/funme/api/v1/subscription/status")
    Observable<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> getSubscriptionStatus(@retrofit2.http.Body LikeSubscriptionStatusRequest request, @Query("user_id") int user_id);

    /**
     * 读取订阅信息
     */
    @POST("/funme/api/v1/subscription/guide/info")
    Observable<FunmeBaseeResponse<LikeSubsInfoResponse>> getSubscriptionGuideInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Reads what can be subscribed to, using the base request alone. The purchase itself is posted
     * by subscribe, and the current state is read by getSubscriptionStatus.
     */
    @POST("/funme/api/v1/subscription/goods")
    Observable<FunmeBaseeResponse<MeetSubsContentResponse>> getSubscriptionGoods(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The payload is Object, so the resulting state has to be read back through
     * getSubscriptionStatus.
     */
    @POST("/funme/api/v1/subscription")
    Observable<FunmeBaseeResponse<Object>> subscribe(@retrofit2.http.Body FunSubscriptionRequest request, @Query("user_id") int user_id);

    /**
     * Answers a single FunTriallUser for subscription/device, sent with only the base request.
     */
    @POST("/funme/api/v1/subscription/device")
    Observable<FunmeBaseeResponse<FunTriallUser>> getSubscriptionDevice(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id and returns the same FunSystemTimeResponse as getSystemTimes. The two
     * differ only in path and in whether the id is sent.
     */
    @POST("/funme/api/v1/times/free")
    Observable<FunmeBaseeResponse<FunSystemTimeResponse>> getFreeTimes(@retrofit2.http.Body FunmeBaseRequest request);

    /**
     * Answers a List of LikeExchangeResponse. An empty list and a null payload must be handled as
     * separate cases.
     */
    @POST("/funme/api/v1/currency/exchange")
    Observable<FunmeBaseeResponse<List<LikeExchangeResponse>>> exchangeCurrency(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers the invite settings as one MeetInviteConfig. The invite details and the recommended
     * invitees come from getInviteDetails and getInviteRecommendUsers.
     */
    @POST("/funme/api/v1/invite/config")
    Observable<FunmeBaseeResponse<MeetInviteConfig>> getInviteConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers MeetGiftListContent from gifts/all. getConversationGiftPanel, under
     * gifts/panel/conversation, answers MeetGiftContent instead, so the two results are parsed
     * apart.
     */
    @POST("/funme/api/v1/gifts/all")
    Observable<FunmeBaseeResponse<MeetGiftListContent>> getAllGifts(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Takes a LikeGiftBroadcastRequest under app/broadcast. The payload is Object, so success
     * shows only in the wrapper.
     */
    @POST("/funme/api/v1/app/broadcast")
    Observable<FunmeBaseeResponse<Object>> broadcastApp(@retrofit2.http.Body LikeGiftBroadcastRequest request, @Query("user_id") int user_id);

    /**
     * The only path under /funme/open/api, and it sends no user id. It answers a List of
     * MeetConfigReesponse, while getConfigPairByKey and getLuckyGiftConfig each read a single
     * entry under /funme/api/v1/config/pair.
     */
    @POST("/funme/open/api/v1/config/pair")
    Observable<FunmeBaseeResponse<List<MeetConfigReesponse>>> getConfigPairs(@retrofit2.http.Body FunmeBaseRequest request);

    /**
     * Takes LikeGetUserProfileV2Request and answers MeetUserDetailResponse. getUserProfile, at
     * user/profile, answers LikeUserPrevviewInfo, so the two results are not interchangeable.
     */
    @POST("/funme/api/v1/user/details")
    Observable<FunmeBaseeResponse<MeetUserDetailResponse>> getUserDetails(@retrofit2.http.Body LikeGetUserProfileV2Request request, @Query("user_id") int user_id);

    /**
     * Posts only the base request to meete_star/apply. confirmMeetStarApply posts to the same path
     * with /confirm appended, and getMeetsUserTag reads meete_star/info.
     */
    @POST("/funme/api/v1/user/tag/meete_star/apply")
    Observable<FunmeBaseeResponse<Object>> applyMeteStar(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Writes edited profile fields from LikeEditUserProffileRequest. The payload is Object, so the
     * updated profile must be read back with getUserProfile or getUserDetails.
     */
    @POST("/funme/api/v1/user/saveUserInfo")
    Observable<FunmeBaseeResponse<Object>> saveUserInfo(@retrofit2.http.Body LikeEditUserProffileRequest request, @Query("user_id") int user_id);

    /**
     * Posts a LikeAuthenticattionRequest. The result is typed Object, so only the wrapper tells
     * success from failure.
     */
    @POST("/funme/api/v1/user/live_authenticate")
    Observable<FunmeBaseeResponse<Object>> liveAuthenticate(@retrofit2.http.Body LikeAuthenticattionRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id, so it can be made before one is known. The lookup depends only on
     * FunPhoneRequest, and the answer is MeetUserPhoneResponse.
     */
    @POST("/funme/api/v1/user/query")
    Observable<FunmeBaseeResponse<MeetUserPhoneResponse>> queryUser(@retrofit2.http.Body FunPhoneRequest request);

    /**
     * The payload is a boxed Boolean. Unboxing it into a boolean throws NullPointerException when
     * the server leaves it empty, while Boolean.TRUE.equals reads a null as false.
     */
    @POST("/funme/api/v1/match/action")
    Observable<FunmeBaseeResponse<Boolean>> submitMatchAction(@retrofit2.http.Body LikeMatchActionRequest request, @Query("user_id") int user_id);

    /**
     * One of three v3 paths, with receiveCheckIn and commitCompltedMission. Moving other endpoints
     * to v3 does not move these, and the reverse holds too.
     */
    @POST("/funme/api/v3/check_in/info")
    Observable<FunmeBaseeResponse<LikeDailyCheckkResponse>> getCheckInInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 每日签到
     */
    @POST("/funme/api/v3/check_in/receive")
    Observable<FunmeBaseeResponse<Object>> receiveCheckIn(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeOrdersRequest to v1 pre/orders with the user id. createGooglePreorder is a
     * separate v2 call with its own body and an unwrapped Single answer.
     */
    @POST("/funme/api/v1/pre/orders")
    Observable<FunmeBaseeResponse<Object>> createPreOrders(@retrofit2.http.Body LikeOrdersRequest request, @Query("user_id") int user_id);

    /**
     * The request type here is LikeListMatchingUserRequest. Do not confuse it with
     * listRandomUsers or getMatches, which use other paths and bodies.
     */
    @POST("/funme/api/v1/user/list_matching_user")
    Observable<FunmeBaseeResponse<MeetListMatchingUserResponse>> getMatchingUsers(@retrofit2.http.Body LikeListMatchingUserRequest request, @Query("user_id") int user_id);

    /**
     * Writes pricing through FunPriceSettingRequest at price/settings. getPrice reads at price
     * with a different body type, FunPriceRequest.
     */
    @POST("/funme/api/v1/price/settings")
    Observable<FunmeBaseeResponse<Object>> updatePriceSettings(@retrofit2.http.Body FunPriceSettingRequest request, @Query("user_id") int user_id);

    /**
     * Reads one LikeNewFeedbackReply from the base request alone. The full reply history is paged
     * by getFeedbackReplyList.
     */
    @POST("/funme/api/v1/feedback/new_feedback")
    Observable<FunmeBaseeResponse<LikeNewFeedbackReply>> getNewFeedback(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts the MeetLogoutReason under feedback/logout. The Void payload is always null, so
     * success shows only in the wrapper.
     */
    @POST("/funme/api/v1/feedback/logout")
    Observable<FunmeBaseeResponse<Void>> submitLogoutFeedback(@retrofit2.http.Body MeetLogoutReason request, @Query("user_id") int user_id);

    /**
     * Retrofit percent-encodes the register type before placing it in the path, unlike the encoded
     * keys of getConfigPairByKey and getCopywriter. A slash in the value therefore stays inside
     * one segment, and a null value makes Retrofit fail the call. No user id is sent, and the
     * answer type is the same LikeLoginReesponse that login returns.
     */
    @POST("/funme/api/v1/user/register/{register_type}")
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> registerUser(@retrofit2.http.Body FunRegisterRequest request, @Path("register_type") String type);

    /**
     * Sends no user id. It answers MeetPWResponse to a FunPWRequest, a different pair of types
     * from login and registerUser, which both answer LikeLoginReesponse.
     */
    @POST("/funme/api/v1/user/third_auth")
    Observable<FunmeBaseeResponse<MeetPWResponse>> thirdPartyAuth(@retrofit2.http.Body FunPWRequest request);

    /**
     * 反馈功能提交反馈
     */
    @POST("/funme/api/v1/feedback")
    Observable<FunmeBaseeResponse<Void>> submitFeedback(@retrofit2.http.Body MeetFeedbackRequest request, @Query("user_id") int user_id);

    /**
     * Takes only the base request and no user id; the method itself adds nothing to what
     * FunmeBaseRequest carries. Its answer type matches registerUser's, so the same result
     * handling serves both.
     */
    @POST("/funme/api/v1/user/login")
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> login(@retrofit2.http.Body FunmeBaseRequest request);

    /**
     * The payload is typed as Kotlin's Unit rather than Void or Object, so code reading it should
     * rely only on the wrapper's fields.
     */
    @POST("/funme/api/v1/validate/invite_code")
    Observable<FunmeBaseeResponse<Unit>> validateInviteCode(@retrofit2.http.Body LikeValidateInviteCodeRequest request, @Query("user_id") int user_id);

    /**
     * Sibling of operateEmail under email/. This call answers Object, and operateEmail answers
     * FunEmailOperatteResponse.
     */
    @POST("/funme/api/v1/email/captcha")
    Observable<FunmeBaseeResponse<Object>> sendEmailCaptcha(@retrofit2.http.Body MeetEmailVerifyCodeRequest request, @Query("user_id") int user_id);

    /**
     * Takes LikeEmailOperaateRequest and answers a typed FunEmailOperatteResponse, unlike
     * sendEmailCaptcha, whose payload is untyped.
     */
    @POST("/funme/api/v1/email/operate")
    Observable<FunmeBaseeResponse<FunEmailOperatteResponse>> operateEmail(@retrofit2.http.Body LikeEmailOperaateRequest request, @Query("user_id") int user_id);

    /**
     * The Void payload is always null. user/logout here, user/logoff at logoff and upload/logout
     * at uploadLogout are three distinct endpoints.
     */
    @POST("/funme/api/v1/user/logout")
    Observable<FunmeBaseeResponse<Void>> logout(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The list is declared as ArrayList rather than List, so callers can keep it as an ArrayList
     * without copying. Reports about these ads go back through uploadAdvert, under
     * app_advertisement/report.
     */
    @POST("/funme/api/v1/app_advertisement")
    Observable<FunmeBaseeResponse<ArrayList<FunAdsRessponse>>> getAppAdvertisements(@retrofit2.http.Body FunGetAdvertiseementRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeGetInspireAdRequest to inspire_advertisement/home and answers a single
     * MeetGetInspireAAdResponse.
     */
    @POST("/funme/api/v1/inspire_advertisement/home")
    Observable<FunmeBaseeResponse<MeetGetInspireAAdResponse>> getInspireAd(@retrofit2.http.Body LikeGetInspireAdRequest request, @Query("user_id") int user_id);

    /**
     * 获得用户基本信息
     */
    @POST("/funme/api/v1/user/profile")
    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> getUserProfile(@retrofit2.http.Body LikeProfileRRequest request, @Query("user_id") int user_id);

    /**
     * Answers one LikeMatchFriendResponse from the base request alone. purgeMatchFriends,
     * autoClearMatchFriends, getPaidFriends and getFriendRelation all work under the same
     * match/friends prefix.
     */
    @POST("/funme/api/v1/match/friends")
    Observable<FunmeBaseeResponse<LikeMatchFriendResponse>> getMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of MeetUserShoowInfo, the same element type as getMatches and both recommend
     * user lists, so one list adapter can display any of them.
     */
    @POST("/funme/api/v1/match/like_me")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getLikeMe(@retrofit2.http.Body FunLikeMeRequest request, @Query("user_id") int user_id);

    /**
     * Posts to match/cancel_me. Its signature has the same shape as cancelMyMatch, whose path is
     * match/me_cancel.
     */
    @POST("/funme/api/v1/match/cancel_me")
    Observable<FunmeBaseeResponse<Integer[]>> cancelMatchMe(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunMatchRequest and answers a List of MeetUserShoowInfo. The LikeMatchLimitVo for
     * matching is read separately through getMatchLimit.
     */
    @POST("/funme/api/v1/match")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getMatches(@retrofit2.http.Body FunMatchRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of MeetGiftBBags from gift_bags. getGiftpacks, at gift_packs, has a different
     * path and answer type, FunGiftPacksResponse.
     */
    @POST("/funme/api/v1/gift_bags")
    Observable<FunmeBaseeResponse<List<MeetGiftBBags>>> getGiftBags(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Read side of updatePriceSettings. It takes FunPriceRequest and answers FunPriceResponse.
     */
    @POST("/funme/api/v1/price")
    Observable<FunmeBaseeResponse<FunPriceResponse>> getPrice(@retrofit2.http.Body FunPriceRequest request, @Query("user_id") int user_id);

    /**
     * Settings come keyed by String. Reading a key that is missing gives null, not a default
     * FunChatSetting.
     */
    @POST("/funme/api/v1/conversation/settings")
    Observable<FunmeBaseeResponse<Map<String, FunChatSetting>>> getConversationSettings(@retrofit2.http.Body MeetChatSettingRequest request, @Query("user_id") int user_id);

    /**
     * Reads the wallet as one MeetWalletResponse. deductAssets and addAssets change assets through
     * their own paths, so a wallet already on screen stays as it was until this is called again.
     */
    @POST("/funme/api/v1/wallet")
    Observable<FunmeBaseeResponse<MeetWalletResponse>> getWallet(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);


    /**
     * 删除朋友
     */
    @POST("/funme/api/v1/friends/delete")
    Observable<FunmeBaseeResponse<Object>> deleteFriends(@retrofit2.http.Body LikeDeleteFrienndsRequest request, @Query("user_id") int user_id);

    /**
     * Answers FunFriendIdsResponse from the base request alone. After deleteFriends, this has to
     * be called again for the ids to reflect the deletion.
     */
    @POST("/funme/api/v1/friends/ids")
    Observable<FunmeBaseeResponse<FunFriendIdsResponse>> getFriendIds(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Takes the same MeetRecommendRequest body and answers the same List as getRecommendUsers.
     * Only users2 in the path tells the two apart.
     */
    @POST("/funme/api/v1/recommend/users2")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers2(@retrofit2.http.Body MeetRecommendRequest request, @Query("user_id") int user_id);

    /**
     * Has the same signature as getRecommendUsers2, so swapping one call for the other compiles
     * silently and reaches the other endpoint.
     */
    @POST("/funme/api/v1/recommend/users")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers(@retrofit2.http.Body MeetRecommendRequest request, @Query("user_id") int user_id);

    /**
     * Posts MeetDressRequest without the tag header that getDressGoods adds. It answers
     * LikeMyDressResponse.
     */
    @POST("/funme/api/v1/dress/dress_bag")
    Observable<FunmeBaseeResponse<LikeMyDressResponse>> getDressBag(@retrofit2.http.Body MeetDressRequest request, @Query("user_id") int user_id);

    /**
     * Answers MeetGiftPacksRResponseV2, not the FunGiftPacksResponse of getGiftpacks, so the two
     * pack results cannot share parsing.
     */
    @POST("/funme/api/v1/first/top_up/packs")
    Observable<FunmeBaseeResponse<MeetGiftPacksRResponseV2>> getFirstTopUpPacks(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts a LikeImageScanRequest and answers one MeetImageScanResponse.
     */
    @POST("/funme/api/v1/user/image_scan")
    Observable<FunmeBaseeResponse<MeetImageScanResponse>> scanUserImage(@retrofit2.http.Body LikeImageScanRequest request, @Query("user_id") int user_id);

    /**
     * Answers MeetGiftContent from the base request alone. getAllGifts returns MeetGiftListContent
     * from a different path.
     */
    @POST("/funme/api/v1/gifts/panel/conversation")
    Observable<FunmeBaseeResponse<MeetGiftContent>> getConversationGiftPanel(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of LikeGiftGivingRecordResponse chosen by MeetGiftGivingRecordRequest. An
     * empty list and a null payload are separate cases.
     */
    @POST("/funme/api/v1/gift_giving_records")
    Observable<FunmeBaseeResponse<List<LikeGiftGivingRecordResponse>>> getGiftGivingRecords(@retrofit2.http.Body MeetGiftGivingRecordRequest request, @Query("user_id") int user_id);

    /**
     * Reports a hit through FunReportFraudWordRequest under trigger/. The word list itself comes
     * from getSwindleWords, at swindle_words without the trigger/ prefix.
     */
    @POST("/funme/api/v1/trigger/swindle_words")
    Observable<FunmeBaseeResponse<Object>> triggerSwindleWords(@retrofit2.http.Body FunReportFraudWordRequest request, @Query("user_id") int user_id);

    /**
     * Write side of getConversationSettings. The body here is FunUpdateChatSettingRequest, not the
     * MeetChatSettingRequest used for reading, and the answer is Object, so new values are seen
     * only by reading again.
     */
    @POST("/funme/api/v1/conversation/save_settings")
    Observable<FunmeBaseeResponse<Object>> saveConversationSettings(@retrofit2.http.Body FunUpdateChatSettingRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunMaleGetMatchRequest to media_match and answers LikeMaleGetMatchResponse. Follow-up
     * actions go to media_match/action through mediaMatchAction or speedMaleAction.
     */
    @POST("/funme/api/v1/media_match")
    Observable<FunmeBaseeResponse<LikeMaleGetMatchResponse>> getMediaMatch(@retrofit2.http.Body FunMaleGetMatchRequest request, @Query("user_id") int user_id);

    /**
     * Reports through LikeDuplicateMessageRequest under trigger/, like triggerSwindleWords and
     * reportSensitizerWord, which each use their own body type.
     */
    @POST("/funme/api/v1/trigger/duplicate_message")
    Observable<FunmeBaseeResponse<Object>> triggerDuplicateMessage(@retrofit2.http.Body LikeDuplicateMessageRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeMatchPoolRequest to match_pool. The payload is Object, so only the wrapper shows
     * the outcome.
     */
    @POST("/funme/api/v1/match_pool")
    Observable<FunmeBaseeResponse<Object>> joinMatchPool(@retrofit2.http.Body LikeMatchPoolRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of LikeRelationDegreeVo for the LikeDegreesRequest sent. The threshold object
     * is fetched separately through getRelationDegreeThreshold.
     */
    @POST("/funme/api/v1/relation_degree")
    Observable<FunmeBaseeResponse<List<LikeRelationDegreeVo>>> getRelationDegrees(@retrofit2.http.Body LikeDegreesRequest request, @Query("user_id") int user_id);

    /**
     * Identical to speedMaleAction in path, body and answer type, so either name sends the same
     * request. A change to one has to be repeated in the other to keep them equal.
     */
    @POST("/funme/api/v1/media_match/action")
    Observable<FunmeBaseeResponse<Object>> mediaMatchAction(@retrofit2.http.Body MeetSpeedMaleAction request, @Query("user_id") int user_id);

    /**
     * Twin of mediaMatchAction: same path, same MeetSpeedMaleAction body, same Object payload.
     */
    @POST("/funme/api/v1/media_match/action")
    Observable<FunmeBaseeResponse<Object>> speedMaleAction(@retrofit2.http.Body MeetSpeedMaleAction request, @Query("user_id") int user_id);

    /**
     * Unlike getRecommendUsers and getRecommendUsers2, this answers a single
     * FunRecommendUserResponse object rather than a List.
     */
    @POST("/funme/api/v1/recommend/platform_users")
    Observable<FunmeBaseeResponse<FunRecommendUserResponse>> getPlatformRecommendUsers(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Declared as an ArrayList of FunFriendPaid. The body is LikegetWhoIsFriendPaidRequest, not
     * the base request used by getMatchFriends on the same prefix.
     */
    @POST("/funme/api/v1/match/friends/paid")
    Observable<FunmeBaseeResponse<ArrayList<FunFriendPaid>>> getPaidFriends(@retrofit2.http.Body LikegetWhoIsFriendPaidRequest request, @Query("user_id") int user_id);

    /**
     * Answers FunInviteDetailResponse from the base request alone. The invite settings come from
     * getInviteConfig.
     */
    @POST("/funme/api/v1/invite/details")
    Observable<FunmeBaseeResponse<FunInviteDetailResponse>> getInviteDetails(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 活动接口
     */
    @POST("/funme/api/v1/activity")
    Observable<FunmeBaseeResponse<FunActivityResponse>> getActivity(@retrofit2.http.Body FunActivityRequest request, @Query("user_id") int user_id);

    /**
     * The path is promotion_rank, while the body and answer types are FunInviteRewardRankRequest
     * and LikeInviteRewardRankResponse.
     */
    @POST("/funme/api/v1/promotion_rank")
    Observable<FunmeBaseeResponse<LikeInviteRewardRankResponse>> getPromotionRank(@retrofit2.http.Body FunInviteRewardRankRequest request, @Query("user_id") int user_id);

    /**
     * Takes a LikeGiftPackRequest and answers FunGiftPacksResponse. Note the different name and
     * type of getGiftBags.
     */
    @POST("/funme/api/v1/gift_packs")
    Observable<FunmeBaseeResponse<FunGiftPacksResponse>> getGiftpacks(@retrofit2.http.Body LikeGiftPackRequest request, @Query("user_id") int user_id);

    /**
     * 完成任务
     */
    @POST("/funme/api/v3/mission/receive")
    Observable<FunmeBaseeResponse<Object>> commitCompltedMission(@retrofit2.http.Body FunCompleteTaskRequest request, @Query("user_id") int user_id);

    /**
     * 获取未读动态
     */
    @POST("/funme/api/v1/moment_notify/unread")
    Observable<FunmeBaseeResponse<Integer>> getUnreadMoment(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts to moment_notify, the prefix of getUnreadMoment, and answers FunMomentNotifyResponse.
     * The comments of one moment come from getMomentComments instead.
     */
    @POST("/funme/api/v1/moment_notify")
    Observable<FunmeBaseeResponse<FunMomentNotifyResponse>> getCommentList(@retrofit2.http.Body FunMomentNotifyRequest request, @Query("user_id") int user_id);

    /**
     * Same path, body and answer as getUserTags, so the two names send identical requests.
     */
    @POST("/funme/api/v1/user/tag")
    Observable<FunmeBaseeResponse<LikeUserTagResponse>> getUserTagPair(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Twin of getUserTagPair. Both post the base request to user/tag.
     */
    @POST("/funme/api/v1/user/tag")
    Observable<FunmeBaseeResponse<LikeUserTagResponse>> getUserTags(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Reads meete_star/info, the sibling of the apply and apply/confirm paths used by
     * applyMeteStar and confirmMeetStarApply.
     */
    @POST("/funme/api/v1/user/tag/meete_star/info")
    Observable<FunmeBaseeResponse<FunMeetsStarInfoResponse>> getMeetsUserTag(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers an ArrayList of plain strings from accost/list. Nothing is parsed beyond String, so
     * any structure inside an entry is left to the caller.
     */
    @POST("/funme/api/v1/accost/list")
    Observable<FunmeBaseeResponse<ArrayList<String>>> getAllTelks(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunUploadInAppAdRequest to app_advertisement/report, below the path
     * getAppAdvertisements reads.
     */
    @POST("/funme/api/v1/app_advertisement/report")
    Observable<FunmeBaseeResponse<Object>> uploadAdvert(@retrofit2.http.Body FunUploadInAppAdRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunUploadConversationRequest to upload/conversation_entrance. uploadConversation posts
     * a different body, LikeUploadConversation, to upload/conversation.
     */
    @POST("/funme/api/v1/upload/conversation_entrance")
    Observable<FunmeBaseeResponse<Object>> submitConversationInfo(@retrofit2.http.Body FunUploadConversationRequest request, @Query("user_id") int user_id);

    /**
     * 报告触发敏感词
     */
    @POST("/funme/api/v1/trigger/sensitive_words")
    Observable<FunmeBaseeResponse<Object>> reportSensitizerWord(@retrofit2.http.Body LikeSensitiveWoordsRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeUploadUserSourceRequest to user/source. The payload is Object.
     */
    @POST("/funme/api/v1/user/source")
    Observable<FunmeBaseeResponse<Object>> uploadSource(@retrofit2.http.Body LikeUploadUserSourceRequest request, @Query("user_id") int user_id);

    /**
     * Takes the same MeetFemaleGuider body as triggerAssistant. This call goes to
     * assistant/guider and that one to assistant/trigger, so the body alone does not choose the
     * endpoint.
     */
    @POST("/funme/api/v1/assistant/guider")
    Observable<FunmeBaseeResponse<Object>> tirggerAssistantMsg(@retrofit2.http.Body MeetFemaleGuider request, @Query("user_id") int user_id);

    /**
     * Read side of saveRecommendConfig. It answers LikeRecommendConfig, while the write takes
     * FunRecommendConfigRequest, so values must be copied across before they are saved.
     */
    @POST("/funme/api/v1/user/getRecommendConfig")
    Observable<FunmeBaseeResponse<LikeRecommendConfig>> getRecommendConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The Void payload is always null. The saved values are seen only through getRecommendConfig.
     */
    @POST("/funme/api/v1/user/saveRecommendConfig")
    Observable<FunmeBaseeResponse<Void>> saveRecommendConfig(@retrofit2.http.Body FunRecommendConfigRequest request, @Query("user_id") int user_id);

    /**
     * Posts a FunNewReportRequest to report/initiate. The payload is Object.
     */
    @POST("/funme/api/v1/report/initiate")
    Observable<FunmeBaseeResponse<Object>> initiateUserReport(@retrofit2.http.Body FunNewReportRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunDataInviteUsersRequest under upload/. The payload is Object.
     */
    @POST("/funme/api/v1/upload/invite_user_media_count")
    Observable<FunmeBaseeResponse<Object>> uploadInviteUserMediaCount(@retrofit2.http.Body FunDataInviteUsersRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id. The result is Single around the wrapper, not Observable, so it needs its own
     * handling.
     */
    @POST("/funme/api/v1/translate")
    Single<FunmeBaseeResponse<String>> translate(@retrofit2.http.Body MeetTranslateRequest request);

    /**
     * Posts LikeUploadConversation to upload/conversation. Compare submitConversationInfo, which
     * posts to upload/conversation_entrance.
     */
    @POST("/funme/api/v1/upload/conversation")
    Observable<FunmeBaseeResponse<Object>> uploadConversation(@retrofit2.http.Body LikeUploadConversation request, @Query("user_id") int user_id);

    /**
     * Takes FunTransactionFlowRequest and answers one LikeTransactionFFlowResponse.
     */
    @POST("/funme/api/v1/transaction/flow")
    Observable<FunmeBaseeResponse<LikeTransactionFFlowResponse>> getTransactionFlow(@retrofit2.http.Body FunTransactionFlowRequest request,
                                                                             @Query("user_id") int user_id);

    /**
     * Answers a List of MeetFraudWordResponse. Matches are reported back through
     * triggerSwindleWords.
     */
    @POST("/funme/api/v1/swindle_words")
    Observable<FunmeBaseeResponse<List<MeetFraudWordResponse>>> getSwindleWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Shares the MeetFemaleGuider body with tirggerAssistantMsg but posts to assistant/trigger.
     */
    @POST("/funme/api/v1/assistant/trigger")
    Observable<FunmeBaseeResponse<Object>> triggerAssistant(@retrofit2.http.Body MeetFemaleGuider request, @Query("user_id") int user_id);

    /**
     * Same answer type as getFreeTimes. This one posts to times and sends the user id.
     */
    @POST("/funme/api/v1/times")
    Observable<FunmeBaseeResponse<FunSystemTimeResponse>> getSystemTimes(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeReportAppLaunchRequest to app/launch. Each subscription reports again.
     */
    @POST("/funme/api/v1/app/launch")
    Observable<FunmeBaseeResponse<Object>> reportAppLaunch(@retrofit2.http.Body LikeReportAppLaunchRequest request, @Query("user_id") int user_id);

    /**
     * Posts MeetPayMessageReadRequest to pay_message/read. The list comes from getPayMessageList,
     * and new messages go through sendOrReplyPayMessage.
     */
    @POST("/funme/api/v1/pay_message/read")
    Observable<FunmeBaseeResponse<Object>> readPayMessage(@retrofit2.http.Body MeetPayMessageReadRequest request, @Query("user_id") int user_id);

    /**
     * Posts MeetSendOrReplyRequest to pay_message/send_or_reply. The payload is Object, so a sent
     * message is seen only by listing again.
     */
    @POST("/funme/api/v1/pay_message/send_or_reply")
    Observable<FunmeBaseeResponse<Object>> sendOrReplyPayMessage(@retrofit2.http.Body MeetSendOrReplyRequest request, @Query("user_id") int user_id);

    /**
     * Posts only the base request to match/friends/auto_clear and answers Object.
     * purgeMatchFriends, at match/friends/purge, answers a List of Integer instead.
     */
    @POST("/funme/api/v1/match/friends/auto_clear")
    Observable<FunmeBaseeResponse<Object>> autoClearMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Takes the same MeetMomentDetaailRequest as getMomentDetail but answers a single MeetMomeent
     * rather than MeetMomentReesponse.
     */
    @POST("/funme/api/v1/official/moments/detail")
    Observable<FunmeBaseeResponse<MeetMomeent>> getOfficialMomentDetail(@retrofit2.http.Body MeetMomentDetaailRequest request, @Query("user_id") int user_id);

    /**
     * The key is put into the path with encoded set to true, so Retrofit inserts it as given. A
     * slash in the key adds path segments, and characters that need escaping must already be
     * percent-encoded by the caller. A null key makes Retrofit fail the call.
     */
    @POST("/funme/api/v1/config/pair/{key}")
    Observable<FunmeBaseeResponse<MeetConfigReesponse>> getConfigPairByKey(@Path(encoded = true, value = "key") String key,
                                                                    @retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The lucky-gift settings (LuckyGiftManager): a configuration pair under its own key, as the
     * activity entrance's settings are ("funme_activity_entrance").
     */
    @POST("/funme/api/v1/config/pair/funme_lucky_gift")
    Observable<FunmeBaseeResponse<MeetConfigReesponse>> getLuckyGiftConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Reads FunDressConfigResponse from the base request alone. The dress items themselves come
     * from getDressGoods and getDressBag.
     */
    @POST("/funme/api/v1/dress/dress_config")
    Observable<FunmeBaseeResponse<FunDressConfigResponse>> getDressConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts only the base request to user/logoff, a path separate from user/logout.
     */
    @POST("/funme/api/v1/user/logoff")
    Observable<FunmeBaseeResponse<Object>> logoff(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of MeetPayMessageListResponse chosen by LikePayMessageListRequest. Empty and
     * null results need separate handling.
     */
    @POST("/funme/api/v1/pay_message/list")
    Observable<FunmeBaseeResponse<List<MeetPayMessageListResponse>>> getPayMessageList(@retrofit2.http.Body LikePayMessageListRequest request,
                                                                                 @Query("user_id") int user_id);

    /**
     * Returns one MeetCountryGroupResponse built from only the base request.
     */
    @POST("/funme/api/v1/country_group")
    Observable<FunmeBaseeResponse<MeetCountryGroupResponse>> getCountryGroup(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunBoxUserRequest to user/list_random_user and answers a single FunBoxUserResponse.
     */
    @POST("/funme/api/v1/user/list_random_user")
    Observable<FunmeBaseeResponse<FunBoxUserResponse>> listRandomUsers(@retrofit2.http.Body FunBoxUserRequest request, @Query("user_id") int user_id);

    /**
     * Reads the user's MeetUserLevelInfoResponse. The rules for moving up are read separately by
     * getLevelUpgradeRules.
     */
    @POST("/funme/api/v1/user/level")
    Observable<FunmeBaseeResponse<MeetUserLevelInfoResponse>> getUserLevel(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The name is placed in the path unencoded, as getConfigPairByKey's key is, so it must already
     * be percent-encoded and must not be null. The texts come back as an ArrayList of
     * FunQuickTexttResponse.
     */
    @POST("/funme/api/v1/config/copywriter/{name}")
    Observable<FunmeBaseeResponse<ArrayList<FunQuickTexttResponse>>> getCopywriter(@Path(encoded = true, value = "name") String name,
                                                                            @retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeFeedbackReplyRequest. The Void payload is always null, so the reply shows up only
     * by reading getFeedbackReplyList again.
     */
    @POST("/funme/api/v1/feedback/reply")
    Observable<FunmeBaseeResponse<Void>> replyFeedback(@retrofit2.http.Body LikeFeedbackReplyRequest request, @Query("user_id") int user_id);

    /**
     * Posts only the base request to auto_greet. The payload is Object.
     */
    @POST("/funme/api/v1/auto_greet")
    Observable<FunmeBaseeResponse<Object>> autoGreet(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Answers one LikeMatchLimitVo from the base request alone.
     */
    @POST("/funme/api/v1/match/limit")
    Observable<FunmeBaseeResponse<LikeMatchLimitVo>> getMatchLimit(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts MeetFriendShiipRequest to match/friends/relation and answers FunFriendShippResponse.
     */
    @POST("/funme/api/v1/match/friends/relation")
    Observable<FunmeBaseeResponse<FunFriendShippResponse>> getFriendRelation(@retrofit2.http.Body MeetFriendShiipRequest request, @Query("user_id") int user_id);

    /**
     * Shares LikeMomentCommentDeleteRequest with deleteMomentComment. The official/ path decides
     * which comment store is targeted.
     */
    @POST("/funme/api/v1/official/moment_comments/delete")
    Observable<FunmeBaseeResponse<Object>> deleteOfficialMomentComment(@retrofit2.http.Body LikeMomentCommentDeleteRequest request, @Query("user_id") int user_id);

    /**
     * Each subscription posts the deduction again, so subscribing twice or wrapping the call in a
     * retry operator sends two deductions. The answer is LikeDeductAssettsResponse.
     */
    @POST("/funme/api/v1/deduct_assets")
    Observable<FunmeBaseeResponse<LikeDeductAssettsResponse>> deductAssets(@retrofit2.http.Body MeetDeductAsseetsRequest request, @Query("user_id") int user_id);

    /**
     * Reads the unread state of profile access records. readAllAccessRecords posts to read_all
     * under the same prefix, and getAccessRecords lists the records.
     */
    @POST("/funme/api/v1/user/profile/access_record/unread")
    Observable<FunmeBaseeResponse<LikeaccessRecordUnreadResponse>> getUnreadAccessRecord(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts the base request to meete_star/apply/confirm, an extension of the path applyMeteStar
     * uses.
     */
    @POST("/funme/api/v1/user/tag/meete_star/apply/confirm")
    Observable<FunmeBaseeResponse<Object>> confirmMeetStarApply(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Posts FunGoodsRequest. checkGoodsDelivery uses the same path with only the base request, so
     * from that call the server receives none of the fields specific to FunGoodsRequest.
     */
    @POST("/funme/api/v1/goods")
    Observable<FunmeBaseeResponse<FunGoodsDeliveryResponse>> getGoods(@retrofit2.http.Body FunGoodsRequest request, @Query("user_id") int user_id);

    /**
     * The goods list without a type, with the purchase counts: checked after login for the group offer.
     * It is getGoods' path, the only one that answers FunGoodsDeliveryResponse (RouteInterceptor
     * routes it with the wallet paths), sent with the base request alone.
     */
    @POST("/funme/api/v1/goods")
    Observable<FunmeBaseeResponse<FunGoodsDeliveryResponse>> checkGoodsDelivery(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * A v2 path that, unlike the two v2 google calls, keeps the FunmeBaseeResponse wrapper and
     * sends the user id.
     */
    @POST("/funme/api/v2/redeem_goods")
    Observable<FunmeBaseeResponse<LikeRedeemGoodsV2>> getRedeemGoods(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The only call here with an extra @Header("tag") int parameter besides the body and the user id.
     * getDressBag uses the same MeetDressRequest without it.
     */
    @POST("/funme/api/v1/dress/dress_goods")
    Observable<FunmeBaseeResponse<FunDressResponse>> getDressGoods(@retrofit2.http.Body MeetDressRequest request, @Query("user_id") int user_id,
                                                             @Header("tag") int tag);

    /**
     * Posts MeetWearDressRequest to dress/wear_dress. The payload is Object, so the worn item is
     * confirmed only by reading the dress bag again.
     */
    @POST("/funme/api/v1/dress/wear_dress")
    Observable<FunmeBaseeResponse<Object>> wearDress(@retrofit2.http.Body MeetWearDressRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeSaveMoodRequest to user/save_mood. The payload is Object.
     */
    @POST("/funme/api/v1/user/save_mood")
    Observable<FunmeBaseeResponse<Object>> saveMood(@retrofit2.http.Body LikeSaveMoodRequest request, @Query("user_id") int user_id);

    /**
     * Answers one MeetRelationDegrreeThreshold from the base request alone, separate from the list
     * that getRelationDegrees returns.
     */
    @POST("/funme/api/v1/relation_degree/threshold")
    Observable<FunmeBaseeResponse<MeetRelationDegrreeThreshold>> getRelationDegreeThreshold(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Reads FunPunishmentInfoResponse from the base request alone.
     */
    @POST("/funme/api/v1/violation/punishment_info")
    Observable<FunmeBaseeResponse<FunPunishmentInfoResponse>> getPunishmentInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Like deductAssets, every subscription posts again, so a retried subscription adds the assets
     * twice. The answer is LikeAddAssesttResponse.
     */
    @POST("/funme/api/v1/add_assets")
    Observable<FunmeBaseeResponse<LikeAddAssesttResponse>> addAssets(@retrofit2.http.Body MeetAddAssetssRequest request, @Query("user_id") int user_id);

    /**
     * Posts LikeDirectFriendRequest to match/direct_friend and answers MeetDirectFriendResponse.
     */
    @POST("/funme/api/v1/match/direct_friend")
    Observable<FunmeBaseeResponse<MeetDirectFriendResponse>> getDirectFriend(@retrofit2.http.Body LikeDirectFriendRequest request, @Query("user_id") int user_id);

    /**
     * Pages through the same MeetCursorrVO container as getMyFeedback. New replies are posted
     * through replyFeedback.
     */
    @POST("/funme/api/v1/feedback/reply_list")
    Observable<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbacckReply>>> getFeedbackReplyList(@retrofit2.http.Body MeetFeedbackReplyListRequest request,
                                                                                    @Query("user_id") int user_id);

    /**
     * Shares FunMomentLikeRequest with likeMoment. Only the official/ path separates the two.
     */
    @POST("/funme/api/v1/official/moments/like")
    Observable<FunmeBaseeResponse<Object>> likeOfficialMoment(@retrofit2.http.Body FunMomentLikeRequest request, @Query("user_id") int user_id);

    /**
     * Posts only the base request to access_record/read_all. getUnreadAccessRecord has to be
     * called again to see the new state.
     */
    @POST("/funme/api/v1/user/profile/access_record/read_all")
    Observable<FunmeBaseeResponse<Object>> readAllAccessRecords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Lists profile access records chosen by MeetAccessRecordRequest as one
     * LikeAccessRecordResponse.
     */
    @POST("/funme/api/v1/user/profile/access_record")
    Observable<FunmeBaseeResponse<LikeAccessRecordResponse>> getAccessRecords(@retrofit2.http.Body MeetAccessRecordRequest request, @Query("user_id") int user_id);

    /**
     * Answers a List of Integer. Its elements are boxed, so a null entry throws when unboxed into
     * an int.
     */
    @POST("/funme/api/v1/match/friends/purge")
    Observable<FunmeBaseeResponse<List<Integer>>> purgeMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Uses the same MeetFeedbackRequest body as submitFeedback, but under feedback/anonymous and
     * with no user id.
     */
    @POST("/funme/api/v1/feedback/anonymous")
    Observable<FunmeBaseeResponse<Void>> submitAnonymousFeedback(@retrofit2.http.Body MeetFeedbackRequest request);

}
