package app.moment.filter;

import com.melvalia.xmeet.bean.MeetFraudWordResponse;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 诈骗关键词列表类型
 */
public final class FraudWordListType extends TypeToken<List<? extends MeetFraudWordResponse>> {
}
