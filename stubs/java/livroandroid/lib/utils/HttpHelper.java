/*
 * Stand-in for HttpHelper of the livroandroid helper library, which no registry serves. It holds
 * only the member that the app calls: a plain HTTP GET.
 */
package livroandroid.lib.utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

    private static final int TIMEOUT = 15000;

    /**
     * Returns the body of the answer. Throws IOException when the server can't be reached or
     * answers with an error status.
     */
    public static String doGet(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            int status = conn.getResponseCode();
            if (status >= HttpURLConnection.HTTP_BAD_REQUEST) {
                throw new IOException("HTTP " + status + " em " + url);
            }
            return IOUtils.toString(conn.getInputStream(), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
