/*
 * An empty model type that adds no members to BaseModelImpl or BaseModel.
 */
package app.call.audio;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

public final class CallActionView extends BaseModelImpl implements BaseModel {
}
