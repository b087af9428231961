/*
 * Lists expiring dresses; each row shows the whole hours left before expiry and a preview sized by
 * dress type. The text is filled on bind, while the size and the image source are set when a row
 * attaches to the window.
 */
package decoration.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunExpireeDress;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.common.view.CommonHelpers;
import app.util.DeviceInfo;
import app.util.TimeSync;

import java.util.List;

public final class ExpiringDressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list is held by reference, so RecyclerView sees changes only after the owner notifies
     * the adapter.
     */
    public final List<FunExpireeDress> expiredDresses;

    public ExpiringDressAdapter(List<FunExpireeDress> data) {
        super();
        this.expiredDresses = data;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = CommonHelpers.inflate(parent, "parent", R.layout.id, parent, false);
        return new ExpiringDressViewHolder(itemView);
    }

    /**
     * The hours left are the expiry time minus the synced clock, in whole hours rounded toward
     * zero. For example, 7,200,000 ms gives 2h and 5,399,000 ms gives 1h.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView expireText = (TextView)holder.itemView.findViewById(R.id.ato);

        // Remaining time until expiry in milliseconds
        long remainingMilliseconds = this.expiredDresses.get(position).getExpire() - TimeSync.getInstance().now();

        // Convert milliseconds to seconds
        long remainingSeconds = remainingMilliseconds / 1000;
        long hours = remainingSeconds / 60 / 60;

        // A past expiry would give a negative count, so it is clamped to show 0h.
        if (hours < 0) hours = 0;
        expireText.setText(hours + "h");

    }

    public int getItemCount() {
        return this.expiredDresses.size();
    }

    /**
     * Sizes the preview from the dress type each time a row attaches, using its layout position.
     * Types 1, 3 and 4 get 80 by 80 dp and type 2 gets 54 wide by 66 high. Any other type leaves
     * both at 0.
     */
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        FunSvggaView decoration = (FunSvggaView)holder.itemView.findViewById(R.id.a6z);
        int width = 0;
        int height = 0;
        int typeIndex = this.expiredDresses.get(position).getDressType() -1;
        switch(typeIndex) {
            case 0:
                DeviceInfo.Companion deviceInfo1 = DeviceInfo.Companion;
                width = deviceInfo1.dpToPx(decoration.getContext(), 80f);

                height = deviceInfo1.dpToPx(decoration.getContext(), 80f);
                break;
            case 1:
                DeviceInfo.Companion deviceInfo2 = DeviceInfo.Companion;
                width = deviceInfo2.dpToPx(decoration.getContext(), 54f);

                height = deviceInfo2.dpToPx(decoration.getContext(), 66f);
                break;
            case 2:
                DeviceInfo.Companion deviceInfo3 = DeviceInfo.Companion;
                width = deviceInfo3.dpToPx(decoration.getContext(), 80f);

                height = deviceInfo3.dpToPx(decoration.getContext(), 80f);
                break;
            case 3:
                DeviceInfo.Companion deviceInfo4 = DeviceInfo.Companion;
                width = deviceInfo4.dpToPx(decoration.getContext(), 80f);

                height = deviceInfo4.dpToPx(decoration.getContext(), 80f);
                break;
        }
        // The same params object is edited and set back so the new size takes effect.
        ViewGroup.LayoutParams layoutParams = decoration.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        decoration.setLayoutParams(layoutParams);
        decoration.setSrc(expiredDresses.get(position).getPreviewUrl());
    }
}
