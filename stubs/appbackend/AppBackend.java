// Stand-in for the app's backend, which can't be had here: a small working replacement of its
// device.php and startapp.php on the JDK's HTTP server. The app's URLs stay; its HTTP reaches this
// through http.proxyHost/http.proxyPort pointed at this machine.
// Run: java stubs/appbackend/AppBackend.java [port, 8080] [StartApp switch, 0 or 1]
package appbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppBackend {

    /** Every model that device.php was sent, in order. */
    public final List<String> models = new CopyOnWriteArrayList<>();
    /** What startapp.php answers: "1" on, "0" off. */
    public volatile String startApp;
    private final HttpServer server;

    public AppBackend(int port, String startApp) throws IOException {
        this.startApp = startApp;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/yeniuygulama19052019/device.php", exchange -> {
            Matcher query = Pattern.compile("(?:^|&)model=([^&]*)").matcher(String.valueOf(exchange.getRequestURI().getRawQuery()));
            String model = query.find() ? URLDecoder.decode(query.group(1), StandardCharsets.UTF_8) : "";
            String answer = models.contains(model) ? "0" : "1";
            models.add(model);
            answer(exchange, answer);
        });
        server.createContext("/yeniuygulama19052019/startapp.php", exchange -> answer(exchange, this.startApp));
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void answer(HttpExchange exchange, String body) throws IOException {
        System.out.println("AppBackend: " + exchange.getRequestURI() + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        AppBackend backend = new AppBackend(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : "0");
        System.out.println("AppBackend on 127.0.0.1:" + backend.port() + ", StartApp switch " + backend.startApp);
    }
}
