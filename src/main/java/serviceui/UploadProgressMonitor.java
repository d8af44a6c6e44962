package serviceui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ProgressMonitor;
import javax.swing.SwingWorker;

/**
 * Shows a timed progress dialog while the upload runs elsewhere; it has no link to the real
 * transfer.
 */
public class UploadProgressMonitor extends JPanel implements PropertyChangeListener {

	private ProgressMonitor uploadMonitor;
	private Task uploadTask;
	private ServiceuiView myView;

	class Task extends SwingWorker<Void, Void> {
		/**
		 * Here. we don't have access to the real progress of the upload
		 * therefor we spin the progressmonitor until the upload has finished
		 */
		@Override
		protected Void doInBackground() throws Exception {
			int progress = 0;
			setProgress(0);
			//Initialize progress property.
			try {
				// Advances one step per second for at most 60 seconds, matching the monitor's 0 to
				// 60 range, and stops early, cancelled, if the user presses cancel.
				while ((progress < 60) && (!uploadMonitor.isCanceled())) {
					progress++;
					Thread.sleep(1000); // we spin the progressbar every second to show that the upload is running
					setProgress(Math.min(progress, 60));
				}
				if (uploadMonitor.isCanceled())
					cancel(false);
			} catch (InterruptedException ignore) {
			}
			return null;
		}
		/**
		 * Upload has finished
		 */
		@Override
		protected void done() {
			super.done();
			uploadMonitor.setNote("Upload complete");
			// Re-enables the firmware button that start disabled, whether the task ended normally
			// or was cancelled.
			myView.setFirmwareButton(true);
			if (!isCancelled())
				JOptionPane.showMessageDialog(null, "Firmwareupdate finished","",JOptionPane.INFORMATION_MESSAGE );
		}
	}

	/**
	 * Constructor
	 * @param view
	 */
	public UploadProgressMonitor(ServiceuiView view) {
		myView = view;
	}

	/**
	 * Starts the uploadtask and displays a progressmonitor
	 */
	public void start() {
		// Disabled to block a second upload until done runs.
		myView.setFirmwareButton(false);
		uploadMonitor = new ProgressMonitor(this,
				"Uploading firmware please wait ...",
				"",0, 60);

		uploadMonitor.setProgress(0);
		uploadTask = new Task();
		uploadTask.addPropertyChangeListener(this);
		uploadTask.execute();
	}

	/**
	 * Updates the progressmonitor
	 * @param evt
	 */
	 public void propertyChange(PropertyChangeEvent evt) {
        if ("progress".equals(evt.getPropertyName())) {
            int progress = (Integer) evt.getNewValue();
            uploadMonitor.setProgress(progress);
            uploadMonitor.setNote("uploading...");
			// Cancelling only stops the progress display; the upload itself keeps running, so the
			// user is told it cannot be cancelled.
			if (uploadMonitor.isCanceled())
				JOptionPane.showMessageDialog(null, "Can not cancel firmware upload","Error",JOptionPane.ERROR_MESSAGE);

        }
    }

}
