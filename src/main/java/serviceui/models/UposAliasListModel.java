package serviceui.models;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

public class UposAliasListModel extends DefaultListModel {

    private String m_sPrefKey = "";
    private String m_sPrinterName = "";
    private List<String> m_Aliases = new ArrayList<String>();

    private void addAliasToRegistry(String newAlias) throws java.lang.IllegalArgumentException {
    }

    private void removeAliasFromRegistry(String remAlias) throws java.lang.IllegalArgumentException {
    }

    //DefaultListModel methods
    @Override
    public void addElement(Object obj) {
        // The registry is updated first, so a rejected alias never reaches the list and the user
        // sees the exception message instead.
        try {
            this.addAliasToRegistry((String) obj);
            super.addElement(obj);
        } catch (java.lang.IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void removeElementAt(int index) {
        // The alias is read before removal because the index stops pointing to it once the element
        // is gone.
        String alias = (String) super.get(index);

        // If the registry rejects the removal, the list entry is kept so the two stay in step.
        try {
            this.removeAliasFromRegistry(alias);
            super.removeElementAt(index);
        } catch (java.lang.IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

}
