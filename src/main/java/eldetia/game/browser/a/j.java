/*
 * Presents a TextureView as a video render target and hands its frames out as a bitmap. The
 * constructor sizes an ARGB bitmap to the display and posts a runnable to the UI thread that adds
 * the view. When the SurfaceTexture becomes available, it is wrapped in a Surface, the frame flag
 * is raised and each registered listener gets onRenderTargetCreated. Each texture update raises
 * the flag again, and c() lowers it while copying the current frame into the bitmap, which the
 * width and height setters reallocate.
 */
package eldetia.game.browser.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;

import java.util.ArrayList;

/**
 * Video render target backed by a TextureView; frames are copied into a bitmap on request.
 */

public final class j implements TextureView.SurfaceTextureListener, a
{
    private ArrayList<b> listeners = new ArrayList<b>();

    /**
     * Raised when the surface appears and on every texture update, lowered by c(); b() returns it.
     */
    private boolean frameReady;

    Context context = null;

    AbsoluteLayout layout = null;

    Bitmap bitmap;

    Surface surface;
    
    TextureView textureView;

    /**
     * Current bitmap size, starting at the display's pixel size.
     */
    int width;
    int height;
    
    public j(Context context, AbsoluteLayout layout)
    {
        this.context = context;
        this.layout = layout;
        frameReady = false;
        
        WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        width = metrics.widthPixels;
        height = metrics.heightPixels;

        // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 display gives 1080*1920*4 = 8,294,400
        // bytes.
        bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        
        ((Activity) this.context).runOnUiThread(new AddTextureViewRunnable(this, this));
    }

    /**
     * Ignores its bitmap argument, clears the owner's field and returns null; clearSurface below
     * does the same for the surface.
     */
    static Bitmap clearBitmap(j owner, Bitmap bitmap)
    {
        owner.bitmap = null;
        return null;
    }

    static Surface clearSurface(j owner, Surface surface)
    {
        owner.surface = null;
        return null;
    }

    @Override
    public void a(b listener)
    {
    	listeners.add(listener);
    }

    @Override
    public void a(int rotation)
    {
    }

    @Override
    public void c(int width)
    {
    	// Reallocates only on a real change and keeps the current height; d() uses the current
    	// width, so changing both sizes allocates twice.
    	if (this.width != width)
    	{
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            this.width = width;
    	}
    }

    @Override
    public void d(int height)
    {
    	if (this.height != height)
    	{
            bitmap = Bitmap.createBitmap(this.width, height, Bitmap.Config.ARGB_8888);
            this.height = height;    		
    	}
    }

    @Override
    public Bitmap c()
    {
    	frameReady = false;
    	// Draws the view's current content into the existing bitmap, scaled to its size;
    	// textureView must already be assigned.
    	textureView.getBitmap(bitmap);
        return bitmap;
    }

    @Override
    public Surface d()
    {
        return surface;
    }

    @Override
    public void a()
    {
    	Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) context).runOnUiThread(new RemoveTextureViewRunnable(this));
    }

    @Override
    public void b(int vol)
    {
    }

    @Override
    public boolean b()
    {
        return frameReady;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
    	// The Surface wraps the texture so a producer can draw into it; d() returns it, and it
    	// stays null until this callback runs.
    	surface = new Surface(surfaceTexture);

    	frameReady = true;

        for (int index = 0; index < listeners.size(); index++)
        {
            listeners.get(index).onRenderTargetCreated();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning false tells the TextureView not to release the SurfaceTexture itself.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
    	frameReady = true;
    }
}
