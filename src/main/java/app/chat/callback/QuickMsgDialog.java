/*
 * Bottom dialog for saved quick messages, with two modes chosen by isAdding: a list of saved
 * messages and a form for typing a new one. switchMode() applies the mode to the views, and
 * onStart() puts the dialog back in list mode each time it is shown. The right button saves in the
 * form and closes the dialog in the list, and the left button goes back from the form. Rows depend
 * on the activity's likeMessageLiveData, and a new message is written through the users database's
 * session DAO.
 */
package app.chat.callback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeQuickkMsg;
import com.melvalia.xmeet.chat.MeetNewSkinChaatActivity;
import com.melvalia.xmeet.db.UsersDatabase;

import app.res2.ViewIds;
import d.Ooo.OO.r.chat2.ChatPageView;
import app.util.ViewExtKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class QuickMsgDialog extends AppCompatDialog implements View.OnClickListener {
    public final MeetNewSkinChaatActivity activity;
    public final ChatPageView listener;
    public boolean isAdding;
    /**
     * Holds the rows shown in list mode. Nothing in this class adds to its mList.
     */
    public QuickMsgAdapter adapter = new QuickMsgAdapter();

    public QuickMsgDialog(MeetNewSkinChaatActivity activity, ChatPageView listener) {
        super(activity, R.style.fy);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.listener = listener;
        // The window fills the screen with a translucent dark background, sits at the bottom, and
        // resizes for the keyboard, which starts hidden.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(-1, -1);
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#66000000")));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fa);
        ((RecyclerView) findViewById(ViewIds.recycler_view)).setLayoutManager(new LinearLayoutManager(activity));
        ((RecyclerView) findViewById(ViewIds.recycler_view)).setAdapter(adapter);
        ((ImageView) findViewById(ViewIds.iv_left)).setOnClickListener(this);
        ((ImageView) findViewById(ViewIds.iv_right)).setOnClickListener(this);
        ((EditText) findViewById(ViewIds.et_quick_msg)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit refreshes the counter and the enabled state of the save and clear
                // controls.
                updateNumbers();
            }
        });
        // Observed with the activity as lifecycle owner, so the observer follows the activity's
        // lifecycle rather than the dialog's.
        activity.likeMessageLiveData.observe(activity, new QuickMsgObserver2(this));

        ((FrameLayout) findViewById(ViewIds.fl_add_quick_msg)).setOnClickListener(new QuickMsgAddListener(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time the dialog is shown it opens on the list, dropping any unfinished form.
        isAdding = false;
        switchMode();
    }

    /**
     * Shows the typed length out of 200, so "hi" gives "2/200". The save button and clear text are
     * enabled only when the field is not empty.
     */
    public final void updateNumbers() {
        int numbers = ((EditText) findViewById(ViewIds.et_quick_msg)).getText().length();
        ((TextView) findViewById(ViewIds.tv_numbers)).setText(numbers + "/200");
        ((ImageView) findViewById(ViewIds.iv_right)).setEnabled(numbers != 0);
        ((TextView) findViewById(ViewIds.tv_clear)).setEnabled(numbers != 0);
    }

    // Toggles between the saved-message list and the form for adding a new message
    public final void switchMode() {
        // Add mode empties the field first, so the counter reads "0/200" and save starts disabled;
        // it then focuses the field and opens the keyboard. List mode hides the keyboard and the
        // left button. Click listeners are set again in both branches.
        if (isAdding) {
            ((EditText) findViewById(ViewIds.et_quick_msg)).setText("");
            updateNumbers();
            ((FrameLayout) findViewById(ViewIds.ll_list_quick_msg)).setVisibility(View.GONE);
            ((LinearLayout) findViewById(ViewIds.ll_save_quick_msg)).setVisibility(View.VISIBLE);
            ((TextView) findViewById(ViewIds.tv_title)).setText(ViewExtKt.getAppString(R.string.rl));
            ((EditText) findViewById(ViewIds.et_quick_msg)).requestFocus();
            EditText meEditText = (EditText) findViewById(ViewIds.et_quick_msg);
            Intrinsics.checkNotNullExpressionValue(meEditText, "et_quick_msg");
            ViewExtKt.showKeyboard(meEditText);
            ((TextView) findViewById(ViewIds.tv_clear)).setOnClickListener(new ClearInputClickListener(this));
            ((ImageView) findViewById(ViewIds.iv_left)).setOnClickListener(this);
            ((ImageView) findViewById(ViewIds.iv_right)).setOnClickListener(this);
            ((ImageView) findViewById(ViewIds.iv_right)).setImageResource(R.drawable.api);
            ((ImageView) findViewById(ViewIds.iv_left)).setVisibility(View.VISIBLE);
        } else {
            ((FrameLayout) findViewById(ViewIds.ll_list_quick_msg)).setVisibility(View.VISIBLE);
            ((LinearLayout) findViewById(ViewIds.ll_save_quick_msg)).setVisibility(View.GONE);
            ((TextView) findViewById(ViewIds.tv_title)).setText(ViewExtKt.getAppString(R.string.agj));
            EditText editText = (EditText) findViewById(ViewIds.et_quick_msg);
            Intrinsics.checkNotNullExpressionValue(editText, "et_quick_msg");
            ViewExtKt.hideKeyboard(editText);
            ((ImageView) findViewById(ViewIds.iv_right)).setImageResource(R.drawable.aa_);
            ((ImageView) findViewById(ViewIds.iv_right)).setOnClickListener(this);
            ((ImageView) findViewById(ViewIds.iv_left)).setOnClickListener(this);
            ((ImageView) findViewById(ViewIds.iv_left)).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by comparing the clicked view with the looked-up views, and any
        // other view does nothing.
        if (Intrinsics.areEqual(v, ((ImageView) findViewById(ViewIds.iv_right)))) {
            if (isAdding) {
                // Save the typed message and go back to the list
                String text = ((EditText) findViewById(ViewIds.et_quick_msg)).getText().toString();
                // Empty text saves nothing and leaves the form open; updateNumbers() has already
                // disabled save in that case.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                // The new message gets id 0 and the synced clock's current time.
                LikeQuickkMsg msg = new LikeQuickkMsg(0, text, app.util.TimeSync.getInstance().now());
                UsersDatabase.Companion.getDatabase().getSessionDao().insert(msg);
                isAdding = false;
                switchMode();
            } else {
                dismiss();
            }
        } else if (Intrinsics.areEqual(v, (ImageView) findViewById(ViewIds.iv_left))) {
            // In the form, the left button leaves the typed text unsaved and returns to the list.
            // In list mode, it closes the dialog.
            if (isAdding) {
                isAdding = false;
                switchMode();
            } else {
                dismiss();
            }
        }
    }

    /**
     * Adapter for saved messages. Each row binds the message text, a delete icon and a row click.
     */
    public final class QuickMsgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<LikeQuickkMsg> mList = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Entries with id -1 get view type 1 and all others get 0. onCreateViewHolder inflates
            // the same row layout for both types.
            if (mList.get(position).getId() == -1) {
                return 1;
            }
            return 0;
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Listeners are rebuilt on every bind, so a recycled row acts on the message it now
            // shows.
            LikeQuickkMsg msg = mList.get(position);
            ((TextView) holder.itemView.findViewById(R.id.anp)).setText(msg.getRealContent());
            ((ImageView) holder.itemView.findViewById(R.id.rs)).setOnClickListener(new DeleteQuickMsgListener(msg));
            holder.itemView.setOnClickListener(new QuickMsgDialogClickListener(msg, QuickMsgDialog.this));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            // Rows are inflated with the activity's inflater and left unattached to parent,
            // because RecyclerView attaches them itself.
            return new QuickMsgViewHolder(LayoutInflater.from(activity).inflate(R.layout.jz, parent, false));
        }
    }

    /**
     * Plain holder that caches no child views, so binding looks them up on each call.
     */
    public final class QuickMsgViewHolder extends RecyclerView.ViewHolder {

        public QuickMsgViewHolder(View itemView) {
            super(itemView);
        }
    }
}
