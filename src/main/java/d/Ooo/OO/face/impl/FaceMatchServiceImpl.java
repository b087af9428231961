/*
 * Implements FaceMatchApi by forwarding both URLs and the callback to CloudSdk.INSTANCE.faceMatch
 * with false as the second argument; the caller gets results only through that callback.
 */
package d.Ooo.OO.face.impl;

import com.melvalia.xmeet.libs.cloud.CloudSdk;

import d.Ooo.OO.face.api.FaceMatchApi;
import app.ui.base.BaseModelImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FaceMatchServiceImpl extends BaseModelImpl implements FaceMatchApi {
   @Override
   public void matchFace(String url, String url2, Function2<? super Boolean, ? super Float, Unit> callback) {
      CloudSdk.INSTANCE.faceMatch(url, false, url2, callback);
   }
}
