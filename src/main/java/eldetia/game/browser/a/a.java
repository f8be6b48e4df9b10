/*
 * Declares calls for a listener, rotation, width, height, volume, a Bitmap, a Surface and a
 * boolean query.
 */
package eldetia.game.browser.a;

import android.graphics.Bitmap;
import android.view.Surface;

/**
 * Video render target of the engine.
 */
public interface a
{
    void a(b listener);

    void a(int rotation);

    void c(int width);

    void d(int height);

    Bitmap c();

    Surface d();

    void a();

    void b(int vol);

    boolean b();
}
