/*
 * Stand-in for the printer service's direct IO get commands (see README): the shared code of the
 * DiGet and DiIs commands. Each asks the device for the value that it holds under the command's
 * own name less "Di", e.g. "GetPrinterVersionId".
 */
package org.mt.pos.jpos.service.directio;

import jpos.JposException;

import org.mt.pos.jpos.service.MTPOSPrinter;

public abstract class DiCommand {

    private String m_sReturnvalue = null;

    public void callDirectIO(MTPOSPrinter printer) throws JposException {
        StringBuffer value = new StringBuffer(getClass().getSimpleName().substring(2));
        printer.directIO(MTPOSPrinter.DI_GET_VALUE, new int[1], value);
        m_sReturnvalue = value.toString();
    }

    public String getReturnvalue() {
        return m_sReturnvalue;
    }
}
