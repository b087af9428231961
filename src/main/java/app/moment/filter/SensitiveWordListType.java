package app.moment.filter;

import com.melvalia.xmeet.bean.FunSensitiiveWord;

import d.OoO.oO.x0.r;

import java.util.List;

/**
 * 敏感词列表类型
 */
public final class SensitiveWordListType extends r<List<? extends FunSensitiiveWord>> {
}
