/*
 * Stand-in for the shop's server, which can't be had here. It answers on loopback and is reached
 * only as the JVM's HTTP proxy (http.proxyHost / http.proxyPort), so requests to whatever host
 * the app names arrive here. Every answer is computed from the request and the data folder:
 *   clientAPI/getAboutUs?platformId=N          entries of aboutus/N.json, or a "-103" result with a msg
 *   clientAPI/checkQRCodeUrl?platformId=&kind=&idx=   a PNG QR code of those values
 *   resources/PATH                              the data folder's file PATH, 404 when absent
 */
package shopserver;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

public class ShopServer {

    private static final String API = "/YAChatManage/clientAPI/";
    private static final String RESOURCES = "/YAChatManage/resources/";
    private static final int QR_SIZE = 240;

    private final File dataFolder;
    private HttpServer server;

    // the data folder named by -Dshop.data, else the one beside this file
    public ShopServer() {
        this(new File(System.getProperty("shop.data", "stubs/server-data")));
    }

    public ShopServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    // Starts on a free loopback port and makes it the JVM's HTTP proxy.
    public ShopServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        File resource = new File(dataFolder, path.startsWith(RESOURCES) ? path.substring(RESOURCES.length()) : "");
        if (path.equals(API + "getAboutUs")) {
            File entries = new File(dataFolder, "aboutus/" + query.get("platformId") + ".json");
            String json = entries.isFile()
                    ? "{\"result\":\"1\",\"aboutUsList\":" + Files.readString(entries.toPath()) + "}"
                    : "{\"result\":\"-103\",\"msg\":\"平台" + query.get("platformId") + "不存在\"}";
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(API + "checkQRCodeUrl")) {
            String text = "platformId=" + query.get("platformId") + "&kind=" + query.get("kind") + "&idx=" + query.get("idx");
            send(exchange, 200, "image/png", qrCode(text));
        } else if (path.startsWith(RESOURCES) && resource.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(resource.toPath()));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> values = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] nameValue = pair.split("=", 2);
                values.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static byte[] qrCode(String text) throws IOException {
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE);
        } catch (WriterException e) {
            throw new IOException(e);
        }
        BufferedImage image = new BufferedImage(QR_SIZE, QR_SIZE, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < QR_SIZE; x++) {
            for (int y = 0; y < QR_SIZE; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
