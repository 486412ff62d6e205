package com.app.kb.models.img;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.PhotoServer;

/** Starts the stub photo server on stubs/photos and the app as a device would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GalleryTestBase {
    static PhotoServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new PhotoServer(new File("stubs/photos"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearPhotos() {
        ModelsInformation.getInstance().getModel().clear();
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** MainActivity after its first load has ended. */
    static MainActivity startApp() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> activity.getGridView().getAdapter() != null && !activity.loadingMore);
        return activity;
    }
}
