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
    private ArrayList<b> a = new ArrayList<b>();

    private boolean f;

    Context d = null;

    AbsoluteLayout e = null;

    Bitmap g;

    Surface c;
    
    TextureView b;

    int h;
    int i;
    
    public j(Context context, AbsoluteLayout layout)
    {
        d = context;
        e = layout;
        f = false;
        
        WindowManager wm = (WindowManager) d.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        h = metrics.widthPixels;
        i = metrics.heightPixels;

        // The frame bitmap starts at full display size, e.g. 1080x2340 ARGB_8888 is about 10 MB;
        // c(int) and d(int) replace it when a dimension changes.
        g = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        
        ((Activity) d).runOnUiThread(new k(this, this));
    }

    /**
     * Only clears the field and always returns null; the bitmap argument is ignored.
     */
    static Bitmap access$3000(j owner, Bitmap bitmap)
    {
        owner.g = null;
        return null;
    }

    /**
     * Only clears the field and always returns null; the surface argument is ignored.
     */
    static Surface access$3100(j owner, Surface surface)
    {
        owner.c = null;
        return null;
    }

    @Override
    public void a(b listener)
    {
    	a.add(listener);
    }

    @Override
    public void a(int rotation)
    {
    }

    @Override
    public void c(int width)
    {
    	// A new bitmap is allocated only when the width actually changes, so repeated calls with
    	// the same value cost nothing.
    	if (this.h != width)
    	{
            // Keeps the current height, so a width change followed by a height change allocates
            // twice.
            g = Bitmap.createBitmap(width, i, Bitmap.Config.ARGB_8888);
            this.h = width;
    	}
    }

    @Override
    public void d(int height)
    {
    	if (this.i != height)
    	{
            g = Bitmap.createBitmap(h, height, Bitmap.Config.ARGB_8888);
            this.i = height;    		
    	}
    }

    @Override
    public Bitmap c()
    {
    	// The ready flag is cleared before the copy; it becomes true again only on the next frame
    	// update, so b() reports whether a newer frame has arrived since the last copy.
    	f = false;
    	// Requires the TextureView to exist and the bitmap to be non-null; after dispose clears
    	// the bitmap this call must not be reached.
    	b.getBitmap(g);
        return g;
    }

    @Override
    public Surface d()
    {
        // Null until the surface texture becomes available.
        return c;
    }

    @Override
    public void a()
    {
    	Log.i("LayaVideo", "[Debug][Video] dispose");
        ((Activity) d).runOnUiThread(new l(this));
    }

    @Override
    public void b(int vol)
    {
    }

    @Override
    public boolean b()
    {
        // True once the surface exists or a frame has arrived since the last copy.
        return f;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height)
    {
    	// The Surface wraps the texture supplied by the view, and listeners are told only after it
    	// is set, so d() returns non-null inside their callbacks.
    	c = new Surface(surfaceTexture);

    	f = true;

        for (int index = 0; index < a.size(); index++)
        {
            a.get(index).onRenderTargetCreated();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture)
    {
        // Returning false leaves releasing the SurfaceTexture to this code rather than the view.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height)
    {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture)
    {
    	f = true;
    }
}
