package unnamed;

/**
 * A text field implementation specialized for the virtual keyboard interface.
 * It always reports focus and mirrors its text and caret to its target.
 */
final class VirtualKeyboardTextField extends TextField {

    /**
     * Always reports focus, whatever the real focus state.
     */
    public final boolean hasFocus() {
        return true;
    }

    VirtualKeyboardTextField(TextField target) {
        this.target = target;
        // The max size is set before the text, so the initial text is held to the target's limit.
        setMaxSize(target.getMaxSize());
        // This setText also writes the text back to the target, which is already assigned.
        setText(target.getInitialText());
    }

    public final String getUIID() {
        return "VKBTextInput";
    }

    /**
     * Synchronizes this field's content to its target component.
     * Also updates caret position for TextField targets to maintain cursor state.
     */
    public final void syncToTarget() {
        super.syncToTarget();
        target.setText(getText());
        if (target instanceof TextField) {
            ((TextField)target).setCaret(getCaretPosition());
        }
    }
    
    /**
     * Sets cursor position and passes it on to a TextField target
     * whose text is longer than the position.
     */
    public final void setCaret(int position) {
        super.setCaret(position);
        // The caret is passed on only when it falls inside the target's text, keeping the target's
        // caret in range. The null check covers calls made before target is assigned.
        if (target != null && (target.getText().length() > position) && target instanceof TextField) {
            ((TextField)target).setCaret(position);
        }
    }

    /**
     * @inheritDoc
     */
    public final void setText(String text) {
        super.setText(text);
        if (target != null) {
            target.setText(text);
        }
    }
    
    /**
     * Targets that are not TextFields accept any input.
     */
    public final boolean validateInput(String text) {
        if (target instanceof TextField) {
            return ((TextField)target).validateInput(text);
        }
        return true;
    }
    
    private TextField target; // Target component to update
}
