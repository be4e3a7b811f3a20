// Stand-in for the app's HTTP backend, which can't be had here: an okhttp3 MockWebServer on
// localhost whose dispatcher answers each ApiService path (a form POST) with the JSON kept in
// stubs/src/main/resources/backend/<path>.json ({code, message, data}; a path without a file gets
// code "0" and an empty data object). A login sets the md_user cookie. start() points the app at
// it through the wc.api.host and wc.h5.host settings.
package backend;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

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
            String host = "http://127.0.0.1:" + instance.server.getPort();
            System.setProperty("wc.api.host", host);
            System.setProperty("wc.h5.host", host);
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

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath().replaceAll("^/+|\\?.*$", "");
        String body = answers.get(path);
        if (body == null) {
            InputStream in = BackendServer.class.getResourceAsStream("/backend/" + path + ".json");
            body = in == null ? "{\"code\":\"0\",\"message\":\"\",\"data\":{}}"
                    : new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(body);
        if (path.equals("Base/Passport/DynamicLogin") && body.contains("\"code\":\"0\"")) {
            String mobile = HttpUrl.get("http://x/?" + request.getBody().readUtf8()).queryParameter("mobile");
            response.addHeader("Set-Cookie", "md_user=" + mobile + "; Path=/");
        }
        return response;
    }
}
