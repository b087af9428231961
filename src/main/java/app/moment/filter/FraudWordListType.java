package app.moment.filter;

import com.melvalia.xmeet.bean.MeetFraudWorddResponse;

import d.OoO.oO.x0.r;

import java.util.List;

/**
 * 诈骗关键词列表类型
 */
public final class FraudWordListType extends r<List<? extends MeetFraudWorddResponse>> {
}
