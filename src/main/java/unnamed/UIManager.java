package unnamed;

import java.util.Hashtable;

/**
 * The theme: builds a Style for each UIID from the current theme section of /Themes.res
 * (`UIID.key=value`, `UIID.sel#key=value` for the focused state; keys fg, bg, align, padding,
 * margin, border, transparency) and holds the look and feel and the localized texts.
 */
public final class UIManager {
    private static final UIManager instance = new UIManager();
    private final LookAndFeel lookAndFeel = new LookAndFeel();
    private Hashtable theme = new Hashtable();
    private Hashtable localization = new Hashtable();

    private UIManager() {
    }

    public static UIManager getInstance() {
        return instance;
    }

    public LookAndFeel getLookAndFeel() {
        return lookAndFeel;
    }

    /** Loads the theme section name from /Themes.res; styles made afterwards use it. */
    public void setTheme(String name) {
        try {
            // A null name gives an empty theme, so every style falls back to the built-in defaults
            // in makeStyle.
            theme = name == null ? new Hashtable() : ResourceFile.load("/Themes.res").getSection(name, null);
        } catch (Exception e) {
            // Any load failure is logged and leaves an empty theme, not the previous one.
            e.printStackTrace();
            theme = new Hashtable();
        }
    }

    public void applyLocalization(Hashtable texts) {
        localization = texts == null ? new Hashtable() : texts;
    }

    /** A theme value read as a boolean ("true"), or null when absent. */
    public Boolean getBooleanProperty(String key) {
        Object v = theme.get(key);
        // Only "true" after trimming counts as true, so "TRUE" or "yes" give false. A missing key
        // gives null, not false.
        return v == null ? null : new Boolean("true".equals(v.toString().trim()));
    }

    public Style getComponentStyle(String uiid) {
        return makeStyle(uiid, false);
    }

    public Style getComponentSelectedStyle(String uiid) {
        return makeStyle(uiid, true);
    }

    private String value(String uiid, String key, boolean selected) {
        String v = null;
        if (selected) {
            v = (String) theme.get(uiid + ".sel#" + key);
        }
        // The selected state falls back to the plain key except for fg and bg. Without a sel#
        // colour, focus keeps the built-in selected colours instead of the unfocused theme
        // colours.
        if (v == null && (!selected || !(key.equals("fg") || key.equals("bg")))) {
            v = (String) theme.get(uiid + "." + key);
        }
        return v;
    }

    private static boolean opaqueByDefault(String uiid) {
        return "Form".equals(uiid) || "Title".equals(uiid) || "TextField".equals(uiid) || "ComboBox".equals(uiid) || "List".equals(uiid);
    }

    /** A new Style of uiid from the theme, with built-in defaults for what the theme lacks. */
    private Style makeStyle(String uiid, boolean selected) {
        Style s = new Style();
        s.setPadding(2, 2, 2, 2);
        s.setMargin(1, 1, 1, 1);
        boolean title = "Title".equals(uiid);
        // Built-in defaults: selected is white on blue, Title is white on dark blue, everything
        // else is black on white. Selected styles and the UIIDs in opaqueByDefault are opaque; the
        // rest are fully transparent.
        s.setFgColor(selected ? 0xffffff : title ? 0xffffff : 0x000000);
        s.setBgColor(selected ? 0x3060c0 : title ? 0x204080 : 0xffffff);
        s.setTransparency(selected || opaqueByDefault(uiid) ? 255 : 0);
        try {
            String v;
            if ((v = value(uiid, "fg", selected)) != null) {
                // Colours are hex without a prefix, for example "ff0000". A bad value throws
                // NumberFormatException, which is caught below.
                s.setFgColor(Integer.parseInt(v.trim(), 16));
            }
            if ((v = value(uiid, "bg", selected)) != null) {
                s.setBgColor(Integer.parseInt(v.trim(), 16));
                // A theme background makes the style opaque. A transparency value read after it
                // still overrides this, so the order of these steps matters.
                s.setTransparency(255);
            }
            if ((v = value(uiid, "transparency", selected)) != null) {
                s.setTransparency(Integer.parseInt(v.trim()));
            }
            if ((v = value(uiid, "align", selected)) != null) {
                s.setAlign(Integer.parseInt(v.trim()));
            }
            if ((v = value(uiid, "border", selected)) != null) {
                s.setBorder(new Border(Integer.parseInt(v.trim(), 16)));
            }
            int[] p;
            if ((p = ints(value(uiid, "padding", selected))) != null) {
                // Sides are passed in "t,b,l,r" order.
                s.setPadding(p[0], p[1], p[2], p[3]);
            }
            if ((p = ints(value(uiid, "margin", selected))) != null) {
                s.setMargin(p[0], p[1], p[2], p[3]);
            }
        } catch (RuntimeException e) {
            // The first bad value stops parsing. Values read before it stay applied; values after
            // it keep their defaults.
            System.out.println("theme value of " + uiid + ": " + e);
        }
        return s;
    }

    /** "t,b,l,r" as four ints, or null. */
    private static int[] ints(String v) {
        if (v == null) {
            return null;
        }
        int[] r = new int[4];
        int start = 0;
        for (int i = 0; i < 4; i++) {
            // Exactly three commas are needed: "2, 4,1,1" gives {2,4,1,1}. With fewer commas,
            // indexOf returns -1 and substring throws. With more, the fourth field holds a comma
            // and fails to parse.
            int end = i < 3 ? v.indexOf(',', start) : v.length();
            r[i] = Integer.parseInt(v.substring(start, end).trim());
            start = end + 1;
        }
        return r;
    }
}
