package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet that starts the program: it hands itself to the display singleton, points the bank
 * gateway address at the JAD property Server-URL when one is given, and starts the application.
 */
public class BankMIDlet extends MIDlet {

    protected void startApp() {
        // Must come first, so the dispatch thread and canvas exist before any form is shown.
        AppManager.init(this);
        // The address is set before AppContext.start, so start already sees the configured
        // gateway.
        String url = getAppProperty("Server-URL");
        if (url != null) {
            AppSettings.SERVER_URL = url;
        }
        AppContext.start(this);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }
}
