package blacklist.presenter;

import com.melvalia.xmeet.bean.LikeBlackUserResponse;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;
import io.reactivex.Observable;

public interface BlacklistApi extends BaseModel {
    Observable<FunmeBaseResponse<Object>> removeFromBlacklist(int userId);

    /**
     * A null cursor asks for the first page; the response carries the next cursor.
     */
    Observable<FunmeBaseResponse<LikeBlackUserResponse>> fetchBlacklist(Integer cursor);
}
