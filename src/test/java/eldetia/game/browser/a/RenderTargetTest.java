/*
 * Builds a j on a separate thread and checks, in order, what appears on the game's AbsoluteLayout
 * and what j's members return. First it checks the TextureView that appears once the main looper
 * runs. Then it calls the view's listener by hand to check the surface callback and the frame
 * flag. Last it checks resizing and teardown. Each step relies on the one before: the view only
 * exists after the looper idles, and the listener is only reachable through that view.
 */
package eldetia.game.browser.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.widget.AbsoluteLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The engine's video render target on the game's layout. */
@RunWith(RobolectricTestRunner.class)
public class RenderTargetTest {

    @Test
    public void renderTargetLifecycle() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        AbsoluteLayout layout = new AbsoluteLayout(act);
        act.setContentView(layout);
        // A one-element array lets the lambda on the other thread hand back the object; join makes
        // that write visible to the test thread.
        j[] made = {null};
        Thread engine = new Thread(() -> made[0] = new j(act, layout)); // the engine's own thread
        engine.start();
        engine.join();
        j rt = made[0];
        // Nothing has been added yet, because the other thread only posted the addition.
        assertEquals(0, layout.getChildCount()); // added on the UI thread
        ShadowLooper.idleMainLooper();
        TextureView view = (TextureView) layout.getChildAt(0);
        assertEquals(rt.width, view.getLayoutParams().width);
        assertEquals(rt.height, view.getLayoutParams().height);

        Surface[] told = {null};
        // The callback records rt.d() when it runs; it has not run yet, and rt.d() is still null.
        rt.a(() -> told[0] = rt.d());
        assertNull(rt.d());
        // The listener is called with j's own width and height, as a surface becoming available
        // would.
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), rt.width, rt.height);
        assertTrue(told[0] != null && told[0] == rt.d());
        assertTrue(rt.b());
        Bitmap frame = rt.c();
        assertSame(rt.bitmap, frame);
        // c() clears the flag, so b() is false until onSurfaceTextureUpdated sets it again.
        assertFalse(rt.b()); // until the next frame
        view.getSurfaceTextureListener().onSurfaceTextureUpdated(view.getSurfaceTexture());
        assertTrue(rt.b());

        // Setting the current width and height keeps the same bitmap object, while 200 by 100
        // gives a new bitmap of that size.
        rt.c(rt.width);
        rt.d(rt.height);
        assertSame(frame, rt.c());
        rt.c(200);
        rt.d(100);
        assertNotSame(frame, rt.bitmap);
        assertEquals(200, rt.bitmap.getWidth());
        assertEquals(100, rt.bitmap.getHeight());

        // After rt.a() and a looper run, the view is gone and the surface and bitmap are null.
        rt.a();
        ShadowLooper.idleMainLooper();
        assertEquals(0, layout.getChildCount());
        assertNull(rt.d());
        assertNull(rt.bitmap);
    }
}
