/*
 * Model contract for comparing two image URLs; the callback receives a Boolean and a Float.
 */
package d.Ooo.OO.face.api;

import app.ui.base.BaseModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface FaceMatchApi extends BaseModel {
   void matchFace(String url, String url2, Function2<? super Boolean, ? super Float, Unit> callback);
}
