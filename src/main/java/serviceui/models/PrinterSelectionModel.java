/*
 * Shared list of selectable printers that also serves as a combo-box model by tracking one
 * selected item next to the list contents. While nothing is selected, the next element added
 * becomes the selection. An explicit selection change notifies list listeners.
 */
package serviceui.models;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultListModel;

public class PrinterSelectionModel extends DefaultListModel implements ComboBoxModel {
    private static PrinterSelectionModel instance = new PrinterSelectionModel();
    private Object selectedItem = null;

    private PrinterSelectionModel() {
        super();
    }

    @Override
    public void add(int index, Object element) {
        super.add(index, element);

        // Auto-selection fires no event beyond the addition itself, and the three add methods
        // apply the same rule.
        if(selectedItem == null) {
            selectedItem = element;
        }
    }

    @Override
    public void addElement(Object obj) {
        super.addElement(obj);

        if(selectedItem == null) {
            selectedItem = obj;
        }
    }

    @Override
    public void insertElementAt(Object obj, int index) {
        super.insertElementAt(obj, index);

        if(selectedItem == null) {
            selectedItem = obj;
        }
    }

    public static synchronized PrinterSelectionModel getInstance() {
        if(instance == null) {
            instance = new PrinterSelectionModel();
        }
        return instance;
    }

    @Override
    public void setSelectedItem(Object anItem) {
        selectedItem = anItem;
        // Indexes -1, -1 signal a selection change rather than a content change. The item is not
        // checked against the list, and null clears the selection so the next added element is
        // selected.
        fireContentsChanged(this, -1, -1);
    }

    public Object getSelectedItem() {
        return selectedItem;
    }
}
