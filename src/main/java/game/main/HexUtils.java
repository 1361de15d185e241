package game.main;

public class HexUtils {

    /**
     * Two lowercase hex digits a byte, e.g. {0x1f, 0xa0} gives "1fa0".
     */
    public static String byteArrayToHexStr(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask drops the sign bits that >> copies from a negative byte: (byte) 0xa0 >> 4
            // is -6, and masked it is 0xa.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16));
            sb.append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }
}
