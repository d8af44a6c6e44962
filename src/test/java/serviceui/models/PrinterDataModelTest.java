/*
 * Reads the started program's current printer into a new PrinterDataModel and checks its values.
 * It then swaps in a second device with the flags off, a tolerance of 9 and no position sensor
 * intensity. The results show that the read stops at the missing value: the flags change, the
 * tolerance keeps its earlier "2", and the model reports itself as modified by user.
 */
package serviceui.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import org.junit.Test;
import org.mt.pos.jpos.service.MTPOSPrinter;

import serviceui.ServiceuiApp;
import serviceui.TestApp;

/**
 * Reading the current printer of the started program.
 */
public class PrinterDataModelTest {

    @Test
    public void updateModelReadsThePrinter() throws Exception {
        TestApp.start();
        PrinterDataModel model = new PrinterDataModel();
        model.updateModel();
        assertEquals("PRN000123456", model.getPrinterID());
        assertEquals("LP 300 USB : 0x43", model.getPrinterModel());
        // Speed is compared by the selection number of Speed90; the window shows the same value as
        // "90mm/s".
        assertEquals(SpeedSelectionModelItem.EnumSpeed.Speed90.getNo(), model.getPrinterSpeed().getSelectionNo());
        assertEquals(7, model.getContrast());
        assertTrue(model.isTakeSensingEnabled() && model.isLowStockSensingEnabled() && model.isTakeUpMotorEnabled() && model.isBackupFunctionEnabled());
        assertEquals("2", model.getTolerance());
        // A complete read leaves the modified-by-user flag false.
        assertFalse(model.isModifiedByUser());
    }

    @Test
    public void aValueThePrinterLacksEndsTheRead() throws Exception {
        ServiceuiApp app = TestApp.start();
        PrinterDataModel model = new PrinterDataModel();
        model.updateModel();

        // the same printer with the flags off, another tolerance and no position sensor intensity
        Properties memory = new Properties();
        File devices = TestApp.devices();
        // Starts from the copy of the shipped printer, so only the changes below differ.
        try (FileInputStream in = new FileInputStream(new File(devices, "MT_USB_Printer.properties"))) {
            memory.load(in);
        }
        for (String flag : new String[] { "IsTakeSensorEnabled", "IsLowStockSensorEnabled", "IsTakeUpMotorEnabled", "IsBackupEnabled" }) {
            memory.setProperty(flag, "0");
        }
        memory.setProperty("GetTolerance", "9");
        // With the key gone, DI_GET_VALUE for GetPosSensorIntensity throws a JposException.
        memory.remove("GetPosSensorIntensity");
        try (FileOutputStream out = new FileOutputStream(new File(devices, "Lacking.properties"))) {
            memory.store(out, null);
        }
        MTPOSPrinter lacking = new MTPOSPrinter();
        // open, claim and enable must come in this order, because directIO refuses to run unless
        // the device is enabled.
        lacking.open("Lacking");
        lacking.claim(5000);
        lacking.setDeviceEnabled(true);

        MTPOSPrinter current = app.m_CurrentPrinter;
        // The swap is undone in finally, so later tests read the shipped printer again.
        app.m_CurrentPrinter = lacking;
        try {
            model.updateModel();
        } finally {
            app.m_CurrentPrinter = current;
        }
        assertFalse(model.isTakeSensingEnabled() || model.isLowStockSensingEnabled() || model.isTakeUpMotorEnabled() || model.isBackupFunctionEnabled());
        assertEquals("2", model.getTolerance());
        assertTrue(model.isModifiedByUser());
    }
}
