/*
 * An IOException that keeps e as its cause and a message built so that ("Not Found", 404) reads
 * "Not Found, status code: 404".
 */
package image.pipeline;

import java.io.IOException;

public final class HttpException2 extends IOException {

    private static final long serialVersionUID = 1L;

    public HttpException2(int statusCode, String responseMessage, IOException e) {
        super(responseMessage + ", status code: " + statusCode, e);
    }
}
