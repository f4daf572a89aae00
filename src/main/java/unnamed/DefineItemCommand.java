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
                TransferRecordStore op = new TransferRecordStore();
                // Existing records are cleared first, so each command 20 replaces the whole stored
                // set.
                op.deleteStore();
                ProfileStore profileStore = new ProfileStore();
                CaptionHolder newUser = (CaptionHolder)profileStore.getAllProfiles().elementAt(0);
                // Arguments from index 2 on come in key/value pairs; "a$b$k1$v1$k2$v2" yields
                // records (k1,v1) and (k2,v2). With an odd count the last elementAt throws, and
                // the catch below ends the loop.
                for(int i = 2;i < commandArgs.size();i++){
                    String key   = (String)commandArgs.elementAt(i);
                    i++;
                    String title = (String)commandArgs.elementAt(i);

                    TransferEntry op1 = new TransferEntry();
                    op1.setName("تعریف نشده");
                    op1.setNumber(key);
                    op1.setDescription(title);
                    // The first profile's id is stored in the type field.
                    op1.setType(newUser.getId());

                    Vector list = new Vector();
                    list.addElement(op1);
                    Vector ids = op.saveRecords(list);    
                    ((Integer)ids.elementAt(0)).intValue();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
