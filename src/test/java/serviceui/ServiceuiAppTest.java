/*
 * Starts the program in separate JVMs through TestApp.run, then checks the exit status and the
 * captured output; one test instead calls the static upload in this process. An unknown option,
 * and -help followed by an extra argument, must both exit with 1 and print the usage. Uploads
 * compare the bytes of a random image with the firmware file written in the device folder. A
 * printer name with no device must fail, as an exception or as a message, depending on the start.
 */
package serviceui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import serviceui.config.ServiceUiProperties;

/**
 * The program's starts by their arguments, run as a user runs them.
 */
public class ServiceuiAppTest {

    @Rule
    public TemporaryFolder m_Folder = new TemporaryFolder();

    @Test
    public void otherArgumentsPrintTheUsage() throws Exception {
        File output = m_Folder.newFile();
        assertEquals(1, TestApp.run(m_Folder.getRoot(), output, "serviceui.ServiceuiApp", "-x"));
        assertTrue(new String(Files.readAllBytes(output.toPath())).startsWith("Usage:"));
        assertEquals(1, TestApp.run(m_Folder.getRoot(), output, "serviceui.ServiceuiApp", "-help", "fw.bin"));
        assertTrue(new String(Files.readAllBytes(output.toPath())).startsWith("Usage:"));
    }

    @Test
    public void uploadFirmwareSendsTheFileToThePrinter() throws Exception {
        byte[] image = new byte[5000];
        new Random().nextBytes(image);
        File imageFile = m_Folder.newFile("fw.bin");
        Files.write(imageFile.toPath(), image);
        File firmware = new File(TestApp.devices(), "MT_USB_Printer.firmware");
        // Deleting first means a file left by an earlier run cannot make the comparison pass.
        firmware.delete();
        // from the root, with its settings file
        assertEquals(0, TestApp.run(new File("."), m_Folder.newFile(), "serviceui.ServiceuiApp", "-uploadfirmware", imageFile.getPath()));
        assertArrayEquals(image, Files.readAllBytes(firmware.toPath()));
    }

    @Test
    public void uploadFirmwareFailsWithoutThePrinter() throws Exception {
        File imageFile = m_Folder.newFile("fw.bin");
        Files.write(imageFile.toPath(), new byte[] { 1, 2, 3 });
        // This changes the process-wide settings singleton, so the finally block reloads it for
        // the tests that follow.
        ServiceUiProperties.getInstance().setProperty("PrinterRegName", "NoSuchPrinter");
        try {
            ServiceuiApp.uploadFirmware(imageFile.getPath());
            fail("uploaded to no printer");
        } catch (RuntimeException ex) {
            assertTrue(ex.getMessage().startsWith("Failed to upload image:"));
        } finally {
            ServiceUiProperties.getInstance().reload();
        }
    }

    @Test
    public void startWithoutThePrinterSaysSoAndQuits() throws Exception {
        // The child runs in this folder, so this settings file names a printer for which no device
        // exists.
        Files.write(m_Folder.newFile("mtservice.properties").toPath(), "PrinterRegName=NoSuchPrinter\n".getBytes());
        File output = m_Folder.newFile();
        // TestApp answers the dialog
        assertEquals(0, TestApp.run(m_Folder.getRoot(), output, "serviceui.TestApp"));
        assertTrue(new String(Files.readAllBytes(output.toPath())).contains("Can not open printer"));
    }
}
