// Stand-in for the app's backend server, on this machine: java stubs/BackendServer.java [port] [ad]
// ("ad" turns the splash ad on). It gives each MAC a device id and QR ticket, keeps users' steps and MACs.
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static void main(String[] args) throws Exception {
        boolean ad = args.length > 1 && args[1].equals("ad");
        Map<String, String> kept = new ConcurrentHashMap<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", args.length > 0 ? Integer.parseInt(args[0]) : 8080), 0);
        server.createContext("/", exchange -> {
            Map<String, String> q = new HashMap<>();
            String query = exchange.getRequestURI().getQuery(), request = exchange.getRequestMethod() + exchange.getRequestURI().getPath();
            for (String pair : query == null ? new String[0] : query.split("&")) q.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            String user = q.get("userId"), mac = q.getOrDefault("mac", ""), data = "null";
            boolean ok = true;
            if (request.equals("GET/qrcode") && mac.matches("[0-9A-F]{12}")) {
                String id = "D" + Integer.toHexString(mac.hashCode());
                data = "{\"deviceid\":\"" + id + "\",\"qrticket\":\"ticket-" + id + "-" + mac + "\"}";
            } else if (request.equals("POST/launch")) data = String.valueOf(ad);
            else if (request.equals("GET/steps")) data = kept.getOrDefault("steps of " + user, "0");
            else if (user != null && request.equals("POST/steps")) kept.put("steps of " + user, q.getOrDefault("steps", "0"));
            else if (user != null && request.equals("POST/devid")) kept.put("band of " + user, mac);
            else ok = false;
            String body = "{\"code\":" + (ok ? 0 : 1) + ",\"data\":" + data + "}";
            System.out.println(request + " " + q + " -> " + body + " " + kept);
            exchange.sendResponseHeaders(200, body.length());
            exchange.getResponseBody().write(body.getBytes());
            exchange.close();
        });
        server.start();
    }
}
