package unnamed;

import java.util.Vector;

/**
 * Handles the command that delivers item definitions from the server.
 */
public final class DefineItemCommand {

    /**
     * For command 20, stores each key/value pair of the arguments (from index 2 on)
     * as a transfer record titled as undefined, bound to the first stored profile.
     * 
     * @param command the command code
     * @param parameter the "$"-separated argument list
     */
    public static void handleCommand(int command, String parameter) {
        try {
            Vector commandArgs = StringSplitter.split(parameter, "$");

            // Other command codes are split but otherwise ignored.
            if(command == 20){
                TransferRecordStore store = new TransferRecordStore();
                // Existing records are cleared first, so each command 20 replaces the whole stored
                // set.
                store.deleteStore();
                ProfileStore profileStore = new ProfileStore();
                CaptionHolder profile = (CaptionHolder)profileStore.getAllProfiles().elementAt(0);
                // Arguments from index 2 on come in key/value pairs; "a$b$k1$v1$k2$v2" yields
                // records (k1,v1) and (k2,v2). With an odd count the last elementAt throws, and
                // the catch below ends the loop.
                for(int i = 2;i < commandArgs.size();i++){
                    String key   = (String)commandArgs.elementAt(i);
                    i++;
                    String title = (String)commandArgs.elementAt(i);

                    TransferEntry entry = new TransferEntry();
                    entry.setName("تعریف نشده");
                    entry.setNumber(key);
                    entry.setDescription(title);
                    // The first profile's id is stored in the type field.
                    entry.setType(profile.getId());

                    Vector entries = new Vector();
                    entries.addElement(entry);
                    Vector ids = store.saveRecords(entries);    
                    ((Integer)ids.elementAt(0)).intValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
