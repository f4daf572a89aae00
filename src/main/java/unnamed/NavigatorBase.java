package unnamed;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import com.sun.lwuit.list.DefaultListModel;

/**
 * Builds forms by name from the `[form Name]` sections of a ResourceFile and navigates between
 * them on the display thread: a stack of earlier form names (cleared at the home form), back
 * rebuilds the earlier form, and forms deeper than the home form get a `back` command ($Back).
 * Subclasses hook in through createInstance, createCommand, createForm, onFormEntered (called
 * on the form being left) and onFormClosed. A Screen attached to a form name gets that form's
 * commands first; unless it consumes the event, ActionTask runs the command's action.
 */
public class NavigatorBase {
    /** Item property holding a command's action: a form name, $Back or $Exit. */
    public static final String ACTION = "$COMMAND_ACTION$";
    private String resourcePath;
    private String homeForm;
    /**
     * Names of earlier forms, the newest last; back pops the last one.
     */
    private final Vector stack = new Vector();
    /**
     * Attached screens by form name, at most one per name.
     */
    private final Hashtable screens = new Hashtable();
    /** Typed texts, chosen items and ticks of the forms on the stack, by form name; back restores them. */
    private final Hashtable states = new Hashtable();

    public void setResourceFile(String path) { resourcePath = path; }
    public void setHomeForm(String name) { homeForm = name; }

    /** The resource file the forms come from. */
    public Object getStore() {
        try {
            // The resource is loaded again on every call; a read failure gives null, and buildForm
            // then reports the form as missing.
            return ResourceFile.load(resourcePath);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public Form getCurrentForm() {
        return AppManager.getInstance().getCurrentForm();
    }

    /** Builds and shows the form name; from another thread this is queued and returns null. */
    public Form showForm(final String name, final Item cmd) {
        // Off the display thread the call is queued to run again on it, so forms are only built
        // and shown there.
        if (!AppManager.getInstance().isDispatchThread()) {
            AppManager.getInstance().callSerially(new Runnable() {
                public void run() {
                    showForm(name, cmd);
                }
            });
            return null;
        }
        return navigate(name, false);
    }

    /** Goes back to the earlier form (rebuilt by name). */
    public void back() {
        popForm();
    }

    public void popForm() {
        if (!AppManager.getInstance().isDispatchThread()) {
            AppManager.getInstance().callSerially(new Runnable() {
                public void run() {
                    popForm();
                }
            });
            return;
        }
        // With an empty stack the current form stays in place.
        if (stack.size() > 0) {
            String name = (String) stack.lastElement();
            // Popped before navigate; with back set, navigate pushes nothing, so the stack shrinks
            // by one.
            stack.removeElementAt(stack.size() - 1);
            navigate(name, true);
        }
    }

    private Form navigate(String name, boolean back) {
        // The new form is built before anything changes, so an unknown name leaves the stack and
        // the current form as they were.
        Form f = buildForm(name);
        if (f == null) {
            return null;
        }
        Form old = getCurrentForm();
        if (old != null) {
            // onFormEntered runs on the form being left, before the stack changes.
            hideForm(old);
        }
        // Reaching the home form drops all history and all saved states.
        if (name.equals(homeForm)) {
            stack.removeAllElements();
            states.clear();
        } else if (!back && old != null && old.getName() != null && !old.getName().equals(name)) {
            stack.addElement(old.getName());
            Hashtable state = new Hashtable();
            keep(old, state, false);
            states.put(old.getName(), state);
        }
        // A back command is added only when there is history and the form has none of its own.
        if (stack.size() > 0 && f.getBackCommand() == null) {
            Item b = createCommand("back", null, 0);
            b.setProperty(ACTION, "$Back");
            f.setBackCommand(b);
        }
        try {
            // A failing createForm hook is logged, and the form is still shown.
            createForm(f);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // The saved state is removed whether or not it is restored, so a forward visit discards
        // it.
        Hashtable state = (Hashtable) states.remove(name);
        if (back && state != null) {
            keep(f, state, true);
        }
        // onFormClosed runs only after the new form is shown.
        f.show();
        if (old != null) {
            try {
                onFormClosed(old);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return f;
    }

    /** Saves the texts, selected indexes and ticks of c's named fields into state, or restores them. */
    private static void keep(Container c, Hashtable state, boolean restore) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Component k = c.getComponentAt(i);
            // Unnamed components save and restore nothing; a name with no saved value is left as
            // built.
            Object v = k.getName() == null ? null : state.get(k.getName());
            if (k instanceof Container) {
                // Containers are walked whether named or not, and their own name is never saved.
                keep((Container) k, state, restore);
            } else if (k.getName() == null) {
                continue;
            } else if (k instanceof TextField && !restore) {
                state.put(k.getName(), ((TextField) k).getText());
            } else if (k instanceof TextField && v != null) {
                ((TextField) k).setText((String) v);
            } else if (k instanceof ComboBox && !restore) {
                // On restore, a saved index is set only while it is below the rebuilt combo's item
                // count.
                state.put(k.getName(), new Integer(((ComboBox) k).getSelectedIndex()));
            } else if (k instanceof ComboBox && v != null && ((Integer) v).intValue() < ((ComboBox) k).getItemCount()) {
                ((ComboBox) k).setSelectedIndex(((Integer) v).intValue());
            } else if (k instanceof CheckBoxItem && !restore) {
                state.put(k.getName(), new Boolean(((CheckBoxItem) k).isSelected()));
            } else if (k instanceof CheckBoxItem && v != null) {
                ((CheckBoxItem) k).setChecked(((Boolean) v).booleanValue());
            }
        }
    }

    /** The localized text of key, or the key itself when it has none. */
    static String text(String key) {
        String s = AppContext.getLocalizedText(key);
        // A missing or empty translation falls back to the key.
        return s == null || s.length() == 0 ? key : s;
    }

    private static ContainerLayout layoutOf(String spec) {
        if (spec.startsWith("grid:") || spec.startsWith("table:")) {
            // For example "grid:3:2" gives r = 3 and c = 2; bad numbers throw, and buildForm skips
            // that line.
            int a = spec.indexOf(':'), b = spec.indexOf(':', a + 1);
            int r = Integer.parseInt(spec.substring(a + 1, b)), c = Integer.parseInt(spec.substring(b + 1));
            // grid maps to RowLayout and table to GridLayout.
            return spec.startsWith("grid:") ? (ContainerLayout) new RowLayout(r, c) : new GridLayout(r, c);
        }
        if (spec.equals("flow")) {
            return new FlowLayout();
        }
        // Any other spec, box-y included, gives a vertical box; box-x passes axis 1.
        return new BoxLayout(spec.equals("box-x") ? 1 : BoxLayout.Y_AXIS);
    }

    /**
     * Empty pieces are dropped: "a||b" and "|a|" both give a and b, and an empty string gives
     * none.
     */
    private static Vector split(String s, char sep) {
        Vector v = new Vector();
        int start = 0;
        while (start <= s.length()) {
            int end = s.indexOf(sep, start);
            if (end < 0) {
                end = s.length();
            }
            if (end > start) {
                v.addElement(s.substring(start, end));
            }
            start = end + 1;
        }
        return v;
    }

    /** The value of option key=value among the tokens, or null. */
    private static String option(Vector tokens, String key) {
        // Options start at the third token, after the kind and the name.
        for (int i = 2; i < tokens.size(); i++) {
            String t = (String) tokens.elementAt(i);
            if (t.startsWith(key + "=")) {
                return t.substring(key.length() + 1);
            }
        }
        return null;
    }

    private static int constraint(String spec) {
        int c = 0;
        Vector parts = split(spec == null ? "" : spec, '|');
        for (int i = 0; i < parts.size(); i++) {
            String p = (String) parts.elementAt(i);
            // The lcdui TextField values NUMERIC, PHONENUMBER, DECIMAL and PASSWORD are ORed
            // together, so "numeric|password" gives 0x10002; unknown parts add nothing.
            c |= p.equals("numeric") ? 2 : p.equals("phone") ? 3 : p.equals("decimal") ? 5 : p.equals("password") ? 0x10000 : 0;
        }
        return c;
    }

    /** Builds form name from the resource (null when the resource has no such form). */
    Form buildForm(String name) {
        ResourceFile res = (ResourceFile) getStore();
        Vector lines = res == null ? null : res.getForm(name);
        if (lines == null) {
            System.out.println("no form in " + resourcePath + ": " + name);
            return null;
        }
        Form f = (Form) createInstance(name, Form.class);
        f.setName(name);
        f.setActionListener(new ActionTask(this));
        Vector parents = new Vector();
        Container top = f;
        for (int i = 0; i < lines.size(); i++) {
            // Tabs count as spaces and runs of blanks make no empty tokens, so token 0 is the kind
            // and token 1 the name.
            Vector t = split(((String) lines.elementAt(i)).replace('\t', ' '), ' ');
            String kind = (String) t.elementAt(0);
            String arg = t.size() > 1 ? (String) t.elementAt(1) : "";
            String arg2 = t.size() > 2 ? (String) t.elementAt(2) : null;
            try {
                Component c = null;
                if (kind.equals("title")) {
                    f.setTitle(arg);
                } else if (kind.equals("layout")) {
                    top.setLayout(layoutOf(arg));
                } else if (kind.equals("end")) {
                    // end closes the innermost open container; with none open it goes back to the
                    // form.
                    top = parents.size() == 0 ? f : (Container) parents.lastElement();
                    if (parents.size() > 0) {
                        parents.removeElementAt(parents.size() - 1);
                    }
                } else if (kind.equals("command")) {
                    // Token 2 is the command id (0 when absent) and token 3 its action.
                    Item cmd = createCommand(arg, null, arg2 == null ? 0 : Integer.parseInt(arg2));
                    String action = t.size() > 3 ? (String) t.elementAt(3) : null;
                    cmd.setProperty(ACTION, action);
                    // A $Back action becomes the form's back command instead of a menu command.
                    if ("$Back".equals(action)) {
                        f.setBackCommand(cmd);
                    } else {
                        f.addCommand(cmd);
                    }
                } else if (kind.equals("textfield")) {
                    TextField tf = (TextField) createInstance(arg, TextField.class);
                    tf.setConstraint(constraint(option(t, "constraint")));
                    String max = option(t, "max");
                    if (max != null) {
                        tf.setMaxSize(Integer.parseInt(max));
                    }
                    c = tf;
                } else if (kind.equals("combobox")) {
                    ComboBox cb = (ComboBox) createInstance(arg, ComboBox.class);
                    String items = option(t, "items");
                    // Items come comma-separated from items=, with empty items dropped; without it
                    // the combo is empty.
                    cb.setModel(new DefaultListModel(items == null ? new Vector() : split(items, ',')));
                    c = cb;
                } else if (kind.equals("list")) {
                    ItemList l = (ItemList) createInstance(arg, ItemList.class);
                    l.setModel(new DefaultListModel());
                    c = l;
                } else if (kind.equals("label")) {
                    BaseComponent l = (BaseComponent) createInstance(arg, BaseComponent.class);
                    l.setText(arg2 == null ? "" : text(arg2));
                    c = l;
                } else if (kind.equals("checkbox")) {
                    CheckBoxItem cb = (CheckBoxItem) createInstance(arg, CheckBoxItem.class);
                    cb.setText(ArabicShaper.shapeText(text(arg2), AppContext.getLocale()));
                    c = cb;
                } else if (kind.equals("button")) {
                    CommandButton b = (CommandButton) createInstance(arg, CommandButton.class);
                    Image icon = null;
                    String path = option(t, "icon");
                    if (path != null) {
                        try {
                            // A missing image is logged, and the button gets no icon.
                            icon = Image.createImage(path);
                        } catch (IOException e) {
                            System.out.println("no image " + path);
                        }
                    }
                    Item cmd = createCommand(arg2, icon, 0);
                    cmd.setProperty(ACTION, option(t, "action"));
                    b.setCommand(cmd);
                    c = b;
                } else if (kind.equals("container")) {
                    Container ct = (Container) createInstance(arg, Container.class);
                    String spec = option(t, "layout");
                    ct.setLayout(layoutOf(spec == null ? "box-y" : spec));
                    c = ct;
                } else {
                    System.out.println("unknown element in form " + name + ": " + kind);
                }
                if (c != null) {
                    // Every component is named after token 1, the name findByName and keep look
                    // up.
                    c.setName(arg);
                    top.addComponent(c);
                    // A new container receives the following lines until its end line.
                    if (c instanceof Container) {
                        parents.addElement(top);
                        top = (Container) c;
                    }
                }
            } catch (RuntimeException e) {
                // A bad line is logged and skipped, and the rest of the form still builds.
                System.out.println("bad line in form " + name + ": " + lines.elementAt(i) + " (" + e + ")");
            }
        }
        return f;
    }

    /** Makes the component for an element; cls is the toolkit class of the element. */
    protected Component createInstance(String name, Class cls) {
        try {
            // cls needs a public no-argument constructor; a failure is rethrown unchecked.
            return (Component) cls.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create " + cls.getName() + ": " + e);
        }
    }

    /** Makes a command: text key, icon, id. */
    protected Item createCommand(String key, Image icon, int id) {
        return new Item(text(key), icon, id);
    }

    /** Called with a freshly built form before it is shown. */
    protected void createForm(Form f) {
    }

    /** Called with the form being left, before the next form is shown. */
    protected void onFormEntered(Form f) {
    }

    /** Called with the form that was left, after the next form is shown. */
    protected void onFormClosed(Form f) {
    }

    /** The screen s gets the commands of form name first. */
    public void attachScreen(String name, Screen s) {
        if (name != null && s != null) {
            screens.put(name, s);
        }
    }

    public void detachScreen(String name, Screen s) {
        // Removes only when this same screen is attached, so a newer screen for the name is kept.
        if (name != null && s != null && screens.get(name) == s) {
            screens.remove(name);
        }
    }

    /** The component named name in root (the current form when root is null), or null. */
    public Component findByName(String name, Container root) {
        if (root == null) {
            root = getCurrentForm();
        }
        return root == null || name == null ? null : root.findByName(name);
    }

    /** Gives the event to the screen attached to the current form; a failing screen is logged. */
    static void dispatchEvent(NavigatorBase nav, Event ev, Item cmd) {
        Form f = nav.getCurrentForm();
        // The screen is found by the current form's name.
        Screen s = f == null || f.getName() == null ? null : (Screen) nav.screens.get(f.getName());
        if (s != null) {
            try {
                s.onAction(ev);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /** Runs a command action that names a form: shows that form. */
    void runCommand(String action, Item cmd, Object arg) {
        showForm(action, cmd);
    }

    /** Builds form name and runs createForm on it (for ActionTask). */
    Form loadForm(Object store, String name) {
        // Unlike showForm, this neither shows the form nor touches the stack.
        Form f = buildForm(name);
        if (f != null) {
            try {
                createForm(f);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        return f;
    }

    void hideForm(Form f) {
        try {
            onFormEntered(f);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    void setCurrentForm(Form f) {
    }

    void activate(Form f) {
    }

    static void resetState() {
    }
}
