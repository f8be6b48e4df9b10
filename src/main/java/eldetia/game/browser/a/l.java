package eldetia.game.browser.a;

/**
 * Runs on the UI thread: removes j's TextureView, releases its Surface and clears bitmap and surface.
 */
final class l implements Runnable
{
    private final j a;

    l(j owner)
    {
        a = owner;
    }

    @Override
    public void run()
    {
        a.e.removeView(a.b);
        if (a.c != null)
        {
            a.c.release();
        }
        j.access$3000(a, null);
        j.access$3100(a, null);
    }
}
