package app.meet.match.view;

import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.mvpframework.network.entity.FunmeBaseeResponse;

import app.ui.base.BaseModel;

import f.O.g_2;

import java.util.List;

public interface UserShowApi extends BaseModel {

    /**
     * Model that loads user shows by an int argument and follows the detach and stop lifecycle.
     */
    g_2<FunmeBaseeResponse<List<MeetUserShoowInfo>>> fetchUserShows(int i);

    void onDetach();

    void onStop();

}
