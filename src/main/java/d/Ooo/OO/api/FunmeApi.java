package d.Ooo.OO.api;

import com.melvalia.xmeet.bean.FunActivityRResponse;
import com.melvalia.xmeet.bean.FunActivityyRequest;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.FunBoxUserRRequest;
import com.melvalia.xmeet.bean.FunBoxUserRResponse;
import com.melvalia.xmeet.bean.FunCallConfiggResponse;
import com.melvalia.xmeet.bean.FunChatSeetting;
import com.melvalia.xmeet.bean.FunCompleteTaaskRequest;
import com.melvalia.xmeet.bean.FunDataInviteUssersRequest;
import com.melvalia.xmeet.bean.FunDeleteMomeentRequest;
import com.melvalia.xmeet.bean.FunDressConfiigResponse;
import com.melvalia.xmeet.bean.FunDressReesponse;
import com.melvalia.xmeet.bean.FunEmailOperatteResponse;
import com.melvalia.xmeet.bean.FunFriendIdssResponse;
import com.melvalia.xmeet.bean.FunFriendShippResponse;
import com.melvalia.xmeet.bean.FunFrienddPaid;
import com.melvalia.xmeet.bean.FunGetAdvertiseementRequest;
import com.melvalia.xmeet.bean.FunGiftPackssResponse;
import com.melvalia.xmeet.bean.FunGoodsDeliveeryResponse;
import com.melvalia.xmeet.bean.FunGoodsReequest;
import com.melvalia.xmeet.bean.FunInviteDetaiilResponse;
import com.melvalia.xmeet.bean.FunInviteRewarddRankRequest;
import com.melvalia.xmeet.bean.FunInviteUserrsResponse;
import com.melvalia.xmeet.bean.FunLikeMeRRequest;
import com.melvalia.xmeet.bean.FunMaleGetMattchRequest;
import com.melvalia.xmeet.bean.FunMatchReequest;
import com.melvalia.xmeet.bean.FunMeetsStarInnfoResponse;
import com.melvalia.xmeet.bean.FunMomentCommeentRequest;
import com.melvalia.xmeet.bean.FunMomentLikkeRequest;
import com.melvalia.xmeet.bean.FunMomentNotiffyResponse;
import com.melvalia.xmeet.bean.FunMomentNotiifyRequest;
import com.melvalia.xmeet.bean.FunNewReporttRequest;
import com.melvalia.xmeet.bean.FunPWReqquest;
import com.melvalia.xmeet.bean.FunPhoneReequest;
import com.melvalia.xmeet.bean.FunPriceReequest;
import com.melvalia.xmeet.bean.FunPriceReesponse;
import com.melvalia.xmeet.bean.FunPriceSettiingRequest;
import com.melvalia.xmeet.bean.FunPunishmentInnfoResponse;
import com.melvalia.xmeet.bean.FunQuickTexttResponse;
import com.melvalia.xmeet.bean.FunRecommendConnfigRequest;
import com.melvalia.xmeet.bean.FunRecommendUsserResponse;
import com.melvalia.xmeet.bean.FunRedeemDetaailRequest;
import com.melvalia.xmeet.bean.FunRegisterrRequest;
import com.melvalia.xmeet.bean.FunReportFraudWWordRequest;
import com.melvalia.xmeet.bean.FunSensitiiveWord;
import com.melvalia.xmeet.bean.FunSubscriptiionRequest;
import com.melvalia.xmeet.bean.FunSubscriptionSttatusResponse;
import com.melvalia.xmeet.bean.FunSystemTimeeResponse;
import com.melvalia.xmeet.bean.FunTopicDetaiilRequest;
import com.melvalia.xmeet.bean.FunTopicsRRequest;
import com.melvalia.xmeet.bean.FunTransactionFFlowRequest;
import com.melvalia.xmeet.bean.FunTriallUser;
import com.melvalia.xmeet.bean.FunUpdateChatSetttingRequest;
import com.melvalia.xmeet.bean.FunUploadConverssationRequest;
import com.melvalia.xmeet.bean.FunUploadInApppAdRequest;
import com.melvalia.xmeet.bean.FunUserMomenntRequest;
import com.melvalia.xmeet.bean.FunUserSigRResponse;
import com.melvalia.xmeet.bean.LikeAccessRecorrdResponse;
import com.melvalia.xmeet.bean.LikeAdWordReesponse;
import com.melvalia.xmeet.bean.LikeAddAssesttResponse;
import com.melvalia.xmeet.bean.LikeAuthenticattionRequest;
import com.melvalia.xmeet.bean.LikeBlackUserrRequest;
import com.melvalia.xmeet.bean.LikeBlackUserrResponse;
import com.melvalia.xmeet.bean.LikeCallConfiigRequest;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.LikeDeductAssettsResponse;
import com.melvalia.xmeet.bean.LikeDegreesRRequest;
import com.melvalia.xmeet.bean.LikeDeleteFrienndsRequest;
import com.melvalia.xmeet.bean.LikeDirectFrieendRequest;
import com.melvalia.xmeet.bean.LikeDuplicateMesssageRequest;
import com.melvalia.xmeet.bean.LikeEditUserProffileRequest;
import com.melvalia.xmeet.bean.LikeEmailOperaateRequest;
import com.melvalia.xmeet.bean.LikeExchangeRResponse;
import com.melvalia.xmeet.bean.LikeFeedbacckReply;
import com.melvalia.xmeet.bean.LikeFeedbackRepplyRequest;
import com.melvalia.xmeet.bean.LikeFeedbback;
import com.melvalia.xmeet.bean.LikeGetInspireeAdRequest;
import com.melvalia.xmeet.bean.LikeGetUserProfiileV2Request;
import com.melvalia.xmeet.bean.LikeGiftBroadcaastRequest;
import com.melvalia.xmeet.bean.LikeGiftGivingReccordResponse;
import com.melvalia.xmeet.bean.LikeGiftPackkRequest;
import com.melvalia.xmeet.bean.LikeImageScannRequest;
import com.melvalia.xmeet.bean.LikeInviteRewardRRankResponse;
import com.melvalia.xmeet.bean.LikeListMatchinggUserRequest;
import com.melvalia.xmeet.bean.LikeLoginReesponse;
import com.melvalia.xmeet.bean.LikeMaleGetMatcchResponse;
import com.melvalia.xmeet.bean.LikeMatchActioonRequest;
import com.melvalia.xmeet.bean.LikeMatchFrienndResponse;
import com.melvalia.xmeet.bean.LikeMatchLiimitVo;
import com.melvalia.xmeet.bean.LikeMatchPoollRequest;
import com.melvalia.xmeet.bean.LikeMomentCommentDDeleteRequest;
import com.melvalia.xmeet.bean.LikeMomentCommenttReplyRequest;
import com.melvalia.xmeet.bean.LikeMomentPubliishRequest;
import com.melvalia.xmeet.bean.LikeMyDressRResponse;
import com.melvalia.xmeet.bean.LikeNewFeedbaackReply;
import com.melvalia.xmeet.bean.LikeOfficialCommenntListResponse;
import com.melvalia.xmeet.bean.LikeOfficialMomenntListRequest;
import com.melvalia.xmeet.bean.LikeOfficialMommentRequest;
import com.melvalia.xmeet.bean.LikeOrdersRRequest;
import com.melvalia.xmeet.bean.LikePagee;
import com.melvalia.xmeet.bean.LikePayMessageLListRequest;
import com.melvalia.xmeet.bean.LikePreOderRRequest;
import com.melvalia.xmeet.bean.LikeProfileRRequest;
import com.melvalia.xmeet.bean.LikeRecommenndConfig;
import com.melvalia.xmeet.bean.LikeRedeemGGoodsV2;
import com.melvalia.xmeet.bean.LikeRedeemReccordItem;
import com.melvalia.xmeet.bean.LikeRedeemRecoordRequest;
import com.melvalia.xmeet.bean.LikeRelationDDegreeVo;
import com.melvalia.xmeet.bean.LikeReportAppLauunchRequest;
import com.melvalia.xmeet.bean.LikeSaveMooddRequest;
import com.melvalia.xmeet.bean.LikeSensitiveWoordsRequest;
import com.melvalia.xmeet.bean.LikeSubsInfoRResponse;
import com.melvalia.xmeet.bean.LikeSubscriptionSStatusRequest;
import com.melvalia.xmeet.bean.LikeTransactionFFlowResponse;
import com.melvalia.xmeet.bean.LikeUpgradeRulleResponse;
import com.melvalia.xmeet.bean.LikeUploadConvversation;
import com.melvalia.xmeet.bean.LikeUploadUserSoourceRequest;
import com.melvalia.xmeet.bean.LikeUserPrevviewInfo;
import com.melvalia.xmeet.bean.LikeUserSettinngRequest;
import com.melvalia.xmeet.bean.LikeUserSettinngResponse;
import com.melvalia.xmeet.bean.LikeUserTagRResponse;
import com.melvalia.xmeet.bean.LikeValidateInvitteCodeRequest;
import com.melvalia.xmeet.bean.LikeaccessRecordUnnreadResponse;
import com.melvalia.xmeet.bean.LikegetWhoIsFrienndPaidRequest;
import com.melvalia.xmeet.bean.LiketopicsMomenntsResponse;
import com.melvalia.xmeet.bean.MeetAccessRecoordRequest;
import com.melvalia.xmeet.bean.MeetAddAssetssRequest;
import com.melvalia.xmeet.bean.MeetBanReqquest;
import com.melvalia.xmeet.bean.MeetBlackUserActtionRequest;
import com.melvalia.xmeet.bean.MeetCallLogRResponse;
import com.melvalia.xmeet.bean.MeetChatCallLoogRequest;
import com.melvalia.xmeet.bean.MeetChatSettinngRequest;
import com.melvalia.xmeet.bean.MeetCommentLisstRequest;
import com.melvalia.xmeet.bean.MeetCommentLisstResponse;
import com.melvalia.xmeet.bean.MeetCommentRResponse;
import com.melvalia.xmeet.bean.MeetConfigReesponse;
import com.melvalia.xmeet.bean.MeetCountryGrouupResponse;
import com.melvalia.xmeet.bean.MeetCursorrVO;
import com.melvalia.xmeet.bean.MeetDeductAsseetsRequest;
import com.melvalia.xmeet.bean.MeetDirectFrienndResponse;
import com.melvalia.xmeet.bean.MeetDressReequest;
import com.melvalia.xmeet.bean.MeetEmailVerifyCCodeRequest;
import com.melvalia.xmeet.bean.MeetFeedbackReplyyListRequest;
import com.melvalia.xmeet.bean.MeetFeedbackkRequest;
import com.melvalia.xmeet.bean.MeetFemaleGGuider;
import com.melvalia.xmeet.bean.MeetFraudWorddResponse;
import com.melvalia.xmeet.bean.MeetFriendShiipRequest;
import com.melvalia.xmeet.bean.MeetGetInspireAAdResponse;
import com.melvalia.xmeet.bean.MeetGiftBBags;
import com.melvalia.xmeet.bean.MeetGiftCoontent;
import com.melvalia.xmeet.bean.MeetGiftGivingReecordRequest;
import com.melvalia.xmeet.bean.MeetGiftListtContent;
import com.melvalia.xmeet.bean.MeetGiftPacksRResponseV2;
import com.melvalia.xmeet.bean.MeetImageScannResponse;
import com.melvalia.xmeet.bean.MeetInviteCConfig;
import com.melvalia.xmeet.bean.MeetListMatchingUUserResponse;
import com.melvalia.xmeet.bean.MeetLogoutRReason;
import com.melvalia.xmeet.bean.MeetMomeent;
import com.melvalia.xmeet.bean.MeetMomentCommenttLikeRequest;
import com.melvalia.xmeet.bean.MeetMomentDetaailRequest;
import com.melvalia.xmeet.bean.MeetMomentPubliishResponse;
import com.melvalia.xmeet.bean.MeetMomentReesponse;
import com.melvalia.xmeet.bean.MeetMomentSquaareRequest;
import com.melvalia.xmeet.bean.MeetMyFeedbacckRequest;
import com.melvalia.xmeet.bean.MeetPWRespponse;
import com.melvalia.xmeet.bean.MeetPayMessageLiistResponse;
import com.melvalia.xmeet.bean.MeetPayMessageRReadRequest;
import com.melvalia.xmeet.bean.MeetPayRessponse;
import com.melvalia.xmeet.bean.MeetRecommenddRequest;
import com.melvalia.xmeet.bean.MeetRedeemDetaiilResponse;
import com.melvalia.xmeet.bean.MeetRelationDegrreeThreshold;
import com.melvalia.xmeet.bean.MeetSaveCallConnfigRequest;
import com.melvalia.xmeet.bean.MeetSendOrRepllyRequest;
import com.melvalia.xmeet.bean.MeetSpeedMalleAction;
import com.melvalia.xmeet.bean.MeetSubsContenntResponse;
import com.melvalia.xmeet.bean.MeetTokenReesponse;
import com.melvalia.xmeet.bean.MeetTopicDetaiilResponse;
import com.melvalia.xmeet.bean.MeetTopicsMomenntsRequest;
import com.melvalia.xmeet.bean.MeetTopicsReesponse;
import com.melvalia.xmeet.bean.MeetTopupBBanner;
import com.melvalia.xmeet.bean.MeetTranslateeRequest;
import com.melvalia.xmeet.bean.MeetUploadLLogout;
import com.melvalia.xmeet.bean.MeetUserDetaillResponse;
import com.melvalia.xmeet.bean.MeetUserLevelInnfoResponse;
import com.melvalia.xmeet.bean.MeetUserPhoneeResponse;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.bean.MeetVerifyOdeerRequest;
import com.melvalia.xmeet.bean.MeetWalletReesponse;
import com.melvalia.xmeet.bean.MeetWearDresssRequest;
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
     * @return MeetPayRessponse 验证支付返回参数
     */
    @POST("/funme/api/v2/google/verification/product")
    Single<MeetPayRessponse> verifyGoogleProduct(@retrofit2.http.Body MeetVerifyOdeerRequest request);

    /**
     * @return MeetTokenReesponse 返回用户access_token
     */
    @POST("/funme/api/v1/user/access_token")
    Observable<FunmeBaseeResponse<MeetTokenReesponse>> getAccessToken(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 充值界面顶部banner-读取接口
     */
    @POST("/funme/api/v1/topup_banner_entrance")
    Observable<FunmeBaseeResponse<MeetTopupBBanner>> getTopupBanner(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /** The same banner under the name BannerManager reads it by, after login. */
    @POST("/funme/api/v1/topup_banner_entrance")
    Observable<FunmeBaseeResponse<MeetTopupBBanner>> getBannerList(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The result maps an Integer key to a Long value. Reading a key the server did not send gives
     * null, and unboxing that null to long throws, so callers need a default for absent keys.
     */
    @POST("/funme/api/v1/permission/restrict")
    Observable<FunmeBaseeResponse<Map<Integer, Long>>> getPermissionRestrict(@retrofit2.http.Body MeetBanReqquest request, @Query("user_id") int user_id);

    /**
     * 拉黑/取消拉黑某个用户
     */
    @POST("/funme/api/v1/black_list/action")
    Observable<FunmeBaseeResponse<Object>> blackListAction(@retrofit2.http.Body MeetBlackUserActtionRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/black_list/users")
    Observable<FunmeBaseeResponse<LikeBlackUserrResponse>> getBlackListUsers(@retrofit2.http.Body LikeBlackUserrRequest request, @Query("user_id") int user_id);

    /**
     * This path is match/me_cancel; cancelMatchMe further down uses match/cancel_me. Both take
     * only the base request and return Integer[]. The word order in the path is the only
     * difference, so the two are easy to swap by mistake.
     */
    @POST("/funme/api/v1/match/me_cancel")
    Observable<FunmeBaseeResponse<Integer[]>> cancelMyMatch(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/chat/call_log/clear")
    Observable<FunmeBaseeResponse<Object>> clearCallLog(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/chat/call_log")
    Observable<FunmeBaseeResponse<MeetCallLogRResponse>> getCallLog(@retrofit2.http.Body MeetChatCallLoogRequest request, @Query("user_id") int user_id);

    /** The in-call tick: the same call-log path, sent with status 1 while the call runs. */
    @POST("/funme/api/v1/chat/call_log")
    Observable<FunmeBaseeResponse<MeetCallLogRResponse>> callHeartbeat(@retrofit2.http.Body MeetChatCallLoogRequest request, @Query("user_id") int user_id);

    /**
     * A successful save carries no data (Void). To see the stored values afterwards, call
     * getUserConfig.
     */
    @POST("/funme/api/v1/user/saveConfig")
    Observable<FunmeBaseeResponse<Void>> saveUserConfig(@retrofit2.http.Body LikeUserSettinngRequest request, @Query("user_id") int user_id);


    @POST("/funme/api/v1/user/getConfig")
    Observable<FunmeBaseeResponse<LikeUserSettinngResponse>> getUserConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/upload/logout")
    Observable<FunmeBaseeResponse<Object>> uploadLogout(@retrofit2.http.Body MeetUploadLLogout request, @Query("user_id") int user_id);

    /**
     * Like verifyGoogleProduct, this sits under v2/google, sends no user id and returns
     * MeetPayRessponse without the FunmeBaseeResponse wrapper. The two pay calls must be handled
     * apart from the rest of this interface.
     */
    @POST("/funme/api/v2/google/preorder")
    Single<MeetPayRessponse> createGooglePreorder(@retrofit2.http.Body LikePreOderRRequest request);

    @POST("/funme/api/v1/recommend/invite_users")
    Observable<FunmeBaseeResponse<FunInviteUserrsResponse>> getInviteRecommendUsers(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/topics/detail")
    Observable<FunmeBaseeResponse<MeetTopicDetaiilResponse>> getTopicDetail(@retrofit2.http.Body FunTopicDetaiilRequest request, @Query("user_id") int user_id);

    /**
     * 删除动态
     */
    @POST("/funme/api/v1/moments/delete")
    Observable<FunmeBaseeResponse<Object>> deleteMoment(@retrofit2.http.Body FunDeleteMomeentRequest request, @Query("user_id") int user_id);

    /**
     * 获取客服描述接口
     */
    @GET("/userfeedback/interface/clientfeedbackdes.jsp")
    Single<String> getClientFeedbackDescription(@QueryMap Map<String, String> params);

    /**
     * Results are paged through MeetCursorrVO, the same container as getFeedbackReplyList.
     * getRedeemRecords pages through LikePagee instead, so paging code is not shared between them.
     */
    @POST("/funme/api/v1/feedback/my_feedback")
    Observable<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbback>>> getMyFeedback(@retrofit2.http.Body MeetMyFeedbacckRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/topics/moments")
    Observable<FunmeBaseeResponse<LiketopicsMomenntsResponse>> getTopicMoments(@retrofit2.http.Body MeetTopicsMomenntsRequest request, @Query("user_id") int user_id);

    /**
     * 得到系统所有的话题列表
     */
    @POST("/funme/api/v1/topics")
    Observable<FunmeBaseeResponse<MeetTopicsReesponse>> getTopics(@retrofit2.http.Body FunTopicsRRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/call_config")
    Observable<FunmeBaseeResponse<FunCallConfiggResponse>> getCallConfig(@retrofit2.http.Body LikeCallConfiigRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/save_call_config")
    Observable<FunmeBaseeResponse<Object>> saveCallConfig(@retrofit2.http.Body MeetSaveCallConnfigRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/genUserSig")
    Observable<FunmeBaseeResponse<FunUserSigRResponse>> genUserSig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 查询屏蔽词库列表
     */
    @POST("/funme/api/v1/sensitive_words")
    Observable<FunmeBaseeResponse<List<FunSensitiiveWord>>> getSensitiveWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/advertise_words/allWords")
    Observable<FunmeBaseeResponse<List<LikeAdWordReesponse>>> getAdvertiseWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Paged through LikePagee, unlike the feedback lists, which use MeetCursorrVO.
     */
    @POST("/funme/api/v1/redeem_goods/records")
    Observable<FunmeBaseeResponse<LikePagee<LikeRedeemReccordItem>>> getRedeemRecords(@retrofit2.http.Body LikeRedeemRecoordRequest request,
                                                                               @Query("user_id") int user_id);

    @POST("/funme/api/v1/redeem_goods/records/details")
    Observable<FunmeBaseeResponse<MeetRedeemDetaiilResponse>> getRedeemRecordDetails(@retrofit2.http.Body FunRedeemDetaailRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/level/upgrade_rules")
    Observable<FunmeBaseeResponse<LikeUpgradeRulleResponse>> getLevelUpgradeRules(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * getMomentViews, getMomentPlaza, getMomentDetail and getOfficialMomentViews all return
     * MeetMomentReesponse. Only the request type and the path tell them apart.
     */
    @POST("/funme/api/v1/moments/views")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentViews(@retrofit2.http.Body FunUserMomenntRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/moments/plaza")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentPlaza(@retrofit2.http.Body MeetMomentSquaareRequest request, @Query("user_id") int user_id);

    /**
     * 动态详情
     */
    @POST("/funme/api/v1/moments/detail")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getMomentDetail(@retrofit2.http.Body MeetMomentDetaailRequest request, @Query("user_id") int user_id);

    /**
     * 给动态点赞/取消
     */
    @POST("/funme/api/v1/moments/like")
    Observable<FunmeBaseeResponse<Object>> likeMoment(@retrofit2.http.Body FunMomentLikkeRequest request, @Query("user_id") int user_id);

    /**
     * 动态发布
     */
    @POST("/funme/api/v1/moments/publish")
    Observable<FunmeBaseeResponse<MeetMomentPubliishResponse>> publishMoment(@retrofit2.http.Body LikeMomentPubliishRequest request, @Query("user_id") int user_id);

    /**
     * getOfficialMomentComments uses the same request and result types as this call. The path
     * alone decides which one is hit.
     */
    @POST("/funme/api/v1/moment_comment")
    Observable<FunmeBaseeResponse<MeetCommentRResponse>> postMomentComment(@retrofit2.http.Body FunMomentCommeentRequest request, @Query("user_id") int user_id);

    /**
     * 动态的评论列表
     */
    @POST("/funme/api/v1/moment_comment/list")
    Observable<FunmeBaseeResponse<MeetCommentLisstResponse>> getMomentComments(@retrofit2.http.Body MeetCommentLisstRequest request, @Query("user_id") int user_id);

    /**
     * 评论点赞
     */
    @POST("/funme/api/v1/moment_comment/like")
    Observable<FunmeBaseeResponse<Object>> likeMomentComment(@retrofit2.http.Body MeetMomentCommenttLikeRequest request, @Query("user_id") int user_id);

    /**
     * 评论回复
     */
    @POST("/funme/api/v1/moment_comment/reply")
    Observable<FunmeBaseeResponse<MeetCommentRResponse>> replyMomentComment(@retrofit2.http.Body LikeMomentCommenttReplyRequest request, @Query("user_id") int user_id);

    /**
     * 动态评论删除
     */
    @POST("/funme/api/v1/moment_comment/delete")
    Observable<FunmeBaseeResponse<Object>> deleteMomentComment(@retrofit2.http.Body LikeMomentCommentDDeleteRequest request, @Query("user_id") int user_id);

    /**
     * Same request and result types as postMomentComment, under the official/ path.
     */
    @POST("/funme/api/v1/official/moment_comments")
    Observable<FunmeBaseeResponse<MeetCommentRResponse>> getOfficialMomentComments(@retrofit2.http.Body FunMomentCommeentRequest request, @Query("user_id") int user_id);

    /**
     * 动态-官方评论点赞/取消
     */
    @POST("/funme/api/v1/official/moment_comments/like")
    Observable<FunmeBaseeResponse<Object>> likeOfficialMomentComment(@retrofit2.http.Body MeetMomentCommenttLikeRequest request, @Query("user_id") int user_id);

    /**
     * 动态官方评论回复
     */
    @POST("/funme/api/v1/official/moment_comments/reply")
    Observable<FunmeBaseeResponse<MeetCommentRResponse>> replyOfficialMomentComment(@retrofit2.http.Body LikeMomentCommenttReplyRequest request, @Query("user_id") int user_id);

    /**
     * Returns a single MeetMomeent, as getOfficialMomentDetail does. This one takes
     * LikeOfficialMommentRequest. The detail call takes MeetMomentDetaailRequest, which is shared
     * with getMomentDetail.
     */
    @POST("/funme/api/v1/official/moments/single")
    Observable<FunmeBaseeResponse<MeetMomeent>> getOfficialMoment(@retrofit2.http.Body LikeOfficialMommentRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/official/moments/views")
    Observable<FunmeBaseeResponse<MeetMomentReesponse>> getOfficialMomentViews(@retrofit2.http.Body LikeOfficialMomenntListRequest request, @Query("user_id") int user_id);

    /**
     * 动态的官方评论列表
     */
    @POST("/funme/api/v1/official/moment_comments/list")
    Observable<FunmeBaseeResponse<LikeOfficialCommenntListResponse>> getOfficialMomentCommentList(@retrofit2.http.Body MeetCommentLisstRequest request
            , @Query("user_id") int user_id);

    /**
     * The result is an array and may hold any number of entries, including none.
     */
    @POST("/funme/api/v1/subscription/status")
    Observable<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> getSubscriptionStatus(@retrofit2.http.Body LikeSubscriptionSStatusRequest request, @Query("user_id") int user_id);

    /**
     * 读取订阅信息
     */
    @POST("/funme/api/v1/subscription/guide/info")
    Observable<FunmeBaseeResponse<LikeSubsInfoRResponse>> getSubscriptionGuideInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/subscription/goods")
    Observable<FunmeBaseeResponse<MeetSubsContenntResponse>> getSubscriptionGoods(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The result is typed Object. Callers should rely only on success or failure, not on the
     * payload.
     */
    @POST("/funme/api/v1/subscription")
    Observable<FunmeBaseeResponse<Object>> subscribe(@retrofit2.http.Body FunSubscriptiionRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/subscription/device")
    Observable<FunmeBaseeResponse<FunTriallUser>> getSubscriptionDevice(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id and returns the same FunSystemTimeeResponse as getSystemTimes. The two
     * differ only in path and in whether the id is sent.
     */
    @POST("/funme/api/v1/times/free")
    Observable<FunmeBaseeResponse<FunSystemTimeeResponse>> getFreeTimes(@retrofit2.http.Body FunmeBaseRequest request);

    @POST("/funme/api/v1/currency/exchange")
    Observable<FunmeBaseeResponse<List<LikeExchangeRResponse>>> exchangeCurrency(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/invite/config")
    Observable<FunmeBaseeResponse<MeetInviteCConfig>> getInviteConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/gifts/all")
    Observable<FunmeBaseeResponse<MeetGiftListtContent>> getAllGifts(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/app/broadcast")
    Observable<FunmeBaseeResponse<Object>> broadcastApp(@retrofit2.http.Body LikeGiftBroadcaastRequest request, @Query("user_id") int user_id);

    /**
     * This path is under /funme/open/api and sends no user id. It returns the whole list of pairs.
     * getConfigPairByKey fetches one pair by key and does send the id.
     */
    @POST("/funme/open/api/v1/config/pair")
    Observable<FunmeBaseeResponse<List<MeetConfigReesponse>>> getConfigPairs(@retrofit2.http.Body FunmeBaseRequest request);

    @POST("/funme/api/v1/user/details")
    Observable<FunmeBaseeResponse<MeetUserDetaillResponse>> getUserDetails(@retrofit2.http.Body LikeGetUserProfiileV2Request request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/tag/meete_star/apply")
    Observable<FunmeBaseeResponse<Object>> applyMeteStar(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/saveUserInfo")
    Observable<FunmeBaseeResponse<Object>> saveUserInfo(@retrofit2.http.Body LikeEditUserProffileRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/live_authenticate")
    Observable<FunmeBaseeResponse<Object>> liveAuthenticate(@retrofit2.http.Body LikeAuthenticattionRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id; the body alone identifies the query.
     */
    @POST("/funme/api/v1/user/query")
    Observable<FunmeBaseeResponse<MeetUserPhoneeResponse>> queryUser(@retrofit2.http.Body FunPhoneReequest request);

    /**
     * The result is a boxed Boolean. A missing value unboxes to a NullPointerException, so callers
     * should compare with Boolean.TRUE.
     */
    @POST("/funme/api/v1/match/action")
    Observable<FunmeBaseeResponse<Boolean>> submitMatchAction(@retrofit2.http.Body LikeMatchActioonRequest request, @Query("user_id") int user_id);

    /**
     * Check-in uses the v3 path, like receiveCheckIn and the mission call. Moving these to v1
     * would hit a different endpoint.
     */
    @POST("/funme/api/v3/check_in/info")
    Observable<FunmeBaseeResponse<LikeDailyCheckkResponse>> getCheckInInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 每日签到
     */
    @POST("/funme/api/v3/check_in/receive")
    Observable<FunmeBaseeResponse<Object>> receiveCheckIn(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Not the same as createGooglePreorder: different path, different request type, and this one
     * sends the user id and returns the wrapped form.
     */
    @POST("/funme/api/v1/pre/orders")
    Observable<FunmeBaseeResponse<Object>> createPreOrders(@retrofit2.http.Body LikeOrdersRRequest request, @Query("user_id") int user_id);

    /**
     * The request type here is LikeListMatchinggUserRequest. Do not confuse it with
     * listRandomUsers or getMatches, which use other paths and bodies.
     */
    @POST("/funme/api/v1/user/list_matching_user")
    Observable<FunmeBaseeResponse<MeetListMatchingUUserResponse>> getMatchingUsers(@retrofit2.http.Body LikeListMatchinggUserRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/price/settings")
    Observable<FunmeBaseeResponse<Object>> updatePriceSettings(@retrofit2.http.Body FunPriceSettiingRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/feedback/new_feedback")
    Observable<FunmeBaseeResponse<LikeNewFeedbaackReply>> getNewFeedback(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Logout feedback returns Void. This is a separate path from uploadLogout, logout and logoff,
     * and each of those must be called on its own.
     */
    @POST("/funme/api/v1/feedback/logout")
    Observable<FunmeBaseeResponse<Void>> submitLogoutFeedback(@retrofit2.http.Body MeetLogoutRReason request, @Query("user_id") int user_id);

    /**
     * The type string fills the {register_type} path segment, so each value reaches a different
     * route. Registration sends no user id and returns the same LikeLoginReesponse as login.
     */
    @POST("/funme/api/v1/user/register/{register_type}")
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> registerUser(@retrofit2.http.Body FunRegisterrRequest request, @Path("register_type") String type);

    /**
     * Sends no user id; the request body carries everything.
     */
    @POST("/funme/api/v1/user/third_auth")
    Observable<FunmeBaseeResponse<MeetPWRespponse>> thirdPartyAuth(@retrofit2.http.Body FunPWReqquest request);

    /**
     * 反馈功能提交反馈
     */
    @POST("/funme/api/v1/feedback")
    Observable<FunmeBaseeResponse<Void>> submitFeedback(@retrofit2.http.Body MeetFeedbackkRequest request, @Query("user_id") int user_id);

    /**
     * Login sends no user id and only the base request body. It returns the same
     * LikeLoginReesponse type as registerUser.
     */
    @POST("/funme/api/v1/user/login")
    Observable<FunmeBaseeResponse<LikeLoginReesponse>> login(@retrofit2.http.Body FunmeBaseRequest request);

    /**
     * The result is kotlin Unit. Only success or failure carries meaning; there is no payload to
     * read.
     */
    @POST("/funme/api/v1/validate/invite_code")
    Observable<FunmeBaseeResponse<Unit>> validateInviteCode(@retrofit2.http.Body LikeValidateInvitteCodeRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/email/captcha")
    Observable<FunmeBaseeResponse<Object>> sendEmailCaptcha(@retrofit2.http.Body MeetEmailVerifyCCodeRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/email/operate")
    Observable<FunmeBaseeResponse<FunEmailOperatteResponse>> operateEmail(@retrofit2.http.Body LikeEmailOperaateRequest request, @Query("user_id") int user_id);

    /**
     * user/logout and user/logoff at logoff are separate paths with different result types (Void
     * here, Object there). Keep them distinct.
     */
    @POST("/funme/api/v1/user/logout")
    Observable<FunmeBaseeResponse<Void>> logout(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Declared as ArrayList rather than List, so the element container type is fixed for callers.
     */
    @POST("/funme/api/v1/app_advertisement")
    Observable<FunmeBaseeResponse<ArrayList<FunAdsRessponse>>> getAppAdvertisements(@retrofit2.http.Body FunGetAdvertiseementRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/inspire_advertisement/home")
    Observable<FunmeBaseeResponse<MeetGetInspireAAdResponse>> getInspireAd(@retrofit2.http.Body LikeGetInspireeAdRequest request, @Query("user_id") int user_id);

    /**
     * 获得用户基本信息
     */
    @POST("/funme/api/v1/user/profile")
    Observable<FunmeBaseeResponse<LikeUserPrevviewInfo>> getUserProfile(@retrofit2.http.Body LikeProfileRRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/match/friends")
    Observable<FunmeBaseeResponse<LikeMatchFrienndResponse>> getMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * getLikeMe, getMatches, getRecommendUsers and getRecommendUsers2 all return
     * List<MeetUserShoowInfo>. Code that renders one list can take another, but the paths are not
     * interchangeable.
     */
    @POST("/funme/api/v1/match/like_me")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getLikeMe(@retrofit2.http.Body FunLikeMeRRequest request, @Query("user_id") int user_id);

    /**
     * This path is match/cancel_me, the reverse word order of cancelMyMatch's match/me_cancel.
     * Both return Integer[].
     */
    @POST("/funme/api/v1/match/cancel_me")
    Observable<FunmeBaseeResponse<Integer[]>> cancelMatchMe(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/match")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getMatches(@retrofit2.http.Body FunMatchReequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/gift_bags")
    Observable<FunmeBaseeResponse<List<MeetGiftBBags>>> getGiftBags(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/price")
    Observable<FunmeBaseeResponse<FunPriceReesponse>> getPrice(@retrofit2.http.Body FunPriceReequest request, @Query("user_id") int user_id);

    /**
     * Settings come keyed by String. Reading a key that is missing gives null, not a default
     * FunChatSeetting.
     */
    @POST("/funme/api/v1/conversation/settings")
    Observable<FunmeBaseeResponse<Map<String, FunChatSeetting>>> getConversationSettings(@retrofit2.http.Body MeetChatSettinngRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/wallet")
    Observable<FunmeBaseeResponse<MeetWalletReesponse>> getWallet(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);


    /**
     * 删除朋友
     */
    @POST("/funme/api/v1/friends/delete")
    Observable<FunmeBaseeResponse<Object>> deleteFriends(@retrofit2.http.Body LikeDeleteFrienndsRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/friends/ids")
    Observable<FunmeBaseeResponse<FunFriendIdssResponse>> getFriendIds(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Same request and result types as getRecommendUsers below; only the path, recommend/users2,
     * differs.
     */
    @POST("/funme/api/v1/recommend/users2")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers2(@retrofit2.http.Body MeetRecommenddRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/recommend/users")
    Observable<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers(@retrofit2.http.Body MeetRecommenddRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/dress/dress_bag")
    Observable<FunmeBaseeResponse<LikeMyDressRResponse>> getDressBag(@retrofit2.http.Body MeetDressReequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/first/top_up/packs")
    Observable<FunmeBaseeResponse<MeetGiftPacksRResponseV2>> getFirstTopUpPacks(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/image_scan")
    Observable<FunmeBaseeResponse<MeetImageScannResponse>> scanUserImage(@retrofit2.http.Body LikeImageScannRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/gifts/panel/conversation")
    Observable<FunmeBaseeResponse<MeetGiftCoontent>> getConversationGiftPanel(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/gift_giving_records")
    Observable<FunmeBaseeResponse<List<LikeGiftGivingReccordResponse>>> getGiftGivingRecords(@retrofit2.http.Body MeetGiftGivingReecordRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/trigger/swindle_words")
    Observable<FunmeBaseeResponse<Object>> triggerSwindleWords(@retrofit2.http.Body FunReportFraudWWordRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/conversation/save_settings")
    Observable<FunmeBaseeResponse<Object>> saveConversationSettings(@retrofit2.http.Body FunUpdateChatSetttingRequest request, @Query("user_id") int user_id);

    /**
     * The media_match result here pairs with mediaMatchAction, which posts to media_match/action
     * with its own request type.
     */
    @POST("/funme/api/v1/media_match")
    Observable<FunmeBaseeResponse<LikeMaleGetMatcchResponse>> getMediaMatch(@retrofit2.http.Body FunMaleGetMattchRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/trigger/duplicate_message")
    Observable<FunmeBaseeResponse<Object>> triggerDuplicateMessage(@retrofit2.http.Body LikeDuplicateMesssageRequest request, @Query("user_id") int user_id);

    /**
     * Returns Object; joining the pool yields no data to read.
     */
    @POST("/funme/api/v1/match_pool")
    Observable<FunmeBaseeResponse<Object>> joinMatchPool(@retrofit2.http.Body LikeMatchPoollRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/relation_degree")
    Observable<FunmeBaseeResponse<List<LikeRelationDDegreeVo>>> getRelationDegrees(@retrofit2.http.Body LikeDegreesRRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/media_match/action")
    Observable<FunmeBaseeResponse<Object>> mediaMatchAction(@retrofit2.http.Body MeetSpeedMalleAction request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/media_match/action")
    Observable<FunmeBaseeResponse<Object>> speedMaleAction(@retrofit2.http.Body MeetSpeedMalleAction request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/recommend/platform_users")
    Observable<FunmeBaseeResponse<FunRecommendUsserResponse>> getPlatformRecommendUsers(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Declared as ArrayList, like getAppAdvertisements and getCopywriter.
     */
    @POST("/funme/api/v1/match/friends/paid")
    Observable<FunmeBaseeResponse<ArrayList<FunFrienddPaid>>> getPaidFriends(@retrofit2.http.Body LikegetWhoIsFrienndPaidRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/invite/details")
    Observable<FunmeBaseeResponse<FunInviteDetaiilResponse>> getInviteDetails(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * 活动接口
     */
    @POST("/funme/api/v1/activity")
    Observable<FunmeBaseeResponse<FunActivityRResponse>> getActivity(@retrofit2.http.Body FunActivityyRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/promotion_rank")
    Observable<FunmeBaseeResponse<LikeInviteRewardRRankResponse>> getPromotionRank(@retrofit2.http.Body FunInviteRewarddRankRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/gift_packs")
    Observable<FunmeBaseeResponse<FunGiftPackssResponse>> getGiftpacks(@retrofit2.http.Body LikeGiftPackkRequest request, @Query("user_id") int user_id);

    /**
     * 完成任务
     */
    @POST("/funme/api/v3/mission/receive")
    Observable<FunmeBaseeResponse<Object>> commitCompltedMission(@retrofit2.http.Body FunCompleteTaaskRequest request, @Query("user_id") int user_id);

    /**
     * 获取未读动态
     */
    @POST("/funme/api/v1/moment_notify/unread")
    Observable<FunmeBaseeResponse<Integer>> getUnreadMoment(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Despite the method name, the path is moment_notify. This is the list that goes with the
     * unread count from getUnreadMoment.
     */
    @POST("/funme/api/v1/moment_notify")
    Observable<FunmeBaseeResponse<FunMomentNotiffyResponse>> getCommentList(@retrofit2.http.Body FunMomentNotiifyRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/tag")
    Observable<FunmeBaseeResponse<LikeUserTagRResponse>> getUserTagPair(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/tag")
    Observable<FunmeBaseeResponse<LikeUserTagRResponse>> getUserTags(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/tag/meete_star/info")
    Observable<FunmeBaseeResponse<FunMeetsStarInnfoResponse>> getMeetsUserTag(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Returns plain strings from accost/list, wrapped in ArrayList.
     */
    @POST("/funme/api/v1/accost/list")
    Observable<FunmeBaseeResponse<ArrayList<String>>> getAllTelks(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/app_advertisement/report")
    Observable<FunmeBaseeResponse<Object>> uploadAdvert(@retrofit2.http.Body FunUploadInApppAdRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/upload/conversation_entrance")
    Observable<FunmeBaseeResponse<Object>> submitConversationInfo(@retrofit2.http.Body FunUploadConverssationRequest request, @Query("user_id") int user_id);

    /**
     * 报告触发敏感词
     */
    @POST("/funme/api/v1/trigger/sensitive_words")
    Observable<FunmeBaseeResponse<Object>> reportSensitizerWord(@retrofit2.http.Body LikeSensitiveWoordsRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/source")
    Observable<FunmeBaseeResponse<Object>> uploadSource(@retrofit2.http.Body LikeUploadUserSoourceRequest request, @Query("user_id") int user_id);

    /**
     * Takes the same MeetFemaleGGuider body as triggerAssistant. This call goes to
     * assistant/guider and that one to assistant/trigger, so the body alone does not choose the
     * endpoint.
     */
    @POST("/funme/api/v1/assistant/guider")
    Observable<FunmeBaseeResponse<Object>> tirggerAssistantMsg(@retrofit2.http.Body MeetFemaleGGuider request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/getRecommendConfig")
    Observable<FunmeBaseeResponse<LikeRecommenndConfig>> getRecommendConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/saveRecommendConfig")
    Observable<FunmeBaseeResponse<Void>> saveRecommendConfig(@retrofit2.http.Body FunRecommendConnfigRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/report/initiate")
    Observable<FunmeBaseeResponse<Object>> initiateUserReport(@retrofit2.http.Body FunNewReporttRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/upload/invite_user_media_count")
    Observable<FunmeBaseeResponse<Object>> uploadInviteUserMediaCount(@retrofit2.http.Body FunDataInviteUssersRequest request, @Query("user_id") int user_id);

    /**
     * Sends no user id. The result is Single around the wrapper, not Observable, so it needs its own
     * handling.
     */
    @POST("/funme/api/v1/translate")
    Single<FunmeBaseeResponse<String>> translate(@retrofit2.http.Body MeetTranslateeRequest request);

    @POST("/funme/api/v1/upload/conversation")
    Observable<FunmeBaseeResponse<Object>> uploadConversation(@retrofit2.http.Body LikeUploadConvversation request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/transaction/flow")
    Observable<FunmeBaseeResponse<LikeTransactionFFlowResponse>> getTransactionFlow(@retrofit2.http.Body FunTransactionFFlowRequest request,
                                                                             @Query("user_id") int user_id);

    @POST("/funme/api/v1/swindle_words")
    Observable<FunmeBaseeResponse<List<MeetFraudWorddResponse>>> getSwindleWords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Same body type as tirggerAssistantMsg, different path.
     */
    @POST("/funme/api/v1/assistant/trigger")
    Observable<FunmeBaseeResponse<Object>> triggerAssistant(@retrofit2.http.Body MeetFemaleGGuider request, @Query("user_id") int user_id);

    /**
     * Same result type as getFreeTimes, but this call sends the user id and uses times rather than
     * times/free.
     */
    @POST("/funme/api/v1/times")
    Observable<FunmeBaseeResponse<FunSystemTimeeResponse>> getSystemTimes(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/app/launch")
    Observable<FunmeBaseeResponse<Object>> reportAppLaunch(@retrofit2.http.Body LikeReportAppLauunchRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/pay_message/read")
    Observable<FunmeBaseeResponse<Object>> readPayMessage(@retrofit2.http.Body MeetPayMessageRReadRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/pay_message/send_or_reply")
    Observable<FunmeBaseeResponse<Object>> sendOrReplyPayMessage(@retrofit2.http.Body MeetSendOrRepllyRequest request, @Query("user_id") int user_id);

    /**
     * auto_clear returns Object, while purgeMatchFriends returns List<Integer>. The two clean-up
     * calls cannot share result handling.
     */
    @POST("/funme/api/v1/match/friends/auto_clear")
    Observable<FunmeBaseeResponse<Object>> autoClearMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/official/moments/detail")
    Observable<FunmeBaseeResponse<MeetMomeent>> getOfficialMomentDetail(@retrofit2.http.Body MeetMomentDetaailRequest request, @Query("user_id") int user_id);

    /**
     * The key fills the {key} path segment, and that placeholder is marked encoded = true. The
     * same marking is used for {name} in getCopywriter but not for {register_type} in
     * registerUser. Unlike getConfigPairs, this call is under /funme/api and sends the user id.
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

    @POST("/funme/api/v1/dress/dress_config")
    Observable<FunmeBaseeResponse<FunDressConfiigResponse>> getDressConfig(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * user/logoff is a separate path from user/logout and returns Object, not Void.
     */
    @POST("/funme/api/v1/user/logoff")
    Observable<FunmeBaseeResponse<Object>> logoff(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/pay_message/list")
    Observable<FunmeBaseeResponse<List<MeetPayMessageLiistResponse>>> getPayMessageList(@retrofit2.http.Body LikePayMessageLListRequest request,
                                                                                 @Query("user_id") int user_id);

    /**
     * Returns one MeetCountryGrouupResponse built from only the base request.
     */
    @POST("/funme/api/v1/country_group")
    Observable<FunmeBaseeResponse<MeetCountryGrouupResponse>> getCountryGroup(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/list_random_user")
    Observable<FunmeBaseeResponse<FunBoxUserRResponse>> listRandomUsers(@retrofit2.http.Body FunBoxUserRRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/level")
    Observable<FunmeBaseeResponse<MeetUserLevelInnfoResponse>> getUserLevel(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The name fills the {name} segment under config/copywriter, with encoded = true, the same as
     * getConfigPairByKey.
     */
    @POST("/funme/api/v1/config/copywriter/{name}")
    Observable<FunmeBaseeResponse<ArrayList<FunQuickTexttResponse>>> getCopywriter(@Path(encoded = true, value = "name") String name,
                                                                            @retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/feedback/reply")
    Observable<FunmeBaseeResponse<Void>> replyFeedback(@retrofit2.http.Body LikeFeedbackRepplyRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/auto_greet")
    Observable<FunmeBaseeResponse<Object>> autoGreet(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/match/limit")
    Observable<FunmeBaseeResponse<LikeMatchLiimitVo>> getMatchLimit(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/match/friends/relation")
    Observable<FunmeBaseeResponse<FunFriendShippResponse>> getFriendRelation(@retrofit2.http.Body MeetFriendShiipRequest request, @Query("user_id") int user_id);

    /**
     * Shares LikeMomentCommentDDeleteRequest with deleteMomentComment. The official/ path decides
     * which comment store is targeted.
     */
    @POST("/funme/api/v1/official/moment_comments/delete")
    Observable<FunmeBaseeResponse<Object>> deleteOfficialMomentComment(@retrofit2.http.Body LikeMomentCommentDDeleteRequest request, @Query("user_id") int user_id);

    /**
     * Deducting and adding assets (addAssets) use separate request and result types. A result from
     * one cannot be read as the other.
     */
    @POST("/funme/api/v1/deduct_assets")
    Observable<FunmeBaseeResponse<LikeDeductAssettsResponse>> deductAssets(@retrofit2.http.Body MeetDeductAsseetsRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/profile/access_record/unread")
    Observable<FunmeBaseeResponse<LikeaccessRecordUnnreadResponse>> getUnreadAccessRecord(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * This path extends the one used by applyMeteStar with /confirm. It also takes only the base
     * request and returns Object.
     */
    @POST("/funme/api/v1/user/tag/meete_star/apply/confirm")
    Observable<FunmeBaseeResponse<Object>> confirmMeetStarApply(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/goods")
    Observable<FunmeBaseeResponse<FunGoodsDeliveeryResponse>> getGoods(@retrofit2.http.Body FunGoodsReequest request, @Query("user_id") int user_id);

    /**
     * The goods list without a type, with the purchase counts: checked after login for the group offer.
     * It is getGoods' path, the only one that answers FunGoodsDeliveeryResponse (RouteInterceptor
     * routes it with the wallet paths), sent with the base request alone.
     */
    @POST("/funme/api/v1/goods")
    Observable<FunmeBaseeResponse<FunGoodsDeliveeryResponse>> checkGoodsDelivery(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v2/redeem_goods")
    Observable<FunmeBaseeResponse<LikeRedeemGGoodsV2>> getRedeemGoods(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The only call here with an extra @Header("tag") int parameter besides the body and the user id.
     * getDressBag uses the same MeetDressReequest without it.
     */
    @POST("/funme/api/v1/dress/dress_goods")
    Observable<FunmeBaseeResponse<FunDressReesponse>> getDressGoods(@retrofit2.http.Body MeetDressReequest request, @Query("user_id") int user_id,
                                                             @Header("tag") int tag);

    @POST("/funme/api/v1/dress/wear_dress")
    Observable<FunmeBaseeResponse<Object>> wearDress(@retrofit2.http.Body MeetWearDresssRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/save_mood")
    Observable<FunmeBaseeResponse<Object>> saveMood(@retrofit2.http.Body LikeSaveMooddRequest request, @Query("user_id") int user_id);

    /**
     * Returns a single threshold object, separate from the per-relation list that
     * getRelationDegrees returns.
     */
    @POST("/funme/api/v1/relation_degree/threshold")
    Observable<FunmeBaseeResponse<MeetRelationDegrreeThreshold>> getRelationDegreeThreshold(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/violation/punishment_info")
    Observable<FunmeBaseeResponse<FunPunishmentInnfoResponse>> getPunishmentInfo(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/add_assets")
    Observable<FunmeBaseeResponse<LikeAddAssesttResponse>> addAssets(@retrofit2.http.Body MeetAddAssetssRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/match/direct_friend")
    Observable<FunmeBaseeResponse<MeetDirectFrienndResponse>> getDirectFriend(@retrofit2.http.Body LikeDirectFrieendRequest request, @Query("user_id") int user_id);

    /**
     * Paged through MeetCursorrVO, like getMyFeedback.
     */
    @POST("/funme/api/v1/feedback/reply_list")
    Observable<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbacckReply>>> getFeedbackReplyList(@retrofit2.http.Body MeetFeedbackReplyyListRequest request,
                                                                                    @Query("user_id") int user_id);

    /**
     * Shares FunMomentLikkeRequest with likeMoment. Only the official/ path separates the two.
     */
    @POST("/funme/api/v1/official/moments/like")
    Observable<FunmeBaseeResponse<Object>> likeOfficialMoment(@retrofit2.http.Body FunMomentLikkeRequest request, @Query("user_id") int user_id);

    @POST("/funme/api/v1/user/profile/access_record/read_all")
    Observable<FunmeBaseeResponse<Object>> readAllAccessRecords(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * The unread count (getUnreadAccessRecord) and read_all are separate calls. Fetching this list
     * is a different call from marking records read through read_all.
     */
    @POST("/funme/api/v1/user/profile/access_record")
    Observable<FunmeBaseeResponse<LikeAccessRecorrdResponse>> getAccessRecords(@retrofit2.http.Body MeetAccessRecoordRequest request, @Query("user_id") int user_id);

    /**
     * purge returns the affected ids as List<Integer>, while auto_clear returns Object.
     */
    @POST("/funme/api/v1/match/friends/purge")
    Observable<FunmeBaseeResponse<List<Integer>>> purgeMatchFriends(@retrofit2.http.Body FunmeBaseRequest request, @Query("user_id") int user_id);

    /**
     * Uses the same MeetFeedbackkRequest body as submitFeedback, but under feedback/anonymous and
     * with no user id.
     */
    @POST("/funme/api/v1/feedback/anonymous")
    Observable<FunmeBaseeResponse<Void>> submitAnonymousFeedback(@retrofit2.http.Body MeetFeedbackkRequest request);

}
