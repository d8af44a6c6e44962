/*
 * Builds the main window with the Swing Application Framework, out of four parts: a box that picks
 * one of two printers, a grid of read-only fields that mirrors a PrinterDataModel, a list that
 * edits UPOS aliases, and a firmware upload button. Picking a printer stores its number on the
 * application, sets the model's label-printer flag and asks the model to re-read. The model then
 * fires property changes, and their names key m_Fields, so each change lands in the field of the
 * same name. The upload reads the chosen file on the event thread, then starts an UploadTask on
 * the application's current printer together with an UploadProgressMonitor that is given this
 * view.
 */
package serviceui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;
import org.mt.pos.jpos.service.directio.DiUploadFirmware;

import serviceui.config.ServiceUiProperties;
import serviceui.models.PrinterDataModel;
import serviceui.models.PrinterSelectionModel;
import serviceui.models.PrinterSelectionModelItem;
import serviceui.models.UposAliasListModel;
import serviceui.version.Version;

/**
 * The main frame: the printer selection, the selected printer's service data, the firmware
 * upload, the printer's UPOS aliases and the version.
 */
public class ServiceuiView extends FrameView {

    // Java Preferences user node that holds the UPOS aliases
    private static final String UPOS_ALIAS_PREF_KEY = "serviceui/uposaliases";

    /**
     * This is the application cast to its own type; this view writes m_currentSelectedPrinterNo on
     * it and reads m_CurrentPrinter from it.
     */
    private ServiceuiApp m_App;
    /**
     * One model for the view's lifetime: its getters give each field its first text, and its
     * property events keep the fields current afterwards.
     */
    private PrinterDataModel m_DataModel = new PrinterDataModel();
    // the read-only field of each model value, under the property name the model fires
    private Map<String, JTextField> m_Fields = new HashMap<String, JTextField>();
    /**
     * Any number of rows of four columns, and addField adds a label and then its field, so each
     * row holds two pairs. The 27 fields give 54 components, which is 14 rows with the last one
     * half full.
     */
    private JPanel m_DataPanel = new JPanel(new GridLayout(0, 4, 6, 2));
    private JComboBox m_PrinterSelection;
    private JButton m_FirmwareButton = new JButton("Upload firmware...");

    public ServiceuiView(SingleFrameApplication app) {
        super(app);
        // Throws ClassCastException if the application passed in is not a ServiceuiApp.
        m_App = (ServiceuiApp) app;
        getFrame().setTitle("Service UI");

        // printer selection: choosing an entry, also the one already shown, reads that printer
        PrinterSelectionModel selectionModel = PrinterSelectionModel.getInstance();
        // The selection number is what the listener copies to the application; the view test
        // expects the label printer, at index 1, to give 1.
        selectionModel.addElement(new PrinterSelectionModelItem("Receipt printer", 0, PrinterSelectionModelItem.PrinterType.RECEIPT));
        selectionModel.addElement(new PrinterSelectionModelItem("Label printer", 1, PrinterSelectionModelItem.PrinterType.LABEL));
        // The box uses the shared singleton model directly, so choosing an entry here changes that
        // model's selection.
        m_PrinterSelection = new JComboBox(selectionModel);
        // Also fires when code calls setSelectedIndex, as the view test does, so the printer is
        // read without any click.
        m_PrinterSelection.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                PrinterSelectionModelItem item = (PrinterSelectionModelItem) m_PrinterSelection.getSelectedItem();
                m_App.m_currentSelectedPrinterNo = item.getSelectionNo();
                // The type, not the number, decides the label-printer flag, and the flag is set
                // before the model re-reads.
                m_DataModel.setLabelPrinter(item.getType() == PrinterSelectionModelItem.PrinterType.LABEL);
                // Runs on the event thread and returns only after reading; each value read fires a
                // property change, which the listener below copies into its field.
                m_DataModel.updateModel();
            }
        });
        JPanel selectionPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        selectionPanel.add(new JLabel("Printer:"));
        selectionPanel.add(m_PrinterSelection);

        // printer data
        addField("Printer ID", "PrinterID", m_DataModel.getPrinterID());
        addField("Model", "PrinterModel", m_DataModel.getPrinterModel());
        addField("Article number", "PrinterArticleNo", m_DataModel.getPrinterArticleNo());
        addField("Serial number", "PrinterSerialNo", m_DataModel.getPrinterSerialNo());
        addField("Firmware ID", "FirmwareID", m_DataModel.getFirmwareID());
        addField("Firmware version", "FirmwareVersion", m_DataModel.getFirmwareVersion());
        addField("Firmware country", "FirmwareCountry", m_DataModel.getFirmwareCountry());
        addField("Electronics part number", "ElectronicsPartNo", m_DataModel.getElectronicsPartNo());
        addField("Electronics revision", "ElectronicsRevision", m_DataModel.getElectronicsRevision());
        addField("Production date", "ElectronicsProductionDate", m_DataModel.getElectronicsProductionDate());
        addField("Receipt counter", "ReceiptCounter", m_DataModel.getReceiptCounter());
        addField("Label counter", "LabelCounter", m_DataModel.getLabelCounter());
        addField("Label length", "LabelLength", m_DataModel.getLabelLength());
        addField("Gap length", "GapLength", m_DataModel.getGapLength());
        addField("Paper offset", "PaperOffset", m_DataModel.getPaperOffset());
        addField("Sensor to print head", "PosSensorPrintHeadDistance", m_DataModel.getPosSensorPrintHeadDistance());
        addField("Position sensor intensity", "PosSensorIntensity", m_DataModel.getPosSensorIntensity());
        addField("Position sensor threshold", "PosSensorThreshold", m_DataModel.getPosSensorThreshold());
        addField("Take sensor threshold", "TakeSensorThreshold", m_DataModel.getTakeSensorThreshold());
        addField("Tolerance", "Tolerance", m_DataModel.getTolerance());
        addField("Speed", "PrinterSpeed", m_DataModel.getPrinterSpeed());
        addField("Contrast", "Contrast", m_DataModel.getContrast());
        // For these flags the property name differs from the getter's wording
        // (isTakeSensingEnabled fires TakeSensorEnabled), so the second argument must be exactly
        // the name the model fires.
        addField("Take sensor enabled", "TakeSensorEnabled", m_DataModel.isTakeSensingEnabled());
        addField("Low stock sensor enabled", "LowStockSensorEnabled", m_DataModel.isLowStockSensingEnabled());
        addField("Take up motor enabled", "TakeUpMotorEnabled", m_DataModel.isTakeUpMotorEnabled());
        addField("Backup enabled", "BackupEnabled", m_DataModel.isBackupFunctionEnabled());
        addField("Label printer", "LabelPrinter", m_DataModel.isLabelPrinter());
        m_DataModel.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                // Every property name the model fires needs a field added above; otherwise get
                // returns null and this line throws. String.valueOf turns booleans into "true" or
                // "false", which is what the view test compares.
                m_Fields.get(evt.getPropertyName()).setText(String.valueOf(evt.getNewValue()));
            }
        });

        // firmware upload
        m_FirmwareButton.setName("firmwareButton");
        // Runs the upload on the event thread, so the file dialog and the file read block the
        // window until they return.
        m_FirmwareButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                uploadFirmware();
            }
        });

        // UPOS aliases of the current printer
        final UposAliasListModel aliasModel = new UposAliasListModel(UPOS_ALIAS_PREF_KEY,
                ServiceUiProperties.getInstance().getProperty("PrinterRegName", "MT_USB_Printer"));
        // The model is keyed by the Preferences node and the PrinterRegName setting, which
        // defaults to MT_USB_Printer, so the list holds only the aliases registered for that
        // printer name.
        final JList aliasList = new JList(aliasModel);
        // Four rows show at a time; the scroll pane reaches the rest.
        aliasList.setVisibleRowCount(4);
        final JTextField aliasField = new JTextField(16);
        JButton addButton = new JButton("Add");
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The text goes in exactly as typed and the field is not cleared; the model itself
                // refuses an empty alias or one already registered, with an error dialog.
                aliasModel.addElement(aliasField.getText());
            }
        });
        JButton removeButton = new JButton("Remove");
        removeButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // getSelectedIndex is -1 when nothing is selected, and removeElementAt(-1) would
                // throw. With several rows selected, only the lowest index is removed.
                if (aliasList.getSelectedIndex() >= 0) {
                    aliasModel.removeElementAt(aliasList.getSelectedIndex());
                }
            }
        });
        JPanel aliasPanel = new JPanel(new BorderLayout());
        aliasPanel.setBorder(BorderFactory.createTitledBorder("UPOS aliases"));
        aliasPanel.add(new JScrollPane(aliasList), BorderLayout.CENTER);
        JPanel aliasEditPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        aliasEditPanel.add(aliasField);
        aliasEditPanel.add(addButton);
        aliasEditPanel.add(removeButton);
        aliasPanel.add(aliasEditPanel, BorderLayout.SOUTH);

        // The bottom area stacks the alias editor above a row that holds the firmware button and
        // the version label.
        JPanel bottomPanel = new JPanel(new BorderLayout());
        bottomPanel.add(aliasPanel, BorderLayout.CENTER);
        JPanel firmwarePanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        firmwarePanel.add(m_FirmwareButton);
        JLabel versionLabel = new JLabel("Version " + Version.VersionIdentifier);
        // The view test finds this label by this name.
        versionLabel.setName("version");
        firmwarePanel.add(versionLabel);
        bottomPanel.add(firmwarePanel, BorderLayout.SOUTH);

        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.add(selectionPanel, BorderLayout.NORTH);
        m_DataPanel.setBorder(BorderFactory.createTitledBorder("Printer data"));
        mainPanel.add(m_DataPanel, BorderLayout.CENTER);
        mainPanel.add(bottomPanel, BorderLayout.SOUTH);
        // The selection row goes on top, the data grid in the centre and the bottom area below;
        // this panel becomes the frame's content.
        setComponent(mainPanel);
    }

    /**
     * Adds a labelled read-only field showing the model's value, named like the property.
     */
    private void addField(String label, String property, Object value) {
        // The first text is String.valueOf of the getter's result, so a null value shows as "null"
        // until the model fires.
        JTextField field = new JTextField(String.valueOf(value));
        // Tests find the field by this name.
        field.setName(property);
        field.setEditable(false);
        // A second call with the same property would replace the map entry; the earlier field
        // would stay on the panel but no longer be updated.
        m_Fields.put(property, field);
        m_DataPanel.add(new JLabel(label));
        m_DataPanel.add(field);
    }

    /**
     * Sends a chosen firmware file to the current printer in the background while the progress
     * monitor runs.
     */
    private void uploadFirmware() {
        // A new chooser each time, so it does not remember the last folder.
        JFileChooser chooser = new JFileChooser();
        // Cancelling the dialog, or an error in it, leaves everything unchanged.
        if (chooser.showOpenDialog(getFrame()) == JFileChooser.APPROVE_OPTION) {
            byte[] image;
            try {
                // The whole image is read into memory before anything is sent; if it cannot be
                // read, an error dialog shows and no upload starts.
                image = Files.readAllBytes(chooser.getSelectedFile().toPath());
            } catch (IOException ex) {
                JOptionPane.showMessageDialog(getFrame(), "Couldnt read firmware file: " + ex.getMessage(),
                        "Error", JOptionPane.ERROR_MESSAGE);
                return;
            }
            // The command carries the image bytes and goes to whichever printer object is current
            // at the moment of the click.
            new UploadTask(new DiUploadFirmware(image), m_App.m_CurrentPrinter).execute();
            // The monitor starts right after the task, not after it ends, so both run at the same
            // time; the view test sees the button disabled after the upload and enabled again
            // later.
            new UploadProgressMonitor(this).start();
        }
    }

    /**
     * Public so that code outside this view can switch the upload button on and off.
     */
    public void setFirmwareButton(boolean enabled) {
        m_FirmwareButton.setEnabled(enabled);
    }
}
