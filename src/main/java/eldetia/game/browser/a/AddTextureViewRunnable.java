package eldetia.game.browser.a;

import android.view.TextureView;
import android.widget.AbsoluteLayout;

/**
 * Runs on the UI thread: creates j's TextureView and adds it to j's layout at j's size.
 */
final class AddTextureViewRunnable implements Runnable
{
    private final j owner;
    private final TextureView.SurfaceTextureListener listener;

    AddTextureViewRunnable(j owner, TextureView.SurfaceTextureListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run()
    {
        // The owner's width and height are read when this runs, not when it is posted.
        owner.textureView = new TextureView(owner.context);
        owner.textureView.setSurfaceTextureListener(listener);
        // The listener is attached before addView, so it is in place when the surface texture
        // becomes available; the view sits at 0,0.
        owner.layout.addView(owner.textureView, new AbsoluteLayout.LayoutParams(owner.width, owner.height, 0, 0));
    }
}
