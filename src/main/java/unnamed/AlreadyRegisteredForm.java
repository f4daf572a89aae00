/*
 * Screen for a user who is already registered. initView fills the username field with the
 * registration caption and adds a localized notice. The login command clears each local store,
 * rebuilds a single profile from that caption, and opens the main menu with the loaded settings.
 */
package unnamed;

import java.util.Vector;

public final class AlreadyRegisteredForm extends Screen {
	private CaptionHolder registration;
	private TextField usernameField;

	public AlreadyRegisteredForm(CaptionHolder registration) {
		this.registration = registration;
	}

	public final void initView(Form form) {
		try {
			usernameField = (TextField) AppContext.getForms().findByName(
			"usernameTextField", form);
			usernameField.setText(registration.getCaption());
			Container messageContainer = new Container(new BoxLayout(1));
			messageContainer.setUIID("MessgaeContainer");
			messageContainer.addComponent(new Label(AppContext
					.getErrorMessage("user-registered-previously")));
			form.addComponent(messageContainer);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		usernameField = null;
	}

	public final void onAction(Event event) {
		try {
			String action = ((LocalizedItem) event.getSource()).getCommandName();
			if (action.equals(Commands.loginAction)) {
				// Stores are cleared one at a time. If a deleteStore throws, the rest of this
				// block is skipped: stores cleared earlier stay cleared and the session is never
				// set up.
				AccountStore accountStore = new AccountStore();
				accountStore.deleteStore();
				CardStore cardStore = new CardStore();
				cardStore.deleteStore();
				BookmarkStore billIDstore = new BookmarkStore();
				billIDstore.deleteStore();
				CharityRepository unitStore = new CharityRepository();
				unitStore.deleteStore();
				ChargeTypeParser operatorStore = new ChargeTypeParser();
				operatorStore.deleteStore();
				TransferRecordStore transferStore = new TransferRecordStore();
				transferStore.deleteStore();
				MessageStore messageStore = new MessageStore();
				messageStore.deleteStore();
				TransactionStore statmentStore = new TransactionStore();
				statmentStore.deleteStore();
				OperationRepository opStore = new OperationRepository();
				opStore.deleteStore();
				AppSettingsStore appSettingsStore = new AppSettingsStore();
				appSettingsStore.deleteStore();
				
				// Settings are read from the settings store after its deleteStore call above.
				AppSettings settings = appSettingsStore.loadSettings();
				ProfileStore profileStore = new ProfileStore();
				profileStore.deleteStore();
				// The profile store was just emptied and now holds only this caption, so element 0
				// of the lookup is that record. An empty result makes elementAt throw, which ends
				// the login here.
				profileStore.addRecord(registration.getCaption());
				Vector profiles = profileStore.findProfilesByName(registration.getCaption());
				CaptionHolder user = (CaptionHolder) profiles.elementAt(0);
				// The context takes the profile first, then the settings, language and theme, and
				// only then is the main menu shown.
				AppContext.setStore(user);
				AppContext.setSession(settings);
				AppContext.setLocale(settings.getLanguage());
				AppContext.applyTheme(settings.getTheme());
				AppContext.showForm("MAIN_MENU_FORM");
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
