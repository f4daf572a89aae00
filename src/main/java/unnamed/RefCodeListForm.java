package unnamed;

/**
 * REFCOD_LIST: lists the stored operation codes (OperationRepository) used by payment by reference
 * code; reload fetches them again.
 */
public final class RefCodeListForm extends Screen {
	private ItemList list;

	public final void initView(Form form) {
		try {
			list = (ItemList) AppContext.getForms().findByName("RefCode-List", form);
			// The model is filled once from OperationRepository; onAction does not reset it.
			list.setModel(new com.sun.lwuit.list.DefaultListModel(new OperationRepository().getAll()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void release() {
		list = null;
	}

	/** Reload asks the bank for the operators, charges and operation codes (request 34). */
	public final void onAction(Event event) {
		// Other commands are ignored. This handler has no try block, so exceptions propagate to
		// the caller.
		if (((LocalizedItem) event.getSource()).getCommandName().equals(Commands.reloadAction)) {
			AccountService.reload();
		}
	}
}
