package app.obf.core.util;

import com.melvalia.xmeet.bean.MeetMomeent;

public final class ScoreEvent {
    public final int type;
    public final float score;
    /** The publish progress in percent (type 2); the same value as score. */
    public final float progress;
    public final MeetMomeent moment;

    public ScoreEvent(int type, float progress, MeetMomeent moment) {
        this(type, progress, moment, 0);
    }

    public ScoreEvent(int type, float score, MeetMomeent moment, int defaults) {
        // set bits in the mask mark parameters that fall back to their default value
        if ((defaults & 2) != 0) { score = 0.0F; }
        if ((defaults & 4) != 0) { }
        this.type = type;
        this.score = score;
        this.progress = score;
        this.moment = moment;
    }
}
