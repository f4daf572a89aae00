package unnamed;

import java.util.Vector;

import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * Player listener that registers itself in a shared list when started
 * and closes its player when playback ends or fails.
 */
public class cw implements PlayerListener {

    /** Set once the player has been closed */
    private boolean closed;

    /** Started instances that are not closed yet */
    private static Vector activePlayers;

    /** JavaME player instance */
    private Player player;

    /**
     * Listens to player and closes it when its playback ends or fails.
     */
    public cw(Player player) {
        this.player = player;
        player.addPlayerListener(this);
    }

    /**
     * Registers this instance in the shared list and starts playback.
     */
    @SuppressWarnings("all")
    public final void start2() {
        // A closed instance cannot be started again.
        if (closed) return;
        try {
            if (activePlayers == null) {
                activePlayers = new Vector();
            }
            // Locks on the class object, resolved on first use and cached in ownerClass, so adds
            // and removes on the shared list run one at a time.
            synchronized (ownerClass != null ? ownerClass : (ownerClass = classForName("unnamed.cw"))) {
                activePlayers.addElement(this);
            }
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
            cw self = this;
            // Checks the flag again, so the close steps run at most once.
            if (self.closed) return;
            self.closed = true;
            try {
                synchronized (ownerClass != null ? ownerClass : (ownerClass = classForName("unnamed.cw"))) {
                    activePlayers.removeElement(self);
                }
                // A failure in stop is swallowed so that close still runs.
                try { self.player.stop(); } 
                catch (Throwable t) {}
                self.player.close();
                // Once closed is set, later start2 and playerUpdate calls return at once.
                self.player = null;
            } 
            catch (Throwable t) {}
        }
    }

    /**
     * Resolves class by name using reflection.
     * 
     * @param className class name to load
     * @return the Class object
     * @throws NoClassDefFoundError if class cannot be loaded
     */
    private static Class classForName(String className) {
        // A lookup failure becomes an error because the looked-up name is this class's own.
        try { return Class.forName(className); } 
        catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        }
    }

    private static Class ownerClass;
}
