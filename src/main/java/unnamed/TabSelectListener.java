/*
 * Switches a tab pane to one tab button. The old tab is restyled as "Tab" and its content
 * disabled; then the new tab's index is set, its content enabled, listeners notified, and both
 * containers laid out again with the new tab scrolled into view.
 */
package unnamed;

final class TabSelectListener implements ActionListener {
    private final CommandButton tab;
    private final TabPane tabPane;

    TabSelectListener(TabPane tabPane, CommandButton tab) {
        this.tabPane = tabPane;
        this.tab = tab;
    }

    public final void onAction(Event event) {
        if (TabPane.getSelectedTab(this.tabPane) != null) {
            TabPane.getSelectedTab(this.tabPane).setUIID("Tab");
            TabPane.getSelectedTab(this.tabPane).setShouldCalcPreferredSize(true);
            TabPane.getSelectedTab(this.tabPane).repaint();
            // A tab's position in the tab container is used as its content's position in the
            // content pane, so the two must keep their children in the same order.
            int index = TabPane.getTabsContainer(this.tabPane).indexOf(TabPane.getSelectedTab(this.tabPane));
            if (index != -1) {
                Component previousContent = TabPane.getContentPane(this.tabPane).getChildAt(index);
                if (previousContent instanceof Container) {
                    ((Container) previousContent).setEnabled(false);
                }
            }
        }
        TabPane.setSelectedIndex(this.tabPane, TabPane.getTabsContainer(this.tabPane).indexOf(this.tab));
        Component content = TabPane.getContentPane(this.tabPane).getChildAt(TabPane.getSelectedIndex(this.tabPane));
        if (content instanceof Container) {
            ((Container) content).setEnabled(true);
        }
        // The event fires before setSelectedTab, so during it getSelectedIndex is already new
        // while getSelectedTab still returns the old tab.
        TabPane.fireSelectionChanged(this.tabPane);
        TabPane.setSelectedTab(this.tabPane, this.tab);
        TabPane.getSelectedTab(this.tabPane).setShouldCalcPreferredSize(true);
        TabPane.getTabsContainer(this.tabPane).revalidate();
        TabPane.getTabsContainer(this.tabPane).scrollToVisible(TabPane.getSelectedTab(this.tabPane));
        TabPane.getContentPane(this.tabPane).revalidate();
    }
}
