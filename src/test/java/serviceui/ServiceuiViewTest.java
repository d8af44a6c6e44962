/*
 * Drives the one running application window through TestApp: it finds components by class and
 * name, changes them on the event thread and then reads the results. The tests check the start
 * layout, that choosing the label printer fills every field from the device's memory, and that the
 * firmware button writes the chosen file and stays disabled until the progress ends.
 */
package serviceui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serviceui.version.Version;

/**
 * The main window, used as a user uses it, on the stand-in printer.
 */
public class ServiceuiViewTest {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    private ServiceuiApp m_App;
    private JFrame m_Frame;

    @Before
    public void start() throws Exception {
        // The program is launched only once per JVM, so every test here shares one window and
        // whatever state earlier tests left in it.
        m_App = TestApp.start();
        m_Frame = m_App.getMainFrame();
    }

    private String text(String field) {
        return TestApp.find(m_Frame, JTextField.class, field).getText();
    }

    @Test
    public void startShowsSelectionFieldsAndVersion() {
        assertTrue(m_Frame.isShowing());
        assertEquals(new Dimension(800, 600), m_Frame.getSize());
        assertEquals(2, TestApp.find(m_Frame, JComboBox.class, null).getItemCount());
        assertTrue(TestApp.find(m_Frame, JTextField.class, "PrinterID").isShowing());
        assertTrue(TestApp.find(m_Frame, JLabel.class, "version").getText().contains(Version.VersionIdentifier));
    }

    @Test
    public void choosingTheLabelPrinterReadsIt() throws Exception {
        final JComboBox selection = TestApp.find(m_Frame, JComboBox.class, null);
        // invokeAndWait lets the selection listener and the model read finish before the
        // assertions run.
        SwingUtilities.invokeAndWait(() -> selection.setSelectedIndex(1));
        assertEquals(1, m_App.m_currentSelectedPrinterNo);
        assertEquals("PRN000123456", text("PrinterID"));
        assertEquals("LP 300 USB : 0x43", text("PrinterModel"));
        assertEquals("90mm/s", text("PrinterSpeed"));
        assertEquals("7", text("Contrast"));
        assertEquals("2", text("Tolerance"));
        for (String flag : new String[] { "TakeSensorEnabled", "LowStockSensorEnabled", "TakeUpMotorEnabled", "BackupEnabled", "LabelPrinter" }) {
            assertEquals(flag, "true", text(flag));
        }
        // Every text field in the data grid, which is the parent of PrinterID, must have received
        // a value from the read and no longer show "Please select printer".
        for (java.awt.Component field : TestApp.find(m_Frame, JTextField.class, "PrinterID").getParent().getComponents()) {
            if (field instanceof JTextField) {
                assertNotEquals(field.getName(), "Please select printer", ((JTextField) field).getText());
            }
        }
    }

    @Test
    public void firmwareButtonUploadsTheChosenFile() throws Exception {
        byte[] image = new byte[4096];
        new Random().nextBytes(image);
        final File imageFile = m_Folder.newFile("fw.bin");
        Files.write(imageFile.toPath(), image);
        File firmware = new File(TestApp.devices(), "MT_USB_Printer.firmware");
        // Deleting first means only this upload can produce the file compared below.
        firmware.delete();

        final JButton button = TestApp.find(m_Frame, JButton.class, "firmwareButton");
        // invokeLater rather than invokeAndWait, because the click opens a modal file dialog that
        // does not return until it is answered.
        SwingUtilities.invokeLater(() -> button.doClick());
        // Waits up to 20 seconds for a showing window that contains a file chooser.
        final JFileChooser chooser = TestApp.waitFor(JFileChooser.class, c -> true);
        SwingUtilities.invokeLater(() -> {
            chooser.setSelectedFile(imageFile);
            chooser.approveSelection();
        });
        // Polls for at most 10 seconds, until the written file is as long as the image.
        for (int i = 0; (i < 100) && (firmware.length() < image.length); i++) {
            Thread.sleep(100);
        }
        assertArrayEquals(image, Files.readAllBytes(firmware.toPath()));
        assertFalse(button.isEnabled());
        // the progress monitor runs for a minute
        for (int i = 0; (i < 900) && !button.isEnabled(); i++) {
            Thread.sleep(100);
        }
        // The wait above allows up to 90 seconds for the button to come back.
        assertTrue(button.isEnabled());
        // Dismisses the closing dialog so it does not stay open into later tests.
        TestApp.answerDialog("Firmwareupdate finished");
    }
}
