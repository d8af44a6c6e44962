package serviceui.version;

//This class stores the version identifier
public class Version {
	//The version identifier
	public static String VersionIdentifier= "1.4.6253.0";
}
