/*
 * An empty view model that adds nothing to BaseViewModel's behaviour.
 */
package com.melvalia.xmeet.main.ui.activity;

import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

public final class MeViewModel extends BaseViewModel {
}
