/*
 * Gives each button of a grid-menu form an icon chosen by the form's name. In layout mode 0 it
 * then switches the content pane to a three-column RowLayout. Icons are matched to buttons by
 * position, so the i-th button loads "/img/icon/" plus the i-th name plus ".png". onAction and
 * release do nothing.
 */
package unnamed;

public final class GridMenuIcons extends Screen {
    @Override
    public final void initView(Form form) {
        final String menuId = form.getName();
        String[] menuItems = null;

        // A form name not listed here leaves menuItems null, so every button's lookup fails inside
        // the per-button catch and no button gets an icon.
        if (menuId.equals("GridMainMenu")) {
            menuItems = new String[]{"accQuery", "cardQuery", "cheque",
                    "loan", "bankTransfer", "info", "inbox", "setting", "help"};
        } else if (menuId.equals("GridBankMenu")) {
            menuItems = new String[]{"balance", "invoice", "accQuery",
                    "lang", "billPay", "theme", "loans", "loans", "loans"};
        } else if (menuId.equals("GridCardMenu")) {
            menuItems = new String[]{"info", "blockCard"};
        } else if (menuId.equals("GridCheckMenu")) {
            menuItems = new String[]{"cheque", "info", "chequeStatus"};
        } else if (menuId.equals("GridLoanMenu")) {
            menuItems = new String[]{"info", "loan", "loans"};
        } else if (menuId.equals("GridInfoMenu")) {
            menuItems = new String[]{"info", "loan", "currency", "interest"};
        } else if (menuId.equals("GridInterbankMenu")) {
            menuItems = new String[]{"bankTransfer_p", "info_p", "settlement"};
        } else if (menuId.equals("GridSettingMenu")) {
            menuItems = new String[]{"accounts", "cards", "loan", "lang", "theme",
                    "layout", "layout"};
        } else if (menuId.equals("GridSettingAccountMenu")) {
            menuItems = new String[]{"accounts", "accounts", "accounts"};
        } else if (menuId.equals("GridSettingCardMenu")) {
            menuItems = new String[]{"cards", "cards"};
        } else if (menuId.equals("GridChargeMenu")) {
            menuItems = new String[]{"theme", "achStatus"};
        }

        for (int i = 0; i < form.getContentPane().getComponentCount(); i++) {
            try {
                final CommandButton button = (CommandButton) form.getContentPane().getComponentAt(i);
                button.setIcon(Image.createImage("/img/icon/" + menuItems[i] + ".png"));
            } catch (final Exception e) {
                // A missing icon or a button beyond the icon list only loses its icon.
                e.printStackTrace();
            }
        }
        // Layout 0 of the quick settings is the grid: three buttons a row; otherwise one a row.
        if (AppContext.getSession().getLayoutMode() == 0) {
            int count = form.getContentPane().getComponentCount();
            // Rows are the button count divided by 3 and rounded up: 9 buttons give (9 + 2) / 3 =
            // 3 rows, 7 also give 3, and 2 give 1.
            form.getContentPane().setLayout(new RowLayout((count + 2) / 3, 3));
        }
    }

    @Override
    public final void onAction(Event event) {

    }

    @Override
    public final void release() {

    }
}
