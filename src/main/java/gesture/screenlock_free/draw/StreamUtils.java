/*
 * Copies a stream in 1024-byte chunks until read returns zero or less. It closes the input and
 * then the output in finally, both when the copy ends normally and when it throws.
 */
package gesture.screenlock_free.draw;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        try {
            while (true) {
                int read = in.read(buffer);
                if (read > 0) {
                    out.write(buffer, 0, read);
                } else {
                    return;
                }
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
