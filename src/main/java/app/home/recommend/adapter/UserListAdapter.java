/*
 * Feeds a RecyclerView grid of user cards mixed with full-width rows: a header spacer, a
 * horizontal strip of recommended users and up to two ad banners. Callers pass users to addUsers,
 * which drops users whose id is already held and then calls rebuildItems. rebuildItems turns the
 * users into items, inserts the extra rows at positions derived from headerMode and notifies the
 * view. getItemViewType and onCreateViewHolder map each item to one of six view types, and
 * onBindViewHolder fills them. User views are tagged with their MeetUserShoowInfo so the shared
 * click listeners can pass taps to OnItemActionListener. The static lastAdIndex is written during
 * a rebuild and read when a banner attaches, so banner styling follows the latest rebuild of any
 * instance.
 */
package app.home.recommend.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.funme.lite.R;
import com.melvalia.xmeet.bean.FunAdsRessponse;
import com.melvalia.xmeet.bean.LikeDressSStore;
import com.melvalia.xmeet.bean.MeetUserShoowInfo;
import com.melvalia.xmeet.chat.ui.FunSvggaView;
import com.melvalia.xmeet.widget.imageview.FlashingDrawable;

import app.friend.FriendManager;
import app.image.BanChecker;
import app.image.DecorationCache;
import app.util.DeviceInfo;
import app.util.ViewExtKt;
import app.chat.util.TimeAgoFormatter;
import app.chat.callback.ChatHelperKt;
import app.chat.util.AccostManager;
import app.chat.widget.ClickEventListener;
import app.welvavan.HelperBannerNavigator;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds two lists: users is the de-duplicated source list, and items is the row list rebuilt from
 * it. Positions handed to RecyclerView index items, not users.
 */
public final class UserListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Ad lists by slot: key 0 feeds the first banner row and key 3 the second; rebuildItems reads
     * no other keys.
     */
    public final HashMap<Integer, List<FunAdsRessponse>> adMap;
    /**
     * Ad kept at the head of slot 0. rebuildItems inserts it when set and removes a head with id
     * -100 when it is null.
     */
    public FunAdsRessponse adResponse;
    public OnItemActionListener actionListener;
    public final ArrayList<UserListItem> items;
    public final ArrayList<MeetUserShoowInfo> users;
    /**
     * A value of -1 means no header row; any other value is the item index for the spacer row. It
     * also moves the featured row: with 0 the spacer takes row 0, so getItemViewType treats row 1
     * as featured.
     */
    public int headerMode;
    /**
     * Passed unchanged to the nested recommendation adapter.
     */
    public final int spanCount;
    /**
     * When non-empty, shown as one full-width nested list row.
     */
    public List<MeetUserShoowInfo> recommendUsers;
    /**
     * Called on each user-row bind with that row's chat button and its position in items.
     */
    public Function2<? super View, ? super Integer, Unit> bindCallback;
    public MeetUserShoowInfo selectedUser;
    /**
     * Static, so shared by every instance. It holds the item index of the first ad row from the
     * latest rebuild that inserted one, and stays -1 until then. onViewAttachedToWindow compares
     * banner positions against it.
     */
    public static int lastAdIndex = -1;
    /**
     * Attached to each nested recommendation list when that list's adapter is first created;
     * setting it later does not reach lists already created.
     */
    public RecyclerView.OnScrollListener scrollListener;
    /**
     * Forwards whole-row taps with no ban check. The user comes from the view's plain tag and the
     * position from the R.id.a9m tag, or 0 when that tag is absent. Taps on views tagged with
     * anything else, or with no listener set, do nothing.
     */
    public final ClickEventListener itemClickListener = new ClickEventListener() {
        @Override
        public void onClick(View view) {
            ChatHelperKt.handleClick(this, view);
        }

        @Override
        public void onClickEvent(View view) {
            MeetUserShoowInfo meetUserShowInfo = null;
            Object userTag = view != null ? view.getTag() : null;
            if (userTag instanceof MeetUserShoowInfo) {
                meetUserShowInfo = (MeetUserShoowInfo) userTag;
            }
            if (meetUserShowInfo == null) {
                return;
            }
            OnItemActionListener onItemActionListener = UserListAdapter.this.actionListener;
            if (onItemActionListener != null) {
                Integer taggedPosition = (Integer) view.getTag(R.id.a9m);
                onItemActionListener.onItemClick(view, meetUserShowInfo, taggedPosition != null ? taggedPosition.intValue() : 0);
            }
        }
    };
    public final ClickEventListener chatClickListener = new ClickEventListener() {
        @Override
        public void onClick(View view) {
            ChatHelperKt.handleClick(this, view);
        }

        @Override
        public void onClickEvent(View view) {
            // A true result from the ban check ends the click here, before the tag is read.
            if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
                return;
            }
            MeetUserShoowInfo meetUserShowInfo = null;
            Object userTag = view != null ? view.getTag() : null;
            if (userTag instanceof MeetUserShoowInfo) {
                meetUserShowInfo = (MeetUserShoowInfo) userTag;
            }
            if (meetUserShowInfo == null) {
                return;
            }
            OnItemActionListener onItemActionListener = UserListAdapter.this.actionListener;
            if (onItemActionListener != null) {
                Integer taggedPosition = (Integer) view.getTag(R.id.a9m);
                onItemActionListener.onChatClick(meetUserShowInfo, taggedPosition != null ? taggedPosition.intValue() : 0);
            }
        }
    };
    public final ClickEventListener avatarClickListener = new ClickEventListener() {
        @Override
        public void onClick(View view) {
            ChatHelperKt.handleClick(this, view);
        }

        @Override
        public void onClickEvent(View view) {
            if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
                return;
            }
            MeetUserShoowInfo meetUserShowInfo = null;
            Object userTag = view != null ? view.getTag() : null;
            if (userTag instanceof MeetUserShoowInfo) {
                meetUserShowInfo = (MeetUserShoowInfo) userTag;
            }
            if (meetUserShowInfo == null) {
                return;
            }
            OnItemActionListener onItemActionListener = UserListAdapter.this.actionListener;
            if (onItemActionListener != null) {
                Integer taggedPosition = (Integer) view.getTag(R.id.a9m);
                onItemActionListener.onAvatarClick(view, meetUserShowInfo, taggedPosition != null ? taggedPosition.intValue() : 0);
            }
        }
    };
    /**
     * Set on the video cover in onBindViewHolder, so taps there reach onNameClick after the same
     * ban check as chat taps.
     */
    public final ClickEventListener nameClickListener = new ClickEventListener() {
        @Override
        public void onClick(View view) {
            ChatHelperKt.handleClick(this, view);
        }

        @Override
        public void onClickEvent(View view) {
            if (BanChecker.checkBanEndTimeOne$default(BanChecker.INSTANCE, false, 1)) {
                return;
            }
            MeetUserShoowInfo meetUserShowInfo = null;
            Object userTag = view != null ? view.getTag() : null;
            if (userTag instanceof MeetUserShoowInfo) {
                meetUserShowInfo = (MeetUserShoowInfo) userTag;
            }
            if (meetUserShowInfo == null) {
                return;
            }
            OnItemActionListener onItemActionListener = UserListAdapter.this.actionListener;
            if (onItemActionListener != null) {
                Integer taggedPosition = (Integer) view.getTag(R.id.a9m);
                onItemActionListener.onNameClick(view, meetUserShowInfo, taggedPosition != null ? taggedPosition.intValue() : 0);
            }
        }
    };

    /**
     * Starts with headerMode -1 (no header), no ads and no recommendation strip.
     */
    public UserListAdapter(Activity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
        this.items = new ArrayList<>();
        this.users = new ArrayList<>();
        this.adMap = new HashMap<>(2);
        this.headerMode = -1;
    }

    /**
     * When append is false, the held users are cleared first, so the call replaces the list. Each
     * incoming user is checked only against users already held, not against the other incoming
     * users: with held ids [1, 2] and incoming [2, 3, 3], both 3s are added and 2 is dropped.
     * rebuildItems runs even when nothing was added.
     */
    public final void addUsers(List<MeetUserShoowInfo> list, boolean append) {
        if (!append) {
            this.users.clear();
        }
        ArrayList<MeetUserShoowInfo> arrayList = new ArrayList<>();
        for (MeetUserShoowInfo newUser : list) {
            // only users whose id is not shown yet are added
            MeetUserShoowInfo existing = null;
            Iterator<MeetUserShoowInfo> it = this.users.iterator();
            while (it.hasNext()) {
                MeetUserShoowInfo next = it.next();
                if (next.getUserId() == newUser.getUserId()) {
                    existing = next;
                    break;
                }
            }
            if (existing == null) {
                arrayList.add(newUser);
            }
        }
        this.users.addAll(arrayList);
        rebuildItems();
    }

    public final void rebuildItems() {
        // If any step throws, this outer catch ends the rebuild at that step and
        // notifyDataSetChanged is not reached; items keep whatever was built so far.
        try {
            int headerIndex = this.headerMode;
            boolean hasHeader = headerIndex != -1;
            this.items.clear();
            for (MeetUserShoowInfo meetUserShowInfo : this.users) {
                // Mask 30 keeps only the info argument, making a plain user row.
                this.items.add(new UserListItem(meetUserShowInfo, null, null, null, null, 30));
            }
            // Failures while editing slot 0 are swallowed here, so the row placement below still
            // runs.
            try {
                // adResponse sits at the head of the first ad list; a head with id -100 counts as already inserted
                FunAdsRessponse pendingAd = this.adResponse;
                if (pendingAd != null) {
                    if (this.adMap.get(0) == null) {
                        this.adMap.put(0, new ArrayList<>());
                    }
                    List<FunAdsRessponse> list = this.adMap.get(0);
                    boolean alreadyInserted = false;
                    // The list is non-null here, so this means it has at least one element; an
                    // empty list skips the head check and receives the ad.
                    if (!(list != null && list.isEmpty())) {
                        List<FunAdsRessponse> storedAds = this.adMap.get(0);
                        FunAdsRessponse head;
                        alreadyInserted = storedAds != null && (head = storedAds.get(0)) != null && head.getId() == -100;
                    }
                    if (!alreadyInserted) {
                        List<FunAdsRessponse> firstAds = this.adMap.get(0);
                        // Only an ArrayList is edited; a slot-0 list of another type is left as it
                        // is.
                        ArrayList<FunAdsRessponse> arrayList = firstAds instanceof ArrayList ? (ArrayList<FunAdsRessponse>) firstAds : null;
                        if (arrayList != null) {
                            arrayList.add(0, pendingAd);
                        }
                    }
                }
                if (this.adResponse == null) {
                    List<FunAdsRessponse> storedAds = this.adMap.get(0);
                    FunAdsRessponse head;
                    // When slot 0 holds an empty list, get(0) throws and the inner catch skips the
                    // removal.
                    if (storedAds != null && (head = storedAds.get(0)) != null && head.getId() == -100) {
                        List<FunAdsRessponse> firstAds = this.adMap.get(0);
                        ArrayList<FunAdsRessponse> arrayList = firstAds instanceof ArrayList ? (ArrayList<FunAdsRessponse>) firstAds : null;
                        if (arrayList != null) {
                            arrayList.remove(0);
                        }
                    }
                }
            } catch (Exception unused) {
            }
            // With no header, or with header modes above 4, this is 5, so the extra rows follow
            // five user rows; modes 0 to 4 overwrite it below.
            int insertIndex = hasHeader ? Math.min(headerIndex, 5) : 5;
            // Header modes 0 to 4 place the spacer before the extra rows, which then start at 6,
            // or at 7 for modes 2 and 4. Mode 0 gives [H, u0..u4] and then slot 6; mode 2 gives
            // [u0, u1, H, u2..u5] and then slot 7. Clearing hasHeader stops the later header step
            // from adding a second spacer.
            if (hasHeader && this.headerMode <= 4) {
                // Mask 23 keeps only headerFlag, which getItemViewType maps to spacer type 4. If
                // fewer than headerMode rows exist this throws, and the outer catch ends the
                // rebuild.
                this.items.add(headerIndex, new UserListItem(null, null, null, Boolean.TRUE, null, 23));
                if (this.headerMode != 2 && this.headerMode != 4) {
                    insertIndex = 6;
                } else {
                    insertIndex = 7;
                }
                hasHeader = false;
            }
            // The recommendation row and the first ad row each need at least insertIndex rows;
            // with no header and three users, neither is added. Each insertion moves insertIndex
            // and headerIndex one step, so later positions count it.
            if (this.items.size() >= insertIndex) {
                List<MeetUserShoowInfo> users = this.recommendUsers;
                if (users != null && !users.isEmpty()) {
                    // Mask 27 keeps only userList.
                    this.items.add(insertIndex, new UserListItem(null, null, this.recommendUsers, null, null, 27));
                    insertIndex++;
                    headerIndex++;
                }
            }
            if (this.items.size() >= insertIndex) {
                List<FunAdsRessponse> firstAds = this.adMap.get(0);
                if (firstAds != null && !firstAds.isEmpty()) {
                    // Mask 29 keeps only adList. With no header and a recommendation strip, this
                    // ad lands at index 6, after five users and the strip, and lastAdIndex becomes
                    // 6.
                    this.items.add(insertIndex, new UserListItem(null, this.adMap.get(0), null, null, null, 29));
                    lastAdIndex = insertIndex;
                    insertIndex++;
                    headerIndex++;
                }
            }
            // Header for modes above 4. A list shorter than headerIndex skips the header instead
            // of throwing.
            if (hasHeader && this.items.size() >= headerIndex) {
                // By now headerIndex counts every row inserted before it: mode 6 with both extra
                // rows gives a spacer at index 8, right after user u5.
                this.items.add(headerIndex, new UserListItem(null, null, null, Boolean.TRUE, null, 23));
            }
            // The second ad goes six rows after the first group. With no header and both rows
            // inserted, insertIndex is 7, so the second ad goes to index 13, after users u5 to
            // u10. Only the presence of slot 3 is checked, so an empty list there still yields an
            // ad row.
            int secondAdIndex = insertIndex + 6;
            if (this.items.size() >= secondAdIndex && this.adMap.get(3) != null) {
                int mode = this.headerMode;
                // The slot moves one further when headerMode is 5, or when headerMode is odd and
                // the spacer index is in [6, secondAdIndex). Mode 7 with both rows inserted has
                // headerIndex 9 and secondAdIndex 13, so the ad goes to 14.
                if (mode == 5 || (6 <= headerIndex && headerIndex < secondAdIndex) && mode % 2 == 1) {
                    secondAdIndex++;
                }
                // Checked again because the shift can push the slot one past the end of items.
                if (this.items.size() >= secondAdIndex) {
                    this.items.add(secondAdIndex, new UserListItem(null, this.adMap.get(3), null, null, null, 29));
                }
            }
            notifyDataSetChanged();
        } catch (Exception unused2) {
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Type codes: 2 ad banner, 3 nested strip, 4 header spacer, 5 footer, 1 user card, and 6 the
     * featured user card with its own layout. An item's adList is checked before all its other
     * fields.
     */
    @Override
    public int getItemViewType(int position) {
        UserListItem userListItem = this.items.get(position);
        if (userListItem.adList != null) {
            return 2;
        }
        // The featured row is row 0, or row 1 when headerMode 0 puts the spacer at row 0. An item
        // with no field set is still typed as a user card.
        boolean featured = position == (this.headerMode == 0 ? 1 : 0);
        if (userListItem.info != null) {
            return featured ? 6 : 1;
        }
        if (userListItem.userList != null) {
            return 3;
        }
        if (userListItem.headerFlag != null) {
            return 4;
        }
        if (userListItem.footerFlag != null) {
            return 5;
        }
        return featured ? 6 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserListItem userListItem = this.items.get(position);
        // Spacer and footer holders match none of the branches below and get no binding. A
        // user-type row whose item has no info is left as inflated.
        if (holder instanceof UserViewHolder) {
            MeetUserShoowInfo info = userListItem.info;
            if (info != null) {
                // The info tags on the row, chat button and video cover are what the click
                // listeners read back.
                holder.itemView.setTag(info);
                UserViewHolder userViewHolder = (UserViewHolder) holder;
                userViewHolder.chatButton.setTag(info);
                userViewHolder.videoCover.setTag(info);
                userViewHolder.avatar.setVisibility(0);
                // Uses the first facade's path, or an empty path when the user has none; a
                // flashing placeholder shows while the image loads.
                String facePath = info.getFacades().isEmpty() ? "" : CollectionsKt.first(info.getFacades()).getPath();
                ChatHelperKt.glideWith(userViewHolder.avatar).load(ChatHelperKt.toImageUrl(facePath)).placeholder(new FlashingDrawable(false)).into(userViewHolder.avatar);
                if (userViewHolder.svgaView != null) {
                    DecorationCache decorationCache = DecorationCache.INSTANCE;
                    LikeDressSStore likeDressSStore = (LikeDressSStore) DecorationCache.decorationMap.get(info.getCard());
                    if (likeDressSStore != null) {
                        // Prefers the animated preview and falls back to the static preview URL
                        // when the dynamic one is empty.
                        String previewGif = likeDressSStore.getDynamicPreviewUrl().length() > 0 ? likeDressSStore.getDynamicPreviewUrl() : likeDressSStore.getPreviewUrl();
                        userViewHolder.svgaView.setVisibility(0);
                        userViewHolder.svgaView.setClickable(false);
                        userViewHolder.svgaView.setSrc(previewGif);
                    }
                    // Visibility is decided by whether the card id is set and found in the cache,
                    // overriding the visibility set above.
                    FunSvggaView svgaView = userViewHolder.svgaView;
                    String card = info.getCard();
                    boolean noCard = true;
                    if (card != null && card.length() != 0) {
                        noCard = false;
                    }
                    svgaView.setVisibility(noCard || likeDressSStore == null ? 8 : 0);
                }
                View videoCover = userViewHolder.videoCover;
                String videoCoverUrl = info.getVideoCover();
                boolean hasVideo = true;
                // A null or empty cover URL hides the cover, which also removes that row's
                // name-click target.
                if (videoCoverUrl == null || videoCoverUrl.length() <= 0) {
                    hasVideo = false;
                }
                videoCover.setVisibility(hasVideo ? 0 : 8);
                boolean online = info.getOnline();
                long last_active_time = info.getLast_active_time();
                // Exactly one of the online and offline labels is visible; the offline label shows
                // how long ago last_active_time was.
                ViewExtKt.setVisible(userViewHolder.online, online);
                ViewExtKt.setVisible(userViewHolder.offline, !online);
                userViewHolder.offline.setText(TimeAgoFormatter.formatTimeAgo(last_active_time));
                userViewHolder.verify.setVisibility(info.getAuthenticateState() == 1 ? 0 : 8);
                app.client.main.view.ext.ViewExtKt.updateTextColor$default(userViewHolder.name, info.getVipType(), false, 2);
                app.client.main.view.ext.ViewExtKt.setVisibleForState(userViewHolder.vip, info.getVipType());
                userViewHolder.name.setText(info.getNickname());
                // Age 0 hides the label, though its text is still set to "0".
                userViewHolder.age.setVisibility(info.getAge() != 0 ? 0 : 8);
                userViewHolder.age.setText(String.valueOf(info.getAge()));
                userViewHolder.videoCover.setOnClickListener(this.nameClickListener);
                userViewHolder.chatButton.setOnClickListener(this.chatClickListener);
                holder.itemView.setOnClickListener(this.itemClickListener);
                userViewHolder.accostButton.setTag(info);
                userViewHolder.accostButton.setTag(R.id.a9m, Integer.valueOf(position));
                // A new listener object is made on each bind, unlike the shared listener fields.
                userViewHolder.accostButton.setOnClickListener(new AdClickListener(this));
                FriendManager friendManager = FriendManager.INSTANCE;
                String valueOf = String.valueOf(info.getUserId());
                // The chat button replaces the accost button once the user is a friend or an
                // accost to them is in progress; both checks use the user id as a string.
                if (!friendManager.isFriend2(valueOf) && !AccostManager.instance.isAccosting(valueOf)) {
                    userViewHolder.chatButton.setVisibility(8);
                    userViewHolder.accostButton.setVisibility(0);
                } else {
                    userViewHolder.chatButton.setVisibility(0);
                    userViewHolder.accostButton.setVisibility(8);
                }
                Function2<? super View, ? super Integer, Unit> callback = this.bindCallback;
                if (callback != null) {
                    // Runs after the chat button's visibility and listener are set above.
                    callback.invoke(userViewHolder.chatButton, Integer.valueOf(position));
                }
            }
        } else if (holder instanceof BannerViewHolder) {
            HelperBannerNavigator helperBannerNavigator = HelperBannerNavigator.INSTANCE;
            View holderItemView = holder.itemView;
            // Only full-span layout params are set here, so the banner covers every grid column;
            // its pages are bound when it attaches.
            StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
            layoutParams.setFullSpan(true);
            holderItemView.setLayoutParams(layoutParams);
        } else if (holder instanceof NestedListViewHolder) {
            List<MeetUserShoowInfo> userList = userListItem.userList;
            if (userList != null) {
                NestedListViewHolder nestedListViewHolder = (NestedListViewHolder) holder;
                // Setup runs once per holder. The nested adapter, horizontal layout manager,
                // full-span params, spacing decoration and scroll listener are added only while no
                // adapter exists, so rebinding a recycled holder does not stack decorations or
                // listeners. The decoration keeps the list size from this first bind.
                if (nestedListViewHolder.recyclerView.getAdapter() == null) {
                    nestedListViewHolder.recyclerView.setAdapter(new UserListAdapter2(this.activity, this.spanCount));
                    nestedListViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(this.activity, 0, false));
                    HelperBannerNavigator helperBannerNavigator = HelperBannerNavigator.INSTANCE;
                    View holderItemView = holder.itemView;
                    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(-1, -2);
                    layoutParams.setFullSpan(true);
                    holderItemView.setLayoutParams(layoutParams);
                    nestedListViewHolder.recyclerView.addItemDecoration(new UserListAdapter2.ItemSpacingDecoration(userList.size()));
                    RecyclerView.OnScrollListener onScrollListener = this.scrollListener;
                    if (onScrollListener != null) {
                        RecyclerView recyclerView = nestedListViewHolder.recyclerView;
                        recyclerView.addOnScrollListener(onScrollListener);
                    }
                }
                RecyclerView.Adapter adapter = nestedListViewHolder.recyclerView.getAdapter();
                UserListAdapter2 nestedAdapter;
                if (adapter instanceof UserListAdapter2) {
                    nestedAdapter = (UserListAdapter2) adapter;
                } else {
                    nestedAdapter = null;
                }
                if (nestedAdapter != null) {
                    // Each bind swaps in the current list and fully refreshes the nested adapter.
                    nestedAdapter.users = userList;
                    nestedAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types 1 and 6 share UserViewHolder but use different layouts. Type 4 gets width-filling
        // params without full span, and any other type throws.
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    if (viewType != 4) {
                        if (viewType != 5) {
                            if (viewType != 6) {
                                throw new RuntimeException("unimplemented type");
                            }
                            return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.k8, parent, false));
                        }
                        return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ja, parent, false));
                    }
                    View spacerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.k4, parent, false);
                    spacerView.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(-1, -2));
                    return new SpacerViewHolder(spacerView);
                }
                return new NestedListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.k5, parent, false));
            }
            return new BannerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.j0, parent, false));
        }
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.k7, parent, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Reads the item one before the holder's layout position: the refresh header is row 0.
            int layoutPosition = bannerViewHolder.getLayoutPosition() - 1;
            UserListItem userListItem = this.items.get(layoutPosition);
            List<FunAdsRessponse> adList = userListItem.adList;
            if (adList != null) {
                // banners up to the first ad slot use the first layout and style
                boolean firstSlot = layoutPosition >= 0 && layoutPosition <= lastAdIndex;
                // With lastAdIndex 6, the ad at item 6 uses R.layout.k1 and style 1, while a
                // second ad at item 13 uses R.layout.k2 and style 2.
                int layoutId = firstSlot ? R.layout.k1 : R.layout.k2;
                int style = firstSlot ? 1 : 2;
                HelperBannerNavigator helperBannerNavigator = HelperBannerNavigator.INSTANCE;
                HelperBannerNavigator.bindBanner(this.activity, adList, bannerViewHolder.pager, bannerViewHolder.indicator, layoutId, style, "2");
            }
        }
    }

    /**
     * One row of items; the view type depends on which field is non-null, with adList checked
     * first.
     */
    public static final class UserListItem {
        public List<FunAdsRessponse> adList;
        public Boolean footerFlag;
        public Boolean headerFlag;
        public MeetUserShoowInfo info;
        public List<MeetUserShoowInfo> userList;

        // each set bit of defaultMask leaves the matching argument null
        public UserListItem(MeetUserShoowInfo info, List<FunAdsRessponse> adList, List<MeetUserShoowInfo> userList, Boolean headerFlag, Boolean footerFlag, int defaultMask) {
            // Bits 1, 2, 4 and 8 clear info, adList, userList and headerFlag. So mask 30 keeps
            // info, 23 keeps headerFlag, 27 keeps userList, 29 keeps adList, and 31 clears all
            // four.
            this.info = (defaultMask & 1) != 0 ? null : info;
            this.adList = (defaultMask & 2) != 0 ? null : adList;
            this.userList = (defaultMask & 4) != 0 ? null : userList;
            this.headerFlag = (defaultMask & 8) != 0 ? null : headerFlag;
            // This constructor leaves footerFlag null whatever is passed, so it is non-null only
            // if assigned directly.
            this.footerFlag = null;
        }

        /**
         * Empty item with every field null, which getItemViewType types as a plain user card.
         */
        public UserListItem() {
            this(null, null, null, null, null, 31);
        }
    }

    /**
     * Holder for the header spacer row, type 4; it binds nothing.
     */
    public static final class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Shared by the plain and featured user layouts. findViewById returns null for an id the
     * inflated layout lacks, and onBindViewHolder checks for that only on svgaView.
     */
    public static final class UserViewHolder extends RecyclerView.ViewHolder {
        public final TextView age;
        public final View accostButton;
        public final ImageView avatar;
        public final View chatButton;
        public final TextView name;
        public final TextView offline;
        public final TextView online;
        public final FunSvggaView svgaView;
        public final ImageView verify;
        public final ImageView vip;
        public final ImageView videoCover;

        public UserViewHolder(View v) {
            super(v);
            this.avatar = (ImageView) v.findViewById(R.id.s_);
            this.svgaView = (FunSvggaView) v.findViewById(R.id.sm);
            this.online = (TextView) v.findViewById(R.id.aor);
            this.videoCover = (ImageView) v.findViewById(R.id.yu);
            this.offline = (TextView) v.findViewById(R.id.aom);
            this.name = (TextView) v.findViewById(R.id.any);
            this.age = (TextView) v.findViewById(R.id.agq);
            this.vip = (ImageView) v.findViewById(R.id.yy);
            this.verify = (ImageView) v.findViewById(R.id.yt);
            this.chatButton = v.findViewById(R.id.sx);
            this.accostButton = v.findViewById(R.id.ru);
        }
    }

    /**
     * Holds the horizontal list for the recommendation strip; its adapter is created on the first
     * bind.
     */
    public static final class NestedListViewHolder extends RecyclerView.ViewHolder {
        public final RecyclerView recyclerView;

        public NestedListViewHolder(View v) {
            super(v);
            this.recyclerView = (RecyclerView) v.findViewById(R.id.a9r);
        }
    }

    /**
     * Holder for type 5; it binds nothing.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View v) {
            super(v);
        }
    }

    public static final class BannerViewHolder extends RecyclerView.ViewHolder {
        public final CircleIndicator indicator;
        public final ViewPager2 pager;

        public BannerViewHolder(View v) {
            super(v);
            this.pager = (ViewPager2) v.findViewById(R.id.ax3);
            this.indicator = (CircleIndicator) v.findViewById(R.id.qj);
            DeviceInfo.Companion companion = DeviceInfo.Companion;
            Context context = v.getContext();
            // Pages are spaced 13 dp apart, converted to pixels for this view's context.
            this.pager.setPageTransformer(new MarginPageTransformer(companion.dpToPx(context, 13.0f)));
        }
    }

    /**
     * Receives user-row taps with the tapped user and the position from the view's R.id.a9m tag,
     * or 0 when that tag is absent; onChatClick gets no view.
     */
    public interface OnItemActionListener {
        void onAvatarClick(View view, MeetUserShoowInfo meetUserShowInfo, int position);

        void onChatClick(MeetUserShoowInfo meetUserShowInfo, int position);

        void onNameClick(View view, MeetUserShoowInfo meetUserShowInfo, int position);

        void onItemClick(View view, MeetUserShoowInfo meetUserShowInfo, int position);
    }
}
