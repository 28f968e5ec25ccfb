/*
 * Stand-in for the members backend: answers GET /members/customer_services/ with the accounts of
 * its data file (customer_services.json) as a JSON array, filtered by the store_id query parameter
 * when one is given. Usage: BackendServer [port, default 8089] [data file].
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class BackendServer {
    public static final String DATA_FILE = "stubs/backend/customer_services.json";

    public static HttpServer start(int port, String dataFile) throws IOException {
        JsonArray accounts = JsonParser.parseString(Files.readString(Paths.get(dataFile))).getAsJsonArray();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/members/customer_services/", exchange -> {
            String storeId = null;
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                if (pair.startsWith("store_id=")) {
                    storeId = URLDecoder.decode(pair.substring("store_id=".length()), StandardCharsets.UTF_8);
                }
            }
            JsonArray result = new JsonArray();
            for (JsonElement element : accounts) {
                JsonObject account = element.getAsJsonObject().deepCopy();
                String accountStore = account.remove("store_id").getAsString();
                if (storeId == null || storeId.equals(accountStore)) {
                    result.add(account);
                }
            }
            byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port, args.length > 1 ? args[1] : DATA_FILE);
        System.out.println("Backend stand-in on http://localhost:" + port + "/");
    }
}
