package unnamed;

import java.util.Vector;

public final class FormActionHandler {
  
  /**
   * The message is split on "$"; fields from index 2 onward are read in groups of three.
   */
  public static void dispatch(final int type, final String message) {
    try {
      final Vector split = StringSplitter.split(message, "$");
      final AccountStore accountStore = new AccountStore();
      final ProfileStore profileStore = new ProfileStore();
      if (type == 0) {
        // Type 0 deletes records by the first card's id, then adds one record per group.
        accountStore.deleteById(((CaptionHolder) profileStore.getAllProfiles().elementAt(0)).getId());
        final CaptionHolder captionHolder = (CaptionHolder) profileStore.getAllProfiles().elementAt(0);
        // i also advances twice inside the call, so each pass uses three fields; an incomplete
        // last group throws, keeping records already added.
        for (int i = 2; i < split.size(); ++i) {
          accountStore.addRecord(captionHolder.getId(), (String) split.elementAt(i++), (String) split.elementAt(i++), "تعریف نشده", true, (String) split.elementAt(i));
        }
        return;
      }
      // Type 41 opens ACCOUNT_DETAIL prefilled from fields 2 and 3.
      if (type == 41) {
        final TypedItem currentContext = new TypedItem();
        currentContext.setName((String) split.elementAt(3));
        currentContext.setTitle((String) split.elementAt(2));
        currentContext.setDescription("تعریف نشده");
        currentContext.setVisible(false);
        currentContext.setCode("OTHERS");
        currentContext.setType(((CaptionHolder) profileStore.getAllProfiles().elementAt(0)).getId());
        AppContext.showFormWithData("ACCOUNT_DETAIL", currentContext);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
  
}
