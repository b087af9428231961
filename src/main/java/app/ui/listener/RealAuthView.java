/*
 * View contract; the presenter's success handler calls onAuthSucceeded after the verification
 * request succeeds.
 */
package app.ui.listener;

import app.ui.base.BaseView;

public interface RealAuthView extends BaseView {
    void onAuthSucceeded();
}
