// Stand-in for the app's HTTP backend, which can't be had here: an okhttp3 MockWebServer on
// localhost whose dispatcher answers each ApiService path (a form POST) with the JSON kept in
// stubs/src/main/resources/backend/<path>.json ({code, message, data}; a path without a file gets
// code "0" and an empty data object), or with the <path>.png or <path>.html there (images, H5
// pages); "{host}" in a text file stands for the server's own address and "{ws}" for the websocket
// stand-in's (WsServer, started with it). A login sets the md_user cookie. get() points the app at
// it through the wc.api.host and wc.h5.host settings.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import okio.Buffer;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class BackendServer extends Dispatcher {
    private static BackendServer instance;

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();

    /** The one server of this process, started on first use. */
    public static synchronized BackendServer get() throws IOException {
        if (instance == null) {
            instance = new BackendServer();
            instance.server.setDispatcher(instance);
            instance.server.start(InetAddress.getByName("127.0.0.1"), 0);
            WsServer.get();
            System.setProperty("wc.api.host", instance.host());
            System.setProperty("wc.h5.host", instance.host());
        }
        return instance;
    }

    public MockWebServer server() {
        return server;
    }

    /** Answers path with json instead of its file until reset(). */
    public void answer(String path, String json) {
        answers.put(path, json);
    }

    public void reset() {
        answers.clear();
    }

    /** The JSON file that answers path, as served: {host} and {ws} filled in. */
    public String json(String path) {
        return fill(BackendServer.class.getResourceAsStream("/backend/" + path + ".json"));
    }

    private String fill(InputStream in) {
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{host}", host())
                .replace("{ws}", WsServer.get().address());
    }

    /** The server's own address, e.g. http://127.0.0.1:40123 */
    public String host() {
        return "http://127.0.0.1:" + server.getPort();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
        String path = request.getPath().replaceAll("^/+|[?#].*$", "");
        // An image is <path>.png, asked for with or without the .png.
        InputStream image = BackendServer.class.getResourceAsStream("/backend/" + path + (path.endsWith(".png") ? "" : ".png"));
        if (image != null) {
            try {
                return new MockResponse().setHeader("Content-Type", "image/png")
                        .setBody(new Buffer().readFrom(image));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        String type = "application/json";
        String body = answers.get(path);
        if (body == null) {
            InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path + ".json");
            if (in == null) {
                in = BackendServer.class.getResourceAsStream("/backend/" + (path.isEmpty() ? "index" : path) + ".html");
                type = in == null ? type : "text/html";
            }
            body = in == null ? "{\"code\":\"0\",\"message\":\"\",\"data\":{}}" : fill(in);
        }
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", type + "; charset=utf-8")
                .setBody(body);
        if (path.equals("Base/Passport/DynamicLogin") && body.contains("\"code\":\"0\"")) {
            String mobile = HttpUrl.get("http://x/?" + request.getBody().clone().readUtf8()).queryParameter("mobile");
            response.addHeader("Set-Cookie", "md_user=" + mobile + "; Path=/");
        }
        return response;
    }
}
