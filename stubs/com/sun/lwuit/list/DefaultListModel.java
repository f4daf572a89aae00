package com.sun.lwuit.list;

import java.util.Vector;

/**
 * Stand-in for the list model of the outside UI library the app imports by this name: a vector of
 * items and a selected index (only the members the app calls).
 */
public class DefaultListModel {
    private Vector items;
    private int selectedIndex;

    public DefaultListModel() {
        this(new Vector());
    }

    public DefaultListModel(Vector items) {
        this.items = items == null ? new Vector() : items;
    }

    public void addItem(Object item) {
        items.addElement(item);
    }

    public Object getItemAt(int index) {
        if (index < 0 || index >= items.size()) {
            return null;
        }
        return items.elementAt(index);
    }

    public int getSize() {
        return items.size();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        // Unlike LWUIT, this stub notifies no selection listeners.
        selectedIndex = index;
    }
}
