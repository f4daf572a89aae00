/*
 * Shows each item as localized, shaped text while keeping the caller's items in a separate model,
 * aligned row for row, so getSelectedItem returns the original object and not the displayed
 * string. setModel has to run before addItem, because addItem writes to that stored model.
 */
package unnamed;

import com.sun.lwuit.list.DefaultListModel;

public final class ArabicComboBox extends ComboBox
{
    /**
     * Unshaped items; row i here and row i of the displayed model are the same entry.
     */
    private DefaultListModel model;

    public final void paint(Graphics g)
    {
        super.paint(g);
    }

    public final void setModel(DefaultListModel model)
    {
        this.model = model;
        DefaultListModel newModel = new DefaultListModel();

        for(int i=0; i < model.getSize();i++)
        {
            String text = AppContext.getLocalizedText(model.getItemAt(i).toString());
            newModel.addItem(ArabicShaper.shapeText(text == null ? model.getItemAt(i).toString() : text, AppContext.getLocale()));
        }

        super.setModel(newModel);
    }

    public final void addItem(Object item)
    {
        this.model.addItem(item);
        if(AppContext.getLocalizedText(item.toString()) == null)
        {
        	super.addItem(ArabicShaper.shapeText(item.toString(), AppContext.getLocale()));
        }
        else
        {
        	super.addItem(ArabicShaper.shapeText(AppContext.getLocalizedText(item.toString()), AppContext.getLocale()));
        }
    }

    public final Object getSelectedItem()
    {
        return model.getItemAt(getSelectedIndex());
    }

    public final void resetSelection(int index)
    {
        this.model.setSelectedIndex(0);
        getModel().setSelectedIndex(0);
    }
}
