/*
 * Empty final class: all behaviour comes from BaseModelImpl, exposed under the BaseModel type.
 */
package app.videochat;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

public final class VideoChatPresenterBase extends BaseModelImpl implements BaseModel {
}
