/*
 * Package-private constants naming the record stores; a store's records are found by its name, so
 * changing a value separates it from any records saved under the old name.
 */
package unnamed;

/**
 * Record store names, one distinct RMS name per store.
 */
final class Defaults {
    static final String defaultStoreName = "accounts";
    static final String captionStoreName = "profile";
    static final String BookmarkStoreName = "chargeReceipts";
    static final String CHARGE_TYPE_STORE = "chargeTypes";
    static final String CharityStoreName = "charities";
    static final String messageStoreName = "inbox";
    static final String SETTINGS = "settings";
    static final String TRANSFERS = "loans";
    static final String CARDS = "cards";
    static final String OPERATORS = "operators";
    static final String OPERATIONS = "opCodes";
}
