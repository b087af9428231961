package d.Ooo.OO.r.chat;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The emoji panel's grid: one cell per emoji (the Unicode smileys and people-gesture blocks).
 * A tap hands the emoji text to itemClick and to listener, whichever is set.
 */
public final class MediaRecorder2 extends RecyclerView.Adapter<MediaRecorder2.EmojiHolder> {
    public EmojiListener itemClick;
    public EmojiSelectListener listener;
    public final List<String> emojis = new ArrayList<>();

    /** Every emoji the panel offers, in panel order; a tapped position indexes this array. */
    public static final String[] OPTIONS = buildOptions();

    public MediaRecorder2() {
        java.util.Collections.addAll(this.emojis, OPTIONS);
    }

    private static String[] buildOptions() {
        List<String> options = new ArrayList<>();
        addRange(options, 0x1F600, 0x1F64F);
        addRange(options, 0x1F910, 0x1F92F);
        addRange(options, 0x1F44A, 0x1F450);
        addRange(options, 0x2764, 0x2764);
        return options.toArray(new String[0]);
    }

    private static void addRange(List<String> options, int first, int last) {
        for (int codePoint = first; codePoint <= last; codePoint++) {
            options.add(new String(Character.toChars(codePoint)));
        }
    }

    @NonNull
    @Override
    public EmojiHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44f, parent.getResources().getDisplayMetrics());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
        return new EmojiHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiHolder holder, int position) {
        final String emoji = this.emojis.get(position);
        holder.textView.setText(emoji);
        holder.textView.setOnClickListener(v -> {
            if (this.itemClick != null) {
                this.itemClick.onSelectFace(emoji);
            }
            if (this.listener != null) {
                this.listener.onEmojiSelected(emoji);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.emojis.size();
    }

    public static final class EmojiHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public EmojiHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /** Told which emoji was tapped (the post editor). */
    public interface EmojiListener {
        void onSelectFace(String emoji);
    }

    /** Told which option (emoji) was tapped, by position in OPTIONS. */
    public interface OptionListener {
        void onOptionSelected(String option);
    }

    /** Told which emoji was tapped (the comment input). */
    public interface EmojiSelectListener extends OptionListener {
        void onEmojiSelected(String emoji);

        @Override
        default void onOptionSelected(String option) {
            onEmojiSelected(option);
        }
    }
}
