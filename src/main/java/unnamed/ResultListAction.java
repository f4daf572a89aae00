package unnamed;

final class ResultListAction implements SelectionListener {
    private final GroupListForm source;

    ResultListAction(GroupListForm source) {
        this.source = source;
    }

    public final void apply(Event event) {
        Event.fillList(source.itemList, ((ItemGroup) source.selector.getSelectedItem()).getItems());
    }
}
