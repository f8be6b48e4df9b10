package eldetia.game.browser.a;

/**
 * Told when the render target's surface exists.
 */
public interface b
{
    /**
     * No arguments are passed; the call only signals that the surface exists.
     */
    void onRenderTargetCreated();
}
