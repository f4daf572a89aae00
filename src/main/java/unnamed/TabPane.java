/*
 * Lays a tab strip out above a content container and keeps the selected tab button and index. The
 * static accessors let package code read and set that state. fireSelectionChanged only repaints,
 * so callers update tab and index themselves.
 */
package unnamed;

/** Tabs (command buttons) above a content container that shows one page per tab. */
public class TabPane extends Container {
    private final Container tabs = new Container(new BoxLayout(1));
    private final Container content = new Container();
    private CommandButton selectedTab;
    private int selectedIndex;

    /**
     * tabs is added before content, so the strip comes first among the children.
     */
    public TabPane() {
        addComponent(tabs);
        addComponent(content);
    }

    static CommandButton getSelectedTab(TabPane t) { return t.selectedTab; }
    static void setSelectedTab(TabPane t, CommandButton b) { t.selectedTab = b; }
    static Container getTabsContainer(TabPane t) { return t.tabs; }
    static Container getContentPane(TabPane t) { return t.content; }
    static int getSelectedIndex(TabPane t) { return t.selectedIndex; }
    static void setSelectedIndex(TabPane t, int i) { t.selectedIndex = i; }
    static void fireSelectionChanged(TabPane t) { t.repaint(); }
}
