package eldetia.game.browser.a;

/**
 * Runs on the UI thread: removes j's TextureView, releases its Surface and clears bitmap and surface.
 */
final class RemoveTextureViewRunnable implements Runnable
{
    private final j owner;

    RemoveTextureViewRunnable(j owner)
    {
        this.owner = owner;
    }

    @Override
    public void run()
    {
        owner.layout.removeView(owner.textureView);
        if (owner.surface != null)
        {
            // Released before the owner's references are cleared; otherwise it could no longer be
            // reached.
            owner.surface.release();
        }
        j.clearBitmap(owner, null);
        j.clearSurface(owner, null);
    }
}
