/*
 * Holds the identity and settings of the currently selected printer as bound properties that Swing
 * views can observe. updateModel reads the values from the printer through a fixed sequence of
 * direct-I/O commands and passes each reply to the matching setter. Each setter stores the value
 * and fires a change event through a private PropertyChangeSupport, which is where the overridden
 * listener methods register listeners. Most setters also mark the model as modified, and a
 * completed refresh clears that mark again, so it then reflects only later edits. Until a refresh
 * succeeds, text properties show a placeholder and numeric and boolean properties keep their
 * defaults.
 */
package serviceui.models;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import jpos.JposException;

import org.mt.pos.jpos.service.directio.DiGetContrast;
import org.mt.pos.jpos.service.directio.DiGetElectronicsPartNumber;
import org.mt.pos.jpos.service.directio.DiGetElectronicsProductionDates;
import org.mt.pos.jpos.service.directio.DiGetElectronicsRevisions;
import org.mt.pos.jpos.service.directio.DiGetGapLength;
import org.mt.pos.jpos.service.directio.DiGetLabelCounter;
import org.mt.pos.jpos.service.directio.DiGetLabelLength;
import org.mt.pos.jpos.service.directio.DiGetPaperOffset;
import org.mt.pos.jpos.service.directio.DiGetPosSensorIntensity;
import org.mt.pos.jpos.service.directio.DiGetPosSensorThreshold;
import org.mt.pos.jpos.service.directio.DiGetPosSensorToPrintHeadDistance;
import org.mt.pos.jpos.service.directio.DiGetPrinterArticleNumber;
import org.mt.pos.jpos.service.directio.DiGetPrinterModel;
import org.mt.pos.jpos.service.directio.DiGetPrinterSerialNumber;
import org.mt.pos.jpos.service.directio.DiGetPrinterVersionId;
import org.mt.pos.jpos.service.directio.DiGetReceiptCounter;
import org.mt.pos.jpos.service.directio.DiGetSWFirmwareCountry;
import org.mt.pos.jpos.service.directio.DiGetSWFirmwareId;
import org.mt.pos.jpos.service.directio.DiGetSWFirmwareVersion;
import org.mt.pos.jpos.service.directio.DiGetSpeed;
import org.mt.pos.jpos.service.directio.DiGetTakeLabelSensorThreshold;
import org.mt.pos.jpos.service.directio.DiGetTolerance;
import org.mt.pos.jpos.service.directio.DiIsBackupEnabled;
import org.mt.pos.jpos.service.directio.DiIsLowStockSensorEnabled;
import org.mt.pos.jpos.service.directio.DiIsTakeSensorEnabled;
import org.mt.pos.jpos.service.directio.DiIsTakeUpMotorEnabled;

import serviceui.ServiceuiApp;

public class PrinterDataModel extends JComponent {
	/**
	 * Text properties start with this placeholder so views show a prompt until updateModel
	 * replaces it. A refresh stops at the first JposException, so properties after the failing
	 * command keep the placeholder or their previous value.
	 */
	private String PrinterID = "Please select printer";
	private String PrinterArticleNo = "Please select printer";
	private String PrinterSerialNo = "Please select printer";
	private String FirmwareID = "Please select printer";
	private String FirmwareVersion = "Please select printer";
	private String FirmwareCountry = "Please select printer";
	private String ElectronicsPartNo = "Please select printer";
	private String ElectronicsRevision = "Please select printer";
	private String ElectronicsProductionDate = "Please select printer";
	private String ReceiptCounter = "Please select printer";
	private String LabelCounter = "Please select printer";
        private String LabelLength = "Please select printer";
        private String GapLength = "Please select printer";
        private String PosSensorPrintHeadDistance = "Please select printer";
        private String PosSensorIntensity = "Please select printer";
        private String PosSensorThreshold = "Please select printer";
        private String TakeSensorThreshold = "Please select printer";
        private String Tolerance = "Please select printer";

        /**
         * Flags start false and are set true by a refresh only when the printer's reply is exactly
         * "1".
         */
        private boolean TakeSensingEnabled = false;
        private boolean LowStockSensingEnabled = false;
        private boolean TakeUpMotorEnabled = false;
        private boolean BackupFunctionEnabled = false;
        /**
         * Defaults to Speed125 until a refresh parses the printer's speed number.
         */
        private SpeedSelectionModelItem PrinterSpeed = new SpeedSelectionModelItem(SpeedSelectionModelItem.EnumSpeed.Speed125);
        private String PaperOffset = "Please select printer";
        /**
         * Held as an int, so the contrast reply must be a decimal integer; it is 0 before any
         * refresh.
         */
        private int Contrast = 0;
        /**
         * Not read by updateModel. It changes only through setLabelPrinter, and unlike the
         * printer-value setters, changing it does not mark the model as modified.
         */
        private boolean LabelPrinter = false;
        private String PrinterModel = "Please select printer";

        /**
         * Set true by every value setter except setLabelPrinter and setPrinterModel, and reset to
         * false at the end of a completed updateModel, so it separates later edits from freshly
         * loaded values. A failed refresh leaves it true if any setter ran before the failure.
         */
        private boolean modifiedByUser = false;
	
	/**
	 * Holds every listener registered on this model. All property events fire through it,
	 * synchronously on the thread that calls the setter.
	 */
	private PropertyChangeSupport propertySupport;

    /**
     * propertySupport is built with this model as its source, so listeners see the model itself in
     * getSource.
     */
    public PrinterDataModel() {
        propertySupport = new PropertyChangeSupport(this);
    }

    /**
     * Sends one command at a time on the calling thread, so a slow device blocks that thread for
     * the whole sequence. A JposException ends the refresh at that command and is only logged.
     * Values read before it stay updated and have already fired events, while later ones keep
     * their previous values. Substring and number-parsing failures are not caught and propagate to
     * the caller.
     */
    public void updateModel() {
        try {
            DiGetPrinterVersionId cmd = new DiGetPrinterVersionId();
            // Every command goes to the application's m_CurrentPrinter, so changing that reference
            // before calling this method changes which device is read.
            cmd.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            // The version reply must be at least 22 characters long. Its first 12 characters
            // become the printer ID, and the single character at index 21 is kept for the model
            // string below.
            setPrinterID(cmd.getReturnvalue().substring(0,12));
            String printerVersionIDStr = cmd.getReturnvalue().substring(21,22);

            // The model name is fetched second because the displayed model string combines it with
            // the version character taken from the first reply.
            DiGetPrinterModel cmd2 = new DiGetPrinterModel();
            cmd2.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            String printerModelStr = cmd2.getReturnvalue();

            // Formats the version character's first byte, in the platform default charset, as two
            // hex digits. For example, a model reply "X" with version character 'A' gives "X :
            // 0x41".
            if(printerVersionIDStr.length() == 1) {
                setPrinterModel(String.format("%s : 0x%02X", printerModelStr, printerVersionIDStr.getBytes()[0]));
            }
            else {
                setPrinterModel(String.format("%s : -", printerModelStr));
            }

            DiGetPrinterArticleNumber cmd1 = new DiGetPrinterArticleNumber();
            cmd1.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPrinterArticleNo(cmd1.getReturnvalue());

            DiGetPrinterSerialNumber cmd3 = new DiGetPrinterSerialNumber();
            cmd3.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPrinterSerialNo(cmd3.getReturnvalue());

            DiGetReceiptCounter cmd4 = new DiGetReceiptCounter();
            cmd4.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setReceiptCounter(cmd4.getReturnvalue());

            DiGetLabelCounter cmd5 = new DiGetLabelCounter();
            cmd5.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setLabelCounter(cmd5.getReturnvalue());

            DiGetElectronicsPartNumber cmd6 = new DiGetElectronicsPartNumber();
            cmd6.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setElectronicsPartNo(cmd6.getReturnvalue());

            DiGetElectronicsRevisions cmd7 = new DiGetElectronicsRevisions();
            cmd7.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setElectronicsRevision(cmd7.getReturnvalue());

            DiGetElectronicsProductionDates cmd8 = new DiGetElectronicsProductionDates();
            cmd8.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setElectronicsProductionDate(cmd8.getReturnvalue());

            DiGetSWFirmwareId cmd9 = new DiGetSWFirmwareId();
            cmd9.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setFirmwareID(cmd9.getReturnvalue());

            DiGetSWFirmwareVersion cmd10 = new DiGetSWFirmwareVersion();
            cmd10.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setFirmwareVersion(cmd10.getReturnvalue());

            DiGetSWFirmwareCountry cmd11 = new DiGetSWFirmwareCountry();
            cmd11.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setFirmwareCountry(cmd11.getReturnvalue());

            // Lengths, offsets and thresholds are stored as the reply text without parsing, so
            // whatever the printer returns reaches the views unchanged.
            DiGetLabelLength cmd12 = new DiGetLabelLength();
            cmd12.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setLabelLength(cmd12.getReturnvalue());

            DiGetGapLength cmd13 = new DiGetGapLength();
            cmd13.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setGapLength(cmd13.getReturnvalue());

            DiGetSpeed cmd14 = new DiGetSpeed();
            cmd14.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            // The speed reply must be a decimal integer, which EnumSpeed.getByNo maps to a
            // constant that is wrapped in a new item. A non-numeric reply throws
            // NumberFormatException out of this method, because only JposException is caught.
            setPrinterSpeed(new SpeedSelectionModelItem(SpeedSelectionModelItem.EnumSpeed.getByNo( Integer.parseInt( cmd14.getReturnvalue() ))));

            DiGetPaperOffset cmd15 = new DiGetPaperOffset();
            cmd15.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPaperOffset(cmd15.getReturnvalue());

            DiGetContrast cmd16 = new DiGetContrast();
            cmd16.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            // Same rule as the speed: a non-numeric contrast reply throws NumberFormatException
            // out of this method.
            setContrast( Integer.parseInt(cmd16.getReturnvalue()) );

            DiIsTakeSensorEnabled cmd17 = new DiIsTakeSensorEnabled();
            cmd17.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            // Only a reply equal to "1" enables the flag; "0", "true" or "1 " with a trailing
            // space all leave it false. The three flags below use the same test.
            if(cmd17.getReturnvalue().compareTo("1") == 0) {
                setTakeSensingEnabled(true);
            }
            else {
                setTakeSensingEnabled(false);
            }

            DiIsLowStockSensorEnabled cmd18 = new DiIsLowStockSensorEnabled();
            cmd18.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            if(cmd18.getReturnvalue().compareTo("1") == 0) {
                setLowStockSensingEnabled(true);
            }
            else {
                setLowStockSensingEnabled(false);
            }

            DiIsTakeUpMotorEnabled cmd19 = new DiIsTakeUpMotorEnabled();
            cmd19.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            if(cmd19.getReturnvalue().compareTo("1") == 0) {
                setTakeUpMotorEnabled(true);
            }
            else {
                setTakeUpMotorEnabled(false);
            }

            DiIsBackupEnabled cmd20 = new DiIsBackupEnabled();
            cmd20.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            if(cmd20.getReturnvalue().compareTo("1") == 0) {
                setBackupFunctionEnabled(true);
            }
            else {
                setBackupFunctionEnabled(false);
            }

            // The sensor values are read last, so a failure here leaves the four flags and all
            // earlier values already updated.
            DiGetPosSensorToPrintHeadDistance cmd21 = new DiGetPosSensorToPrintHeadDistance();
            cmd21.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPosSensorPrintHeadDistance(cmd21.getReturnvalue());

            DiGetPosSensorIntensity cmd22 = new DiGetPosSensorIntensity();
            cmd22.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPosSensorIntensity(cmd22.getReturnvalue());

            DiGetPosSensorThreshold cmd23 = new DiGetPosSensorThreshold();
            cmd23.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setPosSensorThreshold(cmd23.getReturnvalue());

            DiGetTakeLabelSensorThreshold cmd24 = new DiGetTakeLabelSensorThreshold();
            cmd24.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setTakeSensorThreshold(cmd24.getReturnvalue());

            DiGetTolerance cmd25 = new DiGetTolerance();
            cmd25.callDirectIO(ServiceuiApp.getApplication().m_CurrentPrinter);
            setTolerance(cmd25.getReturnvalue());

            // Cleared only after the setters above have marked the model as modified, so a
            // completed refresh reads as unmodified. The catch below skips this line and leaves
            // the flag set.
            modifiedByUser = false;
        }
        catch(JposException ex) {
            // The exception is logged and swallowed, so callers cannot tell from the return
            // whether the refresh completed.
            Logger.getLogger(PrinterDataModel.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * These four overrides route registrations to propertySupport instead of JComponent's own
     * list, so listeners receive the events the setters fire. A listener filtered by name must use
     * the exact names passed to firePropertyChange, which for three of the boolean flags differ
     * from their field names.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(listener);
    }

    @Override
    public void addPropertyChangeListener( String propertyName, PropertyChangeListener listener) {
        propertySupport.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertySupport.removePropertyChangeListener(propertyName, listener);
    }

    public String getElectronicsPartNo() {
        return ElectronicsPartNo;
    }

    public String getElectronicsProductionDate() {
        return ElectronicsProductionDate;
    }

    public String getElectronicsRevision() {
        return ElectronicsRevision;
    }

    public String getFirmwareCountry() {
        return FirmwareCountry;
    }

    public String getFirmwareID() {
        return FirmwareID;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public String getLabelCounter() {
        return LabelCounter;
    }

    public String getPrinterArticleNo() {
        return PrinterArticleNo;
    }

    public String getPrinterID() {
        return PrinterID;
    }

    public String getPrinterSerialNo() {
        return PrinterSerialNo;
    }

    public String getReceiptCounter() {
        return ReceiptCounter;
    }

    public String getGapLength() {
        return GapLength;
    }

    public String getPosSensorIntensity() {
        return PosSensorIntensity;
    }

    public String getPosSensorPrintHeadDistance() {
        return PosSensorPrintHeadDistance;
    }

    public String getPosSensorThreshold() {
        return PosSensorThreshold;
    }

    public String getTakeSensorThreshold() {
        return TakeSensorThreshold;
    }

    public String getTolerance() {
        return Tolerance;
    }

    public String getLabelLength() {
        return LabelLength;
    }

    public String getPaperOffset() {
        return PaperOffset;
    }

    public int getContrast() {
        return Contrast;
    }

    public SpeedSelectionModelItem getPrinterSpeed() {
        return PrinterSpeed;
    }

    /**
     * getLabelPrinter and isLabelPrinter return the same field.
     */
    public boolean getLabelPrinter() {
        return LabelPrinter;
    }

    public String getPrinterModel() {
        return PrinterModel;
    }

    public boolean isBackupFunctionEnabled() {
        return BackupFunctionEnabled;
    }

    public boolean isLowStockSensingEnabled() {
        return LowStockSensingEnabled;
    }

    public boolean isTakeUpMotorEnabled() {
        return TakeUpMotorEnabled;
    }

    public boolean isTakeSensingEnabled() {
        return TakeSensingEnabled;
    }
    
     public boolean isLabelPrinter() {
        return LabelPrinter;
    }

    /**
     * True when a tracked setter has run since the last completed updateModel or the last
     * setModifiedByUser(false).
     */
    public boolean isModifiedByUser() {
        return modifiedByUser;
    }
    
    /**
     * Each value setter follows one pattern: keep the old value, store the new one, mark the model
     * as modified, then fire a change event. PropertyChangeSupport skips the event when old and
     * new values are equal and non-null, so a refresh that returns unchanged text notifies nobody
     * but still sets the modified flag.
     */
    public void setElectronicsPartNo(String ElectronicsPartNo) {
        String oldValue = this.ElectronicsPartNo;
        this.ElectronicsPartNo = ElectronicsPartNo;
        modifiedByUser = true;
        propertySupport.firePropertyChange("ElectronicsPartNo", oldValue, ElectronicsPartNo);
    }
   
    public void setElectronicsProductionDate(String ElectronicsProductionDate) {
        String oldValue = this.ElectronicsProductionDate;
        this.ElectronicsProductionDate = ElectronicsProductionDate;
        modifiedByUser = true;
        propertySupport.firePropertyChange("ElectronicsProductionDate", oldValue, ElectronicsProductionDate );
    }
  
    public void setElectronicsRevision(String ElectronicsRevision) {
        String oldValue = this.ElectronicsRevision;
        this.ElectronicsRevision = ElectronicsRevision;
        modifiedByUser = true;
        propertySupport.firePropertyChange("ElectronicsRevision", oldValue, ElectronicsRevision);
    }
    
    public void setFirmwareCountry(String FirmwareCountry) {
        String oldValue = this.FirmwareCountry;
        this.FirmwareCountry = FirmwareCountry;
        modifiedByUser = true;
        propertySupport.firePropertyChange("FirmwareCountry", oldValue, FirmwareCountry);
    }
   
    public void setFirmwareID(String FirmwareID) {
        String oldValue = this.FirmwareID;
        this.FirmwareID = FirmwareID;
        modifiedByUser = true;
        propertySupport.firePropertyChange("FirmwareID", oldValue, FirmwareID);
    }
    
    public void setFirmwareVersion(String FirmwareVersion) {
        String oldValue = this.FirmwareVersion;
        this.FirmwareVersion = FirmwareVersion;
        modifiedByUser = true;
        propertySupport.firePropertyChange("FirmwareVersion", oldValue, FirmwareVersion);
    }
   
    public void setLabelCounter(String LabelCounter) {
        String oldValue = this.LabelCounter;
        this.LabelCounter = LabelCounter;
        modifiedByUser = true;
        propertySupport.firePropertyChange("LabelCounter", oldValue, LabelCounter);
    }
    
    public void setPrinterArticleNo(String PrinterArticleNo) {
        String oldValue = this.PrinterArticleNo;
        this.PrinterArticleNo = PrinterArticleNo;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PrinterArticleNo", oldValue, PrinterArticleNo);
    }

    public void setPrinterID(String PrinterID) {
        String oldValue = this.PrinterID;
        this.PrinterID = PrinterID;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PrinterID", oldValue, PrinterID);
    }
    
    public void setPrinterSerialNo(String PrinterSerialNo) {
        String oldValue = this.PrinterSerialNo;
        this.PrinterSerialNo = PrinterSerialNo;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PrinterSerialNo", oldValue, PrinterSerialNo);
    }
    
    public void setReceiptCounter(String ReceiptCounter) {
        String oldValue = this.ReceiptCounter;
        this.ReceiptCounter = ReceiptCounter;
        modifiedByUser = true;
        propertySupport.firePropertyChange("ReceiptCounter", oldValue, ReceiptCounter);
    }

    public void setGapLength(String GapLength) {
        String oldValue = this.GapLength;
        this.GapLength = GapLength;
        modifiedByUser = true;
        propertySupport.firePropertyChange("GapLength", oldValue, GapLength);
    }

    public void setPosSensorIntensity(String PosSensorIntensity) {
        String oldValue = this.PosSensorIntensity;
        this.PosSensorIntensity = PosSensorIntensity;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PosSensorIntensity", oldValue, PosSensorIntensity);
    }

    public void setPosSensorPrintHeadDistance(String PosSensorPrintHeadDistance) {
        String oldValue = this.PosSensorPrintHeadDistance;
        this.PosSensorPrintHeadDistance = PosSensorPrintHeadDistance;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PosSensorPrintHeadDistance", oldValue, PosSensorPrintHeadDistance);
    }

    public void setPosSensorThreshold(String PosSensorThreshold) {
        String oldValue = this.PosSensorThreshold;
        this.PosSensorThreshold = PosSensorThreshold;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PosSensorThreshold", oldValue, PosSensorThreshold);
    }

    public void setTakeSensorThreshold(String TakeSensorThreshold) {
        String oldValue = this.TakeSensorThreshold;
        this.TakeSensorThreshold = TakeSensorThreshold;
        modifiedByUser = true;
        propertySupport.firePropertyChange("TakeSensorThreshold", oldValue, TakeSensorThreshold);
    }

    public void setTolerance(String Tolerance) {
        String oldValue = this.Tolerance;
        this.Tolerance = Tolerance;
        modifiedByUser = true;
        propertySupport.firePropertyChange("Tolerance", oldValue, Tolerance);
    }
    
    public void setLabelLength(String LabelLength) {
        String oldValue = this.LabelLength;
        this.LabelLength = LabelLength;
        modifiedByUser = true;
        propertySupport.firePropertyChange("LabelLength", oldValue, LabelLength);
    }

    public void setBackupFunctionEnabled(boolean BackupFunctionEnabled) {
        boolean oldValue = this.BackupFunctionEnabled;
        this.BackupFunctionEnabled = BackupFunctionEnabled;
        modifiedByUser = true;
        // The event name is "BackupEnabled", not the field name, so a listener filtered by name
        // must use this string.
        propertySupport.firePropertyChange("BackupEnabled", oldValue, BackupFunctionEnabled);
    }

    public void setLowStockSensingEnabled(boolean LowStockSensingEnabled) {
        boolean oldValue = this.LowStockSensingEnabled;
        this.LowStockSensingEnabled = LowStockSensingEnabled;
        modifiedByUser = true;
        // Fires under "LowStockSensorEnabled", which differs from the field name.
        propertySupport.firePropertyChange("LowStockSensorEnabled", oldValue, LowStockSensingEnabled);
    }

    public void setTakeUpMotorEnabled(boolean TakeUpMotorEnabled) {
        boolean oldValue = this.TakeUpMotorEnabled;
        this.TakeUpMotorEnabled = TakeUpMotorEnabled;
        modifiedByUser = true;
        propertySupport.firePropertyChange("TakeUpMotorEnabled", oldValue, TakeUpMotorEnabled);
    }

    public void setTakeSensingEnabled(boolean TakeSensingEnabled) {
        boolean oldValue = this.TakeSensingEnabled;
        this.TakeSensingEnabled = TakeSensingEnabled;
        modifiedByUser = true;
        // Fires under "TakeSensorEnabled", which differs from the field name.
        propertySupport.firePropertyChange("TakeSensorEnabled", oldValue, TakeSensingEnabled);
    }

    public void setPaperOffset(String PaperOffset) {
        String oldValue = this.PaperOffset;
        this.PaperOffset = PaperOffset;
        modifiedByUser = true;
        propertySupport.firePropertyChange("PaperOffset", oldValue, PaperOffset);
    }

    public void setPrinterSpeed(SpeedSelectionModelItem PrinterSpeed) {
        SpeedSelectionModelItem oldValue = this.PrinterSpeed;
        this.PrinterSpeed = PrinterSpeed;
        modifiedByUser = true;
        // updateModel passes a newly built item each time, so whether an unchanged speed fires an
        // event depends on how SpeedSelectionModelItem decides equality.
        propertySupport.firePropertyChange("PrinterSpeed", oldValue, PrinterSpeed);
    }
    
    public void setContrast(int Contrast) {
        int oldValue = this.Contrast;
        this.Contrast = Contrast;
        modifiedByUser = true;
        // The ints are boxed for the event, so equal values such as 5 and 5 fire nothing.
        propertySupport.firePropertyChange("Contrast", oldValue, Contrast);
    }

    /**
     * Apart from a completed updateModel, this is the only way to clear the flag, and it fires no
     * event.
     */
    public void setModifiedByUser(boolean modifiedByUser) {
        this.modifiedByUser = modifiedByUser;
    }

    /**
     * Leaves modifiedByUser untouched, so changing the printer kind does not count as an edit.
     */
    public void setLabelPrinter(boolean LabelPrinter) {
        boolean oldValue = this.LabelPrinter;
        this.LabelPrinter = LabelPrinter;
        propertySupport.firePropertyChange("LabelPrinter", oldValue, LabelPrinter);
    }

    /**
     * Also leaves modifiedByUser untouched; updateModel calls it after setPrinterID, which has
     * already set the flag.
     */
    public void setPrinterModel(String PrinterModel) {
        String oldValue = this.PrinterModel;
        this.PrinterModel = PrinterModel;
        propertySupport.firePropertyChange("PrinterModel", oldValue, PrinterModel);
    }
    
}
