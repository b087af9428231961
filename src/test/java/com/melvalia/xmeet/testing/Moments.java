package com.melvalia.xmeet.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.TextureView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.funme.lite.R;

import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.launcher.FunLauncherAActivity;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.player.FunMeExoPlay;
import com.melvalia.xmeet.square_send.MeetNewSkinSendMoomentActivity;

import app.moment.send.widget.ConfirmDialog;
import app.moment.send.widget.MediaPickDialog;

import app.home.listeners.BrowseRecommendedUsersTest;
import app.image.OssUploader;
import app.res2.ViewIds;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import localserver.MomentRoutes;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Moments as other people make them (their posts, their media uploaded to the object storage as
 * their devices upload them), and the looks at the screens the moment tests share.
 */
public final class Moments {
    /** A phone's screen, tall enough for a few moment cards (the moment tests' @Config qualifiers). */
    public static final String SCREEN = "w360dp-h800dp";

    private Moments() {
    }

    /** A JPEG photo of one colour, written to the app's cache folder. */
    public static File photo(String name, int rgb, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, rgb);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /** A short video clip (src/test/resources/moments/clip.mp4), written to the app's cache folder. */
    public static File clip(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try {
            Files.write(file.toPath(), Moments.class.getResourceAsStream("/moments/clip.mp4").readAllBytes());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return file;
    }

    /**
     * The file uploaded to the object storage under this key, as another user's app uploads it;
     * returns the address a moment names it by (the storage host, the key, the size).
     */
    public static String upload(File file, String key, int width, int height) {
        boolean[] done = {false};
        OssUploader.getInstance().uploadFile(file.getPath(), key, new OssUploader.UploadCallback() {
            @Override public void onSuccess() { throw new AssertionError("upload of " + file + " failed"); }
            @Override public void onFailure(String objectKey) { done[0] = true; }
            @Override public void onProgress(float progress) { }
        });
        SignedIn.until(() -> done[0]);
        return OssUploader.Companion.getEndpointHost() + key + "?w=" + width + "&h=" + height;
    }

    /** Another registered user, who posts this moment (text, photo addresses, a video address or ""). */
    public static long post(int userId, String text, List<String> images, String video, Integer... topics) {
        return MomentRoutes.post(userId, text, images, video, List.of(topics), 0, 0);
    }

    /** Another registered user (a woman unless said), as BrowseRecommendedUsersTest makes them. */
    public static int otherUser(String name) {
        return BrowseRecommendedUsersTest.otherUser(name, 1, "1997-03-08");
    }

    /** The main screen, started, with its Square tab tapped. */
    public static MeetMainActtivity squareTab() {
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.squareTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The device is on Wi-Fi (the app plays videos in lists only there). */
    public static void onWifi() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * The user starts the app (after SignedIn) on a device that knows its place and lets the app
     * read it: the launcher reads the place and opens the main screen, whose Square tab is tapped.
     */
    public static MeetMainActtivity startedAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        Robolectric.buildActivity(FunLauncherAActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, FunLauncherAActivity.class)).setup();
        Intent opened = SignedIn.next(MeetMainActtivity.class);
        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class, opened).setup().visible().get();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.squareTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A user's next tap, over half a second after the last (the app drops taps that follow too quickly). */
    public static void tap(View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The user taps a post button (the Square tab's, a topic page's): after the app's check with
     * the server, the one-time tip is confirmed, "Photos" is chosen in the media dialog, and the
     * editor opens.
     */
    public static MeetNewSkinSendMoomentActivity newPost(View postButton) {
        return newPost(postButton, ViewIds.tv_pic);
    }

    /** As newPost, choosing the media dialog's [choice] (tv_pic, tv_take_pic, ...). */
    public static MeetNewSkinSendMoomentActivity newPost(View postButton, int choice) {
        tap(postButton);
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog && ShadowDialog.getLatestDialog().isShowing()
                || ShadowDialog.getLatestDialog() instanceof MediaPickDialog && ShadowDialog.getLatestDialog().isShowing());
        if (ShadowDialog.getLatestDialog() instanceof ConfirmDialog) {
            tap(ShadowDialog.getLatestDialog().findViewById(ViewIds.btn_ok));
        }
        SignedIn.until(() -> ShadowDialog.getLatestDialog() instanceof MediaPickDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(choice));
        Intent opened = SignedIn.next(MeetNewSkinSendMoomentActivity.class);
        return Robolectric.buildActivity(MeetNewSkinSendMoomentActivity.class, opened).setup().visible().get();
    }

    /** The gallery the editor opened answers with these files picked. */
    public static void pickPhotos(Activity editor, File... files) {
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        ClipData clip = ClipData.newRawUri("photos", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        picked.setClipData(clip);
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, picked);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets 100 ms pass on the main looper's clock (the players' and animations' timers); true. */
    public static boolean idled() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    /**
     * The display gives the player's video view its surface (Robolectric draws nothing, so no
     * TextureView ever gets one by itself).
     */
    public static void surfaceShown(FunMeExoPlay player) {
        TextureView texture = player.textureView;
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
    }

    /** The list of the Square page shown now (the ViewPager's page in view, none while it moves), laid out. */
    public static RecyclerView shownList(View root) {
        layOut(root);
        ViewPager pager = root.findViewById(ViewIds.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) return page.findViewById(ViewIds.recycler_view);
        }
        return null;
    }

    /** The texts of the moments (their content lines) in this list, top to bottom. */
    public static List<String> shownMoments(RecyclerView list) {
        layOut(list.getRootView());
        List<String> texts = new java.util.ArrayList<>();
        for (int row = 0; row < list.getChildCount(); row++) {
            TextView content = list.getChildAt(row).findViewById(R.id.aiu);
            if (content != null && content.isShown()) texts.add(content.getText().toString());
        }
        return texts;
    }

    /** The texts of the moments on the Square page shown now, top to bottom. */
    public static List<String> shownMoments(View root) {
        RecyclerView list = shownList(root);
        return list == null ? List.of() : shownMoments(list);
    }

    /** The user scrolls the list a little and lets go: it settles, and the list's scroll listeners hear it come to rest. */
    public static void scroll(RecyclerView list, int dy) {
        list.smoothScrollBy(0, dy);
        SignedIn.until(() -> idled() && list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    /** Waits until this list shows a moment with this text; returns its card. */
    public static View card(RecyclerView list, String text) {
        View[] card = {null};
        SignedIn.until(() -> {
            layOut(list.getRootView());
            for (int row = 0; row < list.getChildCount() && card[0] == null; row++) {
                TextView content = list.getChildAt(row).findViewById(R.id.aiu);
                if (content != null && content.isShown() && text.contentEquals(content.getText())) card[0] = list.getChildAt(row);
            }
            return card[0] != null;
        });
        return card[0];
    }

    /** Lays the screen out until a shown text view holds this text; returns it. */
    public static TextView waitFor(Activity screen, String text) {
        View root = screen.getWindow().getDecorView();
        TextView[] found = {null};
        SignedIn.until(() -> {
            layOut(root);
            found[0] = BrowseRecommendedUsersTest.withText(root, text);
            return found[0] != null;
        });
        return found[0];
    }

    private static Canvas frame;
    private static Application frameApp;

    /**
     * Lays the screen out at the display's size and draws it, as the device's next frame would
     * (Robolectric makes no frames; scrolling pagers move on as they are drawn).
     */
    public static void layOut(View root) {
        android.util.DisplayMetrics display = root.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(display.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(display.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, display.widthPixels, display.heightPixels);
        // A frame drawn in an earlier test belongs to that test's graphics; each test gets its own.
        if (frame == null || frameApp != RuntimeEnvironment.getApplication()) {
            frame = new Canvas(Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888));
            frameApp = RuntimeEnvironment.getApplication();
        }
        root.draw(frame);
    }

    /** The row of a list (the view right under a RecyclerView) that holds this view. */
    public static View rowOf(View view) {
        View row = view;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** The texts of the shown text views under this view, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
