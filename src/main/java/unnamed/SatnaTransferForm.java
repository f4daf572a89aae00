package unnamed;

/**
 * INTERBANK_FUND_TRANSFER_SATNA: the Paya form plus the receiver's name, sent as a Satna transfer.
 */
public final class SatnaTransferForm extends PayaTransferForm {
	public SatnaTransferForm() {
		// true turns on the name field, its check and the Satna call in PayaTransferForm.
		super(true);
	}
}
