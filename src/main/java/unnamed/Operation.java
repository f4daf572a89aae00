/*
 * Entity for an operation holding a label, an account number and a bill id; the label doubles as
 * its display text through toString.
 */
package unnamed;

/**
 * Operation Entity
 */
public final class Operation extends BaseLabel {

    private String label;
    private String accountNumber;
    private String billId;

    public final String getAccountNumber() {
      return this.accountNumber;
    }

    public final void setAccountNumber(final String accountNumber) {
      this.accountNumber = accountNumber;
    }

    public final String getBillId() {
      return this.billId;
    }

    public final void setBillId(final String billId) {
      this.billId = billId;
    }

    public final String getLabel() {
      return this.label;
    }

    public final void setLabel(final String label) {
      this.label = label;
    }
    
    /**
     * Returns the label unchanged, so an unset label gives null.
     */
    public final String toString() {
      return this.label;
    }
}
