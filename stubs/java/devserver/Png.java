// Stand-in for the app's API server: the pictures it links to (a coloured tile per name) and captcha images, as PNG;
// the GIF pictures the code names, as a one-frame GIF tile.
package devserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    /** Segments a..g of the digits 0-9 as bits 0..6, and each segment as {x, y, width, height} in a 20x36 cell. */
    private static final int[] DIGITS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENTS = {{2, 0, 16, 4}, {16, 2, 4, 16}, {16, 18, 4, 16}, {2, 32, 16, 4}, {0, 18, 4, 16}, {0, 2, 4, 16}, {2, 16, 16, 4}};

    private Png() {
    }

    /** A 160x160 tile in a colour made from the name. */
    static byte[] picture(String name) {
        int[] px = new int[160 * 160];
        Arrays.fill(px, name.hashCode() & 0x7F7F7F | 0x404040);
        return encode(160, 160, px);
    }

    /** The digits as seven-segment figures, dark blue on light grey, 120x48. */
    static byte[] digits(String code) {
        int[] px = new int[120 * 48];
        Arrays.fill(px, 0xEEEEEE);
        for (int d = 0; d < code.length(); d++) {
            for (int s = 0; s < 7; s++) {
                int[] seg = SEGMENTS[s];
                for (int i = 0; (DIGITS[code.charAt(d) - '0'] >> s & 1) != 0 && i < seg[2] * seg[3]; i++) {
                    px[(6 + seg[1] + i / seg[2]) * 120 + 8 + d * 28 + seg[0] + i % seg[2]] = 0x203080;
                }
            }
        }
        return encode(120, 48, px);
    }

    /** An 80x80 one-frame GIF tile in a colour made from the name. */
    static byte[] gif(String name) {
        int rgb = name.hashCode() & 0x7F7F7F | 0x404040;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Header, screen 80x80 with a two-colour table, then one image of the same size.
        out.write(new byte[]{'G', 'I', 'F', '8', '9', 'a', 80, 0, 80, 0, (byte) 0x80, 0, 0,
                (byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb, -1, -1, -1, 0x2C, 0, 0, 0, 0, 80, 0, 80, 0, 0, 2}, 0, 30);
        // LZW with 3-bit codes: a clear code (4) before every two pixels of colour 0 keeps the code size, then end (5).
        ByteArrayOutputStream lzw = new ByteArrayOutputStream();
        int bits = 0;
        int count = 0;
        for (int i = 0; i <= 80 * 80 * 3 / 2; i++) {
            bits |= (i == 80 * 80 * 3 / 2 ? 5 : i % 3 == 0 ? 4 : 0) << count;
            for (count += 3; count >= 8; count -= 8, bits >>>= 8) {
                lzw.write(bits);
            }
        }
        lzw.write(bits);
        byte[] data = lzw.toByteArray();
        for (int i = 0; i < data.length; i += 255) {
            out.write(Math.min(255, data.length - i));
            out.write(data, i, Math.min(255, data.length - i));
        }
        out.write(new byte[]{0, 0x3B}, 0, 2);
        return out.toByteArray();
    }

    private static byte[] encode(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int i = 0; i < px.length; i++) {
                    if (i % w == 0) {
                        z.write(0);
                    }
                    z.write(new byte[]{(byte) (px[i] >> 16), (byte) (px[i] >> 8), (byte) px[i]});
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(data, "IHDR", new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(body);
        out.writeInt(body.length);
        out.writeBytes(type);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
