package unnamed;

import java.util.Vector;

/**
 * Handles the command that delivers item definitions from the server.
 */
public final class DefineItemCommand extends BaseCommand {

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
                op.clear();
                ProfileRepository u = new ProfileRepository();
                CustomerProfile newUser = (CustomerProfile)u.getProfiles().elementAt(0);
                // Arguments from index 2 on come in key/value pairs; "a$b$k1$v1$k2$v2" yields
                // records (k1,v1) and (k2,v2). With an odd count the last elementAt throws, and
                // the catch below ends the loop.
                for(int i = 2;i < commandArgs.size();i++){
                    String key   = (String)commandArgs.elementAt(i);
                    i++;
                    String title = (String)commandArgs.elementAt(i);

                    TransferRecord op1 = new TransferRecord();
                    op1.setTitle("تعریف نشده");
                    op1.setKey(key);
                    op1.setValue(title);
                    // The first profile's id is stored in the timestamp field.
                    op1.setTimestamp(newUser.getId());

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
