package unnamed;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Player listener that registers itself in a shared list when started
 * and closes its player when playback ends or fails.
 */
public class MediaPlayback implements PlayerListener {

    /** Set once the player has been closed */
    private boolean closed;

    /** Started instances that are not closed yet */
    private static Vector activePlayers;

    /** JavaME player instance */
    private Player player;

    /**
     * Listens to player and closes it when its playback ends or fails.
     */
    public MediaPlayback(Player player) {
        this.player = player;
        // The listener is registered here, so playerUpdate can be called even before start.
        player.addPlayerListener(this);
    }

    /**
     * Registers this instance in the shared list and starts playback.
     */
    @SuppressWarnings("all")
    public final void start() {
        // A closed instance cannot be started again.
        if (closed) return;
        try {
            // The shared list is created on the first start of any instance.
            if (activePlayers == null) {
                activePlayers = new Vector();
            }
            // Locks on the class object, so adds and removes on the shared list run one at a time.
            synchronized (MediaPlayback.class) {
                activePlayers.addElement(this);
            }
            // The instance is listed before playback starts, so an end or error event always finds
            // it in the list.
            player.start();
        }
        catch (MediaException e) {
            e.printStackTrace();
            // Media failures are rethrown unchecked, so callers need no throws clause.
            throw new RuntimeException(e.toString());
        }
    }

    /**
     * On "endOfMedia" or "error", removes this instance from the shared list
     * and stops and closes the player.
     * 
     * @param player the player that changed state
     * @param event the event name
     * @param eventData additional event information
     */
    public void playerUpdate(Player player, String event, Object eventData) {
        if (closed) return;
        // Only these two events finish the instance; all other events are ignored.
        boolean playbackComplete = "endOfMedia".equals(event) || "error".equals(event);
        if (playbackComplete) {
            this.player.getMediaTime();
            // Checks the flag again, so the close steps run at most once.
            if (this.closed) return;
            this.closed = true;
            try {
                synchronized (MediaPlayback.class) {
                    // Removed under the same class lock as the add in start.
                    activePlayers.removeElement(this);
                }
                // A failure in stop is swallowed so that close still runs.
                try { this.player.stop(); } 
                catch (Throwable t) {}
                this.player.close();
                // Once closed is set, later start and playerUpdate calls return at once.
                this.player = null;
            } 
            catch (Throwable t) {}
        }
    }
}
