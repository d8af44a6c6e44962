/*
 * Keeps one process-wide set of key-value settings loaded from mtservice.properties, resolved
 * against the working directory. The instance is created when the class loads, so getInstance
 * normally just returns it, and setProperty changes only the in-memory table, never the file.
 */
package serviceui.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class ServiceUiProperties {

	private static ServiceUiProperties instance = new ServiceUiProperties();
	private Properties m_Properties = new Properties();
	private String m_ServiceUiPropertiesFile = "mtservice.properties";


	private ServiceUiProperties() {
		try (FileInputStream in = new FileInputStream(m_ServiceUiPropertiesFile)) {
			m_Properties.load(in);
		} catch (IOException e) {
			System.err.println("couldn't load properties file " + m_ServiceUiPropertiesFile);
		}
	}

	synchronized public static ServiceUiProperties getInstance() {
		if (instance == null) {
			instance = new ServiceUiProperties();
		}
		return instance;
	}

	public void reload() {
		// Clearing first drops keys that were removed from the file.
		m_Properties.clear();
		try (FileInputStream in = new FileInputStream(m_ServiceUiPropertiesFile)) {
			m_Properties.load(in);
		} catch (IOException e) {
			System.err.println("couldn't load properties file " + m_ServiceUiPropertiesFile);
		}
	}

    public String getProperty(String key) {
        return m_Properties.getProperty(key);
    }

    public String getProperty(String key, String defaultValue) {
        return m_Properties.getProperty(key, defaultValue);
    }

    synchronized public Object setProperty(String key, String value) {
        return m_Properties.setProperty(key, value);
    }
}
