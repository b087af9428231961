package app.moment.filter;

import com.melvalia.xmeet.bean.FunSensitiiveWord;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 敏感词列表类型
 */
public final class SensitiveWordListType extends TypeToken<List<? extends FunSensitiiveWord>> {
}
