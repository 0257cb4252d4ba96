// Stand-in for the Aegis device-check service (the server the Aegis client registers the device with): a small local HTTP server that registers each device (POST sdk/device/new) and answers its id; the tests and the start command start it and point the client at it with the system property "aegis.baseurl".
package com.aegis.service;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceCheckService {

    private final HttpServer server;
    /** The id given to each device, by the device's own id (sm_id). */
    private final Map<String, String> devices = new ConcurrentHashMap<>();

    private DeviceCheckService(HttpServer server) {
        this.server = server;
    }

    /** Starts the service on a free port of this machine's loopback address. */
    public static DeviceCheckService start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        DeviceCheckService service = new DeviceCheckService(server);
        server.createContext("/sdk/device/new", service::register);
        server.start();
        return service;
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void register(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        String apiKey = exchange.getRequestHeaders().getFirst("X-Api-Key");
        JsonObject body = null;
        try (InputStreamReader in = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            body = JsonParser.parseReader(in).getAsJsonObject();
        } catch (RuntimeException e) {
            // not a JSON object: answered below as a bad request
        }
        String smId = body == null || !body.has("sm_id") ? "" : body.get("sm_id").getAsString();
        String sign = body == null || !body.has("sign") ? "" : body.get("sign").getAsString();
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply.addProperty("code", 405);
            reply.addProperty("message", "POST only");
        } else if (apiKey == null || apiKey.isEmpty()) {
            reply.addProperty("code", 401);
            reply.addProperty("message", "missing api key");
        } else if (smId.isEmpty() || sign.isEmpty()) {
            reply.addProperty("code", 400);
            reply.addProperty("message", "sm_id and sign are required");
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("result", devices.computeIfAbsent(smId, k -> UUID.randomUUID().toString().replace("-", "")));
            reply.addProperty("code", 0);
            reply.addProperty("message", "success");
            reply.add("data", data);
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
