package gateway;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import unnamed.Checksum;
import unnamed.DateFormatter;
import unnamed.Encoder;
import unnamed.ResponseDecoder;
import unnamed.SimpleDate;
import unnamed.StringSplitter;
import unnamed.TextCodec;

/**
 * Stand-in for the bank's gateway: a small HTTP server on 127.0.0.1 that answers the app's
 * {@code GET <path>?msg=<data>} requests. It decodes them with the app's own codec classes, and
 * computes every reply from a ledger loaded from a text file (format in the file's header). The
 * ledger changes in memory as requests move money; it is never written back.
 */
public final class BankGateway implements HttpHandler {

	/** Context path the app's SERVER_URL ends with. */
	public static final String PATH = "/banking-server/";

	/** Refusal reply types: unknown account or card, low balance, card blocked, wrong password, bad request. */
	static final int UNKNOWN = 90, NO_FUNDS = 91, BLOCKED = 92, WRONG_PASSWORD = 93, BAD_REQUEST = 94;

	/** A customer: user name, request key, second password, full name. */
	static final class Customer {
		String user, password, password2, name;
	}

	/** An account or a card, each with its own balance and history. */
	static final class Account {
		String owner, number, code, description, iban, password2, cvv2, expiry;
		long balance;
		boolean card, blocked;
		List<String[]> history = new ArrayList<String[]>(); // reference, signed amount, date
	}

	static final class Loan {
		String owner, number, title;
		long principal, installment, count, paid, penalty;

		long receivable() { return installment * count; }
		long debt() { return receivable() - paid; }
		long remaining() { return (debt() + installment - 1) / installment; }
		/** Half of the profit still owed is waived on settlement. */
		long discount() { return (receivable() - principal) * debt() / receivable() / 2; }
		long settlement() { return debt() - discount() + penalty; }
	}

	static final class Cheque {
		String account, number, status, date;
		long amount;
	}

	/** A refusal: the reply is the refusal type with no fields. */
	static final class Refusal extends Exception {
		final int type;
		Refusal(int type) { super("refused " + type); this.type = type; }
	}

	private final List<Customer> customers = new ArrayList<Customer>();
	private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	private final Map<String, Loan> loans = new LinkedHashMap<String, Loan>();
	private final List<Cheque> cheques = new ArrayList<Cheque>();
	/** Shared lists, keyed by record kind (charity, operator, charge, operation, branch, rate, interest, loanterm): the raw fields. */
	private final Map<String, List<String[]>> tables = new LinkedHashMap<String, List<String[]>>();
	/** Reference number to {status, amount} for every money movement made here. */
	private final Map<String, String[]> transfers = new LinkedHashMap<String, String[]>();
	private final Random random = new Random();
	private long nextReference = 100001;
	private HttpServer server;

	/** Loads the ledger and serves it on 127.0.0.1:port (0 = any free port) under {@link #PATH}. */
	public static BankGateway start(int port, String ledgerPath) throws IOException {
		BankGateway g = new BankGateway();
		g.load(ledgerPath);
		g.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		g.server.createContext(PATH, g);
		g.server.start();
		System.out.println("gateway: listening on http://127.0.0.1:" + g.getPort() + PATH);
		return g;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(8765, "stubs/gateway/ledger.txt");
	}

	private void load(String path) throws IOException {
		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
		try {
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				line = line.trim();
				if (line.length() == 0 || line.startsWith("#")) {
					continue;
				}
				String[] f = line.split("\\|", -1);
				if (f[0].equals("customer")) {
					Customer c = new Customer();
					c.user = f[1]; c.password = f[2]; c.password2 = f[3]; c.name = f[4];
					customers.add(c);
				} else if (f[0].equals("account") || f[0].equals("card")) {
					Account a = new Account();
					a.owner = f[1]; a.number = f[2];
					a.card = f[0].equals("card");
					if (a.card) {
						a.password2 = f[3]; a.cvv2 = f[4]; a.expiry = f[5]; a.balance = Long.parseLong(f[6]);
						a.blocked = f[7].equals("BLOCKED");
					} else {
						a.code = f[3]; a.description = f[4]; a.balance = Long.parseLong(f[5]); a.iban = f[6];
					}
					accounts.put(a.number, a);
				} else if (f[0].equals("tx")) {
					accounts.get(f[1]).history.add(new String[] {f[2], f[3], f[4]});
				} else if (f[0].equals("loan")) {
					Loan l = new Loan();
					l.owner = f[1]; l.number = f[2]; l.title = f[3]; l.principal = Long.parseLong(f[4]);
					l.installment = Long.parseLong(f[5]); l.count = Long.parseLong(f[6]);
					l.paid = Long.parseLong(f[7]); l.penalty = Long.parseLong(f[8]);
					loans.put(l.number, l);
				} else if (f[0].equals("cheque")) {
					Cheque c = new Cheque();
					c.account = f[1]; c.number = f[2]; c.amount = Long.parseLong(f[3]); c.status = f[4]; c.date = f[5];
					cheques.add(c);
				} else {
					table(f[0]).add(f);
				}
			}
		} finally {
			in.close();
		}
	}

	private List<String[]> table(String kind) {
		if (!tables.containsKey(kind)) {
			tables.put(kind, new ArrayList<String[]>());
		}
		return tables.get(kind);
	}

	/** The first row of a shared table whose field i equals value, or null. */
	private String[] row(String kind, int i, String value) {
		for (String[] r : table(kind)) {
			if (r[i].equalsIgnoreCase(value)) {
				return r;
			}
		}
		return null;
	}

	public void handle(HttpExchange ex) throws IOException {
		String query = ex.getRequestURI().getRawQuery();
		String msg = null;
		if (query != null) {
			for (String p : query.split("&")) {
				if (p.startsWith("msg=")) {
					msg = p.substring(4).trim();
				}
			}
		}
		byte[] body = answer(msg).getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		ex.sendResponseHeaders(200, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	/** Decrypts with each customer's password in turn; the first whose user name matches answers. */
	synchronized String answer(String msg) {
		for (Customer c : customers) {
			String text;
			try {
				byte[] hex = new StringSplitter(c.password).decrypt(ResponseDecoder.decode(msg));
				text = TextCodec.toText(ResponseDecoder.decode(TextCodec.toText(hex)));
			} catch (Exception e) {
				continue;
			}
			Vector f = StringSplitter.split(text, "$");
			if (f.size() < 4 || !c.user.equals(f.elementAt(0))) {
				continue;
			}
			String key = c.password; // a new password (31) is the key from the next request on
			String type = (String) f.elementAt(2);
			String reply;
			try {
				if (!Checksum.compute(text.substring(0, text.lastIndexOf('$'))).equals(text)) {
					throw new Refusal(BAD_REQUEST);
				}
				String[] a = new String[f.size() - 4];
				for (int i = 0; i < a.length; i++) {
					a[i] = digits(((String) f.elementAt(i + 3)).trim());
				}
				reply = reply(c, Integer.parseInt(type), a);
			} catch (Refusal r) {
				reply = r.type + "$" + c.user;
			} catch (Exception e) {
				reply = BAD_REQUEST + "$" + c.user;
			}
			System.out.println("gateway: request " + type + " from " + c.user + " -> " + reply);
			try {
				return Encoder.encode(new StringSplitter(key).encrypt(TextCodec.toBytes(reply)));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		System.out.println("gateway: request no password decrypts -> ERROR");
		return "ERROR";
	}

	/** Computes the clear reply {@code <type>$<user>$<fields>} of one request. */
	private String reply(Customer c, int type, String[] a) throws Refusal {
		List<Object> r = new ArrayList<Object>();
		Account src;
		Account dst;
		long amount;
		switch (type) {
		case 0: // own accounts: description, number, code
			for (Account x : accounts.values()) {
				if (!x.card && x.owner.equals(c.user)) {
					add(r, x.description, x.number, x.code);
				}
			}
			break;
		case 1: // balance of an account / a card
		case 13:
			src = own(c, a[0], type == 13);
			add(r, src.number, src.balance);
			break;
		case 2: // transactions since a date
		case 14:
			src = own(c, a[0], type == 14);
			r.add(src.number);
			List<String[]> since = between(src, date(a[1], 0), Long.MAX_VALUE);
			for (String[] t : since.subList(Math.max(0, since.size() - 10), since.size())) {
				add(r, t[0], t[1], t[2]);
			}
			break;
		case 3: // statement by fax or e-mail: printed here, the reply only confirms it
		case 15: {
			src = own(c, a[0], type == 15);
			int count = isNull(a[1]) ? 10 : (int) positive(a[1]);
			String address = isNull(a[4]) ? a[5] : a[4];
			if (isNull(address)) {
				throw new Refusal(BAD_REQUEST);
			}
			List<String[]> lines = between(src, date(a[2], 0), date(a[3], Long.MAX_VALUE));
			lines = lines.subList(Math.max(0, lines.size() - count), lines.size());
			for (String[] t : lines) {
				System.out.println("gateway: statement of " + src.number + " to " + address + ": " + t[0] + " " + t[1] + " " + t[2]);
			}
			add(r, src.number, lines.size(), address);
			break;
		}
		case 4: // account to account, account to card, account to another's account (with password)
		case 5:
		case 6:
		case 16: // card to card, card to account, card to another's account (with password)
		case 17:
		case 54:
			src = own(c, a[0], type >= 16);
			if (type == 4) {
				password(c.password2, a[3]);
			} else if (type == 54) {
				password(src.password2, a[3]);
			}
			dst = destination(a[1], src);
			amount = positive(a[2]);
			add(r, src.number, a[1], amount, move(src, dst, amount, "DONE"), src.balance);
			break;
		case 53: // card to card through the interbank network
			src = card(c, a[0], a[3], a[4], a[5]);
			dst = destination(a[1], src);
			amount = positive(a[2]);
			add(r, src.number, a[1], amount, move(src, dst, amount, "DONE"), src.balance);
			break;
		case 48: // payment by reference code from an account / a card
		case 51: {
			src = own(c, a[0], type == 51);
			password(type == 48 ? c.password2 : src.password2, a[3]);
			if (row("operation", 1, a[1]) == null || isNull(a[2])) {
				throw new Refusal(BAD_REQUEST);
			}
			amount = positive(a[4]);
			add(r, src.number, a[1], amount, move(src, null, amount, "DONE"), src.balance);
			break;
		}
		case 19: { // bill payment by card; the amount is coded in the payment id
			src = card(c, a[0], a[3], a[4], a[5]);
			String bill = a[1] + a[2];
			if (a[2].length() < 6 || !new unnamed.PaymentForm().isValidBillNumber(bill) || transfers.containsKey("bill" + bill)) {
				throw new Refusal(BAD_REQUEST);
			}
			amount = positive(a[2].substring(0, a[2].length() - 5)) * 1000;
			String ref = move(src, null, amount, "DONE");
			transfers.put("bill" + bill, new String[] {"PAID", "" + amount});
			add(r, src.number, a[1], a[2], ref, today(), src.balance);
			break;
		}
		case 34: // operators and their charges: marker stream s <operator>, e <name> <price> <code>; then o <operation code> <name>
			for (String[] o : table("operator")) {
				add(r, "s", o[1]);
				for (String[] ch : table("charge")) {
					if (ch[1].equals(o[1])) {
						add(r, "e", ch[3], ch[4], ch[2]);
					}
				}
			}
			for (String[] op : table("operation")) {
				add(r, "o", op[1], op[2]);
			}
			break;
		case 18: { // buy a charge by card: code, trs no, serial, PIN, price, remaining
			src = card(c, a[0], a[2], a[3], a[4]);
			String[] ch = row("charge", 2, a[1]);
			for (int i = 3; ch == null && i < 5; i++) {
				ch = row("charge", i, a[1]); // by name or price when the app sends those
			}
			if (ch == null) {
				throw new Refusal(BAD_REQUEST);
			}
			String ref = move(src, null, Long.parseLong(ch[4]), "DONE");
			add(r, src.number, a[1], ref, number(10), number(12), ch[4], src.balance);
			break;
		}
		case 35: // charities: name, numeric id
			for (String[] ch : table("charity")) {
				add(r, ch[2], ch[1]);
			}
			break;
		case 36: // charity payment from an account / a card
		case 37:
			src = own(c, a[0], type == 37);
			password(type == 36 ? c.password2 : src.password2, a[3]);
			amount = positive(a[1]);
			if (row("charity", 1, a[2]) == null) {
				throw new Refusal(BAD_REQUEST);
			}
			add(r, src.number, amount, a[2], move(src, null, amount, "DONE"), src.balance);
			break;
		case 44: { // register a cheque leaf: number, amount
			Cheque q = cheque(c, a[0], a[1]);
			if (!q.status.equals("UNUSED") || isNull(a[3])) {
				throw new Refusal(BAD_REQUEST);
			}
			q.amount = positive(a[2]);
			q.status = "REGISTERED";
			q.date = a[3];
			add(r, q.number, q.amount);
			break;
		}
		case 10: { // status of one cheque
			Cheque q = cheque(c, a[0], a[1]);
			add(r, q.number, q.status, q.amount);
			break;
		}
		case 11: // cheques in a date range, optionally one number: no, amount, status, date
			own(c, a[0], false);
			for (Cheque q : cheques) {
				long d = date(q.date, -1);
				if (q.account.equals(a[0]) && !q.status.equals("UNUSED") && (isNull(a[1]) || q.number.equals(a[1]))
						&& d >= date(a[2], 0) && d <= date(a[3], Long.MAX_VALUE)) {
					add(r, q.number, q.amount, q.status, q.date);
				}
			}
			break;
		case 20: // own loans: number, title
			for (Loan l : loans.values()) {
				if (l.owner.equals(c.user)) {
					add(r, l.number, l.title);
				}
			}
			break;
		case 21: { // loan status: number, debt, remaining installments
			Loan l = loan(a[0]);
			add(r, l.number, l.debt(), l.remaining());
			break;
		}
		case 26: { // loan debt: number, amount, receivable, paid, discount, penalty, settlement
			Loan l = loan(a[0]);
			add(r, l.number, l.principal, l.receivable(), l.paid, l.discount(), l.penalty, l.settlement());
			break;
		}
		case 25: { // settle ("S") or pay installments ("E"): ref, paid, count, penalty, balance, account, loan
			src = own(c, a[0], false);
			password(c.password2, a[3]);
			Loan l = loan(a[2]);
			if (l.debt() == 0) {
				throw new Refusal(BAD_REQUEST);
			}
			boolean settle = !a[4].equalsIgnoreCase("E");
			long n = settle ? l.remaining() : Math.min(isNull(a[1]) ? 1 : positive(a[1]), l.remaining());
			long part = settle ? l.debt() - l.discount() : Math.min(n * l.installment, l.debt());
			long penalty = l.penalty;
			amount = part + penalty;
			String ref = move(src, null, amount, "DONE");
			l.paid = settle ? l.receivable() : l.paid + part;
			l.penalty = 0;
			add(r, ref, amount, n, penalty, src.balance, src.number, l.number);
			break;
		}
		case 24: { // pay any amount of a loan (penalty first): ref, paid, balance, account, loan
			src = own(c, a[0], false);
			Loan l = loan(a[2]);
			amount = positive(a[1]);
			if (amount > l.debt() + l.penalty) {
				throw new Refusal(BAD_REQUEST);
			}
			String ref = move(src, null, amount, "DONE");
			long toPenalty = Math.min(amount, l.penalty);
			l.penalty -= toPenalty;
			l.paid += amount - toPenalty;
			add(r, ref, amount, src.balance, src.number, l.number);
			break;
		}
		case 38: // block a card
			src = accounts.get(a[0]);
			if (src == null || !src.card || !src.owner.equals(c.user)) {
				throw new Refusal(UNKNOWN);
			}
			if (src.blocked) {
				throw new Refusal(BLOCKED);
			}
			src.blocked = true;
			add(r, src.number);
			break;
		case 39: // card status
			src = accounts.get(a[0]);
			if (src == null || !src.card || !src.owner.equals(c.user)) {
				throw new Refusal(UNKNOWN);
			}
			add(r, src.number, src.blocked ? "BLOCKED" : "ACTIVE");
			break;
		case 47: // PAYA transfer to an IBAN: stays pending until the next clearing
		case 49: { // SATNA transfer to an IBAN: settled at once
			src = own(c, a[0], false);
			password(c.password2, type == 47 ? a[3] : a[4]);
			String iban = a[1].replace(" ", "").toUpperCase();
			if (!iban.startsWith("IR") || !unnamed.IbanValidator.isValidIban(iban)) {
				throw new Refusal(BAD_REQUEST);
			}
			dst = null;
			for (Account x : accounts.values()) {
				if (iban.equals(x.iban)) {
					dst = x;
				}
			}
			amount = positive(a[2]);
			String ref = move(src, dst, amount, type == 47 ? "PENDING" : "DONE");
			if (type == 47) {
				add(r, src.number, iban, amount, ref, src.balance);
			} else {
				add(r, src.number, iban, amount, "null", ref, isNull(a[3]) && dst != null ? name(dst) : a[3], "1");
			}
			break;
		}
		case 43: { // state of a transfer by reference: ref, status, amount
			String[] t = transfers.get(a[0]);
			if (t == null) {
				throw new Refusal(BAD_REQUEST);
			}
			add(r, a[0], t[0], t[1]);
			break;
		}
		case 40: // IBAN of an account: number, IBAN, owner name
			dst = ledgerAccount(a[0]);
			add(r, dst.number, dst.iban, name(dst));
			break;
		case 41: // owner of someone's account: number, owner name
			dst = ledgerAccount(a[0]);
			add(r, dst.number, name(dst));
			break;
		case 30: // branches by city or code (either argument): address, code, fax, name, phone
			for (String[] b : table("branch")) {
				if (branch(b, a[0]) || branch(b, a[1])) {
					add(r, b[5], b[1], b[7], b[4], b[6]);
				}
			}
			break;
		case 27: { // loan terms by loan type index: title, max amount, duration
			String[] t = row("loanterm", 1, a[0]);
			if (t == null) {
				throw new Refusal(BAD_REQUEST);
			}
			add(r, t[2], t[3], t[4]);
			break;
		}
		case 29: // currency rates of the requested codes: code, buy, sell
			if (a.length == 0) {
				throw new Refusal(BAD_REQUEST);
			}
			for (String code : a) {
				String[] t = row("rate", 1, code);
				add(r, code, t == null ? "null" : t[2], t == null ? "null" : t[3]);
			}
			break;
		case 28: // interest rate of a deposit type ("null": all): type name, rate
			for (String[] t : table("interest")) {
				if (isNull(a[0]) || t[1].equalsIgnoreCase(a[0])) {
					add(r, t[2], t[3]);
				}
			}
			if (r.isEmpty()) {
				throw new Refusal(BAD_REQUEST);
			}
			break;
		case 31: // new password: the key of this customer's later requests
		case 32: // new second password
			password(type == 31 ? c.password : c.password2, a[0]);
			if (isNull(a[1]) || a[1].length() < (type == 31 ? 8 : 4) || a[1].indexOf('$') >= 0) {
				throw new Refusal(BAD_REQUEST);
			}
			if (type == 31) {
				c.password = a[1];
			} else {
				c.password2 = a[1];
			}
			break;
		default:
			throw new Refusal(BAD_REQUEST);
		}
		StringBuilder s = new StringBuilder().append(type).append('$').append(c.user);
		for (Object o : r) {
			s.append('$').append(String.valueOf(o).replace('$', ' ').replace('|', ' '));
		}
		return s.toString();
	}

	private static void add(List<Object> r, Object... fields) {
		for (Object o : fields) {
			r.add(o);
		}
	}

	/** The customer's own account (or card), refused when unknown, not theirs, or a blocked card. */
	private Account own(Customer c, String number, boolean card) throws Refusal {
		Account x = accounts.get(number);
		if (x == null || x.card != card || !x.owner.equals(c.user)) {
			throw new Refusal(UNKNOWN);
		}
		if (x.blocked) {
			throw new Refusal(BLOCKED);
		}
		return x;
	}

	/** An own card checked with its second password, CVV2 and expiry (YYMM or MMYY). */
	private Account card(Customer c, String number, String pwd, String cvv2, String expiry) throws Refusal {
		Account x = own(c, number, true);
		password(x.password2, pwd);
		String e = expiry.replaceAll("[^0-9]", "");
		if (!x.cvv2.equals(cvv2) || !(e.equals(x.expiry) || e.equals(x.expiry.substring(2) + x.expiry.substring(0, 2)))) {
			throw new Refusal(WRONG_PASSWORD);
		}
		return x;
	}

	/** The ledger account or card a transfer goes to, or null when it is outside the ledger. */
	private Account destination(String number, Account src) throws Refusal {
		if (isNull(number) || number.equals(src.number)) {
			throw new Refusal(BAD_REQUEST);
		}
		Account x = accounts.get(number);
		if (x != null && x.blocked) {
			throw new Refusal(BLOCKED);
		}
		return x;
	}

	private Account ledgerAccount(String number) throws Refusal {
		Account x = accounts.get(number);
		if (x == null || x.card) {
			throw new Refusal(UNKNOWN);
		}
		return x;
	}

	private Cheque cheque(Customer c, String account, String number) throws Refusal {
		own(c, account, false);
		for (Cheque q : cheques) {
			if (q.account.equals(account) && q.number.equals(number)) {
				return q;
			}
		}
		throw new Refusal(UNKNOWN);
	}

	private Loan loan(String number) throws Refusal {
		Loan l = loans.get(number);
		if (l == null) {
			throw new Refusal(UNKNOWN);
		}
		return l;
	}

	/** A branch matches a city (either spelling) or its code. */
	private static boolean branch(String[] b, String key) {
		return !isNull(key) && (b[1].equals(key) || b[2].equalsIgnoreCase(key) || b[3].equalsIgnoreCase(key));
	}

	private String name(Account x) {
		for (Customer c : customers) {
			if (c.user.equals(x.owner)) {
				return c.name;
			}
		}
		return "null";
	}

	private static void password(String expected, String given) throws Refusal {
		if (!expected.equals(given)) {
			throw new Refusal(WRONG_PASSWORD);
		}
	}

	/** Debits src (and credits dst when in the ledger); returns the new reference number. */
	private String move(Account src, Account dst, long amount, String status) throws Refusal {
		if (src.balance < amount) {
			throw new Refusal(NO_FUNDS);
		}
		String ref = "" + nextReference++;
		String date = today();
		src.balance -= amount;
		src.history.add(new String[] {ref, "-" + amount, date});
		if (dst != null) {
			dst.balance += amount;
			dst.history.add(new String[] {ref, "" + amount, date});
		}
		transfers.put(ref, new String[] {status, "" + amount});
		return ref;
	}

	private static List<String[]> between(Account x, long from, long to) {
		List<String[]> out = new ArrayList<String[]>();
		for (String[] t : x.history) {
			long d = date(t[2], -1);
			if (d >= from && d <= to) {
				out.add(t);
			}
		}
		return out;
	}

	/** Y/M/D as the number YYYYMMDD; "null" or unreadable gives the default. */
	private static long date(String ymd, long absent) {
		try {
			String[] p = ymd.split("/");
			return Long.parseLong(p[0]) * 10000 + Long.parseLong(p[1]) * 100 + Long.parseLong(p[2]);
		} catch (Exception e) {
			return absent;
		}
	}

	/** Today in the Persian calendar, Y/M/D. */
	static String today() {
		SimpleDate d = DateFormatter.persianDate(new Date());
		return d.getYear() + (d.getMonth() < 10 ? "/0" : "/") + d.getMonth() + (d.getDay() < 10 ? "/0" : "/") + d.getDay();
	}

	private static boolean isNull(String s) {
		return s == null || s.length() == 0 || s.equalsIgnoreCase("null");
	}

	private static long positive(String s) throws Refusal {
		try {
			long n = Long.parseLong(s);
			if (n > 0) {
				return n;
			}
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Refusal(BAD_REQUEST);
	}

	/** Persian and Arabic-Indic digits as ASCII digits. */
	private static String digits(String s) {
		StringBuilder b = new StringBuilder(s);
		for (int i = 0; i < b.length(); i++) {
			char ch = b.charAt(i);
			if (ch >= '\u06F0' && ch <= '\u06F9') {
				b.setCharAt(i, (char) ('0' + ch - '\u06F0'));
			} else if (ch >= '\u0660' && ch <= '\u0669') {
				b.setCharAt(i, (char) ('0' + ch - '\u0660'));
			}
		}
		return b.toString();
	}

	private String number(int length) {
		StringBuilder b = new StringBuilder();
		b.append(1 + random.nextInt(9));
		while (b.length() < length) {
			b.append(random.nextInt(10));
		}
		return b.toString();
	}
}
