/*
 * Entry for the printer selection list, pairing a display name with a number and a
 * label-or-receipt type, and it has no setters. toString returns the name, so combo boxes display
 * it.
 */
package serviceui.models;

public class PrinterSelectionModelItem {
    public enum PrinterType {

        LABEL,
        RECEIPT
    }
    private String selectionName;
    private int selectionNo;
    private PrinterType type;

    public PrinterSelectionModelItem(String selectionName, int selectionNo, PrinterType type) {
        this.selectionName = selectionName;
        this.selectionNo = selectionNo;
        this.type = type;
    }

    public int getSelectionNo() {
        return selectionNo;
    }

    public String getSelectionName() {
        return selectionName;
    }

    public PrinterType getType() {
        return type;
    }

    @Override
    public String toString() {
        return this.selectionName;
    }
}
