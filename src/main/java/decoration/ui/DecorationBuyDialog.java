/*
 * Builds a purchase dialog for one decoration, with a preview, wallet balances, a horizontal row
 * of price tabs and a buy button. The sorted price list is read as two halves: the first is priced
 * in diamonds and the second in integral, so a tab position plus the current currency picks one
 * entry. The constructor chooses the starting tab and currency, onStart binds every view and
 * listener, and a buy click hands the chosen entry to onBuy. The dialog registers with EventBus
 * when constructed and unregisters when detached, and it refreshes the coin balance on each wallet
 * notice.
 */
package decoration.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.funme.lite.R;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.bean.MeetDressPrice;
import com.melvalia.xmeet.chat.ui.FunSvggaView;

import app.chat.callback.ChatHelperKt;
import app.chat.widget.ClickEventListener;
import app.common.view.CommonHelpers;
import app.config2.FeatureRegistry;
import app.friend.UserProfile;
import app.friend.Wallet;
import app.image.AppRequestBuilder;
import app.image.AppRequestManager;
import app.obf.core.util.NoticeMarker;
import d.Ooo.OO.track.BaseTrackData;
import app.util.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

public final class DecorationBuyDialog extends AppCompatDialog {

    /**
     * Chooses where onStart takes the preview URL from: 0 uses the resource, 1 the dynamic preview
     * with a fallback to the static preview, and 2 and 3 the static preview. Any other value
     * leaves an empty string.
     */
    public final int previewType;
    public final LikeDressSStore goods;
    public final long initialDressId;
    /**
     * Called on a buy click with the chosen entry's id, the current currency string, its time and
     * its price.
     */
    public final Function4<Long, String, Integer, Float, Unit> onBuy;
    /**
     * A tab position inside one half of priceList, from 0 to size/2 - 1. The real list index is
     * this value for "diamond" and this value plus size/2 otherwise. The header, the adapter and
     * the buy handler all read it.
     */
    public int selectedIndex; // Selected price index
    /**
     * A sorted list of the goods' prices. The half split depends on this order, so the comparator
     * decides which entries count as diamond and which as integral.
     */
    public final List<MeetDressPrice> priceList;
    /**
     * The item view of the currently selected tab, recorded whenever that position is bound.
     */
    public View selectedView;
    /**
     * Either "diamond" or "integral". It selects which half of priceList the tabs, the header
     * price and the buy click read.
     */
    public String currency;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Sets the starting tab from the store config and the currency from the user type. When
     * initialDressId matches an entry in the sorted list, that entry's position overrides both.
     * The layout is set here, so findViewById works in walletUpdate and onStart.
     */
    public DecorationBuyDialog(
            Context context,
            int previewType,
            LikeDressSStore goods,
            long initialDressId,
            Function4<? super Long, ? super String, ? super Integer, ? super Float, Unit> onBuy
    ) {
        super(context, R.style.fy);
        this.previewType = previewType;
        this.goods = goods;
        this.initialDressId = initialDressId;
        // An unchecked cast narrows the wildcard function type so it can be invoked with concrete
        // boxed arguments.
        this.onBuy = (Function4<Long, String, Integer, Float, Unit>) onBuy;
        String config = FeatureRegistry.INSTANCE.getStoreConfig().getDefaultIndex();
        // Integer.parseInt throws NumberFormatException if the configured value is not a plain
        // integer. The value is used as a tab position as is, so it must lie in 0..size/2 - 1 for
        // the header lookup in onStart to read the intended entry.
        selectedIndex = Integer.parseInt(config);
        // User type 0 starts in diamonds; every other type starts in integral.
        currency = UserProfile.Companion.getInstance().getUserType() == 0 ? "diamond" : "integral";
        priceList = CollectionsKt.sortedWith(goods.getPriceList(), PriceComparator.INSTANCE);
        setContentView(R.layout.ef);
        // A value of -1 means there is no entry to preselect, so the config index and the
        // user-type currency stay.
        if (initialDressId != -1) {
            int index = -1;
            Iterator<MeetDressPrice> iterator = priceList.iterator();
            int i = 0;
            // A linear search for the first entry whose id equals initialDressId. Duplicate ids
            // resolve to the earliest position in sorted order.
            while (iterator.hasNext()) {
                MeetDressPrice price = iterator.next();
                if (price.getId() == this.initialDressId) {
                    index = i;
                    break;
                }
                i++;
            }
            // If nothing matches, the defaults chosen above stay untouched.
            if (index != -1) {
                // Converts a full-list position to a tab position by subtracting half the size when
                // it lies in the second half. With 6 prices, a match at 4 becomes tab 1.
                int half = priceList.size() / 2;
                // Positions in the first half are diamond entries and the rest are integral. With
                // 6 prices, a match at 2 gives tab 2 in diamonds.
                if (index < half) {
                    selectedIndex = index;
                    currency = "diamond";
                } else {
                    selectedIndex = index - half;
                    currency = "integral";
                }
            }
        }

        // Register for EventBus to listen for wallet/coin updates
        EventBus.getDefault().register(this);
    }

    /**
     * Pairs with the EventBus registration in the constructor, so the bus stops delivering wallet
     * notices to this dialog once its window goes away.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregister from EventBus
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this for each posted NoticeMarker while the dialog is registered. It rereads
     * the available balance and writes it, truncated to an int, into the coin text. checkNotNull
     * throws if the layout lacks that view.
     */
    @Subscribe
    public final void walletUpdate(NoticeMarker event) {
        // Update the coin balance TextView (id: akx)
        TextView coinNumTextView = (TextView) this.findViewById(R.id.akx);
        Intrinsics.checkNotNull(coinNumTextView);
        int currentCoins = (int) Wallet.Companion.getInstance().availableBalance();
        coinNumTextView.setText(String.valueOf(currentCoins));
    }

    /**
     * Runs on every start of the dialog and rebinds all views and listeners from the current
     * fields, so each start reflects the latest balance, selection and currency.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Close button
        ImageView closeBtn = findViewById(R.id.t9);
        if (closeBtn != null) closeBtn.setOnClickListener(new DismissClickListener(this));
        // Payment method
        LinearLayout paymentMethod = Objects.requireNonNull(findViewById(R.id.a3m));
        int userType = UserProfile.Companion.getInstance().getUserType();
        // Show paymentMethod only for type 1
        paymentMethod.setVisibility(userType == 1 ? View.VISIBLE : View.GONE);
        // Frozen balance (ap8)
        TextView frozenBalance = Objects.requireNonNull(findViewById(R.id.ap8));
        // Frozen coins are shown with two decimals in the default locale; for example, 3.5 becomes
        // "3.50".
        frozenBalance.setText(String.format("%.2f",new Object[]{Wallet.Companion.getInstance().frozenCoins}).toString());
        // Coin balance (akx)
        TextView coinNumTextView = Objects.requireNonNull(findViewById(R.id.akx));
        // The cast drops any fractional part, so a balance of 12.9 shows as 12.
        int currentCoins = (int) Wallet.Companion.getInstance().availableBalance();
        coinNumTextView.setText(String.valueOf(currentCoins));
        // Recharge button (a2e)
        LinearLayout rechargeButton = findViewById(R.id.a2e);
        if (rechargeButton != null) rechargeButton.setOnClickListener(new GemRechargeClickListener());
        // Purchase head (a6z)
        FunSvggaView purchaseHead = Objects.requireNonNull(findViewById(R.id.a6z));
        // Starts empty, so a previewType outside 0 to 3 passes "" to setSrc.
        String previewUrl = "";
        switch (this.previewType) {
            case 0:
                previewUrl = this.goods.getResource();
                break;
            case 1:
                previewUrl = this.goods.getDynamicPreviewUrl();
                // An empty dynamic URL counts as absent and falls back to the static preview URL.
                if (previewUrl.length() <= 0) previewUrl = null;
                if (previewUrl == null) {
                    previewUrl = this.goods.getPreviewUrl();
                }
                break;
            case 2:
                previewUrl = this.goods.getPreviewUrl();
                break;
            case 3:
                previewUrl = this.goods.getPreviewUrl();
                break;
        }
        purchaseHead.setSrc(previewUrl);
        // Diamond icon and price text & recycler
        ImageView diamondIcon = Objects.requireNonNull(findViewById(R.id.so));
        TextView priceText = Objects.requireNonNull(findViewById(R.id.apc));
        // The header shows the selected tab's price. Diamond prices appear as whole numbers (the
        // cast truncates, so 99.9 shows 99), and integral prices appear with two decimals, read
        // from the second half. With 6 prices and selectedIndex 1 in integral, it reads entry 1 +
        // 3 = 4.
        if(Intrinsics.areEqual(currency ,"diamond")){
            diamondIcon.setImageResource(R.drawable.ahm);
            CommonHelpers.setFormattedText(new Object[]{(int) priceList.get(selectedIndex).getPrice()}, 1, "%d", "format(format, *args)", priceText);
        } else {
            diamondIcon.setImageResource(R.drawable.tk);
            CommonHelpers.setFormattedText(new Object[]{Float.valueOf(priceList.get(selectedIndex + priceList.size() / 2).getPrice())}, 1, "%.2f", "format(format, *args)", priceText);
        }
        // Price recycler
        RecyclerView priceRecycler = Objects.requireNonNull(findViewById(R.id.aa8));
        // The tabs scroll horizontally, left to right.
        priceRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        priceRecycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                // One tab per pair of entries. With an odd size such as 7 this gives 3 tabs, and
                // the last entry in the list is never shown.
                return priceList.size() / 2;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ImageView diamond = holder.itemView.findViewById(R.id.u7);
                TextView price = holder.itemView.findViewById(R.id.apc);
                if (Intrinsics.areEqual(currency, "diamond")) {
                    diamond.setImageResource(R.drawable.ahm);
                    CommonHelpers.setFormattedText(new Object[]{(int) priceList.get(position).getPrice()}, 1, "%d", "format(format, *args)", price);
                } else {
                    diamond.setImageResource(R.drawable.tk);
                    CommonHelpers.setFormattedText(new Object[]{Float.valueOf(priceList.get(position + getItemCount()).getPrice())}, 1, "%.2f", "format(format, *args)", price);
                }

                holder.itemView.setOnClickListener(new PriceTabClickListener(DecorationBuyDialog.this, position, priceText, this));

                // Apply background based on selection
                if (selectedIndex == position) {
                    // Stores the bound view of the selected tab in the dialog's field.
                    selectedView = holder.itemView;
                }
                // The background is cleared for unselected rows because a recycled view may still
                // carry the highlight from an earlier position.
                holder.itemView.setBackground(selectedIndex == position ? ContextCompat.getDrawable(getContext(),R.drawable.ye) : null);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
                TextView timeDay = holder.itemView.findViewById(R.id.aj8);
                if (Intrinsics.areEqual(currency, "diamond")) {
                    timeDay.setText(String.valueOf(priceList.get(position).getTime()));
                } else {
                    timeDay.setText(String.valueOf(priceList.get(position + getItemCount()).getTime()));
                }

                // 处理部分刷新时的特殊逻辑
                if (payloads.isEmpty()) {
                    // 正常绑定，但 timeDay 已经根据 currency 更新
                    super.onBindViewHolder(holder, position, payloads);
                } else {
                    ImageView diamond = holder.itemView.findViewById(R.id.u7);
                    TextView price = holder.itemView.findViewById(R.id.apc);
                    if (Intrinsics.areEqual(currency, "diamond")) {
                        diamond.setImageResource(R.drawable.ahm);
                        CommonHelpers.setFormattedText(new Object[]{(int) priceList.get(position).getPrice()}, 1, "%d", "format(format, *args)", price);
                    } else {
                        diamond.setImageResource(R.drawable.tk);
                        CommonHelpers.setFormattedText(new Object[]{Float.valueOf(priceList.get(position + getItemCount()).getPrice())}, 1, "%.2f", "format(format, *args)", price);
                    }
                }
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates the price tab layout against the parent without attaching it;
                // RecyclerView attaches the row itself.
                View view = CommonHelpers.inflate(parent, "parent", R.layout.ic, parent, false);
                return new PriceItemViewHolder(view);
            }
        });
        // Buy button (a1m)
        LinearLayout buyButton = findViewById(R.id.a1m);
        if (buyButton != null) buyButton.setOnClickListener(new ClickEventListener() {
            @Override
            public void onClick(View view) {
                ChatHelperKt.handleClick(this, view);
            }

            @Override
            public void onClickEvent(View v) {
                // Uses the same half mapping as the header and the tabs, so the entry passed on is
                // the selected tab in the current currency.
                MeetDressPrice selected;
                if (Intrinsics.areEqual(currency, "diamond")) {
                    selected = priceList.get(selectedIndex);
                } else {
                    selected = priceList.get(selectedIndex + priceList.size() / 2);
                }
                // The callback runs before the tracking event is built, so if it throws, the
                // report is skipped.
                onBuy.invoke(Long.valueOf(selected.getId()), currency, selected.getTime(), selected.getPrice());
                BaseTrackData trackData = new BaseTrackData();
                trackData.operateCode = "c000_store_purchase_cc";
                trackData.statisticsObj = CommonHelpers.getStatistics(UserProfile.Companion, 1);
                // activityCode is "2" when the config check against "0" matches, otherwise "1".
                // The exposure event below uses the same rule.
                trackData.activityCode = CommonHelpers.matchesConfig(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
                ChatHelperKt.reportEvent(trackData);
            }
        });
        // Switch currency button (ahy)
        TextView switchCurrencyBtn = Objects.requireNonNull(findViewById(R.id.ahy));
        // Only user type 1 sees the currency switch, the same condition as the payment method row.
        switchCurrencyBtn.setVisibility(UserProfile.Companion.getInstance().getUserType() == 1 ? View.VISIBLE : View.GONE);
        // The listener receives the button, this dialog, the header icon, the header price text
        // and the recycler, which are the views that show currency-dependent values.
        switchCurrencyBtn.setOnClickListener(new CurrencySwitchListener(switchCurrencyBtn, this, diamondIcon, priceText, priceRecycler));
        // Rounded head image (ut)
        ImageView uiSettings = Objects.requireNonNull(findViewById(R.id.ut));
        // Glide loads a local drawable into the head image, with corners rounded by a 16 dp radius
        // converted to pixels for this device.
        AppRequestManager requestManager = (AppRequestManager) Glide.with(uiSettings);
        AppRequestBuilder request = (AppRequestBuilder) requestManager.asDrawable().load(Integer.valueOf(R.drawable.gq));
        int radius = DeviceInfo.Companion.dpToPx(uiSettings.getContext(), 16.0F);
        ((AppRequestBuilder) request.transform(new RoundedCorners(radius))).into(uiSettings);

        // 曝光 计算
        BaseTrackData trackData = new BaseTrackData();
        // The exposure event is reported on every onStart, so a dialog started twice reports
        // twice.
        trackData.operateCode = "f000_store_buy_show";
        trackData.statisticsObj = CommonHelpers.getStatistics(UserProfile.Companion, 1);
        trackData.activityCode = CommonHelpers.matchesConfig(FeatureRegistry.INSTANCE, "0") ? "2" : "1";
        ChatHelperKt.reportEvent(trackData);
    }
}
