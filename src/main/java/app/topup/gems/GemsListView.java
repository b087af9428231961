/*
 * View contract for the gems list. The presenter calls refreshGoods after a successful load.
 */
package app.topup.gems;

import app.ui.base.BaseView;

public interface GemsListView extends BaseView {
    void refreshGoods();
}
