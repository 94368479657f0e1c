package app.ObviVik;

public class DetectionBuffers {
    private byte[] rawData;
    private byte[] rgbBuffer;

    private int[] dimensions;
    private int[] xCoords;
    private float[] scores;
    private int[] yCoords;
    private int[] ids;
    private int[] typeCodes;
    private int[] flags;

    private int[] labelIds;
    private float[] labelScores;
    private int[] labelX;
    private int[] labelY;
    private int[] labelW;
    private int[] labelH;

    public DetectionBuffers(byte[] pixels, int frameWidth, int frameHeight) {
        rawData = pixels;
        rgbBuffer = new byte[frameWidth * frameHeight * 3];
        dimensions = new int[8];
        dimensions[0] = frameWidth;
        dimensions[1] = frameHeight;
        xCoords = new int[140];
        scores = new float[140];
        yCoords = new int[140];
        ids = new int[140];
        typeCodes = new int[140];
        flags = new int[140];
        labelIds = new int[10];
        labelScores = new float[10];
        labelX = new int[10];
        labelY = new int[10];
        labelW = new int[10];
        labelH = new int[10];
    }

    public byte[] getRawData() { return rawData; }
    public byte[] getRgbBuffer() { return rgbBuffer; }
    public int[] getInfo() { return dimensions; }
    public int[] getValues() { return xCoords; }
    public float[] getConfidences() { return scores; }
    public int[] getLefts() { return yCoords; }
    public int[] getTops() { return ids; }
    public int[] getRights() { return typeCodes; }
    public int[] getBottoms() { return flags; }
    public int[] getLabels() { return labelIds; }
    public float[] getFlatConfidences() { return labelScores; }
    public int[] getFlatLefts() { return labelX; }
    public int[] getFlatTops() { return labelY; }
    public int[] getFlatRights() { return labelW; }
    public int[] getFlatBottoms() { return labelH; }

    public static String decodeXorString(String input) {
        // XOR two characters at a time with different keys
        char[] result = new char[input.length()];
        int i = input.length() - 1;
        while (i >= 0) {
            result[i] = (char)(input.charAt(i) ^ 6);
            i--;
            if (i < 0) break;
            result[i] = (char)(input.charAt(i) ^ 112);
            i--;
        }
        return new String(result);
    }

    public static String decode(String s) {
        return s;
    }
}
