/*
 * Loads the stored AppSettings into four combo boxes and a number field. On Ok it writes the
 * choices back, saves them through AppSettingsStore, and switches the locale and theme. Combo
 * indexes map straight into the LANGUAGES and THEMES arrays, so the order of the combo items must
 * match those arrays.
 */
package unnamed;

/**
 * QUICK_SETTING_FORM: language (fa, en, enfa), theme (red, copper), channel (0 Internet, i.e.
 * AppSettings.SERVER_URL; 1 SMS to the number in the field) and layout. Ok saves the settings and
 * applies language and theme at once.
 */
public final class QuickSettingForm extends Screen {
	private static final String[] LANGUAGES = {AppSettings.LANGUAGE_FA, AppSettings.LANGUAGE_EN, AppSettings.LANGUAGE_ENFA};
	private static final String[] THEMES = {AppSettings.THEME_RED, AppSettings.THEME_COPPER};
	private ArabicComboBox languageCombo, themeCombo, channelCombo, layoutCombo;
	private TextField numberField;

	public final void initView(Form form) {
		try {
			languageCombo = (ArabicComboBox) AppContext.getForms().findByName("LanguageComboBox", form);
			themeCombo = (ArabicComboBox) AppContext.getForms().findByName("ThemeComboBox", form);
			channelCombo = (ArabicComboBox) AppContext.getForms().findByName("ChannelComboBox", form);
			numberField = (TextField) AppContext.getForms().findByName("ServiceNumberTextField", form);
			layoutCombo = (ArabicComboBox) AppContext.getForms().findByName("LayoutComboBox", form);
			AppSettings settings = AppContext.getSession();
			// Math.min clamps a stored index past the array's end to the last entry, e.g. theme
			// index 4 selects item 1.
			languageCombo.setSelectedIndex(Math.min(settings.getLanguageIndex(), LANGUAGES.length - 1));
			themeCombo.setSelectedIndex(Math.min(settings.getThemeIndex(), THEMES.length - 1));
			boolean internet = settings.getAccountIndex() == 0;
			channelCombo.setSelectedIndex(internet ? 0 : 1);
			// In Internet mode the field shows AppSettings.DEFAULT_ACCOUNT rather than the stored
			// account.
			numberField.setText(internet ? AppSettings.DEFAULT_ACCOUNT : settings.getAccount());
			// Any non-zero layout mode selects the second item.
			layoutCombo.setSelectedIndex(settings.getLayoutMode() == 0 ? 0 : 1);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public final void release() {
		languageCombo = null;
		themeCombo = null;
		channelCombo = null;
		layoutCombo = null;
		numberField = null;
	}

	public final void onAction(Event event) {
		try {
			if (!((LocalizedItem) event.getSource()).getCommandName().equals(Commands.okAction)) {
				return;
			}
			boolean internet = channelCombo.getSelectedIndex() == 0;
			// A number is required only for the SMS channel; consuming the event keeps ActionTask
			// from running the Ok command's action.
			if (!internet && empty(numberField)) {
				AppContext.showFormWithData("ERROR_MESSAGE_FORM", new DateFormatter("error", "fill-service-number"));
				event.consume();
				return;
			}
			AppSettings settings = AppContext.getSession();
			// Internet mode stores SERVER_URL as the account, so anything typed in the number
			// field is dropped.
			settings.setAccount(internet ? AppSettings.SERVER_URL : numberField.getText());
			settings.setTheme(THEMES[themeCombo.getSelectedIndex()]);
			settings.setLayoutMode(layoutCombo.getSelectedIndex());
			settings.setLanguage(LANGUAGES[languageCombo.getSelectedIndex()]);
			new AppSettingsStore().saveSettings(settings);
			// The locale and theme are applied only after the settings have been saved.
			AppContext.setLocale(settings.getLanguage());
			AppContext.applyTheme(settings.getTheme());
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
