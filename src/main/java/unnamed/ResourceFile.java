package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A text resource (UTF-8): `[section]` or `[section/locale]` headers followed by `key=value`
 * lines, and `[form Name]` sections whose lines describe a form for NavigatorBase. A line
 * starting with '#' is a comment; blank lines are ignored. Loaded files are cached by path.
 */
public final class ResourceFile {
    /**
     * Cache shared by all callers and keyed by path; it is touched only inside the synchronized
     * load.
     */
    private static final Hashtable files = new Hashtable();
    private final Hashtable sections = new Hashtable();
    private final Hashtable forms = new Hashtable();

    private ResourceFile() {
    }

    /** The file at the resource path, read once. */
    public static synchronized ResourceFile load(String path) throws IOException {
        ResourceFile r = (ResourceFile) files.get(path);
        if (r == null) {
            InputStream in = ResourceFile.class.getResourceAsStream(path);
            if (in == null) {
                throw new IOException("resource not found: " + path);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                byte[] buf = new byte[1024];
                int n;
                // Stops at the end of the stream (-1); a read of 0 bytes also ends the loop.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
            }
            r = new ResourceFile();
            // The bytes are decoded only after the whole stream is read, so a multi-byte UTF-8
            // character split across two reads stays intact.
            r.parse(new String(out.toByteArray(), "UTF-8"));
            // Cached only after a successful parse; a missing resource is not cached and throws
            // again on the next load.
            files.put(path, r);
        }
        return r;
    }

    private void parse(String text) {
        Hashtable section = null;
        Vector form = null;
        int start = 0;
        while (start < text.length()) {
            // Lines end at '\n'; a trailing '\r' is removed by trim.
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String line = text.substring(start, end).trim();
            start = end + 1;
            // A leading byte order mark is removed because trim keeps U+FEFF; otherwise the first
            // header would not start with '['.
            if (line.length() > 0 && line.charAt(0) == '\uFEFF') {
                line = line.substring(1).trim();
            }
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.indexOf(']') > 0) {
                String name = line.substring(1, line.indexOf(']')).trim();
                if (name.startsWith("form ")) {
                    form = new Vector();
                    section = null;
                    // The "form " prefix is dropped, so "[form Login]" is stored as "Login". A
                    // repeated form header replaces the earlier lines.
                    forms.put(name.substring(5).trim(), form);
                } else {
                    form = null;
                    // A repeated section header reopens the same table, so later keys add to or
                    // override earlier ones.
                    section = (Hashtable) sections.get(name);
                    if (section == null) {
                        section = new Hashtable();
                        sections.put(name, section);
                    }
                }
            } else if (form != null) {
                // Inside a form section every non-comment line is kept as is, whether or not it
                // has '='.
                form.addElement(line);
            } else if (section != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        }
    }

    /**
     * A copy of section `[name/locale]`, or of `[name]` when that is absent (or locale is
     * null); empty when neither exists.
     */
    public Hashtable getSection(String name, String locale) {
        Hashtable s = locale == null ? null : (Hashtable) sections.get(name + "/" + locale);
        if (s == null) {
            s = (Hashtable) sections.get(name);
        }
        // A copy is returned, so callers can change it without affecting the cache.
        Hashtable copy = new Hashtable();
        if (s != null) {
            for (Enumeration e = s.keys(); e.hasMoreElements();) {
                Object k = e.nextElement();
                copy.put(k, s.get(k));
            }
        }
        return copy;
    }

    /**
     * The theme section for a theme value: the `[themes]` entry whose key occurs in the value
     * (ignoring case); null when none does.
     */
    public String getTheme(String value) {
        Hashtable themes = (Hashtable) sections.get("themes");
        if (themes == null || value == null) {
            return null;
        }
        String v = value.toLowerCase();
        // Enumeration order is unspecified, so if several keys occur in the value, any one of them
        // may be returned.
        for (Enumeration e = themes.keys(); e.hasMoreElements();) {
            String k = (String) e.nextElement();
            // This is a substring match: key "red" also matches the value "DarkRed".
            if (v.indexOf(k.toLowerCase()) >= 0) {
                return (String) themes.get(k);
            }
        }
        return null;
    }

    /** The element lines of `[form name]`, or null. */
    public Vector getForm(String name) {
        return (Vector) forms.get(name);
    }

}
