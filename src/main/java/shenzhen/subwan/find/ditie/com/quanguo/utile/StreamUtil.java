/*
 * Reads an InputStream to its end, as text or as bytes. Neither method closes the stream, so
 * closing it stays with the caller.
 */
package shenzhen.subwan.find.ditie.com.quanguo.utile;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * 流转成字符串
 */

public class StreamUtil {

    public static String getJsonFromInputStream(InputStream in) {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in));
        String line;
        try {
            // readLine strips line breaks, so lines are joined with no separator; text is decoded
            // with the platform default charset.
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A read error discards any text already read.
            return "";
        }
        return sb.toString();
    }


    public static byte[] getBytesFromStream(InputStream in) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            // Copies 1024-byte chunks until read returns -1; a read error returns null instead.
            while ((len = in.read(buffer, 0, buffer.length)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
