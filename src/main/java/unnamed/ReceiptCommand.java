package unnamed;

import java.util.Vector;

/**
 * Handles the receipt related commands from the server.
 */
public final class ReceiptCommand extends BaseCommand {

    /**
     * Command 34 stores the received receipt sections and their charge types.
     * Commands 8 and 18 build a receipt from the arguments and hand it to the receipt sender.
     * 
     * @param command the command code
     * @param parameter the "$"-separated argument list
     */
    public static void handleCommand(int command, String parameter) {
        try {
            Vector args = StringSplitter.split(parameter, "$");

            if(command == 34){

                ReceiptBuilder b = new ReceiptBuilder();
                
                ChargeTypeParser opr = new ChargeTypeParser();
                opr.clear();
                // Both stores are cleared before saving, so the new sections replace the old ones.
                b.clear();
                Vector sections = new Vector();
                // Placeholder so an "e" before any "s" still has a section, but that section is
                // never added to the list.
                ReceiptSection section = new ReceiptSection();
                // From index 2 on the arguments are a marker stream. "s" followed by a title opens
                // a section. "e" followed by name, description and amount adds a charge to the
                // current section. Any other token is skipped on its own.
                for(int i = 2;i < args.size();i++){
                    String marker = (String)args.elementAt(i);
                    if("s".equals(marker)){
                        section = new ReceiptSection();
                        section.setTitle((String)args.elementAt(++i));
                        section.setItems(new Vector());
                        sections.addElement(section);
                    }else if("e".equals(marker)){
                        ChargeType item = new ChargeType();
                        item.setName((String)args.elementAt(++i));
                        item.setDescription((String)args.elementAt(++i));
                        item.setAmount((String)args.elementAt(++i));
                        section.getItems().addElement(item);
                    }
                }

                b.save(sections);

            } else if ((command == 8) || (command == 18) ) {
                ChargeTypeParser opr = new ChargeTypeParser();
                // Argument 3 is parsed as a charge list, and only its first entry supplies the
                // amount and description. Argument 6 is the reference and argument 5 the details.
                Vector list = opr.parse((String)args.elementAt(3));
                Receipt r = new Receipt();
                r.setReference((String)args.elementAt(6));
                r.setAmount(((ChargeType)list.elementAt(0)).getAmount());
                r.setDescription(((ChargeType)list.elementAt(0)).getDescription());
                
                r.setDetails((String)args.elementAt(5));
                
                ProfileRepository u = new ProfileRepository();
                CustomerProfile newUser = (CustomerProfile)u.getProfiles().elementAt(0);
                
                r.setUserId(newUser.getId());
                
                // The date is stamped when the command is handled, not taken from the arguments.
                DateFormatter f = DateFormatter.format(new Timestamp());
                r.setDate(f.getValue());

                Vector receipts = new Vector();
                receipts.addElement(r);

                ReceiptSender sender = new ReceiptSender();
                sender.send(receipts);

            } 

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
