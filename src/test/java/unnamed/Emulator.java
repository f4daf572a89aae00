package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.DisplayComponent;

import gateway.BankGateway;

/**
 * Test driver: starts the bank gateway stand-in on a free loopback port and the real MIDlet in
 * MicroEmulator, headless and in-process, and works it as a user does: keys, soft-key commands
 * and typed text.
 */
final class Emulator {
    static BankGateway gateway;
    static DisplayAccess display;

    /** Starts the gateway and the MIDlet and waits for the login form. */
    static void start() throws Exception {
        // Drops MicroEmulator's log appenders so its own logging does not mix into the test
        // output, which d1 of LoginMenusSettingsTest reads from System.out.
        org.microemu.log.Logger.removeAllAppenders();
        // Port 0 lets the system pick a free port; the port actually bound is read back below for
        // the JAD.
        gateway = BankGateway.start(0, "stubs/gateway/ledger.txt");
        // The JAD is written fresh for each start, because Server-URL must carry this run's port.
        File jad = File.createTempFile("bank", ".jad");
        jad.deleteOnExit();
        FileWriter w = new FileWriter(jad);
        w.write("MIDlet-Name: MobileBank\nMIDlet-Vendor: unnamed\nMIDlet-Version: 1.0.4\n"
                + "MIDlet-1: MobileBank, , unnamed.BankMIDlet\n"
                + "Server-URL: http://127.0.0.1:" + gateway.getPort() + "/banking-server/\n");
        w.close();
        final NoUiDisplayComponent screen = new NoUiDisplayComponent();
        // The emulator reads its display, input, fonts and resources through this context;
        // everything stays in-process and no window is opened.
        EmulatorContext context = new EmulatorContext() {
            final InputMethod inputMethod = new J2SEInputMethod();
            final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            final FontManager fontManager = new J2SEFontManager();
            public DisplayComponent getDisplayComponent() { return screen; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) {
                // Resources resolve against the running MIDlet's class, so they come from the test
                // classpath.
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }
            // Returning false means no URL the program asks for is ever opened.
            public boolean platformRequest(String url) { return false; }
        };
        Common emulator = new Common(context);
        // "--rms memory" keeps record stores in memory, so each JVM starts with no registered
        // user. "--usesystemclassloader" loads the MIDlet with the test's class loader, so tests
        // can reach AppContext and AppManager directly.
        emulator.initParams(new ArrayList(Arrays.asList(new String[] {"--rms", "memory",
                "--usesystemclassloader", "--propertiesjad", jad.getPath(), "unnamed.BankMIDlet"})),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        emulator.initMIDlet(true);
        // All keys and soft-key commands below go through this DisplayAccess, the same path a real
        // device takes.
        display = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
        // start returns only once the login form is shown and the display thread is idle.
        waitFor("LoginForm");
    }

    /** The form on the screen. */
    static DataForm form() {
        // Null while no form is current; a current form that is not a DataForm gives a
        // ClassCastException.
        return (DataForm) AppManager.getInstance().getCurrentForm();
    }

    /** Waits until the display thread has run everything queued before this call. */
    static void idle() throws InterruptedException {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        // callSerially runs tasks in order, so when this marker runs, everything queued before it
        // has run.
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                synchronized (done) {
                    ran[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            // The flag is checked under the lock, so a notify before the wait is not lost. After
            // 10 s it returns without failing, and the next assertion shows the state.
            long end = System.currentTimeMillis() + 10000;
            while (!ran[0] && System.currentTimeMillis() < end) {
                done.wait(100);
            }
        }
    }

    /** Waits up to 10 s for the named form (its resource name) to be shown; returns it. */
    static DataForm waitFor(String formName) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            DataForm f = form();
            // A non-null screen means the form is built and shown; idle() then lets its queued
            // layout and painting finish.
            if (f != null && formName.equals(f.getName()) && f.getScreen() != null) {
                idle();
                return f;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("form " + formName + " not shown; current: "
                + (form() == null ? null : form().getName()));
    }

    /** Presses and releases a key on the canvas. */
    static void key(int code) throws InterruptedException {
        display.keyPressed(code);
        display.keyReleased(code);
        // The pause gives the key events time to reach the display queue before idle() posts its
        // marker.
        Thread.sleep(30);
        idle();
    }

    /** Runs the soft-key command whose key (untranslated text) is given, as the user does. */
    static void command(String key) throws Exception {
        Displayable current = display.getCurrent();
        // getCommands is not public on Displayable, hence reflection to read the current screen's
        // commands.
        Method m = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
        m.setAccessible(true);
        Vector commands = (Vector) m.invoke(current, new Object[0]);
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            // Matching on the untranslated command name makes this work in every language the
            // tests switch to.
            if (c instanceof ItemCommand && key.equals(((LocalizedItem) ((ItemCommand) c).item).getCommandName())) {
                display.commandAction(c, current);
                Thread.sleep(30);
                idle();
                return;
            }
        }
        throw new AssertionError("no command " + key + " on " + form().getName());
    }

    /** The named component of the current form. */
    static Object find(String name) {
        Object c = AppContext.getForms().findByName(name, form());
        if (c == null) {
            throw new AssertionError("no component " + name + " on " + form().getName());
        }
        return c;
    }

    /** Types text into the named field of the current form. */
    static void type(final String name, final String text) throws InterruptedException {
        final TextField field = (TextField) find(name);
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                // The field is set on the display thread, where all UI state is changed; an empty
                // text clears the field.
                field.setText(text);
            }
        });
        idle();
    }

    /** Chooses the item at index in the named combo box of the current form. */
    static void choose(final String name, final int index) throws InterruptedException {
        final ArabicComboBox combo = (ArabicComboBox) find(name);
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                // The index is not checked here; an index past the end is left to the combo box.
                combo.setSelectedIndex(index);
            }
        });
        idle();
    }

    /** Types user and password on the login form, logs in and waits for the home form. */
    static void login(String user, String password) throws Exception {
        type("usernameTextField", user);
        type("passwordTextField", password);
        command("login");
        waitFor("GridMainMenu");
    }

    /** Starts, logs in as ali and sets this session's channel to Internet. */
    static void startOnline() throws Exception {
        start();
        login("ali", "ali12345");
        AppContext.getSession().setAccount(AppSettings.SERVER_URL);
    }

    /** Presses back until the home form (the main menu grid) shows. */
    static void home() throws Exception {
        // At most 12 backs; waitFor then fails if the home form is still not shown.
        for (int i = 0; i < 12 && !"GridMainMenu".equals(form().getName()); i++) {
            command("back");
        }
        waitFor("GridMainMenu");
    }

    /** Moves the focus down to the named component. */
    static void focus(String name) throws Exception {
        Object c = find(name);
        for (int i = 0; i < 30 && form().getFocused() != c; i++) {
            // -2 is the DOWN key, as in row(). At most 30 presses; the assertion below reports a
            // component that was never reached.
            key(-2);
        }
        assertTrue(name + " focused", form().getFocused() == c);
    }

    /** Moves the focus down to the named component and presses FIRE on it. */
    static void press(String name) throws Exception {
        focus(name);
        // -5 is FIRE. The extra pause lets the action queue its follow-up work before idle().
        key(-5);
        Thread.sleep(100);
        idle();
    }

    /** From the home form, presses the buttons of a path of grids; waits for the form they open. */
    static DataForm open(String form, String... buttons) throws Exception {
        // Paths always start from the home form, so the buttons given are the full path.
        home();
        for (int i = 0; i < buttons.length; i++) {
            press(buttons[i]);
        }
        return waitFor(form);
    }

    /** Opens the list of own accounts from the home form. */
    static DataForm ownAccounts() throws Exception {
        return open("list-own-accounts", "SettingButton", "AccountsButton", "OwnAccountsButton");
    }

    /** Adds an own card with its number and name through the cards menu. */
    static void addOwnCard(String number, String name) throws Exception {
        open("GridSettingCardMenu", "SettingButton", "CardsButton");
        command("add");
        waitFor("GetOthersCard");
        type("CardNumberTextField", number);
        press("OwnCardCheckBox");
        command("ok");
        waitFor("CardDetail");
        type("CardNameTextField", name);
        command("ok");
    }

    /** Chooses the item whose raw value is text in the named combo box (unless it shows it). */
    static void pick(String combo, String text) throws Exception {
        ArabicComboBox c = (ArabicComboBox) find(combo);
        // Tries indexes 0, 1, ... until the shown item equals text; no choice is made if it
        // already shows. String.valueOf keeps a null item from throwing.
        for (int i = 0; i < c.size() && !text.equals(String.valueOf(c.getSelectedItem())); i++) {
            choose(combo, i);
        }
        assertEquals(text, String.valueOf(c.getSelectedItem()));
    }

    /** Selects the row of the named list with the arrow keys; returns the list. */
    static ItemList row(String list, int index) throws Exception {
        ItemList l = (ItemList) find(list);
        while (l.getSelectedIndex() > index) {
            // -1 is UP.
            key(-1);
        }
        while (l.getSelectedIndex() < index) {
            key(-2);
        }
        return l;
    }

    /** The text in the named field of the current form. */
    static String text(String field) {
        return ((TextField) find(field)).getText();
    }

    /** Runs the command and returns the request the reply form shows. */
    static Request reply(String command) throws Exception {
        command(command);
        return (Request) waitFor("MessageForm").getData();
    }

    /** Waits for the error form and returns the error key it shows. */
    static String errorKey() throws Exception {
        // The error form's data is a DateFormatter whose message is the untranslated error key.
        return ((DateFormatter) waitFor("ErrorMessageForm").getData()).getMessage();
    }

    /** Runs the command, returns the error key shown and goes back to the form. */
    static String error(String command) throws Exception {
        command(command);
        String key = errorKey();
        // Back returns to the form the command ran on, with its fields as they were.
        command("back");
        return key;
    }

    /** Runs ok: the bank refuses with this type, shown as its text; goes back to the form. */
    static void refused(int type) throws Exception {
        // A refusal body is only the type and the user name, for example "93$" followed by the
        // user.
        assertEquals(type + "$ali", reply("ok").getBody());
        assertTrue(texts("").startsWith(AppContext.getErrorMessage("m" + type)));
        command("back");
    }

    /** The texts of the current form's content, each after before, read on the display thread (which paints them). */
    static String texts(final String before) throws InterruptedException {
        final StringBuffer b = new StringBuffer();
        // Texts are read on the display thread, which also paints and lays them out, so none is
        // read mid-update.
        AppManager.getInstance().callSerially(new Runnable() {
            public void run() {
                collect(form().getContentPane(), before, b);
            }
        });
        idle();
        return b.toString();
    }

    /**
     * Depth first, a parent's text before its children's; with an empty before the texts run
     * together.
     */
    private static void collect(Component c, String before, StringBuffer b) {
        if (c instanceof BaseComponent) {
            b.append(before).append(((BaseComponent) c).getText());
        }
        for (int i = 0; c instanceof Container && i < ((Container) c).getComponentCount(); i++) {
            collect(((Container) c).getComponentAt(i), before, b);
        }
    }
}
