package app.meet.match.view;

import com.melvalia.xmeet.bean.MeetUserShowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseResponse;

import app.ui.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface UserShowApi extends BaseModel {

    /**
     * Model that loads user shows by an int argument and follows the detach and stop lifecycle.
     */
    Observable<FunmeBaseResponse<List<MeetUserShowInfo>>> fetchUserShows(int i);

    void onDetach();

    void onStop();

}
