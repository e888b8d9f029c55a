package bcs.mad;

/** Notified when a full screen ad has finished. */
public interface FullScreenListener
{
    /**
     * Called when a full screen ad has finished; carries no result.
     */
    void finishedFullScreen();
}
