/*
 * Shows a daily check-in strip and a task list, driven by a TaskPresenter that loads data and
 * calls back into this activity's view methods. initData sets up a four-column grid for check-in
 * rewards, asks the presenter for check-in data and observes the shared task list.
 * showDailyCheckIn fills the grid, and a tap on today's entry claims the reward;
 * getShowDailyRewards then marks it claimed and opens a reward dialog. The inner TaskAdapter
 * renders title and task rows from taskItems, switching each task row among action, claim and done
 * states, while view lookups go through a per-activity id cache.
 */
package com.melvalia.xmeet.task;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvalia.xmeet.bean.FunTassk;
import com.melvalia.xmeet.bean.LikeDailyCheckkResponse;
import com.melvalia.xmeet.bean.MeetCommonAwarrdContent;
import com.melvalia.xmeet.bean.MeetDailyReward;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.dc.FunNewTaskComplleteActivity;
import com.melvalia.xmeet.mvpframework.base.BaseApplication;
import com.melvalia.xmeet.widget.FunNewMaxHeightRRecyclerView;

import app.common.view.CommonHelpers;
import app.account.AccountHelper;
import app.ui.base.BasePresenter;
import app.ui.base.BasePresenterImpl;
import app.ui.base.MvpActivity;
import app.util.DeviceInfo;
import app.checkin.DailyRewardAdapter;
import app.friend.MeTaskManager;
import app.friend.PriceScaleManager;
import app.friend.UserProfile;
import d.Ooo.OO.track.BaseTrackData;
import app.chat.callback.RequestHelper;
import task.ui.BackClickListener;
import task.ui.TaskCompleteClickListener;
import task.ui.TaskListObserver;
import task.ui.TaskOpenClickListener;
import task.ui.TaskPresenter;
import task.ui.TaskView;
import task.ui.TaskViewCallbacks;
import app.ui.dialog2.CheckinRewardDialog;
import app.res2.ViewIds;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;

public final class MeetNewTaskAActivity extends MvpActivity implements TaskViewCallbacks {

    /**
     * Replaced wholesale on each showDailyCheckIn, so it mirrors the latest check-in response.
     */
    public final ArrayList<MeetDailyReward> dailyRewards = new ArrayList<>();

    /**
     * Whether today's check-in is already claimed; it is set from the server response and forced
     * to true once a claim succeeds, which turns further taps on today's entry into no-ops.
     */
    public boolean checked;
    /**
     * Rows for TaskAdapter, in display order; each row's type picks the layout, and its data must
     * be a String for a title or a FunTassk for a task, otherwise the row is left unbound.
     */
    public ArrayList<TypedItem<?>> taskItems = new ArrayList();
    /**
     * Row type for section titles; any other type value is rendered as a task row.
     */
    public static final int VIEW_TYPE_TITLE = 0;

    /**
     * Id-to-view cache used by _$_findCachedViewById; only successful lookups are stored in it.
     */
    public Map<Integer, View> findViewCache = new LinkedHashMap();

    @Override
    public void showDailyCheckIn(LikeDailyCheckkResponse data) {
        // Clearing first keeps repeated loads from duplicating entries.
        dailyRewards.clear();
        dailyRewards.addAll(data.getDailyReward());
        checked = data.getChecked();
        DailyRewardAdapter adapter = new DailyRewardAdapter(this, data);
        // Tapping today's entry checks in, unless already checked in
        adapter.onTodayClick = () -> {
            // Reads the field at tap time rather than a value captured when the adapter was built,
            // so a claim completed through getShowDailyRewards disables later taps without
            // rebuilding the adapter.
            if (!checked) {
                // If the presenter is null the tap does nothing.
                TaskView taskPresenter = (TaskView) presenter;
                if (taskPresenter != null) {
                    taskPresenter.getClaimDailyReward(data);
                }
            }
            return Unit.INSTANCE;
        };
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setAdapter(adapter);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setVisibility(View.VISIBLE);
        ((TextView) _$_findCachedViewById(ViewIds.tv_check_title)).setVisibility(View.VISIBLE);
    }

    @Override
    public void getShowDailyRewards(List<MeetCommonAwarrdContent> data) {
        // Marks today as claimed so the onTodayClick handler stops requesting the reward.
        checked = true;
        DailyRewardAdapter adapter = (DailyRewardAdapter) ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).getAdapter();
        if(adapter != null) {
            // Updates the adapter's own response in place instead of reloading: checked becomes
            // true and the count goes up by one, for example from 3 to 4, and then the whole grid
            // redraws.
            adapter.response.setChecked(true);
            adapter.response.setCount(adapter.response.getCount() + 1);
            adapter.notifyDataSetChanged();
        }
        // RewardDialogCallback is the shared instance; when the dialog invokes it, a TagMarker
        // event is posted.
        CheckinRewardDialog dialog = new CheckinRewardDialog(this, data, RewardDialogCallback.INSTANCE);
        dialog.show();
    }

    @Override
    public void showDailyCheckInError() {

    }

    @Override
    public void getShowTaskReward(String missionCode, MeetCommonAwarrdContent reward) {
        // The activity is started from the application context, which is not an Activity, so
        // Android requires FLAG_ACTIVITY_NEW_TASK; the mission code and the reward go along as
        // extras.
        Intent intent = new Intent(BaseApplication.Companion.getAppContext(), FunNewTaskComplleteActivity.class);
        intent.putExtra("code", missionCode);
        intent.putExtra("reward", reward);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.Companion.getAppContext().startActivity(intent);
    }

    @Override
    public BasePresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    public void initData() {
        // Four columns, with TaskSpanSizeLookup widening position 6 to two spans. For seven items,
        // positions 0 to 3 fill the first row, and 4, 5 and the double-width 6 fill the second.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new TaskSpanSizeLookup());
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setLayoutManager(layoutManager);

        // 5 dp converted to pixels; TaskItemDecoration puts half of it on each side of every item
        // and all of it on top.
        int margin = DeviceInfo.Companion.dpToPx(this, 5.0F);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).setNestedScrollingEnabled(false);
        ((RecyclerView) _$_findCachedViewById(ViewIds.recycler_view)).addItemDecoration(new TaskItemDecoration(margin));

        // The presenter field is assigned in initView; if it is still null here, the check-in
        // request is skipped.
        TaskView taskPresenter = (TaskView) presenter;
        if (taskPresenter != null) {
            taskPresenter.loadDailyCheckIn();
        }
        ((FunNewMaxHeightRRecyclerView) _$_findCachedViewById(ViewIds.recycler_view_task))
                .setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Using this activity as lifecycle owner ties updates from the shared task list to the
        // activity's lifecycle; each emission is handled by TaskListObserver.
        MeTaskManager.Companion.getInstance().tasksLiveData.observe(this, new TaskListObserver(this));
        BaseTrackData data = new BaseTrackData();
        data.operateCode = "f000_task_show";
        data.statisticsObj = CommonHelpers.valueOfPlus(UserProfile.Companion, 1);
        RequestHelper.trackEvent(data);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Creates and attaches the presenter before any other setup so that its view callbacks can
        // reach this activity.
        presenter = createPresenter();
        ((BasePresenterImpl) this.presenter).attachView(this);
        ((ImageView) _$_findCachedViewById(ViewIds.iv_back)).setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Checks the cache first and falls back to findViewById. A hit from either source is
        // stored, while a missing id returns null without being cached, so it is looked up again
        // next time.
        Map<Integer, View> viewCache = findViewCache;
        View view = viewCache.get(Integer.valueOf(id));
        if (view != null || (view = findViewById(id)) != null) {
            viewCache.put(Integer.valueOf(id), view);
            return view;
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.funme.lite.R.layout.d2;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Adapter over the activity's taskItems list. It reads the list directly, so changes to
     * taskItems need a notify call before the view shows them.
     */
    public final class TaskAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // Returns the row's own type, which onCreateViewHolder maps to a layout.
            return taskItems.get(position).type;
        }

        @Override
        public int getItemCount() {
            return taskItems.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only VIEW_TYPE_TITLE gets the title layout; every other type value inflates the task
            // layout.
            if (viewType == VIEW_TYPE_TITLE) {
                View view = LayoutInflater.from(MeetNewTaskAActivity.this).inflate(com.funme.lite.R.layout.kk, parent, false);
                return new TitleViewHolder(view);
            } else {
                View view = LayoutInflater.from(MeetNewTaskAActivity.this).inflate(com.funme.lite.R.layout.kj, parent, false);
                return new TaskViewHolder(view);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TypedItem<?> item = taskItems.get(position);
            // Both the holder class and the data class must match. A title holder with non-String
            // data, or a task holder with non-FunTassk data, keeps whatever it showed before.
            if (holder instanceof TitleViewHolder && item.data instanceof String) {
                ((TitleViewHolder) holder).titleText.setText((String) item.data);
                return;
            }
            if (holder instanceof TaskViewHolder && item.data instanceof FunTassk) {
                TaskViewHolder taskHolder = (TaskViewHolder) holder;
                // Holders are recycled, so the previous bounce animation is cancelled, the icon
                // offset is reset and all three state views are hidden before the new task's state
                // is applied; otherwise a recycled row could keep bouncing or show two buttons.
                if (taskHolder.bounceAnimator != null) {
                    taskHolder.bounceAnimator.cancel();
                    taskHolder.bounceAnimator = null;
                }
                taskHolder.rewardIcon.setTranslationY(0f);
                taskHolder.claimButton.setVisibility(View.GONE);
                taskHolder.actionButton.setVisibility(View.GONE);
                taskHolder.doneIcon.setVisibility(View.GONE);
                // The title comes from MeTaskManager by task code, not from the task object.
                taskHolder.taskName.setText(MeTaskManager.Companion.getInstance().getTaskTitle(((FunTassk) item.data).getCode()));
                // The verification task shows an extra tag when the user is eligible
                if (Objects.equals(((FunTassk) item.data).getCode(), "10")) {
                    // The tag is shown only when all of these hold: the task code is "10", auth
                    // state is not 1, PriceScaleManager does not report an old user, gender is 1
                    // and the verify tag is enabled. Every other path hides it, which also clears
                    // a tag left over from a recycled row.
                    if (UserProfile.Companion.getInstance().getAuthState2() != 1) {
                        if (!PriceScaleManager.instance.isOldUser2()) {
                            if (UserProfile.Companion.getInstance().getGender2() == 1 && AccountHelper.INSTANCE.isVerifyTagEnabled()) {
                                taskHolder.statusTag.setVisibility(View.VISIBLE);
                                taskHolder.statusTag.setText(BaseApplication.Companion.getAppContext().getString(com.funme.lite.R.string.a87));
                            } else {
                                taskHolder.statusTag.setVisibility(View.GONE);
                            }
                        } else {
                            taskHolder.statusTag.setVisibility(View.GONE);
                        }
                    } else {
                        taskHolder.statusTag.setVisibility(View.GONE);
                    }
                } else {
                    taskHolder.statusTag.setVisibility(View.GONE);
                }

                // Cleared first so that a task without awards shows no number from a previous
                // binding.
                taskHolder.rewardNum.setText("");
                // Exactly one of the three state views ends up visible: not done shows the action
                // button with a code-based label, done but not received shows the claim button,
                // and done and received shows the done icon.
                if (!((FunTassk) item.data).getDone()) {
                    taskHolder.actionButton.setVisibility(View.VISIBLE);
                    taskHolder.actionButton.setText(getActionText(((FunTassk) item.data).getCode()));
                    taskHolder.actionButton.setOnClickListener(new TaskOpenClickListener(item, MeetNewTaskAActivity.this));
                } else if (((FunTassk) item.data).getDone() && !((FunTassk) item.data).getReceived()) {
                    taskHolder.claimButton.setVisibility(View.VISIBLE);
                    taskHolder.claimButton.setOnClickListener(new TaskCompleteClickListener(MeetNewTaskAActivity.this, item));
                } else {
                    taskHolder.doneIcon.setVisibility(View.VISIBLE);
                }

                // Only the first award is displayed; a null or empty list leaves the number blank.
                Collection awards = ((FunTassk) item.data).getAwards();
                if (awards != null && !awards.isEmpty()) {
                    MeetCommonAwarrdContent award = ((FunTassk) item.data).getAwards().get(0);
                    taskHolder.rewardNum.setText(award.getShowNum());
                    // The bounce runs only when the claim button is visible, which means the task
                    // is done but unclaimed.
                    if (taskHolder.claimButton.getVisibility() == View.VISIBLE) {
                        ImageView imageView = taskHolder.rewardIcon;
                        Drawable drawable = getResources().getDrawable(award.getShowTaskTopIcon());
                        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                                drawable.getIntrinsicHeight());
                        imageView.setImageDrawable(drawable);
                        // The keyframes move the icon up 8 px and back twice, then hold at 0 for
                        // the last fifth of each 1000 ms cycle (five 200 ms steps). The 2000 ms
                        // start delay applies once before the first cycle, not between repeats.
                        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(taskHolder.rewardIcon, "translationY", 0f, -8f, 0f, -8f, 0f,0f);
                        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
                        objectAnimator.setDuration(1000);
                        objectAnimator.setStartDelay(2000);
                        objectAnimator.start();
                        // Kept on the holder so the next bind of this holder can cancel it.
                        taskHolder.bounceAnimator = objectAnimator;
                    }
                    // The Pair holds a drawable resource id first and an image source string
                    // second. A nonzero id wins; otherwise a non-empty string is loaded with
                    // setSrc.
                    Pair image = award.getShowImage();
                    if (((Number) image.getFirst()).intValue() != 0) {
                        taskHolder.svgaView.setImageResource(((Number) image.getFirst()).intValue());
                    } else if (((CharSequence) image.getSecond()).length() > 0) {
                        taskHolder.svgaView.setSrc((String) image.getSecond());
                    }
                }
            }
        }

        // Label of a task's action button, chosen by task code
        private String getActionText(String code) {
            // Dispatches on hashCode and then confirms with equals, so a code that merely shares a
            // hash still gets the default ap6 label; code must not be null. Traced: "2" gives a85,
            // "14" breaks out of the middle switch and gets au5, "19" and "101" to "105" give ys,
            // and "1" or any unlisted code such as "8" gives ap6.
            switch (code.hashCode()) {
                case 49:
                    if (!code.equals("1")) {
                        return getString(com.funme.lite.R.string.ap6);
                    }
                    return getString(com.funme.lite.R.string.ap6);
                case 50:
                    if (!code.equals("2")) {
                        return getString(com.funme.lite.R.string.ap6);
                    }
                    return getString(com.funme.lite.R.string.a85);
                case 51:
                    if (!code.equals("3")) {
                        return getString(com.funme.lite.R.string.ap6);
                    }
                    return getString(com.funme.lite.R.string.a86);
                case 52:
                    if (!code.equals("4")) {
                        return getString(com.funme.lite.R.string.ap6);
                    }
                    return getString(com.funme.lite.R.string.a80);
                case 53:
                    if (code.equals("5")) {
                        return getString(com.funme.lite.R.string.a84);
                    }
                    return getString(com.funme.lite.R.string.ap6);
                case 54:
                    if (!code.equals("6")) {
                        return getString(com.funme.lite.R.string.ap6);
                    }
                    return getString(com.funme.lite.R.string.a80);
                case 55:
                    if (code.equals("7")) {
                        return getString(com.funme.lite.R.string.a84);
                    }
                    return getString(com.funme.lite.R.string.ap6);
                default:
                    switch (code.hashCode()) {
                        case 57:
                            if (code.equals("9")) {
                                return getString(com.funme.lite.R.string.a85);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1567:
                            if (code.equals("10")) {
                                return getString(com.funme.lite.R.string.awl);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1568:
                            if (code.equals("11")) {
                                return getString(com.funme.lite.R.string.au6);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1569:
                            if (code.equals("12")) {
                                return getString(com.funme.lite.R.string.au4);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1570:
                            if (code.equals("13")) {
                                return getString(com.funme.lite.R.string.au6);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1571:
                            if (!code.equals("14")) {
                                return getString(com.funme.lite.R.string.ap6);
                            }
                            break;
                        case 1572:
                            if (code.equals("15")) {
                                return getString(com.funme.lite.R.string.au8);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1573:
                            if (code.equals("16")) {
                                return getString(com.funme.lite.R.string.au7);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1574:
                            if (code.equals("17")) {
                                return getString(com.funme.lite.R.string.au8);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1575:
                            if (code.equals("18")) {
                                return getString(com.funme.lite.R.string.au4);
                            }
                            return getString(com.funme.lite.R.string.ap6);
                        case 1576:
                            if (!code.equals("19")) {
                                return getString(com.funme.lite.R.string.ap6);
                            }
                            return getString(com.funme.lite.R.string.ys);
                        default:
                            switch (code.hashCode()) {
                                case 48626:
                                    if (!code.equals("101")) {
                                        return getString(com.funme.lite.R.string.ap6);
                                    }
                                    break;
                                case 48627:
                                    if (!code.equals("102")) {
                                        return getString(com.funme.lite.R.string.ap6);
                                    }
                                    break;
                                case 48628:
                                    if (!code.equals("103")) {
                                        return getString(com.funme.lite.R.string.ap6);
                                    }
                                    break;
                                case 48629:
                                    if (!code.equals("104")) {
                                        return getString(com.funme.lite.R.string.ap6);
                                    }
                                    break;
                                case 48630:
                                    if (!code.equals("105")) {
                                        return getString(com.funme.lite.R.string.ap6);
                                    }
                                    break;
                                default:
                                    return getString(com.funme.lite.R.string.ap6);
                            }
                            return getString(com.funme.lite.R.string.ys);
                    }
                    return getString(com.funme.lite.R.string.au5);
            }
        }
    }

    /**
     * Holds one task row's views, looked up once at construction; bounceAnimator is its only
     * mutable state and is managed by the adapter's bind logic.
     */
    public final static class TaskViewHolder extends RecyclerView.ViewHolder {
        public final TextView rewardNum;
        public final FunSvggaView svgaView;
        public final TextView taskName;
        public final TextView statusTag;
        public final TextView actionButton;
        public final View claimButton;
        public final ImageView rewardIcon;
        public final ImageView doneIcon;
        public ObjectAnimator bounceAnimator;

        public TaskViewHolder(View itemView) {
            super(itemView);
            rewardNum = (TextView) itemView.findViewById(com.funme.lite.R.id.aoj);
            svgaView = (FunSvggaView) itemView.findViewById(com.funme.lite.R.id.w9);
            taskName = (TextView) itemView.findViewById(com.funme.lite.R.id.any);
            statusTag = (TextView) itemView.findViewById(com.funme.lite.R.id.ajg);
            actionButton = (TextView) itemView.findViewById(com.funme.lite.R.id.asr);
            claimButton = itemView.findViewById(com.funme.lite.R.id.a05);
            rewardIcon = (ImageView) itemView.findViewById(com.funme.lite.R.id.u8);
            doneIcon = (ImageView) itemView.findViewById(com.funme.lite.R.id.alx);
        }
    }

    public static final class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(com.funme.lite.R.id.au0);
        }
    }

    /**
     * Pairs a row type with its payload; the adapter picks the layout from type and binds only
     * when data is the class expected for that layout.
     */
    public static final class TypedItem<T> {
        public final int type;
        public final T data;

        public TypedItem(int type, T data) {
            this.type = type;
            this.data = data;
        }
    }
}
