package stubserver;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

/**
 * The file server's part: /files/<name> sends back a file kept by State.keepFile (uploads), else
 * for an image name a small plain picture, so the image addresses of the seed load.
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
        if (!name.matches(".*\\.(png|jpg|jpeg|webp)")) {
            return Envelope.error(404, "no file " + name).httpCode(404);
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Envelope.raw("image/png", png.toByteArray());
    }
}
