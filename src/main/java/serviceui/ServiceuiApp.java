/*
 * Starts either a desktop service tool or a command-line firmware upload for a point-of-sale
 * printer, with main choosing between them from the arguments. With no arguments the application
 * framework is launched: the constructor opens, claims and enables the printer named in the
 * settings, then startup builds the main view and pins its window to 800 by 600 at the origin.
 * With -uploadfirmware and a file name, uploadFirmware reads the whole file into memory and opens
 * its own printer instance. It sends the image as one direct-IO command and releases and closes
 * that printer in a finally block.
 */
package serviceui;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import jpos.JposException;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;
import org.mt.pos.jpos.service.MTPOSPrinter;
import org.mt.pos.jpos.service.directio.DiUploadFirmware;

import serviceui.config.ServiceUiProperties;

/**
 * The main class of the application.
 */
public class ServiceuiApp extends SingleFrameApplication {

    //current selected printer
    public MTPOSPrinter m_CurrentPrinter;
    public int m_currentSelectedPrinterNo = 0;

    /**
     * Set in startup; holds the main view whose frame receives the resize listener.
     */
    private ServiceuiView m_MainView = null;

    public ServiceuiApp()
    {
        // Touching the singleton loads mtservice.properties before the printer name is read from
        // it.
        ServiceUiProperties.getInstance();
        m_CurrentPrinter = new MTPOSPrinter();
        try
        {
            // The name comes from the PrinterRegName setting, falling back to MT_USB_Printer when
            // the key or the file is missing; JavaPOS requires open, then claim (here with a 5000
            // ms timeout), then enable.
            m_CurrentPrinter.open(ServiceUiProperties.getInstance().getProperty("PrinterRegName", "MT_USB_Printer"));
            m_CurrentPrinter.claim(5000);
            m_CurrentPrinter.setDeviceEnabled(true);
        } catch (JposException ex) {
            // A failure in open, claim or enable lands here; the dialog's answer is ignored and
            // the application quits either way.
            JOptionPane.showConfirmDialog(null, "Can not open printer, quitting application: " + ex.getMessage(), "", JOptionPane.YES_NO_OPTION);
		    // Quit
		    quit(null);        
        }


    }

    // Event listener for resize Window     --> in ResizeListener
    public class ResizeListener extends WindowAdapter {
      /**
       * Runs when the frame is first shown and fixes it at the screen origin with an 800 by 600
       * size.
       */
      public void windowOpened( WindowEvent e ){
        Window src = (Window)e.getSource();
        src.setBounds(0,0,800,600);
      }
    }

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        m_MainView = new ServiceuiView(this);
        m_MainView.getFrame().addWindowListener( new ResizeListener());
        show(m_MainView);
    }

    // Override this method, so nothing will change
    @Override protected void configureWindow(Window root) {
        // nothing
    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of serviceuiApp
     */
    public static ServiceuiApp getApplication() {
        return Application.getInstance(ServiceuiApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        boolean showHelp = false;
        // Only zero or two arguments are accepted, and the option is matched ignoring case, so
        // -UploadFirmware also works; any other count or option prints usage and exits with status
        // 1.
        if (args.length == 0)
        {
            launch(ServiceuiApp.class, args);
        }
        else if (args.length == 2)
        {
            if (args[0].compareToIgnoreCase("-uploadfirmware") == 0)
            {
                // Runs without launching the GUI; any failure leaves as a RuntimeException.
                uploadFirmware(args[1]);
            }
            else
            {
                showHelp = true;
            }
        }
        else
        {
            showHelp = true;
        }

        if (showHelp)
        {

            System.out.println("Usage:");
            System.out.println( ServiceuiApp.class.getSimpleName() + " [[Options] [Arguments]]");
            System.out.println("Options:");
            System.out.println(" -uploadfirmware <firmwarefilename>");
            System.exit(1);

        }

    }

    public static void uploadFirmware(String sFirmwareFilename)
    {
        MTPOSPrinter printer = null;

        File imageFile = new File(sFirmwareFilename);

        // A missing, unreadable or directory path skips the whole upload without any message.
        if ((imageFile.canRead()) && (imageFile.isFile()))
        {
            long imageFileSize = imageFile.length();
            // The buffer is sized from the file length, so a 1,048,576-byte image gives a
            // 1,048,576-byte buffer that readNBytes fills completely.
            byte buff[] = new byte[(int)imageFileSize];
            FileInputStream fStr = null;
            /// read Firmwareimage from file
            try {
                // A failed open is reported separately from a failed read below, and both abort
                // before any printer is created.
                fStr = new FileInputStream(imageFile);
            } catch (FileNotFoundException ex) {
                Logger.getLogger(ServiceuiView.class.getName()).log(Level.SEVERE, "Couldnt access Imagefile", ex);
                throw new RuntimeException("Failed to flash image:" + ex.getMessage());
            }

            try (FileInputStream in = fStr) {
                // Reads until the buffer is full; the stream is closed on every path.
                in.readNBytes(buff, 0, buff.length);
            } catch (IOException ex) {
                Logger.getLogger(ServiceuiView.class.getName()).log(Level.SEVERE, "Couldnt close Imagefile", ex);
                throw new RuntimeException("Failed to flash image:" + ex.getMessage());
            }

            try
            {
                // Init Printer Service
                ServiceUiProperties.getInstance();
                printer = new MTPOSPrinter();

                try
                {
                    // Uses the same PrinterRegName setting as the GUI, but with a different
                    // fallback name.
                    printer.open(ServiceUiProperties.getInstance().getProperty("PrinterRegName", "IllegalPrinter"));
                    printer.claim(5000);
                    printer.setDeviceEnabled(true);

                    DiUploadFirmware cmd = new DiUploadFirmware(buff);

                    // The whole image is handed to the device in a single direct-IO call.
                    cmd.callDirectIO(printer);


                } catch (JposException ex) {
                    Logger.getLogger(ServiceuiView.class.getName()).log(Level.SEVERE, "Couldnt claim printer", ex);
                    throw new RuntimeException("Failed to flash image:" + ex.getMessage());
                }


            } catch (Exception ex)
            {
				// The RuntimeException from the inner catch is caught here as well and wrapped
				// again, so callers get a message starting "Failed to upload image:" that contains
				// the earlier one.
				Logger.getLogger(ServiceuiApp.class.getName()).log(Level.SEVERE, null, ex);
                throw new RuntimeException("Failed to upload image:" + ex.getMessage());
            }
            finally
            {

                try {
                    // Runs even when open or claim failed; close runs even when release fails.
                    try {
                        printer.release();
                    } finally {
                        printer.close();
                    }
                } catch (JposException ex)
                {
                    // Release or close failures are only logged, so they do not replace an
                    // exception already leaving the method.
                    Logger.getLogger(ServiceuiApp.class.getName()).log(Level.SEVERE, "couldnt release/close printer", ex);
                }

            }
}

        }



}
