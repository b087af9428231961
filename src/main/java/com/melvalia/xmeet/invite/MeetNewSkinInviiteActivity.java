/*
 * Shows a full-screen invite-and-earn screen. Its view model loads invite details, a reward flow
 * and a promotion rank. Observers and click listeners registered in initListener feed those
 * results and taps back into the views. initView fills the static parts from the current user's
 * profile and from a MeetInviteConfig fixed at construction; gender 0 picks one set of images and
 * strings and any other value picks the other. Two tabs share one header, and updateTabState
 * switches their styles, indicators and which of the reward and rank layouts is visible. Views are
 * looked up through a map-backed cache, and a vertical banner is fed from an asset text file that
 * is read once per process.
 */
package com.melvalia.xmeet.invite;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunInviteRewardRankRequest;
import com.melvalia.xmeet.bean.MeetInviteConfig;
import com.melvalia.xmeet.invite.rank.NewSkinInviteRandLayout;
import com.melvalia.xmeet.invite.reward.NewSkinInviteRewardLayout;
import com.melvalia.xmeet.main.ui.widget.MarqueeTextView;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseRequest;
import com.youth.banner.Banner;

import d.Ooo.OO.api.FunmeApi;
import app.chat.callback.RequestHelper;
import invite.ui.CloseClickListener;
import invite.ui.CopyClickListener;
import invite.ui.ExitInviteHelper;
import invite.ui.InviteDetailHandler;
import invite.ui.InviteDetailObserver;
import invite.ui.InviteRulesClickListener;
import invite.ui.InviteViewModel;
import invite.ui.MaskedPhoneBannerAdapter;
import invite.ui.RankHandler;
import invite.ui.RankObserver;
import invite.ui.RankTabClickListener;
import invite.ui.RewardObserver;
import invite.ui.RewardTabClickListener;
import invite.ui.ShareClickListener;
import d.Ooo.OO.track.BaseTrackData;
import app.ui.observers.BaseVmActivity;
import app.util.PrefDelegate;
import app.util.ViewExtKt;
import app.friend.UserProfile;
import app.friend.PendingFriendIds;
import app.res2.ViewIds;
import kotlin.io.CloseableKt;
import app.common.view.CommonHelpers;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MeetNewSkinInviiteActivity extends BaseVmActivity<NewSkinInviteViewModel> {

    public static final int DEFAULT_TAB;
    public long lastShareClickTime;
    /**
     * Backs _$_findCachedViewById, keyed by view id. Only non-null lookups are stored in it.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();
    /**
     * The banner adapter, first needed in initView. Creating it may read the asset file on the
     * calling thread.
     */
    public final Lazy bannerAdapterLazy;
    /**
     * Fixed at construction from ExitInviteHelper's live data or a fallback. Later changes to that
     * live data do not reach this instance.
     */
    public final MeetInviteConfig inviteConfig;

    static {
        DEFAULT_TAB = 0;
    }

    /**
     * Starts the screen with no extras. Everything it shows comes from the view model, the config
     * and the current user.
     */
    public static final void launch(Context context) {
        context.startActivity(new Intent(context, MeetNewSkinInviiteActivity.class));
    }

    /**
     * A value of 0 selects the first tab: its two labels marquee, turn bold and take alpha CC
     * (about 80 percent), the reward indicator shows and the reward layout is visible. Any other
     * value does the reverse and shows the rank indicator and layout. The hidden layout is GONE,
     * while the hidden indicator is only INVISIBLE and so keeps its space.
     */
    public final void updateTabState(int i) {
        ((MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation1)).setMarqueeEnabled(i == 0);
        ((MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation2)).setMarqueeEnabled(i == 0);
        ((MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward1)).setMarqueeEnabled(i != 0);
        ((MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward2)).setMarqueeEnabled(i != 0);
        if (i == 0) {
            MarqueeTextView tv_my_invitation1 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation1);
            tv_my_invitation1.setTextColor(Color.parseColor("#CC161613"));
            MarqueeTextView tv_my_invitation12 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation1);
            ViewExtKt.setFontRes(tv_my_invitation12, R.font.line_bold);
            MarqueeTextView tv_my_invitation2 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation2);
            tv_my_invitation2.setTextColor(Color.parseColor("#CC161613"));
            MarqueeTextView tv_my_invitation22 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation2);
            ViewExtKt.setFontRes(tv_my_invitation22, R.font.line_bold);
            MarqueeTextView tv_recent_reward1 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward1);
            tv_recent_reward1.setTextColor(Color.parseColor("#66161613"));
            MarqueeTextView tv_recent_reward12 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward1);
            ViewExtKt.setFontRes(tv_recent_reward12, R.font.line_regular);
            MarqueeTextView tv_recent_reward2 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward2);
            tv_recent_reward2.setTextColor(Color.parseColor("#66161613"));
            MarqueeTextView tv_recent_reward22 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward2);
            ViewExtKt.setFontRes(tv_recent_reward22, R.font.line_regular);
            // Under tab 0 the rank labels go to alpha 66 (about 40 percent) and the regular font.
            _$_findCachedViewById(ViewIds.view_reward_indicator).setVisibility(View.VISIBLE);
            ((NewSkinInviteRewardLayout) _$_findCachedViewById(ViewIds.layout_invite_reward)).setVisibility(View.VISIBLE);
            _$_findCachedViewById(ViewIds.view_rank_indicator).setVisibility(View.INVISIBLE);
            ((NewSkinInviteRandLayout) _$_findCachedViewById(ViewIds.layout_invite_rank)).setVisibility(View.GONE);
            return;
        }
        MarqueeTextView tv_recent_reward13 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward1);
        tv_recent_reward13.setTextColor(Color.parseColor("#CC161613"));
        MarqueeTextView tv_recent_reward14 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward1);
        ViewExtKt.setFontRes(tv_recent_reward14, R.font.line_bold);
        MarqueeTextView tv_recent_reward23 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward2);
        tv_recent_reward23.setTextColor(Color.parseColor("#CC161613"));
        MarqueeTextView tv_recent_reward24 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_recent_reward2);
        ViewExtKt.setFontRes(tv_recent_reward24, R.font.line_bold);
        MarqueeTextView tv_my_invitation13 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation1);
        tv_my_invitation13.setTextColor(Color.parseColor("#66161613"));
        MarqueeTextView tv_my_invitation14 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation1);
        ViewExtKt.setFontRes(tv_my_invitation14, R.font.line_regular);
        MarqueeTextView tv_my_invitation22 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation2);
        tv_my_invitation22.setTextColor(Color.parseColor("#66161613"));
        MarqueeTextView tv_my_invitation23 = (MarqueeTextView) _$_findCachedViewById(ViewIds.tv_my_invitation2);
        ViewExtKt.setFontRes(tv_my_invitation23, R.font.line_regular);
        _$_findCachedViewById(ViewIds.view_reward_indicator).setVisibility(View.INVISIBLE);
        ((NewSkinInviteRewardLayout) _$_findCachedViewById(ViewIds.layout_invite_reward)).setVisibility(View.GONE);
        _$_findCachedViewById(ViewIds.view_rank_indicator).setVisibility(View.VISIBLE);
        ((NewSkinInviteRandLayout) _$_findCachedViewById(ViewIds.layout_invite_rank)).setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.c9;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initData() {
        // Starts three independent loads: invite details through InviteDetailHandler, the reward
        // flow, and the promotion rank for the user's gender through RankHandler. Their results
        // reach the screen only through the LiveData observers registered in initListener.
        NewSkinInviteViewModel viewModel = getViewModel();
        viewModel.showLoading();
        InviteViewModel inviteViewModel = viewModel.repository;
        FunmeBaseRequest funmeBaseRequest = new FunmeBaseRequest();
        FunmeApi funmeApi = inviteViewModel.getRepository();
        UserProfile.Companion userInfo = UserProfile.Companion;
        InviteDetailHandler inviteDetailHandler = new InviteDetailHandler(viewModel);
        RequestHelper.request(funmeApi.getInviteDetails(funmeBaseRequest, userInfo.getInstance().getUserId()), viewModel, false, inviteDetailHandler, null, 8);
        // false marks this first load. RewardLoadCallback passes true for the later loads the
        // reward layout asks for.
        viewModel.loadRewardFlow(false);
        FunInviteRewardRankRequest funInviteRewardRankRequest = new FunInviteRewardRankRequest(userInfo.getInstance().getGender());
        InviteViewModel inviteViewModel2 = viewModel.repository;
        RankHandler rankHandler = new RankHandler(viewModel);
        RequestHelper.request(inviteViewModel2.getRepository().getPromotionRank(funInviteRewardRankRequest, userInfo.getInstance().getUserId()), viewModel, false, rankHandler, null, 8);
    }

    @Override
    public void initListener() {
        // All three observers are bound to this activity's lifecycle, so they only deliver values
        // while it is at least started and stop once it is destroyed.
        getViewModel().inviteDetail.observe(this, new InviteDetailObserver(this));
        getViewModel().rewardDetail.observe(this, new RewardObserver(this));
        getViewModel().rewardRank.observe(this, new RankObserver(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new CloseClickListener(this));
        ((ImageView) _$_findCachedViewById(ViewIds.iv_rule)).setOnClickListener(new InviteRulesClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_copy)).setOnClickListener(new CopyClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.ll_reward)).setOnClickListener(new RewardTabClickListener(this));
        ((ConstraintLayout) _$_findCachedViewById(ViewIds.ll_rank)).setOnClickListener(new RankTabClickListener(this));
        ((TextView) _$_findCachedViewById(ViewIds.tv_share_more)).setOnClickListener(new ShareClickListener(this));
        ((NewSkinInviteRewardLayout) _$_findCachedViewById(ViewIds.layout_invite_reward)).setRewardLoadListener(new RewardLoadCallback(this));
    }

    @Override
    public void initView(Bundle bundle) {
        // Touches the ExitInviteHelper singleton; the returned instance is not used here.
        ExitInviteHelper.Companion.getInstance();
        UserProfile.Companion userInfo = UserProfile.Companion;
        // The per-user key is the prefix plus the user id, with false as its default. It is set to
        // true every time initView runs, so it records that this user has opened the screen.
        PrefDelegate prefDelegate = new PrefDelegate<>(CommonHelpers.newBuilder("FunMe_KEY_IS_ENTER_INVITE_").append(userInfo.getInstance().getUserId()).toString(), Boolean.FALSE);
        prefDelegate.put(prefDelegate.key, Boolean.TRUE);
        // Gender 0 picks the iu image and the a19 text, and any other value picks iv and a1_. The
        // same test later picks a1b/a1d or a1c/a1e for the two descriptions.
        if (userInfo.getInstance().getGender() == 0) {
            ((ImageView) _$_findCachedViewById(ViewIds.iv_top)).setImageResource(R.drawable.iu);
            ((TextView) _$_findCachedViewById(ViewIds.tv_invite_earn)).setText(getString(R.string.a19));
        } else {
            ((ImageView) _$_findCachedViewById(ViewIds.iv_top)).setImageResource(R.drawable.iv);
            ((TextView) _$_findCachedViewById(ViewIds.tv_invite_earn)).setText(getString(R.string.a1_));
        }
        ((Banner) _$_findCachedViewById(ViewIds.banner)).isAutoLoop(true).setOrientation(1).setUserInputEnabled(false).setAdapter((MaskedPhoneBannerAdapter) this.bannerAdapterLazy.getValue());
        // The two substrings a1g and a1h are colored inside a1f. Each span is placed at the first
        // occurrence of its substring, so both must appear in a1f for the indexes to be valid.
        // Flag 17 is SPAN_INCLUSIVE_EXCLUSIVE, which is used for every span on this screen.
        String string = getString(R.string.a1f);
        String string2 = getString(R.string.a1g);
        String string3 = getString(R.string.a1h);
        SpannableString spannableString = new SpannableString(string);
        ViewExtKt.setSpan(spannableString, new ForegroundColorSpan(Color.parseColor("#FF454C")), StringsKt.indexOf(string, string2, 0, false), StringsKt.indexOf(string, string2, 0, false) + string2.length(), 17);
        ViewExtKt.setSpan(spannableString, new ForegroundColorSpan(Color.parseColor("#FF454C")), StringsKt.indexOf(string, string3, 0, false), StringsKt.indexOf(string, string3, 0, false) + string3.length(), 17);
        ((TextView) _$_findCachedViewById(ViewIds.tv_tips_title)).setText(spannableString);
        // A date range is shown when either start or end is non-zero. If both are zero, the fixed
        // range strings are used instead.
        long startTime = this.inviteConfig.getStartTime();
        boolean hasTimeRange = true;
        if (startTime == 0 && this.inviteConfig.getEndTime() == 0) {
            hasTimeRange = false;
        }
        if (hasTimeRange) {
            Locale locale = Locale.getDefault();
            // Start and end are treated as epoch milliseconds. They are formatted as
            // month/day/year in the default locale and become the two format arguments of a10.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
            TextView tv_invite_time = (TextView) _$_findCachedViewById(ViewIds.tv_invite_time);
            Resources resources = getResources();
            Object[] objArr = new Object[2];
            objArr[0] = simpleDateFormat.format(new Date(this.inviteConfig.getStartTime()));
            objArr[1] = simpleDateFormat.format(new Date(this.inviteConfig.getEndTime()));
            tv_invite_time.setText(resources.getString(R.string.a10, objArr));
        } else {
            TextView tv_invite_time2 = (TextView) _$_findCachedViewById(ViewIds.tv_invite_time);
            tv_invite_time2.setText(getResources().getString(R.string.a10, "08/01/2020", "10/31/2020"));
        }
        StringBuilder sb = new StringBuilder();
        // The scale is turned into a whole percent: rounded half-up to two decimals, multiplied by
        // 100 as a float and truncated to int. For example, 0.504 rounds to 0.50 and gives 50,
        // which appendIntChar joins with '%'. That text is then searched for in the formatted
        // description, so it must appear there verbatim for the spans to land on it.
        float floatValue = new BigDecimal(this.inviteConfig.getTopUpScale()).setScale(2, RoundingMode.HALF_UP).floatValue();
        String topUpScale = CommonHelpers.appendIntChar(sb, (int) (floatValue * 100.0f), '%');
        String strings2 = userInfo.getInstance().getGender() == 0 ? getResources().getString(R.string.a1b, topUpScale) : getResources().getString(R.string.a1c, topUpScale);
        SpannableString spannableString2 = new SpannableString(strings2);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FF454C"));
        int topUpStart = StringsKt.indexOf(strings2, topUpScale, 0, false);
        ViewExtKt.setSpan(spannableString2, foregroundColorSpan, topUpStart, topUpScale.length() + topUpStart, 17);
        // The bold span uses only the style flags of the line_bold font, not the font itself. If
        // getFont returns null, everything in this branch is skipped, including setting both
        // description texts.
        Typeface font = ResourcesCompat.getFont(this, R.font.line_bold);
        if (font != null) {
            StyleSpan styleSpan = new StyleSpan(font.getStyle());
            int topUpStyleStart = StringsKt.indexOf(strings2, topUpScale, 0, false);
            ViewExtKt.setSpan(spannableString2, styleSpan, topUpStyleStart, topUpScale.length() + topUpStyleStart, 17);
            ((TextView) _$_findCachedViewById(ViewIds.tv_desc1)).setText(spannableString2);
            StringBuilder sb2 = new StringBuilder();
            // Repeats the steps above for the basic scale and fills tv_desc2 with the
            // gender-specific a1d or a1e text.
            float floatValue2 = new BigDecimal(this.inviteConfig.getBasicScale()).setScale(2, RoundingMode.HALF_UP).floatValue();
            String basicScale = CommonHelpers.appendIntChar(sb2, (int) (floatValue2 * 100.0f), '%');
            String strings22 = userInfo.getInstance().getGender() == 0 ? getResources().getString(R.string.a1d, basicScale) : getResources().getString(R.string.a1e, basicScale);
            SpannableString spannableString3 = new SpannableString(strings22);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#FF454C"));
            int basicStart = StringsKt.indexOf(strings22, basicScale, 0, false);
            ViewExtKt.setSpan(spannableString3, foregroundColorSpan2, basicStart, basicScale.length() + basicStart, 17);
            Typeface font2 = ResourcesCompat.getFont(this, R.font.line_bold);
            if (font2 != null) {
                StyleSpan styleSpan2 = new StyleSpan(font2.getStyle());
                int basicStyleStart = StringsKt.indexOf(strings22, basicScale, 0, false);
                ViewExtKt.setSpan(spannableString3, styleSpan2, basicStyleStart, basicScale.length() + basicStyleStart, 17);
                ((TextView) _$_findCachedViewById(ViewIds.tv_desc2)).setText(spannableString3);
            }
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_invite_code)).setText(userInfo.getInstance().getInviteCode());
        // The screen always opens on tab 0, with the reward layout shown.
        updateTabState(0);
        // One show event is sent each time initView runs. statisticsObj comes from
        // CommonHelpers.valueOfPlus applied to the profile companion and 1.
        BaseTrackData baseTrackData = new BaseTrackData();
        baseTrackData.operateCode = "f000_invite_show";
        baseTrackData.statisticsObj = CommonHelpers.valueOfPlus(userInfo, 1);
        RequestHelper.trackEvent(baseTrackData);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    /**
     * Returns the cached view for an id, or looks it up and caches it. A null lookup is not
     * cached, so an id missing from the layout is searched again on every call.
     * _$_clearFindViewByIdCache empties the whole map.
     */
    @Override
    public View _$_findCachedViewById(int i) {
        View findViewById;
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i));
        if (view == null && (findViewById = findViewById(i)) != null) {
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    /**
     * Runs before onCreate, so the config is chosen before any view exists. The adapter itself is
     * only built when the lazy is first read.
     */
    public MeetNewSkinInviiteActivity() {
        Lazy lazy = LazyKt.lazy(new Function0<MaskedPhoneBannerAdapter>() {

            @Override
            public MaskedPhoneBannerAdapter invoke() {
                try {
                    AppCompatActivity activity = MeetNewSkinInviiteActivity.this;
                    // PendingFriendIds.pendingIds is a static list shared by all instances. The
                    // asset is read only while it is null, and the field is set to a new list
                    // before reading, so the file is read at most once per process and later
                    // instances reuse the list.
                    ArrayList<String> fakeUsers = PendingFriendIds.pendingIds;
                    if (fakeUsers == null) {
                        PendingFriendIds.pendingIds = new ArrayList<>();
                        StringBuilder sb = new StringBuilder();
                        // Each line of meetnewskin_fakee_users.txt becomes one list entry. The
                        // reader uses the platform default charset.
                        InputStream open = activity.getResources().getAssets().open("meetnewskin_fakee_users.txt");
                        InputStreamReader inputStreamReader = new InputStreamReader(open);
                        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                        try {
                            while (true) {
                                String readLine = bufferedReader.readLine();
                                if (readLine == null) {
                                    Unit unit = Unit.INSTANCE;
                                    break;
                                }
                                // The newline goes before each line, so the leading one is
                                // dropped before the text is split on newlines.
                                sb.append("\n");
                                sb.append(readLine);
                            }
                        } catch (Throwable throwable) {
                            // closeFinally closes the reader and attaches any close failure to the
                            // original throwable, which is then rethrown.
                            CloseableKt.closeFinally(bufferedReader, throwable);
                            throw throwable;
                        }
                        CloseableKt.closeFinally(bufferedReader, null);
                        ArrayList<String> arrayList = PendingFriendIds.pendingIds;
                        // For example, lines a and b build newline-a-newline-b. Dropping the first
                        // character leaves a-newline-b, which splits into [a, b]. An empty file
                        // builds an empty string, and splitting that gives a single empty entry.
                        arrayList.addAll(CollectionsKt.toList(StringsKt.split(sb.substring(Math.min(1, sb.length())), new String[]{"\n"}, false, 0)));
                        fakeUsers = PendingFriendIds.pendingIds;
                    }
                    // The adapter receives the shared static list itself.
                    return new MaskedPhoneBannerAdapter(fakeUsers);
                } catch (Throwable throwable) {
                    // Any failure, including the checked IOException from opening the asset,
                    // leaves the lazy initializer through rethrow. The first getValue call in
                    // initView therefore throws it.
                    throw rethrow(throwable);
                }
            }

            // Passes checked exceptions from the asset read on unchanged.
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
        this.bannerAdapterLazy = lazy;
        // This is the live data value at construction time. It is null if nothing has been set
        // yet, and in that case a MeetInviteConfig built from fixed values is used.
        MeetInviteConfig it = ExitInviteHelper.Companion.getInstance().inviteConfigLiveData.getValue();
        if (it == null) {
            it = new MeetInviteConfig(1.0d, 0.3d, 0L, 0L);
        }
        this.inviteConfig = it;
    }

    /**
     * Set as the reward layout's load listener. Each invoke asks the view model for the reward
     * flow with true, unlike the false used for the first load in initData.
     */
    public static final class RewardLoadCallback extends Lambda<Unit> implements Function0<Unit> {

        final MeetNewSkinInviiteActivity activity;

        public final void loadReward() {
            this.activity.getViewModel().loadRewardFlow(true);
        }

        @Override
        public Unit invoke() {
            loadReward();
            return Unit.INSTANCE;
        }

        RewardLoadCallback(MeetNewSkinInviiteActivity newSkinInviiteActivity) {
            // Arity 0 for the Kotlin Lambda base class, matching Function0.
            super(0);
            this.activity = newSkinInviiteActivity;
        }
    }
}
