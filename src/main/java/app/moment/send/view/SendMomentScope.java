/*
 * View contract that adds no methods of its own to BaseView.
 */
package app.moment.send.view;

import app.ui.base.BaseView;

public interface SendMomentScope extends BaseView {

}
