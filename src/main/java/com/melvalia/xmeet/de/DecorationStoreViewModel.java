/*
 * Holds observable data for a decoration store screen and turns a store response into the goods
 * list for one page. postFilteredGoods copies every good whose property is not 2 into a new list,
 * then publishes that list on dressListData paired with the page index it was given. A null
 * response or a null goods list publishes nothing, so observers keep their previous value. The
 * title and page-index observables are only declared here.
 */
package com.melvalia.xmeet.de;

import com.melvalia.xmeet.bean.FunDressResponse;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.mvpframework.mvvm.BaseViewModel;

import d.Ooo.OO.api.FunmeApi;
import app.network.ApiServiceProvider;
import app.util.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class DecorationStoreViewModel extends BaseViewModel {

    public final FunmeApi dressService = ApiServiceProvider.getService(FunmeApi.class);

    public final Observable<Pair<Integer, List<LikeDressSStore>>> dressListData = new Observable<>();

    public final Observable<Pair<Integer, String>> pageTitleData = new Observable<>();

    public final Observable<Integer> pageIndexData = new Observable<>();

    // posts the page's goods, leaving out those whose property is 2
    public static final void postFilteredGoods(DecorationStoreViewModel decorationStoreViewModel, int i, FunDressResponse funDressResponse) {
        if ((funDressResponse == null ? null : funDressResponse.getGoods()) != null) {
            ArrayList arrayList = new ArrayList();
            int size = funDressResponse.getGoods().size();
            // The do-while body runs at least once, so this check keeps an empty goods list from
            // reading index 0; with zero goods an empty list is still posted below.
            if (size > 0) {
                int index = 0;
                do {
                    int next = index + 1;
                    LikeDressSStore likeDressSStore = (LikeDressSStore) funDressResponse.getGoods().get(index);
                    if (likeDressSStore.getProperty() != 2) {
                        arrayList.add(likeDressSStore);
                    }
                    index = next;
                } while (index < size);
            }
            // The list may be empty, for example when all three goods have property 2, and it is
            // still posted so the page shows no items.
            decorationStoreViewModel.dressListData.setValue(new Pair<>(Integer.valueOf(i), arrayList));
        }
    }
}
