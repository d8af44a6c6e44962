package serviceui;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the program once for all tests, as a user does with no arguments, on a copy of the
 * stand-in printer in a folder of its own; finds the parts of its windows and answers its dialogs.
 */
public final class TestApp {

    /**
     * Shared by all tests of one JVM.
     */
    private static File s_Devices = null;
    private static boolean s_bStarted = false;

    /** The folder of the test printers, holding a copy of the shipped one. */
    public static synchronized File devices() throws Exception {
        if (s_Devices == null) {
            // The stub reads this fresh copy through mtpos.devices, so tests can add and change
            // device files without touching the shipped one. The relative path needs the project
            // root as working folder.
            s_Devices = Files.createTempDirectory("devices").toFile();
            Files.copy(Paths.get("stubs/devices/MT_USB_Printer.properties"), new File(s_Devices, "MT_USB_Printer.properties").toPath());
            System.setProperty("mtpos.devices", s_Devices.getPath());
        }
        return s_Devices;
    }

    public static synchronized ServiceuiApp start() throws Exception {
        if (!s_bStarted) {
            devices();
            ServiceuiApp.main(new String[0]);
            s_bStarted = true;
        }
        // the launch runs on the event thread before this
        SwingUtilities.invokeAndWait(() -> { });
        ServiceuiApp app = ServiceuiApp.getApplication();
        // Up to 10 s for the frame to reach its width of 800.
        for (int i = 0; (i < 100) && (app.getMainFrame().getWidth() != 800); i++) {
            Thread.sleep(100);
        }
        return app;
    }

    /**
     * Depth first, giving the first match or null; a null name matches any.
     */
    static <T extends Component> T find(Component root, Class<T> type, String name) {
        if (type.isInstance(root) && ((name == null) || name.equals(root.getName()))) {
            return type.cast(root);
        }
        if (root instanceof Container) {
            for (Component child : ((Container) root).getComponents()) {
                T found = find(child, type, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits for a window that shows a component of this type that passes the test. */
    public static <T extends Component> T waitFor(Class<T> type, Predicate<T> test) throws InterruptedException {
        // Gives up after 200 tries 100 ms apart, about 20 s.
        for (int i = 0; i < 200; i++) {
            for (Window window : Window.getWindows()) {
                T found = window.isShowing() ? find(window, type, null) : null;
                if ((found != null) && test.test(found)) {
                    return found;
                }
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no window shows a " + type.getSimpleName());
    }

    /** Answers the dialog whose message starts so with its first button, and prints the message. */
    public static void answerDialog(String start) throws InterruptedException {
        JOptionPane pane = waitFor(JOptionPane.class, p -> String.valueOf(p.getMessage()).startsWith(start));
        System.out.println(pane.getMessage());
        Object[] options = pane.getOptions();
        // With no options the pane has default buttons and OK_OPTION closes it; the value is set
        // on the event thread.
        SwingUtilities.invokeLater(() -> pane.setValue(options == null ? Integer.valueOf(JOptionPane.OK_OPTION) : options[0]));
    }

    /** Runs the program as a child process in a working folder, and gives its exit status. */
    static int run(File folder, File output, String... args) throws Exception {
        // Same Java and class path as the tests, and the same device folder.
        List<String> command = new ArrayList<String>(Arrays.asList(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "-Dmtpos.devices=" + devices()));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(folder).redirectErrorStream(true).redirectOutput(output).start();
        // A child still running after 60 s is killed and fails the test.
        if (!process.waitFor(60, TimeUnit.SECONDS)) {
            process.destroyForcibly();
            throw new AssertionError("the program did not end");
        }
        return process.exitValue();
    }

    /** Runs the program with these arguments, answering its first dialog. */
    public static void main(String[] args) throws Exception {
        // The empty start matches any message; as a daemon the thread doesn't keep the JVM
        // running.
        Thread answering = new Thread(() -> {
            try {
                answerDialog("");
            } catch (InterruptedException e) {
            }
        });
        answering.setDaemon(true);
        answering.start();
        ServiceuiApp.main(args);
    }
}
