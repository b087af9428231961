/*
 * Walks through the in-app selfie verification flow. The test sets up one front-facing camera and
 * grants the camera permission, then opens the Me tab. Each step taps a view, takes the intent it
 * started and builds the next screen with open(): intro, guide, camera, confirmation and result.
 * The camera's result is handed back to the guide by hand, since no activity system is delivering
 * it. Finally it checks the server's verification fields and the stored selfie, and waits for the
 * Me tab's verify prompt to hide.
 */
package com.melvalia.xmeet.realauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.funme.lite.R;
import com.google.android.material.tabs.TabLayout;
import com.melvalia.xmeet.camera.FunCameraAcctivity;
import com.melvalia.xmeet.chat.ChatTextTest;
import com.melvalia.xmeet.main.ui.activity.MeetMainActtivity;
import com.melvalia.xmeet.testing.AppTestRunner;
import com.melvalia.xmeet.testing.Pace;
import com.melvalia.xmeet.testing.SignedIn;

import app.home.listeners.MeFragment;
import app.res2.ViewIds;

import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

import localserver.BackendState;
import localserver.LocalBackend;
import localserver.ObjectStorageRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

/**
 * H5: from the Me tab's verify icon, intro, guide, the front camera's selfie and its confirmation:
 * the selfie is uploaded to the storage stand-in, /user/live_authenticate accepts it as an image,
 * the result screen opens and the Me tab's verify prompt goes.
 */
@RunWith(AppTestRunner.class)
public class RealPersonVerificationTest {
    @Test
    public void aSelfieVerifiesTheUserAndTheMeTabFollows() throws Exception {
        // Registers camera 0 as facing front, so the camera screen can find a front camera to
        // open.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        // Granted up front so that opening the camera asks for no permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        int me = ChatTextTest.startedAndSignedIn("Nora");

        MeetMainActtivity main = Robolectric.buildActivity(MeetMainActtivity.class).setup().get();
        TabLayout tabs = main.findViewById(ViewIds.tab_layout);
        tabs.getTabAt(MeetMainActtivity.meTabIndex).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View meTab = meTab(main);
        // Before verification, the Me tab shows its verify prompt.
        assertEquals(View.VISIBLE, meTab.findViewById(R.id.tv_verify).getVisibility());

        Pace.tap(meTab.findViewById(R.id.iv_verify));
        Activity intro = open(LikeNewSkinRealAuthhIntroActivity.class, SignedIn.next(LikeNewSkinRealAuthhIntroActivity.class));
        Pace.tap(intro.findViewById(ViewIds.tv_continue));
        Activity guide = open(MeetNewRealAuthGuuideActivity.class, SignedIn.next(MeetNewRealAuthGuuideActivity.class));
        Pace.tap(guide.findViewById(ViewIds.tv_camera));
        Intent cameraIntent = SignedIn.next(FunCameraAcctivity.class);
        FunCameraAcctivity camera = (FunCameraAcctivity) open(FunCameraAcctivity.class, cameraIntent);
        // The display hands the preview its surface, then lays it out at its size.
        TextureView preview = camera.findViewById(ViewIds.sv_camera);
        SurfaceTexture surface = new SurfaceTexture(0);
        // The available callback and then the size change, both 1080 by 1920, let the camera
        // screen start its preview at that size.
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, 1080, 1920);
        preview.getSurfaceTextureListener().onSurfaceTextureSizeChanged(surface, 1080, 1920);
        // Takes the picture and confirms it, after which the camera screen sets its result code
        // and data.
        Pace.tap(camera.findViewById(ViewIds.iv_toke_pic));
        Pace.tap(camera.findViewById(ViewIds.tv_done));
        // The camera's result is passed to the guide as the answer to cameraIntent; this is what
        // leads the guide to start the confirmation screen.
        shadowOf(guide).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

        Activity confirm = open(MeetNewSkinRealAAuthActivity.class, SignedIn.next(MeetNewSkinRealAAuthActivity.class));
        Pace.tap(confirm.findViewById(ViewIds.tv_submit));
        // Submitting opens the result screen; the server's answer is read after it has opened.
        open(FunNewRealAuthReesultActivity.class, SignedIn.next(FunNewRealAuthReesultActivity.class));
        BackendState state = LocalBackend.get().state;
        String selfie;
        synchronized (state) {
            // The server records 1 in authenticate_state and keeps the uploaded selfie's object
            // key in authenticate_photo.
            assertEquals(1, state.user(me).profile.get("authenticate_state"));
            selfie = (String) state.user(me).profile.get("authenticate_photo");
        }
        // ImageIO.read returns null for bytes it cannot decode, so a non-null result shows the
        // stored object is an image.
        assertNotNull(ImageIO.read(new ByteArrayInputStream(ObjectStorageRoutes.get().object(selfie))));
        // The Me tab hides the verify prompt once it learns of the verification, which may take a
        // while.
        SignedIn.until(() -> meTab.findViewById(R.id.tv_verify).getVisibility() == View.GONE);
    }

    static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so it can act on taps at
        // once.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static View meTab(MeetMainActtivity main) {
        // Searches the main screen's fragments for the Me page; requireView throws if that
        // fragment has no view yet.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MeFragment) return page.requireView();
        }
        // Reached only when no fragment is a MeFragment.
        throw new AssertionError("no Me tab");
    }
}
