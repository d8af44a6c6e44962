/*
 * Sends a prepared firmware-upload direct-IO command to a given printer on a SwingWorker
 * background thread; any exception it throws is kept by SwingWorker and rethrown from get().
 */
package serviceui;

import javax.swing.SwingWorker;

import org.mt.pos.jpos.service.MTPOSPrinter;
import org.mt.pos.jpos.service.directio.DiUploadFirmware;

public class UploadTask extends SwingWorker<Void, Void> {

	private DiUploadFirmware upload;
	private MTPOSPrinter printer;

	public UploadTask(DiUploadFirmware upload, MTPOSPrinter printer) {
		this.upload = upload;
		this.printer = printer;
	}


	/*
	 * Main task. Executed in background thread.
	 */
	@Override
	protected Void doInBackground() throws Exception {
		upload.callDirectIO(printer);
		return null;
	}
	

}
