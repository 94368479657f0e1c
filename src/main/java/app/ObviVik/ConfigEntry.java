package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
// As a value: the save service's stored state (entry type, hashed PIN and check code).
public class ConfigEntry {
    private int entryType;
    private String name;
    private String checkCode;

    public ConfigEntry() {
    }

    public ConfigEntry(int entryType, String name, String checkCode) {
        this.entryType = entryType;
        this.name = name;
        this.checkCode = checkCode;
    }

    public int getEntryType() {
        return entryType;
    }

    public String getName() {
        return name;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public static String decode(String s) {
        return s;
    }
}
