package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread: creates j's TextureView and adds it to j's layout at j's size.
 */
final class k implements Runnable
{
    private final j a;
    private final TextureView.SurfaceTextureListener b;

    k(j owner, TextureView.SurfaceTextureListener listener)
    {
        a = owner;
        b = listener;
    }

    @Override
    public void run()
    {
        a.b = new TextureView(a.d);
        a.b.setSurfaceTextureListener(b);
        a.e.addView(a.b, new AbsoluteLayout.LayoutParams(a.h, a.i, 0, 0));
    }
}
