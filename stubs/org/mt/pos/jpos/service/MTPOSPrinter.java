/*
 * Stand-in for the printer maker's JavaPOS printer service, which can't be had (see README): it
 * keeps the device's memory in "<logical name>.properties" in the folder named by the system
 * property "mtpos.devices" (default "stubs/devices"), and writes an uploaded firmware image to
 * "<logical name>.firmware" beside it.
 */
package org.mt.pos.jpos.service;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Properties;

import jpos.JposConst;
import jpos.JposException;

public class MTPOSPrinter {

    // direct IO command codes: the object is a StringBuffer holding the key, replaced by its value
    public static final int DI_GET_VALUE = 1;
    // the object is the firmware image, a byte[]
    public static final int DI_UPLOAD_FIRMWARE = 2;

    private File m_FirmwareFile = null;
    private Properties m_Memory = null;
    private boolean m_bClaimed = false;
    private boolean m_bEnabled = false;

    public void open(String logicalName) throws JposException {
        File folder = new File(System.getProperty("mtpos.devices", "stubs/devices"));
        File deviceFile = new File(folder, logicalName + ".properties");
        if (!deviceFile.isFile()) {
            throw new JposException(JposConst.JPOS_E_NOEXIST, "No printer named " + logicalName);
        }
        Properties memory = new Properties();
        try (FileInputStream in = new FileInputStream(deviceFile)) {
            memory.load(in);
        } catch (IOException ex) {
            throw new JposException(JposConst.JPOS_E_FAILURE, "Can not read " + deviceFile, ex);
        }
        m_FirmwareFile = new File(folder, logicalName + ".firmware");
        m_Memory = memory;
    }

    public void claim(int timeout) throws JposException {
        if (m_Memory == null) {
            throw new JposException(JposConst.JPOS_E_CLOSED, "Printer is not open");
        }
        m_bClaimed = true;
    }

    public void setDeviceEnabled(boolean enabled) throws JposException {
        if (!m_bClaimed) {
            throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "Printer is not claimed");
        }
        m_bEnabled = enabled;
    }

    public void release() throws JposException {
        if (!m_bClaimed) {
            throw new JposException(JposConst.JPOS_E_NOTCLAIMED, "Printer is not claimed");
        }
        m_bClaimed = false;
        m_bEnabled = false;
    }

    public void close() throws JposException {
        if (m_Memory == null) {
            throw new JposException(JposConst.JPOS_E_CLOSED, "Printer is not open");
        }
        m_bClaimed = false;
        m_bEnabled = false;
        m_Memory = null;
    }

    public void directIO(int command, int[] data, Object object) throws JposException {
        if (!m_bEnabled) {
            throw new JposException(JposConst.JPOS_E_DISABLED, "Printer is not open, claimed and enabled");
        }
        if (command == DI_GET_VALUE) {
            StringBuffer buffer = (StringBuffer) object;
            String value = m_Memory.getProperty(buffer.toString());
            if (value == null) {
                throw new JposException(JposConst.JPOS_E_ILLEGAL, "Printer holds no " + buffer);
            }
            buffer.replace(0, buffer.length(), value);
        } else if (command == DI_UPLOAD_FIRMWARE) {
            try {
                Files.write(m_FirmwareFile.toPath(), (byte[]) object);
            } catch (IOException ex) {
                throw new JposException(JposConst.JPOS_E_FAILURE, "Can not write " + m_FirmwareFile, ex);
            }
        } else {
            throw new JposException(JposConst.JPOS_E_ILLEGAL, "Unknown direct IO command " + command);
        }
    }
}
