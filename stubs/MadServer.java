/*
 * STAND-IN for the Mad ad network's server, which can't be had here. It is not the real service:
 * a small HTTP server on this machine for running and testing Mobile Cobra's own ad client.
 *
 *   java stubs/MadServer.java [port]      (8765 by default, as the JAD's Mad-Server-URL says)
 *
 * It reads each request as the game's HttpSender writes it (XmlWriter's XML, its attribute values
 * escaped) and prints its type and the statistics it carries. A LOAD is answered with one placeholder
 * full-screen ad (a title, a blank PNG served here, a link and a click-through that asks for a
 * value), unless the game reports that it has that ad already; an STS is answered with 200.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class MadServer {

    static final String AD_ID = "sponsor-1";
    static final Pattern TYPE = Pattern.compile("mad-req type=\"(\\w+)\"");
    static final Pattern AD = Pattern.compile("<ad id=\"([^\"]*)\"(?: s=\"([^\"]*)\")?/>");
    static final Pattern UID = Pattern.compile("<uid>([^<]*)</uid>");
    static int users;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/mad", MadServer::serve);
        server.start();
        System.out.println("Stand-in Mad ad server on http://localhost:" + port + "/mad");
    }

    static void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/mad";
        if (path.equals("/mad/ad.png")) {
            BufferedImage image = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics g = image.getGraphics();
            g.setColor(java.awt.Color.LIGHT_GRAY);
            g.fillRect(0, 0, 160, 100);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            answer(exchange, "image/png", png.toByteArray());
        } else if (path.equals("/mad/sponsor")) {
            answer(exchange, "text/html", "<html><body>The sponsor's page</body></html>".getBytes());
        } else {
            String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Matcher type = TYPE.matcher(request);
            String kind = type.find() ? type.group(1) : "?";
            StringBuilder stats = new StringBuilder();
            boolean hasAd = false;
            for (Matcher ad = AD.matcher(request); ad.find(); ) {
                hasAd |= ad.group(1).equals(AD_ID);
                stats.append(' ').append(ad.group(1)).append('=').append(ad.group(2) == null ? "" : ad.group(2)
                        .replace("&quot;", "\"").replace("&lt;", "<").replace("&amp;", "&"));
            }
            System.out.println(kind + " stats:" + stats);
            StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<mad-res");
            if (kind.equals("LOAD") && !UID.matcher(request).find()) {
                body.append(" uid=\"user-").append(++users).append('"');
            }
            body.append(">\n");
            if (kind.equals("LOAD") && !hasAd) {
                body.append("<ad id=\"" + AD_ID + "\" group=\"1\" title=\"Sponsored by Mad\" image=\"" + base + "/ad.png\">\n")
                    .append("<ct text=\"Visit the sponsor\" url=\"" + base + "/sponsor\"/>\n")
                    .append("<ct text=\"Tell me more\" prompt=\"Your e-mail\"/>\n")
                    .append("</ad>\n");
            }
            body.append("</mad-res>\n");
            answer(exchange, "text/xml", body.toString().getBytes(StandardCharsets.UTF_8));
        }
        System.out.flush();
    }

    static void answer(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
