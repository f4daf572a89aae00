package unnamed;

/**
 * Fills the charge combo with the items of the OptionList selected in the operator combo at the
 * moment the event fires.
 */
final class ResultListAction implements ActionListener {
    private final CardPaymentHandler source;

    ResultListAction(CardPaymentHandler source) {
        this.source = source;
    }

    public final void onAction(Event event) {
        Event.fillComboBox(source.chargeCombo, ((OptionList) source.operatorCombo.getSelectedItem()).getItems());
    }
}
