/*
 * On a successful group list query, quits every returned group and passes no callback, so the
 * outcome of each quit goes unreported; a null list and any error do nothing.
 */
package im.group;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.List;

public final class GroupQuitCallback implements V2TIMValueCallback<List<V2TIMGroupInfo>> {

    @Override
    public void onSuccess(List<V2TIMGroupInfo> results) {
        if (results != null) {
            for (V2TIMGroupInfo result : results) {
                String groupID = result.getGroupID();
                V2TIMManager.getInstance().quitGroup(groupID, null);
            }
        }
    }

    @Override
    public void onError(int code, String desc) {

    }
}
