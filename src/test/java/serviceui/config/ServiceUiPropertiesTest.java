/*
 * Checks that setProperty overrides a setting in the shared singleton, that an absent key yields
 * the given default, and that reload discards in-memory changes and restores MT_USB_Printer.
 */
package serviceui.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The settings in mtservice.properties of the working folder.
 */
public class ServiceUiPropertiesTest {

    @Test
    public void reloadUndoesWhatWasSet() {
        ServiceUiProperties properties = ServiceUiProperties.getInstance();
        assertEquals("MT_USB_Printer", properties.getProperty("PrinterRegName"));
        properties.setProperty("PrinterRegName", "OtherPrinter");
        assertEquals("OtherPrinter", properties.getProperty("PrinterRegName", "MT_USB_Printer"));
        assertEquals("MT_USB_Printer", properties.getProperty("NoSuchKey", "MT_USB_Printer"));
        properties.reload();
        assertEquals("MT_USB_Printer", properties.getProperty("PrinterRegName"));
    }
}
