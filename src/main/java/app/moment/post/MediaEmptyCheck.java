/*
 * Success callback that MomentPresenterBase.onMomentUpdate attaches to a like request; it captures
 * the liked moment, ignores the response object and returns Unit.
 */
package app.moment.post;

import com.melvalia.xmeet.bean.MeetMomeent;

import java.util.Collection;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MediaEmptyCheck extends Lambda implements Function1 {
    public final MeetMomeent $target;

    public MediaEmptyCheck(MeetMomeent target) {
        super(1);
        this.$target = target;
    }

    @Override
    public Object invoke(Object result) {
        String video = this.$target.getVideo();
        // The image list is looked at only when the video is null or an empty string.
        if (video == null || video.length() == 0) {
            Collection images = this.$target.getImages();
            if (images != null) {
                images.isEmpty();
            }
        }

        return Unit.INSTANCE;
    }
}
