/*
 * Stand-in for the printer service's firmware upload command (see README): hands the whole image
 * to the device in one direct IO call.
 */
package org.mt.pos.jpos.service.directio;

import jpos.JposException;

import org.mt.pos.jpos.service.MTPOSPrinter;

public class DiUploadFirmware {

    private byte[] m_Image;

    public DiUploadFirmware(byte[] image) {
        m_Image = image;
    }

    public void callDirectIO(MTPOSPrinter printer) throws JposException {
        printer.directIO(MTPOSPrinter.DI_UPLOAD_FIRMWARE, new int[] { m_Image.length }, m_Image);
    }
}
