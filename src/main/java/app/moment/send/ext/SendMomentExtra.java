/*
 * Empty model that takes all of its behaviour from BaseModelImpl.
 */
package app.moment.send.ext;

import app.ui.base.BaseModel;
import app.ui.base.BaseModelImpl;

public final class SendMomentExtra extends BaseModelImpl implements BaseModel {
}
