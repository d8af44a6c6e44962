/*
 * Checks that aliases live in user Preferences, under the node of the key. Each alias is a key
 * there, and its value is the printer name. A model lists only its own printer's aliases. Refusals
 * come as error dialogs. The node is removed after each test.
 */
package serviceui.models;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

import serviceui.TestApp;

/**
 * A printer's UPOS aliases in a registry node of the test's own.
 */
public class UposAliasListModelTest {

    private static final String PREF_KEY = "serviceui-test/uposaliases";

    @After
    public void removeRegistry() throws Exception {
        Preferences.userRoot().node("serviceui-test").removeNode();
    }

    /** Adds the alias as the window does, answering the error dialog that must refuse it. */
    private void refuse(final UposAliasListModel model, final String alias, String message) throws Exception {
        // invokeLater because the error dialog blocks; answerDialog dismisses it, and
        // invokeAndWait then waits for addElement to return.
        SwingUtilities.invokeLater(() -> model.addElement(alias));
        TestApp.answerDialog(message);
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void aliasesAreKeptInTheRegistry() throws Exception {
        Preferences registry = Preferences.userRoot().node(PREF_KEY);
        UposAliasListModel model = new UposAliasListModel(PREF_KEY, "MT_USB_Printer");
        model.addElement("Receipt1");
        model.addElement("Label1");
        // A new model reads back what the first one stored, in the order Label1, Receipt1.
        assertArrayEquals(new Object[] { "Label1", "Receipt1" }, new UposAliasListModel(PREF_KEY, "MT_USB_Printer").toArray());
        assertEquals(0, new UposAliasListModel(PREF_KEY, "OtherPrinter").size());

        model.removeElementAt(model.indexOf("Receipt1"));
        assertArrayEquals(new Object[] { "Label1" }, model.toArray());
        assertArrayEquals(new Object[] { "Label1" }, new UposAliasListModel(PREF_KEY, "MT_USB_Printer").toArray());

        refuse(model, "", "Please enter an alias");
        // The alias is refused even for another printer, because aliases are unique across all
        // printers.
        refuse(new UposAliasListModel(PREF_KEY, "OtherPrinter"), "Label1", "The alias Label1 is already registered");
        assertArrayEquals(new Object[] { "Label1" }, model.toArray());
        // After the refusals the node still holds exactly one key.
        assertArrayEquals(new String[] { "Label1" }, registry.keys());
        assertEquals("MT_USB_Printer", registry.get("Label1", null));
    }
}
