// Stand-in for the okhttp request wrapper's helpers, which is not served: error results and saving a body to a file.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

final class Utils {
    static RequestException getErrorForConnection(RequestException cause) {
        return withCause(new RequestException(0, "connection error"), cause);
    }

    static RequestException getErrorForServerResponse(RequestException cause, ApiRequest request, int code) {
        return withCause(new RequestException(code, "server error " + code + " for " + request.getUrl()), cause);
    }

    static RequestException getErrorForException(Exception cause) {
        return withCause(new RequestException(0, String.valueOf(cause.getMessage())), cause);
    }

    private static RequestException withCause(RequestException error, Throwable cause) {
        error.initCause(cause);
        return error;
    }

    static void saveFile(Response response, String dirPath, String fileName) throws IOException {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dirPath);
        }
        try (InputStream in = response.body().byteStream();
             OutputStream out = new FileOutputStream(new File(dir, fileName))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
