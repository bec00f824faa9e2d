/*
 * Tests the gallery against a local WallciesServer. Each test starts a new server and points the
 * wallcies.url property at its list path. It then opens CalnozoGallery from home through Start.
 * Each test taps grid cells or the onCard and offCard toggles, and waitFor runs the main looper
 * while background loads finish. The offline grid holds 22 bundled drawables, and the online grid
 * holds one cell per image the server lists.
 */
package com.calnozo.dog.wallPapers;

import static com.calnozo.dog.wallPapers.CalnozoStart.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import wallcies.WallciesServer;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    HttpServer server;
    String base;
    CalnozoGallery gallery;
    RecyclerView grid;

    @Before
    public void openGallery() throws Exception {
        // Port 0 lets the OS choose a free port, and the next line reads that port back.
        server = WallciesServer.start(0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // The tests change this property after the gallery is open and expect the change to take
        // effect, so they assume the app reads it on each onCard tap.
        System.setProperty("wallcies.url", base + "/wallcies/main/calnozo");
        Activity home = CalnozoStart.launch();
        home.findViewById(R.id.StartBtn).performClick();
        gallery = follow(home, CalnozoGallery.class);
        grid = gallery.findViewById(R.id.wallyRec);
    }

    @After
    public void stopServer() {
        server.stop(0);
        // Cleared so that the next test can't reach this run's stopped port.
        System.clearProperty("wallcies.url");
    }

    @Test
    public void bundledGridHoldsTheWallpapersAndATapOpensOne() {
        // Position 2 opens calnozo3, so the drawable numbers count from one while positions count
        // from zero.
        assertEquals(22, grid.getAdapter().getItemCount());
        tap(2);
        CalnozoShowTimeActivity show = follow(gallery, CalnozoShowTimeActivity.class);
        assertEquals(R.drawable.calnozo3, show.getIntent().getIntExtra("wallcyId", 0));
    }

    @Test
    public void makeItWallySetsTheImageScaledToScreenWidth() {
        tap(3);
        CalnozoShowTimeActivity show = follow(gallery, CalnozoShowTimeActivity.class);
        // The viewer shows calnozo4 for position 3, which is checked through the resource id the
        // drawable was created from.
        assertEquals(R.drawable.calnozo4, shadowOf(((ImageView) show.findViewById(R.id.wallcyImg)).getDrawable()).getCreatedFromResId());
        show.findViewById(R.id.MakeItWally).performClick();
        Bitmap wallpaper = wallpaper();
        int width = show.getResources().getDisplayMetrics().widthPixels;
        assertEquals(width, wallpaper.getWidth());
        // The bitmap is the screen width and twice that high, so a width of 320 px gives 320 by
        // 640.
        assertEquals(2 * width, wallpaper.getHeight());
        assertEquals("Wallpaper set to home screen", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineCardShowsTheServersImagesAndOfflineCardTheBundledOnesAgain() {
        gallery.findViewById(R.id.onCard).performClick();
        // The bar is checked before anything is run, so the click itself must make it visible.
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.psb).getVisibility());
        waitFor(() -> grid.getAdapter() instanceof CalnozoAdapterOnline);
        assertEquals(View.GONE, gallery.findViewById(R.id.psb).getVisibility());
        assertEquals("Please wait for the images to load", ShadowToast.getTextOfLatestToast());
        // There are three cells, one for each file the server lists.
        assertEquals(3, grid.getAdapter().getItemCount());

        RecyclerView.Adapter<?> shown = grid.getAdapter();
        gallery.findViewById(R.id.onCard).performClick();
        assertEquals(3, shown.getItemCount());
        // A second tap fetches the list again: the old adapter keeps its 3 items and the grid gets
        // a new adapter object.
        waitFor(() -> grid.getAdapter() != shown);
        assertEquals(3, grid.getAdapter().getItemCount());

        gallery.findViewById(R.id.offCard).performClick();
        // Checked straight after the click with no waiting, so switching back to the bundled grid
        // needs no network call.
        assertTrue(grid.getAdapter() instanceof CalnozoAdapter);
        assertEquals(22, grid.getAdapter().getItemCount());
    }

    @Test
    public void onlineTapOpensTheImageAndOMakeItWallySetsIt() {
        gallery.findViewById(R.id.onCard).performClick();
        waitFor(() -> grid.getAdapter() instanceof CalnozoAdapterOnline);
        tap(1);
        OnlineCalnozoShowTime show = follow(gallery, OnlineCalnozoShowTime.class);
        // Position 1 maps to wallcy2.png because the server sorts file names before it lists them.
        assertEquals(base + "/images/wallcy2.png", show.getIntent().getStringExtra("wallcyUrl"));
        ImageView image = show.findViewById(R.id.wallcyImg);
        waitFor(() -> image.getDrawable() != null);

        show.findViewById(R.id.OMakeItWally).performClick();
        waitFor(() -> "Wallpaper set to home screen".equals(ShadowToast.getTextOfLatestToast()));
        // The online path sets an image 60 px wide instead of scaling it to the screen width as
        // the bundled path does.
        assertEquals(60, wallpaper().getWidth());
    }

    @Test
    public void oMakeItWallyToastsWhenTheImageFailsToLoad() {
        // With /images/ removed the list still loads but every image request fails, so the viewer
        // can't load its picture.
        server.removeContext("/images/");
        gallery.findViewById(R.id.onCard).performClick();
        waitFor(() -> grid.getAdapter() instanceof CalnozoAdapterOnline);
        tap(0);
        follow(gallery, OnlineCalnozoShowTime.class).findViewById(R.id.OMakeItWally).performClick();
        waitFor(() -> "Failed to load image....".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unreachableServerHidesTheBarAndToasts() {
        // Stopping the server before the tap makes the list request fail to connect.
        server.stop(0);
        gallery.findViewById(R.id.onCard).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Unable to load wallpapers, check your Internet connection and try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, gallery.findViewById(R.id.psb).getVisibility());
    }

    @Test
    public void bodyWithoutWallpapersLeavesTheGrid() {
        // This body has no Wallpapers key, so the app toasts as on success but keeps the bundled
        // adapter with 22 items.
        server.createContext("/empty", exchange -> {
            byte[] body = "{\"Other\":[]}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        System.setProperty("wallcies.url", base + "/empty");
        gallery.findViewById(R.id.onCard).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please wait for the images to load", ShadowToast.getTextOfLatestToast());
        assertTrue(grid.getAdapter() instanceof CalnozoAdapter);
        assertEquals(22, grid.getAdapter().getItemCount());
    }

    private void tap(int position) {
        // Idling first lets the RecyclerView lay out and bind its holders, because before layout
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private Bitmap wallpaper() {
        // Reads the home-screen bitmap that Robolectric's WallpaperManager shadow recorded.
        return shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Tries at most 400 times with 25 ms between tries, about 10 s in all, and each try first
        // runs the work queued on the main looper so that background results reach the UI.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked again after the loop so that a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }
}
