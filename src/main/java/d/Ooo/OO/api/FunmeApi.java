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

import f.O.g_2;
import f.O.n_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import p.f0.b_2;
import p.f0.e_2;
import p.f0.k_2;
import p.f0.p_2;
import p.f0.q;
import p.f0.r;

/**
 * Each method here maps to one server path. Almost every call sends a request body plus the
 * caller's user id as an int, so ids must fit in a signed 32-bit value. The calls that take no
 * user id are marked at their methods. Most results arrive as g_2 around FunmeBaseeResponse. Three
 * calls use other shapes: verifyGoogleProduct and createGooglePreorder return n_2 with the payload
 * unwrapped, and translate returns n_2 around the wrapper. Result handling written for one shape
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
    @k_2("/funme/api/v2/google/verification/product")
    n_2<MeetPayRessponse> verifyGoogleProduct(@p.f0.o MeetVerifyOdeerRequest request);

    /**
     * @return MeetTokenReesponse 返回用户access_token
     */
    @k_2("/funme/api/v1/user/access_token")
    g_2<FunmeBaseeResponse<MeetTokenReesponse>> getAccessToken(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * 充值界面顶部banner-读取接口
     */
    @k_2("/funme/api/v1/topup_banner_entrance")
    g_2<FunmeBaseeResponse<MeetTopupBBanner>> getTopupBanner(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * The result maps an Integer key to a Long value. Reading a key the server did not send gives
     * null, and unboxing that null to long throws, so callers need a default for absent keys.
     */
    @k_2("/funme/api/v1/permission/restrict")
    g_2<FunmeBaseeResponse<Map<Integer, Long>>> getPermissionRestrict(@p.f0.o MeetBanReqquest request, @q("user_id") int user_id);

    /**
     * 拉黑/取消拉黑某个用户
     */
    @k_2("/funme/api/v1/black_list/action")
    g_2<FunmeBaseeResponse<Object>> blackListAction(@p.f0.o MeetBlackUserActtionRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/black_list/users")
    g_2<FunmeBaseeResponse<LikeBlackUserrResponse>> getBlackListUsers(@p.f0.o LikeBlackUserrRequest request, @q("user_id") int user_id);

    /**
     * This path is match/me_cancel; cancelMatchMe further down uses match/cancel_me. Both take
     * only the base request and return Integer[]. The word order in the path is the only
     * difference, so the two are easy to swap by mistake.
     */
    @k_2("/funme/api/v1/match/me_cancel")
    g_2<FunmeBaseeResponse<Integer[]>> cancelMyMatch(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/chat/call_log/clear")
    g_2<FunmeBaseeResponse<Object>> clearCallLog(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/chat/call_log")
    g_2<FunmeBaseeResponse<MeetCallLogRResponse>> getCallLog(@p.f0.o MeetChatCallLoogRequest request, @q("user_id") int user_id);

    /**
     * A successful save carries no data (Void). To see the stored values afterwards, call
     * getUserConfig.
     */
    @k_2("/funme/api/v1/user/saveConfig")
    g_2<FunmeBaseeResponse<Void>> saveUserConfig(@p.f0.o LikeUserSettinngRequest request, @q("user_id") int user_id);


    @k_2("/funme/api/v1/user/getConfig")
    g_2<FunmeBaseeResponse<LikeUserSettinngResponse>> getUserConfig(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/upload/logout")
    g_2<FunmeBaseeResponse<Object>> uploadLogout(@p.f0.o MeetUploadLLogout request, @q("user_id") int user_id);

    /**
     * Like verifyGoogleProduct, this sits under v2/google, sends no user id and returns
     * MeetPayRessponse without the FunmeBaseeResponse wrapper. The two pay calls must be handled
     * apart from the rest of this interface.
     */
    @k_2("/funme/api/v2/google/preorder")
    n_2<MeetPayRessponse> createGooglePreorder(@p.f0.o LikePreOderRRequest request);

    @k_2("/funme/api/v1/recommend/invite_users")
    g_2<FunmeBaseeResponse<FunInviteUserrsResponse>> getInviteRecommendUsers(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/topics/detail")
    g_2<FunmeBaseeResponse<MeetTopicDetaiilResponse>> getTopicDetail(@p.f0.o FunTopicDetaiilRequest request, @q("user_id") int user_id);

    /**
     * 删除动态
     */
    @k_2("/funme/api/v1/moments/delete")
    g_2<FunmeBaseeResponse<Object>> deleteMoment(@p.f0.o FunDeleteMomeentRequest request, @q("user_id") int user_id);

    /**
     * 获取客服描述接口
     */
    @b_2("/userfeedback/interface/clientfeedbackdes.jsp")
    n_2<String> getClientFeedbackDescription(@r Map<String, String> params);

    /**
     * Results are paged through MeetCursorrVO, the same container as getFeedbackReplyList.
     * getRedeemRecords pages through LikePagee instead, so paging code is not shared between them.
     */
    @k_2("/funme/api/v1/feedback/my_feedback")
    g_2<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbback>>> getMyFeedback(@p.f0.o MeetMyFeedbacckRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/topics/moments")
    g_2<FunmeBaseeResponse<LiketopicsMomenntsResponse>> getTopicMoments(@p.f0.o MeetTopicsMomenntsRequest request, @q("user_id") int user_id);

    /**
     * 得到系统所有的话题列表
     */
    @k_2("/funme/api/v1/topics")
    g_2<FunmeBaseeResponse<MeetTopicsReesponse>> getTopics(@p.f0.o FunTopicsRRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/call_config")
    g_2<FunmeBaseeResponse<FunCallConfiggResponse>> getCallConfig(@p.f0.o LikeCallConfiigRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/save_call_config")
    g_2<FunmeBaseeResponse<Object>> saveCallConfig(@p.f0.o MeetSaveCallConnfigRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/genUserSig")
    g_2<FunmeBaseeResponse<FunUserSigRResponse>> genUserSig(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * 查询屏蔽词库列表
     */
    @k_2("/funme/api/v1/sensitive_words")
    g_2<FunmeBaseeResponse<List<FunSensitiiveWord>>> getSensitiveWords(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/advertise_words/allWords")
    g_2<FunmeBaseeResponse<List<LikeAdWordReesponse>>> getAdvertiseWords(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Paged through LikePagee, unlike the feedback lists, which use MeetCursorrVO.
     */
    @k_2("/funme/api/v1/redeem_goods/records")
    g_2<FunmeBaseeResponse<LikePagee<LikeRedeemReccordItem>>> getRedeemRecords(@p.f0.o LikeRedeemRecoordRequest request,
                                                                               @q("user_id") int user_id);

    @k_2("/funme/api/v1/redeem_goods/records/details")
    g_2<FunmeBaseeResponse<MeetRedeemDetaiilResponse>> getRedeemRecordDetails(@p.f0.o FunRedeemDetaailRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/level/upgrade_rules")
    g_2<FunmeBaseeResponse<LikeUpgradeRulleResponse>> getLevelUpgradeRules(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * getMomentViews, getMomentPlaza, getMomentDetail and getOfficialMomentViews all return
     * MeetMomentReesponse. Only the request type and the path tell them apart.
     */
    @k_2("/funme/api/v1/moments/views")
    g_2<FunmeBaseeResponse<MeetMomentReesponse>> getMomentViews(@p.f0.o FunUserMomenntRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/moments/plaza")
    g_2<FunmeBaseeResponse<MeetMomentReesponse>> getMomentPlaza(@p.f0.o MeetMomentSquaareRequest request, @q("user_id") int user_id);

    /**
     * 动态详情
     */
    @k_2("/funme/api/v1/moments/detail")
    g_2<FunmeBaseeResponse<MeetMomentReesponse>> getMomentDetail(@p.f0.o MeetMomentDetaailRequest request, @q("user_id") int user_id);

    /**
     * 给动态点赞/取消
     */
    @k_2("/funme/api/v1/moments/like")
    g_2<FunmeBaseeResponse<Object>> likeMoment(@p.f0.o FunMomentLikkeRequest request, @q("user_id") int user_id);

    /**
     * 动态发布
     */
    @k_2("/funme/api/v1/moments/publish")
    g_2<FunmeBaseeResponse<MeetMomentPubliishResponse>> publishMoment(@p.f0.o LikeMomentPubliishRequest request, @q("user_id") int user_id);

    /**
     * getOfficialMomentComments uses the same request and result types as this call. The path
     * alone decides which one is hit.
     */
    @k_2("/funme/api/v1/moment_comment")
    g_2<FunmeBaseeResponse<MeetCommentRResponse>> postMomentComment(@p.f0.o FunMomentCommeentRequest request, @q("user_id") int user_id);

    /**
     * 动态的评论列表
     */
    @k_2("/funme/api/v1/moment_comment/list")
    g_2<FunmeBaseeResponse<MeetCommentLisstResponse>> getMomentComments(@p.f0.o MeetCommentLisstRequest request, @q("user_id") int user_id);

    /**
     * 评论点赞
     */
    @k_2("/funme/api/v1/moment_comment/like")
    g_2<FunmeBaseeResponse<Object>> likeMomentComment(@p.f0.o MeetMomentCommenttLikeRequest request, @q("user_id") int user_id);

    /**
     * 评论回复
     */
    @k_2("/funme/api/v1/moment_comment/reply")
    g_2<FunmeBaseeResponse<MeetCommentRResponse>> replyMomentComment(@p.f0.o LikeMomentCommenttReplyRequest request, @q("user_id") int user_id);

    /**
     * 动态评论删除
     */
    @k_2("/funme/api/v1/moment_comment/delete")
    g_2<FunmeBaseeResponse<Object>> deleteMomentComment(@p.f0.o LikeMomentCommentDDeleteRequest request, @q("user_id") int user_id);

    /**
     * Same request and result types as postMomentComment, under the official/ path.
     */
    @k_2("/funme/api/v1/official/moment_comments")
    g_2<FunmeBaseeResponse<MeetCommentRResponse>> getOfficialMomentComments(@p.f0.o FunMomentCommeentRequest request, @q("user_id") int user_id);

    /**
     * 动态-官方评论点赞/取消
     */
    @k_2("/funme/api/v1/official/moment_comments/like")
    g_2<FunmeBaseeResponse<Object>> likeOfficialMomentComment(@p.f0.o MeetMomentCommenttLikeRequest request, @q("user_id") int user_id);

    /**
     * 动态官方评论回复
     */
    @k_2("/funme/api/v1/official/moment_comments/reply")
    g_2<FunmeBaseeResponse<MeetCommentRResponse>> replyOfficialMomentComment(@p.f0.o LikeMomentCommenttReplyRequest request, @q("user_id") int user_id);

    /**
     * Returns a single MeetMomeent, as getOfficialMomentDetail does. This one takes
     * LikeOfficialMommentRequest. The detail call takes MeetMomentDetaailRequest, which is shared
     * with getMomentDetail.
     */
    @k_2("/funme/api/v1/official/moments/single")
    g_2<FunmeBaseeResponse<MeetMomeent>> getOfficialMoment(@p.f0.o LikeOfficialMommentRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/official/moments/views")
    g_2<FunmeBaseeResponse<MeetMomentReesponse>> getOfficialMomentViews(@p.f0.o LikeOfficialMomenntListRequest request, @q("user_id") int user_id);

    /**
     * 动态的官方评论列表
     */
    @k_2("/funme/api/v1/official/moment_comments/list")
    g_2<FunmeBaseeResponse<LikeOfficialCommenntListResponse>> getOfficialMomentCommentList(@p.f0.o MeetCommentLisstRequest request
            , @q("user_id") int user_id);

    /**
     * The result is an array and may hold any number of entries, including none.
     */
    @k_2("/funme/api/v1/subscription/status")
    g_2<FunmeBaseeResponse<FunSubscriptionSttatusResponse[]>> getSubscriptionStatus(@p.f0.o LikeSubscriptionSStatusRequest request, @q("user_id") int user_id);

    /**
     * 读取订阅信息
     */
    @k_2("/funme/api/v1/subscription/guide/info")
    g_2<FunmeBaseeResponse<LikeSubsInfoRResponse>> getSubscriptionGuideInfo(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/subscription/goods")
    g_2<FunmeBaseeResponse<MeetSubsContenntResponse>> getSubscriptionGoods(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * The result is typed Object. Callers should rely only on success or failure, not on the
     * payload.
     */
    @k_2("/funme/api/v1/subscription")
    g_2<FunmeBaseeResponse<Object>> subscribe(@p.f0.o FunSubscriptiionRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/subscription/device")
    g_2<FunmeBaseeResponse<FunTriallUser>> getSubscriptionDevice(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Sends no user id and returns the same FunSystemTimeeResponse as getSystemTimes. The two
     * differ only in path and in whether the id is sent.
     */
    @k_2("/funme/api/v1/times/free")
    g_2<FunmeBaseeResponse<FunSystemTimeeResponse>> getFreeTimes(@p.f0.o FunmeBaseRequest request);

    @k_2("/funme/api/v1/currency/exchange")
    g_2<FunmeBaseeResponse<List<LikeExchangeRResponse>>> exchangeCurrency(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/invite/config")
    g_2<FunmeBaseeResponse<MeetInviteCConfig>> getInviteConfig(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/gifts/all")
    g_2<FunmeBaseeResponse<MeetGiftListtContent>> getAllGifts(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/app/broadcast")
    g_2<FunmeBaseeResponse<Object>> broadcastApp(@p.f0.o LikeGiftBroadcaastRequest request, @q("user_id") int user_id);

    /**
     * This path is under /funme/open/api and sends no user id. It returns the whole list of pairs.
     * getConfigPairByKey fetches one pair by key and does send the id.
     */
    @k_2("/funme/open/api/v1/config/pair")
    g_2<FunmeBaseeResponse<List<MeetConfigReesponse>>> getConfigPairs(@p.f0.o FunmeBaseRequest request);

    @k_2("/funme/api/v1/user/details")
    g_2<FunmeBaseeResponse<MeetUserDetaillResponse>> getUserDetails(@p.f0.o LikeGetUserProfiileV2Request request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/tag/meete_star/apply")
    g_2<FunmeBaseeResponse<Object>> applyMeteStar(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/saveUserInfo")
    g_2<FunmeBaseeResponse<Object>> saveUserInfo(@p.f0.o LikeEditUserProffileRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/live_authenticate")
    g_2<FunmeBaseeResponse<Object>> liveAuthenticate(@p.f0.o LikeAuthenticattionRequest request, @q("user_id") int user_id);

    /**
     * Sends no user id; the body alone identifies the query.
     */
    @k_2("/funme/api/v1/user/query")
    g_2<FunmeBaseeResponse<MeetUserPhoneeResponse>> queryUser(@p.f0.o FunPhoneReequest request);

    /**
     * The result is a boxed Boolean. A missing value unboxes to a NullPointerException, so callers
     * should compare with Boolean.TRUE.
     */
    @k_2("/funme/api/v1/match/action")
    g_2<FunmeBaseeResponse<Boolean>> submitMatchAction(@p.f0.o LikeMatchActioonRequest request, @q("user_id") int user_id);

    /**
     * Check-in uses the v3 path, like receiveCheckIn and the mission call. Moving these to v1
     * would hit a different endpoint.
     */
    @k_2("/funme/api/v3/check_in/info")
    g_2<FunmeBaseeResponse<LikeDailyCheckkResponse>> getCheckInInfo(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * 每日签到
     */
    @k_2("/funme/api/v3/check_in/receive")
    g_2<FunmeBaseeResponse<Object>> receiveCheckIn(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Not the same as createGooglePreorder: different path, different request type, and this one
     * sends the user id and returns the wrapped form.
     */
    @k_2("/funme/api/v1/pre/orders")
    g_2<FunmeBaseeResponse<Object>> createPreOrders(@p.f0.o LikeOrdersRRequest request, @q("user_id") int user_id);

    /**
     * The request type here is LikeListMatchinggUserRequest. Do not confuse it with
     * listRandomUsers or getMatches, which use other paths and bodies.
     */
    @k_2("/funme/api/v1/user/list_matching_user")
    g_2<FunmeBaseeResponse<MeetListMatchingUUserResponse>> getMatchingUsers(@p.f0.o LikeListMatchinggUserRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/price/settings")
    g_2<FunmeBaseeResponse<Object>> updatePriceSettings(@p.f0.o FunPriceSettiingRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/feedback/new_feedback")
    g_2<FunmeBaseeResponse<LikeNewFeedbaackReply>> getNewFeedback(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Logout feedback returns Void. This is a separate path from uploadLogout, logout and logoff,
     * and each of those must be called on its own.
     */
    @k_2("/funme/api/v1/feedback/logout")
    g_2<FunmeBaseeResponse<Void>> submitLogoutFeedback(@p.f0.o MeetLogoutRReason request, @q("user_id") int user_id);

    /**
     * The type string fills the {register_type} path segment, so each value reaches a different
     * route. Registration sends no user id and returns the same LikeLoginReesponse as login.
     */
    @k_2("/funme/api/v1/user/register/{register_type}")
    g_2<FunmeBaseeResponse<LikeLoginReesponse>> registerUser(@p.f0.o FunRegisterrRequest request, @p_2("register_type") String type);

    /**
     * Sends no user id; the request body carries everything.
     */
    @k_2("/funme/api/v1/user/third_auth")
    g_2<FunmeBaseeResponse<MeetPWRespponse>> thirdPartyAuth(@p.f0.o FunPWReqquest request);

    /**
     * 反馈功能提交反馈
     */
    @k_2("/funme/api/v1/feedback")
    g_2<FunmeBaseeResponse<Void>> submitFeedback(@p.f0.o MeetFeedbackkRequest request, @q("user_id") int user_id);

    /**
     * Login sends no user id and only the base request body. It returns the same
     * LikeLoginReesponse type as registerUser.
     */
    @k_2("/funme/api/v1/user/login")
    g_2<FunmeBaseeResponse<LikeLoginReesponse>> login(@p.f0.o FunmeBaseRequest request);

    /**
     * The result is kotlin Unit. Only success or failure carries meaning; there is no payload to
     * read.
     */
    @k_2("/funme/api/v1/validate/invite_code")
    g_2<FunmeBaseeResponse<Unit>> validateInviteCode(@p.f0.o LikeValidateInvitteCodeRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/email/captcha")
    g_2<FunmeBaseeResponse<Object>> sendEmailCaptcha(@p.f0.o MeetEmailVerifyCCodeRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/email/operate")
    g_2<FunmeBaseeResponse<FunEmailOperatteResponse>> operateEmail(@p.f0.o LikeEmailOperaateRequest request, @q("user_id") int user_id);

    /**
     * user/logout and user/logoff at logoff are separate paths with different result types (Void
     * here, Object there). Keep them distinct.
     */
    @k_2("/funme/api/v1/user/logout")
    g_2<FunmeBaseeResponse<Void>> logout(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Declared as ArrayList rather than List, so the element container type is fixed for callers.
     */
    @k_2("/funme/api/v1/app_advertisement")
    g_2<FunmeBaseeResponse<ArrayList<FunAdsRessponse>>> getAppAdvertisements(@p.f0.o FunGetAdvertiseementRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/inspire_advertisement/home")
    g_2<FunmeBaseeResponse<MeetGetInspireAAdResponse>> getInspireAd(@p.f0.o LikeGetInspireeAdRequest request, @q("user_id") int user_id);

    /**
     * 获得用户基本信息
     */
    @k_2("/funme/api/v1/user/profile")
    g_2<FunmeBaseeResponse<LikeUserPrevviewInfo>> getUserProfile(@p.f0.o LikeProfileRRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/match/friends")
    g_2<FunmeBaseeResponse<LikeMatchFrienndResponse>> getMatchFriends(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * getLikeMe, getMatches, getRecommendUsers and getRecommendUsers2 all return
     * List<MeetUserShoowInfo>. Code that renders one list can take another, but the paths are not
     * interchangeable.
     */
    @k_2("/funme/api/v1/match/like_me")
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getLikeMe(@p.f0.o FunLikeMeRRequest request, @q("user_id") int user_id);

    /**
     * This path is match/cancel_me, the reverse word order of cancelMyMatch's match/me_cancel.
     * Both return Integer[].
     */
    @k_2("/funme/api/v1/match/cancel_me")
    g_2<FunmeBaseeResponse<Integer[]>> cancelMatchMe(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/match")
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getMatches(@p.f0.o FunMatchReequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/gift_bags")
    g_2<FunmeBaseeResponse<List<MeetGiftBBags>>> getGiftBags(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/price")
    g_2<FunmeBaseeResponse<FunPriceReesponse>> getPrice(@p.f0.o FunPriceReequest request, @q("user_id") int user_id);

    /**
     * Settings come keyed by String. Reading a key that is missing gives null, not a default
     * FunChatSeetting.
     */
    @k_2("/funme/api/v1/conversation/settings")
    g_2<FunmeBaseeResponse<Map<String, FunChatSeetting>>> getConversationSettings(@p.f0.o MeetChatSettinngRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/wallet")
    g_2<FunmeBaseeResponse<MeetWalletReesponse>> getWallet(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);


    /**
     * 删除朋友
     */
    @k_2("/funme/api/v1/friends/delete")
    g_2<FunmeBaseeResponse<Object>> deleteFriends(@p.f0.o LikeDeleteFrienndsRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/friends/ids")
    g_2<FunmeBaseeResponse<FunFriendIdssResponse>> getFriendIds(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Same request and result types as getRecommendUsers below; only the path, recommend/users2,
     * differs.
     */
    @k_2("/funme/api/v1/recommend/users2")
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers2(@p.f0.o MeetRecommenddRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/recommend/users")
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> getRecommendUsers(@p.f0.o MeetRecommenddRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/dress/dress_bag")
    g_2<FunmeBaseeResponse<LikeMyDressRResponse>> getDressBag(@p.f0.o MeetDressReequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/first/top_up/packs")
    g_2<FunmeBaseeResponse<MeetGiftPacksRResponseV2>> getFirstTopUpPacks(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/image_scan")
    g_2<FunmeBaseeResponse<MeetImageScannResponse>> scanUserImage(@p.f0.o LikeImageScannRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/gifts/panel/conversation")
    g_2<FunmeBaseeResponse<MeetGiftCoontent>> getConversationGiftPanel(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/gift_giving_records")
    g_2<FunmeBaseeResponse<List<LikeGiftGivingReccordResponse>>> getGiftGivingRecords(@p.f0.o MeetGiftGivingReecordRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/trigger/swindle_words")
    g_2<FunmeBaseeResponse<Object>> triggerSwindleWords(@p.f0.o FunReportFraudWWordRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/conversation/save_settings")
    g_2<FunmeBaseeResponse<Object>> saveConversationSettings(@p.f0.o FunUpdateChatSetttingRequest request, @q("user_id") int user_id);

    /**
     * The media_match result here pairs with mediaMatchAction, which posts to media_match/action
     * with its own request type.
     */
    @k_2("/funme/api/v1/media_match")
    g_2<FunmeBaseeResponse<LikeMaleGetMatcchResponse>> getMediaMatch(@p.f0.o FunMaleGetMattchRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/trigger/duplicate_message")
    g_2<FunmeBaseeResponse<Object>> triggerDuplicateMessage(@p.f0.o LikeDuplicateMesssageRequest request, @q("user_id") int user_id);

    /**
     * Returns Object; joining the pool yields no data to read.
     */
    @k_2("/funme/api/v1/match_pool")
    g_2<FunmeBaseeResponse<Object>> joinMatchPool(@p.f0.o LikeMatchPoollRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/relation_degree")
    g_2<FunmeBaseeResponse<List<LikeRelationDDegreeVo>>> getRelationDegrees(@p.f0.o LikeDegreesRRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/media_match/action")
    g_2<FunmeBaseeResponse<Object>> mediaMatchAction(@p.f0.o MeetSpeedMalleAction request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/recommend/platform_users")
    g_2<FunmeBaseeResponse<FunRecommendUsserResponse>> getPlatformRecommendUsers(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Declared as ArrayList, like getAppAdvertisements and getCopywriter.
     */
    @k_2("/funme/api/v1/match/friends/paid")
    g_2<FunmeBaseeResponse<ArrayList<FunFrienddPaid>>> getPaidFriends(@p.f0.o LikegetWhoIsFrienndPaidRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/invite/details")
    g_2<FunmeBaseeResponse<FunInviteDetaiilResponse>> getInviteDetails(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * 活动接口
     */
    @k_2("/funme/api/v1/activity")
    g_2<FunmeBaseeResponse<FunActivityRResponse>> getActivity(@p.f0.o FunActivityyRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/promotion_rank")
    g_2<FunmeBaseeResponse<LikeInviteRewardRRankResponse>> getPromotionRank(@p.f0.o FunInviteRewarddRankRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/gift_packs")
    g_2<FunmeBaseeResponse<FunGiftPackssResponse>> getGiftpacks(@p.f0.o LikeGiftPackkRequest request, @q("user_id") int user_id);

    /**
     * 完成任务
     */
    @k_2("/funme/api/v3/mission/receive")
    g_2<FunmeBaseeResponse<Object>> commitCompltedMission(@p.f0.o FunCompleteTaaskRequest request, @q("user_id") int user_id);

    /**
     * 获取未读动态
     */
    @k_2("/funme/api/v1/moment_notify/unread")
    g_2<FunmeBaseeResponse<Integer>> getUnreadMoment(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Despite the method name, the path is moment_notify. This is the list that goes with the
     * unread count from getUnreadMoment.
     */
    @k_2("/funme/api/v1/moment_notify")
    g_2<FunmeBaseeResponse<FunMomentNotiffyResponse>> getCommentList(@p.f0.o FunMomentNotiifyRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/tag")
    g_2<FunmeBaseeResponse<LikeUserTagRResponse>> getUserTagPair(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/tag/meete_star/info")
    g_2<FunmeBaseeResponse<FunMeetsStarInnfoResponse>> getMeetsUserTag(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Returns plain strings from accost/list, wrapped in ArrayList.
     */
    @k_2("/funme/api/v1/accost/list")
    g_2<FunmeBaseeResponse<ArrayList<String>>> getAllTelks(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/app_advertisement/report")
    g_2<FunmeBaseeResponse<Object>> uploadAdvert(@p.f0.o FunUploadInApppAdRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/upload/conversation_entrance")
    g_2<FunmeBaseeResponse<Object>> submitConversationInfo(@p.f0.o FunUploadConverssationRequest request, @q("user_id") int user_id);

    /**
     * 报告触发敏感词
     */
    @k_2("/funme/api/v1/trigger/sensitive_words")
    g_2<FunmeBaseeResponse<Object>> reportSensitizerWord(@p.f0.o LikeSensitiveWoordsRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/source")
    g_2<FunmeBaseeResponse<Object>> uploadSource(@p.f0.o LikeUploadUserSoourceRequest request, @q("user_id") int user_id);

    /**
     * Takes the same MeetFemaleGGuider body as triggerAssistant. This call goes to
     * assistant/guider and that one to assistant/trigger, so the body alone does not choose the
     * endpoint.
     */
    @k_2("/funme/api/v1/assistant/guider")
    g_2<FunmeBaseeResponse<Object>> tirggerAssistantMsg(@p.f0.o MeetFemaleGGuider request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/getRecommendConfig")
    g_2<FunmeBaseeResponse<LikeRecommenndConfig>> getRecommendConfig(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/saveRecommendConfig")
    g_2<FunmeBaseeResponse<Void>> saveRecommendConfig(@p.f0.o FunRecommendConnfigRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/report/initiate")
    g_2<FunmeBaseeResponse<Object>> initiateUserReport(@p.f0.o FunNewReporttRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/upload/invite_user_media_count")
    g_2<FunmeBaseeResponse<Object>> uploadInviteUserMediaCount(@p.f0.o FunDataInviteUssersRequest request, @q("user_id") int user_id);

    /**
     * Sends no user id. The result is n_2 around the wrapper, not g_2, so it needs its own
     * handling.
     */
    @k_2("/funme/api/v1/translate")
    n_2<FunmeBaseeResponse<String>> translate(@p.f0.o MeetTranslateeRequest request);

    @k_2("/funme/api/v1/upload/conversation")
    g_2<FunmeBaseeResponse<Object>> uploadConversation(@p.f0.o LikeUploadConvversation request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/transaction/flow")
    g_2<FunmeBaseeResponse<LikeTransactionFFlowResponse>> getTransactionFlow(@p.f0.o FunTransactionFFlowRequest request,
                                                                             @q("user_id") int user_id);

    @k_2("/funme/api/v1/swindle_words")
    g_2<FunmeBaseeResponse<List<MeetFraudWorddResponse>>> getSwindleWords(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Same body type as tirggerAssistantMsg, different path.
     */
    @k_2("/funme/api/v1/assistant/trigger")
    g_2<FunmeBaseeResponse<Object>> triggerAssistant(@p.f0.o MeetFemaleGGuider request, @q("user_id") int user_id);

    /**
     * Same result type as getFreeTimes, but this call sends the user id and uses times rather than
     * times/free.
     */
    @k_2("/funme/api/v1/times")
    g_2<FunmeBaseeResponse<FunSystemTimeeResponse>> getSystemTimes(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/app/launch")
    g_2<FunmeBaseeResponse<Object>> reportAppLaunch(@p.f0.o LikeReportAppLauunchRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/pay_message/read")
    g_2<FunmeBaseeResponse<Object>> readPayMessage(@p.f0.o MeetPayMessageRReadRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/pay_message/send_or_reply")
    g_2<FunmeBaseeResponse<Object>> sendOrReplyPayMessage(@p.f0.o MeetSendOrRepllyRequest request, @q("user_id") int user_id);

    /**
     * auto_clear returns Object, while purgeMatchFriends returns List<Integer>. The two clean-up
     * calls cannot share result handling.
     */
    @k_2("/funme/api/v1/match/friends/auto_clear")
    g_2<FunmeBaseeResponse<Object>> autoClearMatchFriends(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/official/moments/detail")
    g_2<FunmeBaseeResponse<MeetMomeent>> getOfficialMomentDetail(@p.f0.o MeetMomentDetaailRequest request, @q("user_id") int user_id);

    /**
     * The key fills the {key} path segment, and that placeholder is marked encoded = true. The
     * same marking is used for {name} in getCopywriter but not for {register_type} in
     * registerUser. Unlike getConfigPairs, this call is under /funme/api and sends the user id.
     */
    @k_2("/funme/api/v1/config/pair/{key}")
    g_2<FunmeBaseeResponse<MeetConfigReesponse>> getConfigPairByKey(@p_2(encoded = true, value = "key") String key,
                                                                    @p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/dress/dress_config")
    g_2<FunmeBaseeResponse<FunDressConfiigResponse>> getDressConfig(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * user/logoff is a separate path from user/logout and returns Object, not Void.
     */
    @k_2("/funme/api/v1/user/logoff")
    g_2<FunmeBaseeResponse<Object>> logoff(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/pay_message/list")
    g_2<FunmeBaseeResponse<List<MeetPayMessageLiistResponse>>> getPayMessageList(@p.f0.o LikePayMessageLListRequest request,
                                                                                 @q("user_id") int user_id);

    /**
     * Returns one MeetCountryGrouupResponse built from only the base request.
     */
    @k_2("/funme/api/v1/country_group")
    g_2<FunmeBaseeResponse<MeetCountryGrouupResponse>> getCountryGroup(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/list_random_user")
    g_2<FunmeBaseeResponse<FunBoxUserRResponse>> listRandomUsers(@p.f0.o FunBoxUserRRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/level")
    g_2<FunmeBaseeResponse<MeetUserLevelInnfoResponse>> getUserLevel(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * The name fills the {name} segment under config/copywriter, with encoded = true, the same as
     * getConfigPairByKey.
     */
    @k_2("/funme/api/v1/config/copywriter/{name}")
    g_2<FunmeBaseeResponse<ArrayList<FunQuickTexttResponse>>> getCopywriter(@p_2(encoded = true, value = "name") String name,
                                                                            @p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/feedback/reply")
    g_2<FunmeBaseeResponse<Void>> replyFeedback(@p.f0.o LikeFeedbackRepplyRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/auto_greet")
    g_2<FunmeBaseeResponse<Object>> autoGreet(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/match/limit")
    g_2<FunmeBaseeResponse<LikeMatchLiimitVo>> getMatchLimit(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/match/friends/relation")
    g_2<FunmeBaseeResponse<FunFriendShippResponse>> getFriendRelation(@p.f0.o MeetFriendShiipRequest request, @q("user_id") int user_id);

    /**
     * Shares LikeMomentCommentDDeleteRequest with deleteMomentComment. The official/ path decides
     * which comment store is targeted.
     */
    @k_2("/funme/api/v1/official/moment_comments/delete")
    g_2<FunmeBaseeResponse<Object>> deleteOfficialMomentComment(@p.f0.o LikeMomentCommentDDeleteRequest request, @q("user_id") int user_id);

    /**
     * Deducting and adding assets (addAssets) use separate request and result types. A result from
     * one cannot be read as the other.
     */
    @k_2("/funme/api/v1/deduct_assets")
    g_2<FunmeBaseeResponse<LikeDeductAssettsResponse>> deductAssets(@p.f0.o MeetDeductAsseetsRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/profile/access_record/unread")
    g_2<FunmeBaseeResponse<LikeaccessRecordUnnreadResponse>> getUnreadAccessRecord(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * This path extends the one used by applyMeteStar with /confirm. It also takes only the base
     * request and returns Object.
     */
    @k_2("/funme/api/v1/user/tag/meete_star/apply/confirm")
    g_2<FunmeBaseeResponse<Object>> confirmMeetStarApply(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/goods")
    g_2<FunmeBaseeResponse<FunGoodsDeliveeryResponse>> getGoods(@p.f0.o FunGoodsReequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v2/redeem_goods")
    g_2<FunmeBaseeResponse<LikeRedeemGGoodsV2>> getRedeemGoods(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * The only call here with an extra e_2("tag") int parameter besides the body and the user id.
     * getDressBag uses the same MeetDressReequest without it.
     */
    @k_2("/funme/api/v1/dress/dress_goods")
    g_2<FunmeBaseeResponse<FunDressReesponse>> getDressGoods(@p.f0.o MeetDressReequest request, @q("user_id") int user_id,
                                                             @e_2("tag") int tag);

    @k_2("/funme/api/v1/dress/wear_dress")
    g_2<FunmeBaseeResponse<Object>> wearDress(@p.f0.o MeetWearDresssRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/save_mood")
    g_2<FunmeBaseeResponse<Object>> saveMood(@p.f0.o LikeSaveMooddRequest request, @q("user_id") int user_id);

    /**
     * Returns a single threshold object, separate from the per-relation list that
     * getRelationDegrees returns.
     */
    @k_2("/funme/api/v1/relation_degree/threshold")
    g_2<FunmeBaseeResponse<MeetRelationDegrreeThreshold>> getRelationDegreeThreshold(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/violation/punishment_info")
    g_2<FunmeBaseeResponse<FunPunishmentInnfoResponse>> getPunishmentInfo(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/add_assets")
    g_2<FunmeBaseeResponse<LikeAddAssesttResponse>> addAssets(@p.f0.o MeetAddAssetssRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/match/direct_friend")
    g_2<FunmeBaseeResponse<MeetDirectFrienndResponse>> getDirectFriend(@p.f0.o LikeDirectFrieendRequest request, @q("user_id") int user_id);

    /**
     * Paged through MeetCursorrVO, like getMyFeedback.
     */
    @k_2("/funme/api/v1/feedback/reply_list")
    g_2<FunmeBaseeResponse<MeetCursorrVO<LikeFeedbacckReply>>> getFeedbackReplyList(@p.f0.o MeetFeedbackReplyyListRequest request,
                                                                                    @q("user_id") int user_id);

    /**
     * Shares FunMomentLikkeRequest with likeMoment. Only the official/ path separates the two.
     */
    @k_2("/funme/api/v1/official/moments/like")
    g_2<FunmeBaseeResponse<Object>> likeOfficialMoment(@p.f0.o FunMomentLikkeRequest request, @q("user_id") int user_id);

    @k_2("/funme/api/v1/user/profile/access_record/read_all")
    g_2<FunmeBaseeResponse<Object>> readAllAccessRecords(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * The unread count (getUnreadAccessRecord) and read_all are separate calls. Fetching this list
     * is a different call from marking records read through read_all.
     */
    @k_2("/funme/api/v1/user/profile/access_record")
    g_2<FunmeBaseeResponse<LikeAccessRecorrdResponse>> getAccessRecords(@p.f0.o MeetAccessRecoordRequest request, @q("user_id") int user_id);

    /**
     * purge returns the affected ids as List<Integer>, while auto_clear returns Object.
     */
    @k_2("/funme/api/v1/match/friends/purge")
    g_2<FunmeBaseeResponse<List<Integer>>> purgeMatchFriends(@p.f0.o FunmeBaseRequest request, @q("user_id") int user_id);

    /**
     * Uses the same MeetFeedbackkRequest body as submitFeedback, but under feedback/anonymous and
     * with no user id.
     */
    @k_2("/funme/api/v1/feedback/anonymous")
    g_2<FunmeBaseeResponse<Void>> submitAnonymousFeedback(@p.f0.o MeetFeedbackkRequest request);

}
