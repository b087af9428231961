/*
 * Keeps the line indicator on a card in step with that card's photo banner: each selected page
 * becomes the indicator's current index. Scroll callbacks are ignored.
 */
package app.match.list;

import com.funme.lite.R;
import com.melvalia.xmeet.widget.MeetLineInddicator;
import com.youth.banner.listener.OnPageChangeListener;

import app.moment.model.CommonViewHolder;

public final class LinePageChangeListener implements OnPageChangeListener {
    public final CommonViewHolder holder;

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((MeetLineInddicator)this.holder.findView(R.id.a12)).setCurrentIndex(position);
    }

    public LinePageChangeListener(CommonViewHolder holder) {
        this.holder = holder;
    }
}
