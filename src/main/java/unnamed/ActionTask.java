/*
 * Routes UI actions to navigation or commands, and as a Runnable either waits for the app manager
 * or shows a form. onAction first passes item events to NavigatorBase.dispatchEvent. An unconsumed
 * event's "$COMMAND_ACTION$" property then selects minimize, exit, execute, back, a form switch
 * marked by "!" or "@", or application.runCommand. Form switches start a new thread running a
 * fresh ActionTask, whose run either polls until the screen is current and requeues itself, or
 * loads and shows its argument form.
 */
package unnamed;

final class ActionTask implements ActionListener, Runnable {
    private Item item;
    private Event event;
    private Form screen;
    private String argument;
    /**
     * Only the application is always set. Which other fields are set depends on the constructor,
     * and run branches on whether item is null.
     */
    private final NavigatorBase application;

    public ActionTask(NavigatorBase application, Form screen, String argument) {
        this.application = application;
        this.screen = screen;
        this.argument = argument;
    }

    /**
     * Tasks built here carry an item, so their run only waits for the manager to become ready.
     */
    private ActionTask(NavigatorBase application, Item item, Event event, Form screen) {
        this.application = application;
        this.item = item;
        this.event = event;
        this.screen = screen;
    }

    /**
     * Polls every 5 ms with no limit, ending only when the given form is current, then queues this
     * same task with callSerially.
     */
    private void waitForScreen(Form screen) {
        while (AppManager.getInstance().getCurrentForm() != screen)
            try {
                Thread.sleep(5);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        AppManager.getInstance().callSerially(this);
    }

    /**
     * Leaves item, screen and argument null, so run takes the no-item branch.
     */
    public ActionTask(NavigatorBase application) {
        this.application = application;
    }

    /**
     * With an item, run only waits until AppManager is ready. Without one, when ready, it swaps
     * in the argument form. Otherwise it resets the application state and waits.
     */
    public void run() {
        // With an item and the manager already ready, run does nothing.
        if (item != null) {
            if (!AppManager.getInstance().isReady()) {
                waitForScreen(screen);
                return;
            }
        } else {
            if (AppManager.getInstance().isReady()) {
                if (AppManager.getInstance().getCurrentForm() != null) {
                    application.hideForm(AppManager.getInstance().getCurrentForm());
                }
                Form newForm = (Form) application.loadForm(application.getStore(), argument);
                application.setCurrentForm(newForm);

                newForm.show();
                application.activate(newForm);
                return;
            }
            // When not ready, the state is reset and the task requeues itself after waiting, so
            // run repeats until the manager is ready.
            NavigatorBase.resetState();

            waitForScreen(screen);
        }
    }

    public void onAction(Event event) {
        Item source = event.getItem();
        // An itemless event from a Form makes this task the form's listener and starts run on a
        // new thread, and other itemless events are dropped.
        if (source == null) {
            if (event.getSource() instanceof Form) {
                ((Form) event.getSource()).setActionListener(this);
                Thread thread = new Thread(this);
                thread.start();
            }
            return;
        }
        // NavigatorBase handlers see the event first, and consuming it stops command handling here.
        NavigatorBase.dispatchEvent(application, event, source);
        if (event.isConsumed()) {
            return;
        }

        String action = (String) source.getProperty("$COMMAND_ACTION$");
        if (action != null && action.length() > 0) {
            if (action.equals("$Minimize")) {
                AppManager.getInstance().minimize();
                return;
            }
            if (action.equals("$Exit")) {
                AppManager.getInstance().exit();
                return;
            }
            if (action.equals("$Execute")) {
                // The argument passed is the action text itself, "$Execute".
                AppManager.getInstance().execute(action);
                return;
            }
            if (action.equals("$Back")) {
                application.back();
                return;
            }
            if (action.startsWith("!")) {
                String actionName = action.substring(1);
                Form currentForm = AppManager.getInstance().getCurrentForm();
                if (currentForm != null) {
                    application.hideForm(currentForm);
                }
                // The action must be "!form;name". For example, "!Main;Next" gives form "Main" and
                // "Next", and without a ';' the substring call throws
                // StringIndexOutOfBoundsException.
                int sep = actionName.indexOf(';');
                String formName = actionName.substring(0, sep);
                String command = actionName.substring(sep + 1, actionName.length());
                Form newForm = (Form) application.loadForm(application.getStore(), formName);
                application.setCurrentForm(newForm);

                // If the source item is focused on the form now reported as current, the new form
                // is revalidated instead of shown.
                if (AppManager.getInstance().getCurrentForm().getFocusedItem() == source) {
                    newForm.revalidate();
                } else {
                    newForm.show();
                }
                application.activate(newForm);
                // The part after ';' becomes this task's argument, so once ready its run hides the
                // current form and loads the form of that name.
                ActionTask task = new ActionTask(application, newForm, command);
                Thread thread = new Thread(task);
                thread.start();
                return;
            }

            if (action.startsWith("@")) {
                String formName = action.substring(1);
                Form currentForm = AppManager.getInstance().getCurrentForm();
                if (currentForm != null) {
                    application.hideForm(currentForm);
                }
                Form newForm = (Form) application.loadForm(application.getStore(), formName);
                application.setCurrentForm(newForm);

                if (AppManager.getInstance().getCurrentForm().getFocusedItem() == source) {
                    newForm.revalidate();
                } else {
                    newForm.show();
                }
                application.activate(newForm);
                // This task carries the source item, so its run only waits for readiness and loads
                // nothing.
                ActionTask task = new ActionTask(application, source, event, newForm);
                Thread thread = new Thread(task);
                thread.start();

                return;
            }
            // Any other non-empty action goes to runCommand together with the source item and the
            // event's argument.
            application.runCommand(action, source, event.getArgument());
        }
    }

}
