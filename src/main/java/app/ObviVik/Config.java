package app.ObviVik;

// Decoder the code calls on its blanked strings: returns what it is given.
// As a value: the security card the OCR read (serial number, layout counts and the 4-digit codes).
public class Config {
    private String label;
    private int count;
    private int limit;
    private String[] items;

    public Config() {
    }

    public Config(String label, int count, int limit, String[] items) {
        this.label = label;
        this.count = count;
        this.limit = limit;
        this.items = items;
    }

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public int getLimit() {
        return limit;
    }

    public String[] getItems() {
        return items;
    }

    public static String decode(String s) {
        return s;
    }
}
