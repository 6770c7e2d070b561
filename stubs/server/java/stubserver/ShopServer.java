package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Stands in for the shop's HTTP server, which can't be had: listens on 127.0.0.1 only, keeps its
 * state in memory (loaded from seed.json) and answers each request through the handler that
 * Routes holds for its path, in the envelope the app parses.
 */
public final class ShopServer {
    private final HttpServer http;
    private final State state;

    private ShopServer(HttpServer http) throws IOException {
        this.http = http;
        this.state = State.load("http://127.0.0.1:" + port());
    }

    /** Starts a server on the given port (0 = any free port) with a fresh state from the seed. */
    public static ShopServer start(int port) throws IOException {
        Routes.load();
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ShopServer server = new ShopServer(http);
        http.createContext("/", server::handle);
        http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Envelope reply;
        try {
            Req req = new Req(exchange, state);
            Routes.Handler handler = Routes.find(req.path());
            if (handler == null) {
                System.err.println("stubserver: no handler for " + req.method() + " " + req.path());
                reply = Envelope.error(404, "no handler for " + req.path()).httpCode(404);
            } else {
                Object result;
                synchronized (state) {
                    result = handler.handle(req);
                }
                reply = result instanceof Envelope ? (Envelope) result : Envelope.ok(result);
            }
        } catch (Fail f) {
            reply = Envelope.error(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Envelope.error(500, String.valueOf(e));
        }
        reply.write(exchange);
    }

    /** Start command: {@code java stubserver.ShopServer [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        ShopServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("shop server stand-in listening on http://127.0.0.1:" + server.port());
    }
}
