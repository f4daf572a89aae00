package unnamed;

import java.util.Vector;

/**
 * Handles the receipt related commands from the server.
 */
public final class ReceiptCommand {

    /**
     * Command 34 stores the received operators with their charge types, and the transfer operation
     * codes.
     * Commands 8 and 18 build a receipt from the arguments and store it with the charge receipts.
     * 
     * @param command the command code
     * @param parameter the "$"-separated argument list
     */
    public static void handleCommand(int command, String parameter) {
        try {
            Vector args = StringSplitter.split(parameter, "$");

            if(command == 34){

                TransactionStore operatorStore = new TransactionStore();
                
                ChargeTypeParser chargeStore = new ChargeTypeParser();
                OperationRepository operationStore = new OperationRepository();
                Vector sections = new Vector();
                Vector operations = new Vector();
                // Placeholder so an "e" before any "s" still has a section, but that section is
                // never added to the list.
                OptionList section = new OptionList();
                // From index 2 on the arguments are a marker stream. "s" followed by a title opens
                // a section. "e" followed by name, description and amount adds a charge to the
                // current section. "o" followed by code and label adds a transfer operation code.
                // Any other token is skipped on its own.
                for(int i = 2;i < args.size();i++){
                    String marker = (String)args.elementAt(i);
                    if("s".equals(marker)){
                        section = new OptionList();
                        section.setTitle((String)args.elementAt(++i));
                        section.setItems(new Vector());
                        sections.addElement(section);
                    }else if("e".equals(marker)){
                        ChargeType item = new ChargeType();
                        item.setLabel((String)args.elementAt(++i));
                        item.setKey((String)args.elementAt(++i));
                        item.setValue((String)args.elementAt(++i));
                        section.getItems().addElement(item);
                    }else if("o".equals(marker)){
                        Operation operation = new Operation();
                        operation.setAccountNumber((String)args.elementAt(++i));
                        operation.setLabel((String)args.elementAt(++i));
                        operations.addElement(operation);
                    }
                }

                // The stores are cleared once the stream is read and before saving, so the new
                // sections replace the old ones and a stream that fails to parse keeps them.
                chargeStore.deleteStore();
                operationStore.deleteStore();
                operatorStore.deleteStore();
                operatorStore.save(sections);
                operationStore.insertRecords(operations);

            } else if ((command == 8) || (command == 18) ) {
                ChargeTypeParser chargeStore = new ChargeTypeParser();
                // Argument 3 is parsed as a charge list, and only its first entry supplies the
                // amount and description. Argument 6 is the reference and argument 5 the details.
                Vector charges = chargeStore.findRecords((String)args.elementAt(3));
                ContactRecord receipt = new ContactRecord();
                receipt.setName((String)args.elementAt(6));
                receipt.setEmail(((ChargeType)charges.elementAt(0)).getValue());
                receipt.setAddress(((ChargeType)charges.elementAt(0)).getLabel());
                
                receipt.setPhone((String)args.elementAt(5));
                
                ProfileStore profileStore = new ProfileStore();
                CaptionHolder profile = (CaptionHolder)profileStore.getAllProfiles().elementAt(0);
                
                receipt.setRecordId(profile.getId());
                
                // The date is stamped when the command is handled, not taken from the arguments.
                DateFormatter date = DateFormatter.format(new java.util.Date());
                receipt.setNotes(date.getMessage());

                Vector receipts = new Vector();
                receipts.addElement(receipt);

                BookmarkStore receiptStore = new BookmarkStore();
                receiptStore.insertRecords(receipts);

            } 

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
