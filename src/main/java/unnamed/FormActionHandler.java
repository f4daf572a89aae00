/*
 * Applies a '$'-separated message to the local stores according to a type code: type 0 replaces
 * the first profile's account records with those listed in the message, type 41 opens the account
 * detail form prefilled from it, and other types do nothing. Any exception, such as one from a
 * short message, is printed and swallowed.
 */
package unnamed;

import java.util.Vector;

public final class FormActionHandler {
  
  public static void dispatch(final int type, final String message) {
    try {
      final Vector fields = StringSplitter.split(message, "$");
      final AccountStore accountStore = new AccountStore();
      final ProfileStore profileStore = new ProfileStore();
      if (type == 0) {
        accountStore.deleteById(((CaptionHolder) profileStore.getAllProfiles().elementAt(0)).getId());
        final CaptionHolder profile = (CaptionHolder) profileStore.getAllProfiles().elementAt(0);
        // Fields 0 and 1 are skipped; from index 2 each record takes three fields, 2, 3, 4 then 5,
        // 6, 7, because i is advanced twice inside the call and once by the loop. A trailing
        // incomplete group throws, and records already added stay.
        for (int i = 2; i < fields.size(); ++i) {
          accountStore.addRecord(profile.getId(), (String) fields.elementAt(i++), (String) fields.elementAt(i++), "تعریف نشده", true, (String) fields.elementAt(i));
        }
        return;
      }
      if (type == 41) {
        final TypedItem account = new TypedItem();
        account.setName((String) fields.elementAt(3));
        account.setTitle((String) fields.elementAt(2));
        account.setDescription("تعریف نشده");
        account.setVisible(false);
        account.setCode("OTHERS");
        account.setType(((CaptionHolder) profileStore.getAllProfiles().elementAt(0)).getId());
        AppContext.showFormWithData("ACCOUNT_DETAIL", account);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
}
