/*
 * Contract on BaseModel adding one loadRecords call that takes a page number.
 */
package app.client.main.redeem.contract;

import app.ui.base.BaseModel;

public interface RedeemRecordPresenterView extends BaseModel {
    void loadRecords(int page);
}
