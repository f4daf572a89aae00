package unnamed;

final class TabSelectListener implements ActionHandler {
    private final ci tab;
    private final TabPane tabPane;

    TabSelectListener(TabPane tabPane, ci tab) {
        this.tabPane = tabPane;
        this.tab = tab;
    }

    /**
     * Marks the old tab as a plain Tab and deactivates its content, then activates the new tab's
     * content.
     */
    public final void onEvent(Event event) {
        if (TabPane.getSelectedTab(this.tabPane) != null) {
            TabPane.getSelectedTab(this.tabPane).setUIID("Tab");
            TabPane.getSelectedTab(this.tabPane).setShouldCalcPreferredSize(true);
            TabPane.getSelectedTab(this.tabPane).repaint();
            int index = TabPane.getTabsContainer(this.tabPane).indexOf(TabPane.getSelectedTab(this.tabPane));
            // -1 means the old tab is no longer in the tabs container, so there is no content to
            // deactivate.
            if (index != -1) {
                Widget previousContent = TabPane.getContentPane(this.tabPane).getChildAt(index);
                if (previousContent instanceof Container) {
                    ((Container) previousContent).setInactive(true);
                }
            }
        }
        TabPane.setSelectedIndex(this.tabPane, TabPane.getTabsContainer(this.tabPane).indexOf(this.tab));
        Widget content = TabPane.getContentPane(this.tabPane).getChildAt(TabPane.getSelectedIndex(this.tabPane));
        if (content instanceof Container) {
            ((Container) content).setInactive(false);
        }
        // Listeners are fired before selectedTab is updated, so they still see the previous tab
        // there while the index already points to the new one.
        TabPane.fireSelectionChanged(this.tabPane);
        TabPane.setSelectedTab(this.tabPane, this.tab);
        TabPane.getSelectedTab(this.tabPane).setShouldCalcPreferredSize(true);
        TabPane.getTabsContainer(this.tabPane).relayout();
        // Scrolls the tab strip so a tab that was partly off-screen is fully shown.
        TabPane.getTabsContainer(this.tabPane).scrollToVisible(TabPane.getSelectedTab(this.tabPane));
        TabPane.getContentPane(this.tabPane).relayout();
    }
}
