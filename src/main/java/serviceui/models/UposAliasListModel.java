/*
 * Keeps a Swing list of UPOS alias names in step with a Java Preferences node under the user root,
 * where each key is an alias and its value is a printer name. The constructor loads only the keys
 * whose value equals this printer's name. addElement and removeElementAt first change the node and
 * flush it, and only after that succeeds do they change the visible list. Validation and flush
 * failures surface as IllegalArgumentException and are shown in an error dialog rather than thrown
 * to the caller.
 */
package serviceui.models;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.DefaultListModel;
import javax.swing.JOptionPane;

/**
 * The UPOS aliases of one printer, kept in the registry: the Java Preferences user node m_sPrefKey,
 * one key per alias whose value is the printer name.
 */
public class UposAliasListModel extends DefaultListModel {

    private String m_sPrefKey = "";
    private String m_sPrinterName = "";
    private List<String> m_Aliases = new ArrayList<String>();

    public UposAliasListModel(String prefKey, String printerName) {
        m_sPrefKey = prefKey;
        m_sPrinterName = printerName;
        // The aliases already registered for this printer are listed without registering them again.
        try {
            Preferences registry = Preferences.userRoot().node(m_sPrefKey);
            for (String alias : registry.keys()) {
                // Aliases in the same node that map to other printers are skipped; the comparison
                // is made on the printer name, so a missing value just fails the test.
                if (m_sPrinterName.equals(registry.get(alias, null))) {
                    m_Aliases.add(alias);
                    // Calls the superclass directly because the overridden addElement would try to
                    // register the alias again and reject it as already registered.
                    super.addElement(alias);
                }
            }
        } catch (BackingStoreException e) {
            // A read failure is only logged, leaving the list empty or holding the aliases read so
            // far.
            Logger.getLogger(UposAliasListModel.class.getName()).log(Level.SEVERE, "Couldnt read the UPOS aliases", e);
        }
    }

    private void addAliasToRegistry(String newAlias) throws java.lang.IllegalArgumentException {
        Preferences registry = Preferences.userRoot().node(m_sPrefKey);
        if ((newAlias == null) || (newAlias.length() == 0)) {
            throw new IllegalArgumentException("Please enter an alias");
        }
        // Keys are unique across the whole node, so an alias already mapped to a different printer
        // is rejected as well.
        if (registry.get(newAlias, null) != null) {
            throw new IllegalArgumentException("The alias " + newAlias + " is already registered");
        }
        registry.put(newAlias, m_sPrinterName);
        // If flushing throws, the alias is not added to m_Aliases or the list, although the put
        // has already been applied to the node.
        flushRegistry(registry);
        m_Aliases.add(newAlias);
    }

    private void removeAliasFromRegistry(String remAlias) throws java.lang.IllegalArgumentException {
        Preferences registry = Preferences.userRoot().node(m_sPrefKey);
        // Only the key's existence is checked, not which printer it maps to.
        if (registry.get(remAlias, null) == null) {
            throw new IllegalArgumentException("The alias " + remAlias + " is not registered");
        }
        registry.remove(remAlias);
        flushRegistry(registry);
        m_Aliases.remove(remAlias);
    }

    private void flushRegistry(Preferences registry) throws java.lang.IllegalArgumentException {
        try {
            registry.flush();
        } catch (BackingStoreException e) {
            throw new IllegalArgumentException("Couldnt write the UPOS aliases: " + e.getMessage());
        }
    }

    //DefaultListModel methods
    @Override
    public void addElement(Object obj) {
        try {
            // A non-String element throws ClassCastException here, which is not caught.
            this.addAliasToRegistry((String) obj);
            super.addElement(obj);
        } catch (java.lang.IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    public void removeElementAt(int index) {
        // An out-of-range index throws from get before the preferences node is touched.
        String alias = (String) super.get(index);

        try {
            this.removeAliasFromRegistry(alias);
            super.removeElementAt(index);
        } catch (java.lang.IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, e.getMessage(),
                            "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

}
