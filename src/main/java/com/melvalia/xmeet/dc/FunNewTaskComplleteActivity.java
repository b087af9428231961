/*
 * Shows the popup for a finished task in one of two modes, chosen by the "reward" extra. With a
 * reward, initData fills it in at once and the box's completion starts rewardAnimator; without
 * one, showRewardList fills the reward and starts it. Starting rewardAnimator replays the box from
 * frame 0 with a BoxOpenListener, whose open event reveals the reward row and starts fadeAnimator.
 * Views are looked up once and kept in viewCache.
 */
package com.melvalia.xmeet.dc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;

import d.Ooo.OO.track.BaseTrackData;
import app.friend.MeTaskManager;
import app.friend.UserProfile;
import app.ui.base.BasePresenter;
import app.ui.base.MvpActivity;
import app.chat.callback.RequestHelper;
import app.checkin.TaskPopupClickListener;
import app.checkin.TaskGetClickListener;
import app.checkin.TaskPopupDismissListener;
import app.checkin.TaskFirstGetClickListener;
import app.checkin.TaskAlphaAnimatorListener;
import app.checkin.TaskRewardView;
import app.checkin.TaskCompleteClickListener;
import app.checkin.TaskCodePresenter;
import app.checkin.RewardLayoutAnimatorListener;
import app.chat.widget.SvgaLoadCallback;
import app.obf.core.util.TagMarker;
import app.res2.ViewIds;
import app.common.view.CommonHelpers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

public final class FunNewTaskComplleteActivity extends MvpActivity implements TaskRewardView {

    /**
     * Maps view ids to views found by _$_findCachedViewById; only non-null results are stored, and
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    /**
     * The animators are field initializers declared further down, but Java runs every field
     * initializer before the constructor body, so both already exist when they are configured
     * here.
     */
    public FunNewTaskComplleteActivity() {
        rewardAnimator.setDuration(500);
        // Each frame of the 500 ms run is passed to a TaskAlphaAnimatorListener bound to this
        // activity.
        rewardAnimator.addUpdateListener(new TaskAlphaAnimatorListener(this));
        rewardAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_box)).setListen(new BoxOpenListener(FunNewTaskComplleteActivity.this));
                ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_box)).stepToFrame(0, true);
            }

            // Cancel, end and repeat need no handling; the chain continues only through the box
            // view's listener.
            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // fadeAnimator is the 200 ms second stage; only BoxOpenListener.onBoxOpened starts it,
        // after making ll_task_reward visible at zero alpha.
        fadeAnimator.setDuration(200);
        fadeAnimator.addUpdateListener(new RewardLayoutAnimatorListener(this));
    }

    /**
     * The activity is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK is
     * added. The "reward" extra is written as given; when it is null, initData takes the claim branch.
     */
    public static void launch(String taskCode, MeetCommonAwarrdContent reward) {
        final Intent intent = new Intent(BaseApplication.Companion.getAppContext(), FunNewTaskComplleteActivity.class);
        intent.putExtra("code", taskCode);
        // The cast makes putExtra take its Serializable overload, so initData can read the value
        // back with getSerializableExtra.
        intent.putExtra("reward", (Serializable) reward);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.Companion.getAppContext().startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TaskCodePresenter();
    }

    /**
     * Fills the large reward from the given item, then offers up to two other unfinished tasks
     * with their first award. It wires the buttons to one shared holder of their codes and reports
     * a show event naming those codes.
     */
    public final void showReward(MeetCommonAwarrdContent reward) {
        // 获取任务编码
        String code = this.getIntent().getStringExtra("code");
        if (code == null) {
            code = "";
        }
        final Pair<Integer, String> showImage = reward.getShowImage();
        // A non-zero first value is a drawable resource id; otherwise a non-empty second value
        // goes to setSrc; if both are empty the image is left unchanged.
        if (showImage.getFirst() != 0) {
            ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_reward)).setImageResource(showImage.getFirst());
        } else if (showImage.getSecond().length() > 0) {
            ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_reward)).setSrc(showImage.getSecond());
        }
        ((TextView) _$_findCachedViewById(ViewIds.tv_reward_name)).setText(reward.getShowName());
        ((TextView) _$_findCachedViewById(ViewIds.tv_reward_num)).setText(reward.getShowNum());

        // 获取其他任务奖励
        final ArrayList<FunTassk> tasks = new ArrayList<>();
        for (FunTassk task : MeTaskManager.Companion.getInstance().tasks) {
            // Keeps tasks that are not done, are not the current task and whose code is neither
            // "1" nor "9"; the manager's list order decides which two fill the slots.
            if (!Objects.equals(task.getCode(), "1") && !Objects.equals(task.getCode(), "9") && !Objects.equals(task.getCode(), code) && !task.getDone()) {
                tasks.add(task);
            }
        }
        // One holder is handed to every click listener below, so each holds the same object, whose
        // element ends as the final comma-joined codes.
        final Ref.ObjectRef<String> taskCodes = new Ref.ObjectRef<>();
        taskCodes.element = "";
        // With no other tasks the heading and both slots are hidden; with exactly one, only the
        // first slot is set visible and fl_more_task_2 keeps its layout visibility.
        if (tasks.size() == 0) {
            ((TextView) _$_findCachedViewById(ViewIds.tv_more_task)).setVisibility(View.GONE);
            ((FrameLayout) _$_findCachedViewById(ViewIds.fl_more_task_1)).setVisibility(View.GONE);
            ((FrameLayout) _$_findCachedViewById(ViewIds.fl_more_task_2)).setVisibility(View.GONE);
        }
        if (tasks.size() >= 1) {
            ((TextView) _$_findCachedViewById(ViewIds.tv_more_task)).setVisibility(View.VISIBLE);
            ((FrameLayout) _$_findCachedViewById(ViewIds.fl_more_task_1)).setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_more_task_name_1)).setText(MeTaskManager.Companion.getInstance().getTaskTitle(tasks.get(0).getCode()));
            // Only the first award of a task is shown, so each offered task needs at least one
            // award.
            final MeetCommonAwarrdContent item = tasks.get(0).getAwards().get(0);
            final Pair<Integer, String> showImage1 = item.getShowImage();
            if (showImage1.getFirst() != 0) {
                ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_more_task_reward_1)).setImageResource(showImage1.getFirst());
            } else if (showImage1.getSecond().length() > 0) {
                ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_more_task_reward_1)).setSrc(showImage1.getSecond());
            }
            ((TextView) _$_findCachedViewById(ViewIds.iv_more_task_reward_num_1)).setText(item.getShowNum());
            ((TextView) _$_findCachedViewById(ViewIds.iv_more_task_reward_go_1)).setOnClickListener(new TaskCompleteClickListener(taskCodes, tasks, this));

            // The first slot's code is recorded after its TaskCompleteClickListener is set; the
            // second slot uses TaskFirstGetClickListener, and both share the holder and the task
            // list.
            taskCodes.element = tasks.get(0).getCode();
        }
        if (tasks.size() >= 2) {
            ((FrameLayout) _$_findCachedViewById(ViewIds.fl_more_task_2)).setVisibility(View.VISIBLE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_more_task_name_2)).setText(MeTaskManager.Companion.getInstance().getTaskTitle(tasks.get(1).getCode()));
            final MeetCommonAwarrdContent item = tasks.get(1).getAwards().get(0);
            final Pair<Integer, String> showImage2 = item.getShowImage();
            if (showImage2.getFirst() != 0) {
                ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_more_task_reward_2)).setImageResource(showImage2.getFirst());
            } else if (showImage2.getSecond().length() > 0) {
                ((FunSvggaView) _$_findCachedViewById(ViewIds.iv_more_task_reward_2)).setSrc(showImage2.getSecond());
            }
            ((TextView) _$_findCachedViewById(ViewIds.iv_more_task_reward_num_2)).setText(item.getShowNum());
            ((TextView) _$_findCachedViewById(ViewIds.iv_more_task_reward_go_2)).setOnClickListener(new TaskFirstGetClickListener(taskCodes, tasks, this));
            // Appends with a comma unless the holder is empty: for offered tasks "3" and "5" it
            // ends as "3,5", for one task "3", and for none it stays empty.
            taskCodes.element = taskCodes.element.length() == 0 ? tasks.get(1).getCode() : taskCodes.element + ',' + tasks.get(1).getCode();
        }

        ((TextView) _$_findCachedViewById(ViewIds.tv_ok)).setOnClickListener(new TaskGetClickListener(taskCodes, this));
        // The same joined codes feed both the tracking data's first argument and its entrance,
        // e.g. "3,5" for two offered tasks.
        final BaseTrackData trackData = CommonHelpers.createTrackData(taskCodes.element, "task");
        trackData.operateCode = "f000_task_get_show";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        trackData.entrance = taskCodes.element;
        RequestHelper.report(trackData);
    }

    @Override
    public void showNoReward() {
        finish();
    }

    /**
     * Both run from 0 to 1; the code here uses them for timing and as triggers, with per-frame
     * work in their update listeners.
     */
    public final ValueAnimator rewardAnimator = ValueAnimator.ofInt(0, 1);
    public final ValueAnimator fadeAnimator = ValueAnimator.ofInt(0, 1);

    @Override
    public void initData() {
        String code = this.getIntent().getStringExtra("code");
        if (code == null) {
            code = "";
        }

        ((TextView) _$_findCachedViewById(ViewIds.tv_reward_task)).setText(MeTaskManager.Companion.getInstance().getTaskTitle(code));
        // Colours for the title gradient: -1 is opaque white as an ARGB int, fading to the parsed
        // colour.
        final int[] int1 = new int[]{-1, Color.parseColor("#FFFFD167")};
        final float[] float1 = new float[]{0.0F, 1.0F};
        final TextPaint paint = ((TextView) _$_findCachedViewById(ViewIds.tv_title)).getPaint();
        final float textSize = ((TextView) _$_findCachedViewById(ViewIds.tv_title)).getPaint().getTextSize();
        // The gradient width is estimated as character count times text size, e.g. 5 characters at
        // 40 px give 200 px; past that, CLAMP holds the end colour.
        final float length = ((TextView) _$_findCachedViewById(ViewIds.tv_title)).getText().length() * textSize;
        final Shader.TileMode clamp = Shader.TileMode.CLAMP;
        paint.setShader(new LinearGradient(0.0F, 0.0F, length, 0.0F, int1, float1, clamp));
        ((TextView) _$_findCachedViewById(ViewIds.tv_title)).invalidate();

        final MeetCommonAwarrdContent reward = (MeetCommonAwarrdContent) this.getIntent().getSerializableExtra("reward");
        // Viewing mode hides the close button, title, task label and receive button, then fills
        // the reward at once.
        if (reward != null) { // 根据字段判断状态：查看领取的奖励
            ((ImageView) _$_findCachedViewById(ViewIds.iv_close)).setVisibility(View.INVISIBLE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_title)).setVisibility(View.INVISIBLE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_reward_task)).setVisibility(View.INVISIBLE);
            ((TextView) _$_findCachedViewById(ViewIds.tv_receive_reward)).setVisibility(View.INVISIBLE);

            // The reward views are filled before the box asset is loaded; OnBoxCompleteAction
            // later starts rewardAnimator.
            showReward(reward);
            ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_box)).setOnComplete(new OnBoxCompleteAction());
        } else { // 根据字段判断状态：完成任务获取奖励
            ((TextView) _$_findCachedViewById(ViewIds.tv_receive_reward)).setOnClickListener(new TaskPopupClickListener(this, code));
            ((ImageView) _$_findCachedViewById(ViewIds.iv_close)).setOnClickListener(new TaskPopupDismissListener(this));
        }

        ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_box)).setLoops(1);
        // 从 assets 加载开箱动画
        final FunSvggaView boxView = (FunSvggaView) _$_findCachedViewById(ViewIds.msv_box);
        // The box view is cleared, its curSrc set and the asset decoded with SvgaLoadCallback; the
        // single loop and, in viewing mode, the completion action are set before this load starts.
        boxView.setImageDrawable(null);
        boxView.curSrc = "funnewskin_task__reward.svga";
        boxView.loader.decodeFromAssets("funnewskin_task__reward.svga", new SvgaLoadCallback("funnewskin_task__reward.svga", boxView, false));

        final BaseTrackData trackData = new BaseTrackData();
        trackData.operateCode = "f000_task_popup_show";
        trackData.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.report(trackData);

        if (reward == null) {
            FunTassk task = null;
            for (FunTassk task1 : MeTaskManager.Companion.getInstance().tasks) {
                if (Objects.equals(task1.getCode(), code)) {
                    task = task1;
                    break;
                }
            }
            if (task != null) {
                final List<MeetCommonAwarrdContent> awards = task.getAwards();
                if (awards != null) {
                    awards.isEmpty();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // 1 is Window.FEATURE_NO_TITLE and 17 is Gravity.CENTER; these run before super.onCreate
        // because Android requires window features to be requested before any content is set.
        supportRequestWindowFeature(1);
        getWindow().setGravity(17);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        final WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((FunSvggaView) _$_findCachedViewById(ViewIds.msv_box)).reset();
    }

    @Override
    public void showRewardList(List<MeetCommonAwarrdContent> list) {
        // A TagMarker is posted on the default EventBus before the reward is shown; the list must
        // hold at least one item, since only the first is displayed.
        org.greenrobot.eventbus.EventBus.getDefault().post(new TagMarker());
        showReward(list.get(0));
        rewardAnimator.start();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> viewCache = this.viewCache;
        View view = viewCache.get(id);
        // Ids with no view are not cached, so they fall through to findViewById on every call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                viewCache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.d_;
    }

    private final class OnBoxCompleteAction implements Function0<Unit> {
        @Override
        public Unit invoke() {
            // Runs once the single box loop completes in viewing mode.
            FunNewTaskComplleteActivity.this.rewardAnimator.start();
            return Unit.INSTANCE;
        }
    }
}
