/*
 * Exercises the app's request and reply codec and its record stores, with one emulator session
 * logged in once for the whole class. The user's record id, read at setup, serves as owner or type
 * of the records that tests add and that dispatched replies file. The codec test builds a request
 * as the sending side does and reads it back as BankGateway.answer does, then runs a reply the
 * opposite way. Reply tests push clear replies through the reply helper, which checks that the
 * inbox kept each one and returns the form shown; store tests call the stores directly.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/** Codec round trip, reply routing and the record stores. */
public class ProtocolAndStoresTest {
    /**
     * Shared by every test as the owner id; reply-made accounts and receipts are expected under
     * it.
     */
    static int me;

    /**
     * Runs once, so all tests share one session and its stores; JUnit fixes no order between test
     * methods, which is why counts are taken relative to a before value.
     */
    @BeforeClass
    public static void start() throws Exception {
        Emulator.start();
        // The password doubles as the cipher key: the read-back below decrypts with the same
        // string, as the gateway tries each customer's password.
        Emulator.login("ali", "ali12345");
        me = AppContext.getStore().getId();
    }

    /** A request made as SmsSender makes it is read back by the same classes; so is a reply. */
    @Test
    public void codecRoundTrip() throws Exception {
        // The fields are user, a version, request type 1 and an account number; compute appends
        // one more $-field derived from the rest, which the gateway checks in the same way.
        String clear = Checksum.compute("ali$j1.0.0.4$1$0101234567001");
        String body = clear.substring(0, clear.lastIndexOf('$'));
        // Dropping the last field and recomputing must reproduce the whole string, so the appended
        // field depends only on the text before it.
        assertEquals(clear, Checksum.compute(body));
        // Changing digits in the body changes the result, so the appended field depends on the
        // content.
        assertFalse(clear.equals(Checksum.compute(body.replace('1', '2'))));
        // Sending side: encode first, then encrypt; the check below requires upper-case hex only.
        String msg = new String(Cipher.encrypt(Encoder.encode(clear)));
        assertTrue(msg, msg.matches("[0-9A-F]+"));
        // Reading undoes the layers in reverse: hex-decode, decrypt with the key, turn the bytes
        // to text, then decode that text again.
        byte[] hex = new StringSplitter("ali12345").decrypt(ResponseDecoder.decode(msg));
        assertEquals(clear, TextCodec.toText(ResponseDecoder.decode(TextCodec.toText(hex))));

        String reply = "41$ali$0107654321001$سارا احمدی";
        // This is how the gateway builds a reply; type 41 carries account number and owner name.
        String sent = Encoder.encode(new StringSplitter("ali12345").encrypt(TextCodec.toBytes(reply)));
        // PayloadCipher.decrypt takes no key, so this passes only when it resolves the same key as
        // the login at setup.
        assertEquals(reply, TextCodec.toText(PayloadCipher.decrypt(ResponseDecoder.decode(sent))));

        // A wrong key may either fail on padding or yield other text; both count as rejection.
        try {
            byte[] wrong = new StringSplitter("sara12345").decrypt(ResponseDecoder.decode(msg));
            assertFalse(clear.equals(TextCodec.toText(wrong)));
        } catch (org.bouncycastle.crypto.CryptoException expected) {
            // bad padding: the usual outcome of a wrong key
        }
        // The gateway answers the literal ERROR when no customer's password decrypts a request;
        // the app must turn that into this exception, whichever of the two calls throws it.
        try {
            PayloadCipher.decrypt(ResponseDecoder.decode("ERROR"));
            fail("the stand-in's ERROR body must not decode");
        } catch (IllegalArgumentException expected) {
            assertEquals("wrong-password", expected.getMessage());
        }
    }

    /** Replies 0 and 41: own accounts replaced (others' kept); 41 opens the account detail. */
    @Test
    public void accountReplies() throws Exception {
        AccountStore accounts = new AccountStore();
        // Someone else's account is added first, so the replies below can show that they replace
        // only the user's own accounts.
        accounts.addRecord(me, "x", "0107654321001", "سارا", false, "OTHERS");
        // Each account takes three fields: description, number and code, giving two accounts here.
        reply("0$ali$حساب جاری$0101234567001$JARI_ACCOUNT$سپرده$0101234567002$SEPORDE");
        assertEquals(2, accounts.findById(me).size());
        // A second reply with one account leaves one, so own accounts are replaced, not merged.
        reply("0$ali$حساب جاری$0101234567001$JARI_ACCOUNT");
        Vector own = accounts.findById(me);
        assertEquals(1, own.size());
        TypedItem jari = (TypedItem) own.elementAt(0);
        assertEquals("0101234567001", jari.getTitle());
        assertEquals("حساب جاری", jari.getDescription());
        // The code was sent upper-case and is queried lower-case; the lookup must ignore that
        // difference.
        assertEquals(1, accounts.findByCode(me, "jari_account").size());
        // The other account added above survives both replies.
        assertEquals(1, accounts.findByParentId(me).size());

        // Reply 41 opens AccountDetail instead of MessageForm, and its account is filed as someone
        // else's, not visible, typed with the user's id.
        DataForm detail = reply("41$ali$0107654321002$سارا احمدی");
        assertEquals("AccountDetail", detail.getName());
        TypedItem other = (TypedItem) detail.getData();
        assertEquals("0107654321002", other.getTitle());
        assertEquals("سارا احمدی", other.getName());
        assertEquals("OTHERS", other.getCode());
        assertFalse(other.isVisible());
        assertEquals(me, other.getType());
    }

    /** Replies 20, 34 (operators, charges, operation codes), 35 and 18 fill their stores; 21 shows whole. */
    @Test
    public void listReplies() throws Exception {
        TransferRecordStore loans = new TransferRecordStore();
        // A one-loan reply followed by a two-loan one leaves exactly two, so the first loan is
        // replaced.
        reply("20$ali$1$old");
        reply("20$ali$1400123001$وام مسکن$1400123002$وام خودرو");
        Vector all = loans.enumerateRecords(null, null);
        assertEquals(2, all.size());
        assertTrue(all.toString(), all.toString().contains("1400123002"));
        AppContext.setLocale("en");
        reply("21$ali$1400123002$100000000$20"); // "Remaining installments:" takes two rows
        InterbankInfoPasswordsTest.shownWhole();
        AppContext.setLocale("fa");

        // Marker stream: s opens an operator, e adds a charge under it as name, price and code,
        // and o adds an operation code and label; operator الف gets two charges and ب one, three
        // charges and two operations in all.
        reply("34$ali$s$اپراتور الف$e$شارژ ۱۰$10000$A10$e$شارژ ۲۰$20000$A20$s$اپراتور ب$e$شارژ ب$10000$B10"
                + "$o$101$عوارض$o$102$حق بیمه");
        Vector operators = new TransactionStore().queryTransactions(null, null);
        assertEquals(2, operators.size());
        int items = 0;
        for (int i = 0; i < 2; i++) {
            OptionList op = (OptionList) operators.elementAt(i);
            items += op.getItems().size();
            assertEquals(op.getTitle().endsWith("الف") ? 2 : 1, op.getItems().size());
        }
        assertEquals(3, items);
        // Charges are found by their code, here A10 from the stream above.
        ChargeType a10 = (ChargeType) new ChargeTypeParser().findRecords("A10").elementAt(0);
        assertEquals("شارژ ۱۰", a10.getLabel());
        OperationRepository codes = new OperationRepository();
        assertEquals(2, codes.getAll().size());
        assertEquals("حق بیمه", codes.findByCode("102").getLabel());

        // Charities come as name and numeric id pairs; loadRecord takes that id.
        reply("35$ali$کمک به کودکان$1$یاری بیماران$2");
        CharityRepository charities = new CharityRepository();
        assertEquals(2, charities.readEntries(null, null).size());
        assertEquals("یاری بیماران", charities.loadRecord(2).getName());

        BookmarkStore receipts = new BookmarkStore();
        // Cleared first so that the purchase below is the only receipt.
        receipts.deleteStore();
        // Fields after the user: card, charge code, reference, a 10-digit serial, a 12-digit PIN,
        // price and balance.
        reply("18$ali$9990010000000011$A10$100001$5550001112$123456789012$10000$7990000");
        Vector bought = receipts.loadEntries(me);
        assertEquals(1, bought.size());
        ContactRecord r = (ContactRecord) bought.elementAt(0);
        assertEquals("5550001112", r.getPhone());
        assertEquals("123456789012", r.getName());
        // The label comes from the charge saved by reply 34 above, so that reply must run first.
        assertEquals("شارژ ۱۰", r.getAddress());
    }

    /** Own and others' accounts and cards, profiles: add, find, update, delete. */
    @Test
    public void accountCardAndProfileStores() throws Exception {
        AccountStore accounts = new AccountStore();
        // true files the account as the user's own and false as someone else's; the lower-case
        // code comes back upper-case below.
        int own = accounts.addRecord(me, "desc", "111", "mine", true, "seporde");
        int other = accounts.addRecord(me, "desc", "222", "his", false, "others");
        assertTrue(accounts.findById(me).toString().contains("111"));
        assertFalse(accounts.findById(me).toString().contains("222"));
        assertTrue(accounts.findByParentId(me).toString().contains("222"));
        // An owner id that has no records yields an empty vector, not null.
        assertEquals(0, accounts.findById(me + 1000).size());
        TypedItem mine = find(accounts.findById(me), own);
        mine.setName("renamed");
        accounts.updateRecord(mine);
        assertEquals("renamed", find(accounts.findById(me), own).getName());
        assertEquals("SEPORDE", find(accounts.findById(me), own).getCode());
        accounts.deleteRecord(other);
        assertFalse(accounts.findByParentId(me).toString().contains("222"));
        // deleteById drops all of the user's own accounts at once.
        accounts.deleteById(me);
        assertEquals(0, accounts.findById(me).size());

        CardStore cards = new CardStore();
        int card = cards.addCard(me, "9990010000000011", "my card", true);
        int theirs = cards.addCard(me, "9990010000000037", "her card", false);
        // The vector's text shows only card numbers, one per card, split by ownership.
        assertEquals("[9990010000000011]", cards.queryByType(me).toString());
        assertEquals("[9990010000000037]", cards.queryOthers(me).toString());
        CardInfo c = (CardInfo) cards.queryByType(me).elementAt(0);
        assertEquals(card, c.getRecordId());
        c.setName("renamed");
        cards.updateCard(c);
        assertEquals("renamed", ((CardInfo) cards.queryByType(me).elementAt(0)).getName());
        cards.deleteRecord(theirs);
        cards.deleteRecord(card);
        assertEquals(0, cards.queryOthers(me).size() + cards.queryByType(me).size());

        ProfileStore profiles = new ProfileStore();
        int id = profiles.addRecord("sara");
        CaptionHolder sara = (CaptionHolder) profiles.findProfilesByName("sara").elementAt(0);
        assertEquals(id, sara.getId());
        // Two profiles: the one logged in at setup and the one added here.
        assertEquals(2, profiles.getAllProfiles().size());
        profiles.deleteRecord(id);
        assertEquals(0, profiles.findProfilesByName("sara").size());
        assertEquals(1, profiles.findProfilesByName("ali").size());
    }

    /**
     * Charges and operators, operation codes, charities, loans, receipts: add, find, delete; a "|"
     * in a text and a date in milliseconds read back whole.
     */
    @Test
    public void listStores() throws Exception {
        OptionList op = new OptionList();
        op.setTitle("operator");
        op.setItems(new Vector());
        ChargeType charge = new ChargeType();
        charge.setValue("Z9");
        charge.setKey("90000");
        charge.setLabel("ninety");
        op.getItems().addElement(charge);
        Vector ops = new Vector();
        ops.addElement(op);
        // Saving an operator also stores its charges; the check below expects each charge's date
        // field to hold the operator's id.
        new TransactionStore().save(ops);
        ChargeTypeParser charges = new ChargeTypeParser();
        ChargeType z9 = (ChargeType) charges.findRecords("Z9").elementAt(0);
        assertEquals(op.getId(), z9.getDateMillis());
        charges.deleteRecord(z9.getId());
        assertEquals(0, charges.findRecords("Z9").size());
        ChargeType z8 = new ChargeType();
        z8.setValue("Z8");
        z8.setDateMillis(1765584000000L);
        z8.setKey("80000");
        // A "|" and a "%" in the label, and a real millisecond date, must come back unchanged.
        z8.setLabel("eighty | 80%");
        Vector v = new Vector();
        v.addElement(z8);
        charges.insertRecords(v);
        z8 = (ChargeType) charges.findRecords("Z8").elementAt(0);
        assertEquals(1765584000000L, z8.getDateMillis());
        assertEquals("eighty | 80%", z8.getLabel());
        charges.deleteRecord(z8.getId());

        OperationRepository codes = new OperationRepository();
        Operation code = new Operation();
        code.setAccountNumber("909");
        code.setLabel("tax");
        v = new Vector();
        v.addElement(code);
        // insertRecords returns the new record ids as Integer objects, one per element.
        int codeId = ((Integer) codes.insertRecords(v).elementAt(0)).intValue();
        assertEquals("tax", codes.findByCode("909").getLabel());
        codes.deleteRecord(codeId);
        assertNull(codes.findByCode("909"));

        CharityRepository charities = new CharityRepository();
        Charity charity = new Charity();
        charity.setName("school");
        // The description carries the charity's numeric id, which loadRecord looks up.
        charity.setDescription("77");
        v = new Vector();
        v.addElement(charity);
        charities.insertRecords(v);
        Charity found = charities.loadRecord(77);
        assertEquals("school", found.getName());
        charities.deleteRecord(found.getId());
        assertNull(charities.loadRecord(77));

        TransferRecordStore loans = new TransferRecordStore();
        TransferEntry loan = new TransferEntry();
        loan.setName("n");
        loan.setNumber("555");
        loan.setDescription("loan");
        loan.setType(me);
        v = new Vector();
        v.addElement(loan);
        int loanId = ((Integer) loans.saveRecords(v).elementAt(0)).intValue();
        assertTrue(loans.enumerateRecords(null, null).toString().contains("555"));
        loans.deleteRecord(loanId);
        assertFalse(loans.enumerateRecords(null, null).toString().contains("555"));

        BookmarkStore receipts = new BookmarkStore();
        ContactRecord receipt = new ContactRecord();
        receipt.setName("pin");
        receipt.setEmail("A10");
        receipt.setAddress("label");
        receipt.setPhone("serial");
        // An id other than the user's keeps this receipt apart from those filed by replies.
        receipt.setRecordId(me + 1000);
        receipt.setNotes("1405/01/01");
        v = new Vector();
        v.addElement(receipt);
        receipts.insertRecords(v);
        ContactRecord back = (ContactRecord) receipts.loadEntries(me + 1000).elementAt(0);
        assertEquals("serial", back.getPhone());
        assertEquals("1405/01/01", back.getNotes());
        receipts.deleteRecord(back.getId());
        assertEquals(0, receipts.loadEntries(me + 1000).size());
        // The same object is inserted again, now with a "|" in its address.
        receipt.setAddress("charge | 10");
        receipts.insertRecords(v);
        back = (ContactRecord) receipts.loadEntries(me + 1000).elementAt(0);
        assertEquals("charge | 10", back.getAddress());
        assertEquals("1405/01/01", back.getNotes());
        receipts.deleteRecord(back.getId());
    }

    /** The inbox keeps several messages newest first, a reply with a "|" whole; settings saved twice stay one row. */
    @Test
    public void inboxAndSettingsStores() throws Exception {
        MessageStore inbox = new MessageStore();
        int before = inbox.listMessages().size();
        Request older = MessageBuilder.createRequest(1, "ali", "1$ali$1$2");
        // Times are millisecond strings; listMessages puts the newest first, so the older message
        // ends up last.
        older.setTime("1000");
        Request newer = MessageBuilder.createRequest(13, "ali", "13$ali$3$4");
        newer.setTime("2000");
        int olderId = inbox.saveMessage(older);
        inbox.saveMessage(newer);
        Vector all = inbox.listMessages();
        assertEquals(before + 2, all.size());
        assertEquals("1$ali$1$2", ((Request) all.elementAt(all.size() - 1)).getBody());
        inbox.deleteRecord(olderId);
        assertEquals(before + 1, inbox.listMessages().size());
        // A SATNA reply body whose name field holds a "|".
        String satna = "49$ali$0101234567001$IR210990000000107654321002$1000$null$100004$Sara | Ahmadi$1";
        Request newest = MessageBuilder.createRequest(49, "ali", satna);
        // A time far ahead of the others puts this message first.
        newest.setTime("9000000000000");
        int satnaId = inbox.saveMessage(newest);
        Request back = (Request) inbox.listMessages().elementAt(0);
        assertEquals(satnaId, back.getId());
        assertEquals(satna, back.getBody());
        assertEquals("ali", back.getUser());
        inbox.deleteRecord(satnaId);

        AppSettingsStore store = new AppSettingsStore();
        // Starts from an empty store so the row count below is exact.
        store.deleteStore();
        AppSettings s = new AppSettings();
        s.setLanguage(AppSettings.LANGUAGE_EN);
        store.saveSettings(s);
        s.setAccount(AppSettings.SERVER_URL);
        s.setTheme(AppSettings.THEME_COPPER);
        store.saveSettings(s);
        // Two saves leave one row, so saving overwrites instead of appending.
        assertEquals(1, store.readRecords(null, null).size());
        AppSettings loaded = store.loadSettings();
        assertEquals(AppSettings.LANGUAGE_EN, loaded.getLanguage());
        // The server URL maps to account index 0 and copper to theme index 1.
        assertEquals(0, loaded.getAccountIndex());
        assertEquals(1, loaded.getThemeIndex());
        store.deleteStore();
        // With the store deleted, loading falls back to defaults, whose language is Persian.
        assertEquals(AppSettings.LANGUAGE_FA, store.loadSettings().getLanguage());
    }

    /** Dispatches a reply as MessageSender does; checks it is kept in the inbox; returns the form shown. */
    private static DataForm reply(String clear) throws Exception {
        // Taken before dispatch so that exactly one new inbox message can be checked.
        int before = new MessageStore().listMessages().size();
        MessageDispatcher.dispatch(clear, "gprs");
        // Lets the dispatched work finish before the inbox and the shown form are read.
        Emulator.idle();
        Vector inbox = new MessageStore().listMessages();
        assertEquals(before + 1, inbox.size());
        // The reply type is the text before the first "$", such as "41".
        String type = clear.substring(0, clear.indexOf('$'));
        boolean kept = false;
        // The whole inbox is scanned, so the check does not depend on where the new message sits.
        for (int i = 0; i < inbox.size(); i++) {
            Request r = (Request) inbox.elementAt(i);
            kept |= clear.equals(r.getBody()) && type.equals(r.getType());
        }
        assertTrue(clear, kept);
        // Only reply 41 opens AccountDetail; every other type opens MessageForm, whose data is the
        // kept request.
        DataForm shown = Emulator.waitFor(type.equals("41") ? "AccountDetail" : "MessageForm");
        if (!type.equals("41")) {
            assertEquals(clear, ((Request) shown.getData()).getBody());
        }
        return shown;
    }

    private static TypedItem find(Vector items, int id) {
        for (int i = 0; i < items.size(); i++) {
            if (((TypedItem) items.elementAt(i)).getId() == id) {
                return (TypedItem) items.elementAt(i);
            }
        }
        // Fails the test with the missing id instead of returning null.
        throw new AssertionError("no record " + id);
    }
}
