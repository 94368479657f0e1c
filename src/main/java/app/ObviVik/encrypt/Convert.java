/*
 * Converts between int arrays and byte arrays in big-endian order, four bytes per int.
 */
package app.ObviVik.encrypt;

public class Convert {

    public static byte[] toBytes(int[] ints) {
        byte[] bytes = new byte[ints.length * 4];
        for (int i = 0; i < bytes.length; i += 4) {
            bytes[i + 0] = (byte) ((ints[i / 4] >>> 24) & 255);
            bytes[i + 1] = (byte) ((ints[i / 4] >>> 16) & 255);
            bytes[i + 2] = (byte) ((ints[i / 4] >>> 8) & 255);
            bytes[i + 3] = (byte) (ints[i / 4] & 255);
        }
        return bytes;
    }

    public static int[] toInts(byte[] bytes) {
        int[] ints = new int[(bytes.length + 3) / 4];
        // pos counts bytes from the end of the array
        int pos = 0;
        for (int i = bytes.length - 1; i >= 0; i--) {
            int index = (ints.length - 1) - (pos / 4);
            // Bytes are packed from the end, so a short leading group lands in ints[0]:
            // {1,2,3,4,5} gives ints[0] = 0x01 and ints[1] = 0x02030405.
            ints[index] = ints[index] ^ ((bytes[i] < 0 ? bytes[i] + 256 : bytes[i]) << ((pos % 4) * 8));
            pos++;
        }
        return ints;
    }
}
