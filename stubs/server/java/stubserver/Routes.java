package stubserver;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Handlers by request path. Each area has its own class named {@code XxxRoutes} in this package
 * with a {@code static void register()} that adds one line per request:
 * <pre>Routes.add("/user/remote/getUserVoById.do", r -> r.state().find("users", "id", r.need("id")));</pre>
 * A path is base + action as the app sends it ("//" counts as "/"). A key without a leading "/"
 * is an action under any base (for bases the app names without a fixed path); a key ending in
 * "/*" takes every path under it. The exact path wins.
 */
public final class Routes {
    public interface Handler {
        /** Returns the data of the envelope (or an Envelope); throws Fail for the error envelope. */
        Object handle(Req r) throws Exception;
    }

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static boolean loaded;

    public static synchronized void add(String path, Handler handler) {
        if (HANDLERS.put(path, handler) != null) {
            throw new IllegalStateException("two handlers for " + path);
        }
    }

    static synchronized Handler find(String path) {
        Handler h = HANDLERS.get(path);
        if (h == null) {
            h = HANDLERS.get(path.substring(path.lastIndexOf('/') + 1));
        }
        for (int i = path.lastIndexOf('/'); h == null && i >= 0; i = path.lastIndexOf('/', i - 1)) {
            h = HANDLERS.get(path.substring(0, i) + "/*");
        }
        return h;
    }

    /** Calls register() of every XxxRoutes class in this package, once. */
    static synchronized void load() throws IOException {
        if (loaded) {
            return;
        }
        for (String name : routeClasses()) {
            try {
                Class.forName("stubserver." + name).getDeclaredMethod("register").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stubserver." + name + ".register()", e);
            }
        }
        loaded = true;
    }

    private static List<String> routeClasses() throws IOException {
        URL self = Routes.class.getResource("Routes.class");
        List<String> names = new ArrayList<>();
        if ("jar".equals(self.getProtocol())) {
            ((JarURLConnection) self.openConnection()).getJarFile().stream()
                    .map(e -> e.getName())
                    .filter(n -> n.startsWith("stubserver/") && n.indexOf('/', 11) < 0)
                    .forEach(n -> names.add(n.substring(11)));
        } else {
            try (Stream<Path> files = Files.list(Paths.get(self.toURI()).getParent())) {
                files.forEach(p -> names.add(p.getFileName().toString()));
            } catch (java.net.URISyntaxException e) {
                throw new IOException(e);
            }
        }
        List<String> classes = new ArrayList<>();
        for (String n : names) {
            if (n.endsWith("Routes.class") && !n.equals("Routes.class") && !n.contains("$")) {
                classes.add(n.substring(0, n.length() - 6));
            }
        }
        classes.sort(null);
        return classes;
    }
}
