package stubserver;

import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The file server's part: /files/<name> sends back a file kept by State.keepFile (uploads), the
 * package of the offered version at the seeded apk address (UpdateService downloads it), else for
 * an image name a small plain picture, so the image addresses of the seed load.
 */
final class FileRoutes {
    static void register() {
        Routes.add("/files/*", FileRoutes::file);
    }

    private static Object file(Req r) throws Exception {
        String name = r.path().substring("/files/".length());
        byte[] kept = r.state().file(name);
        if (kept != null) {
            return Envelope.raw("application/octet-stream", kept);
        }
        JsonObject apk = r.state().record("apk");
        if (apk.get("url").getAsString().endsWith("/files/" + name)) {
            return Envelope.raw("application/vnd.android.package-archive", apk(apk));
        }
        if (!name.matches(".*\\.(png|jpg|jpeg|webp)")) {
            return Envelope.error(404, "no file " + name).httpCode(404);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Envelope.raw("image/png", png.toByteArray());
    }

    /** A zip, as an apk is, that holds the offered version. */
    private static byte[] apk(JsonObject apk) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version"));
            zip.write(apk.get("version").getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
