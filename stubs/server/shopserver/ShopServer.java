/*
 * Stand-in for the shop's server, which can't be had here. It answers HTTPS on loopback and is
 * reached only through the JVM's HTTPS proxy (https.proxyHost / https.proxyPort), whose CONNECT
 * tunnels end here, so requests to whatever host the app names arrive here. Its certificate, made
 * once with the JDK's keytool for the app's server hosts, becomes the JVM's trust store.
 * Every answer is computed from the request and the data folder:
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
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {

    private static final String API = "/YAChatManage/clientAPI/";
    private static final String RESOURCES = "/YAChatManage/resources/";
    private static final int QR_SIZE = 240;
    private static final String HOSTS = "dns:app.example,dns:app.shop.example,dns:app.sample-shop.example";
    private static final File KEY_STORE = new File("target/shop-server.p12");
    private static final File TRUST_STORE = new File("target/shop-server-trust.p12");
    private static final char[] PASSWORD = "shop-server".toCharArray();

    private final File dataFolder;
    private HttpsServer server;
    private ServerSocket proxy;

    // the data folder named by -Dshop.data, else the one beside this file
    public ShopServer() {
        this(new File(System.getProperty("shop.data", "stubs/server-data")));
    }

    public ShopServer(File dataFolder) {
        this.dataFolder = dataFolder;
    }

    // Starts on free loopback ports and makes the tunnel the JVM's HTTPS proxy.
    public ShopServer start() throws IOException {
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(0, 50, server.getAddress().getAddress());
        Thread accept = new Thread(this::acceptTunnels, "shop-server-proxy");
        accept.setDaemon(true);
        accept.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(proxy.getLocalPort()));
        return this;
    }

    public void stop() {
        server.stop(0);
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
    }

    // The key pair is made once, so that the trust the JVM has loaded stays good for later starts.
    private static synchronized SSLContext sslContext() throws IOException {
        try {
            if (!KEY_STORE.isFile()) {
                KEY_STORE.getParentFile().mkdirs();
                Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                        "-genkeypair", "-alias", "shop", "-keyalg", "RSA", "-dname", "CN=shop-server", "-ext", "SAN=" + HOSTS,
                        "-validity", "3650", "-storetype", "PKCS12", "-keystore", KEY_STORE.getPath(),
                        "-storepass", new String(PASSWORD)).inheritIO().start();
                if (keytool.waitFor() != 0) throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keys.load(in, PASSWORD);
            }
            if (!TRUST_STORE.isFile()) {
                KeyStore trust = KeyStore.getInstance("PKCS12");
                trust.load(null, null);
                trust.setCertificateEntry("shop", keys.getCertificate("shop"));
                try (OutputStream out = new FileOutputStream(TRUST_STORE)) {
                    trust.store(out, PASSWORD);
                }
            }
            System.setProperty("javax.net.ssl.trustStore", TRUST_STORE.getAbsolutePath());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void acceptTunnels() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                new Thread(() -> tunnel(client), "shop-server-tunnel").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    // Reads the CONNECT request, whatever host it names, and joins the client to the HTTPS server.
    private void tunnel(Socket client) {
        try (Socket c = client; Socket target = new Socket(server.getAddress().getAddress(), server.getAddress().getPort())) {
            InputStream in = c.getInputStream();
            for (int b, ends = 0; ends < 2 && (b = in.read()) >= 0; ) {
                ends = b == '\n' ? ends + 1 : (b == '\r' ? ends : 0);
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            Thread back = new Thread(() -> pipe(target, c));
            back.start();
            pipe(c, target);
            back.join();
        } catch (IOException | InterruptedException ignored) {
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
            to.shutdownOutput();
        } catch (IOException ignored) {
        }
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
