package net.ixvavel.stubs;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the planet server, an outside server that is not part of this project.
 * POST /storeMainContact?tenantNo=… with a main contact as JSON, on 127.0.0.1: keeps it (the query
 * and the JSON as they came) and answers the store result {"stored":true}.
 * Start: java net.ixvavel.stubs.PlanetStandIn PORT
 */
public class PlanetStandIn {

    private final List<String> contacts = new ArrayList<String>();
    private HttpServer http;

    public static void main(String[] args) throws Exception {
        int port = new PlanetStandIn().start(Integer.parseInt(args[0]));
        System.out.println("Planet stand-in on 127.0.0.1:" + port);
    }

    /**
     * Serves at the port (0: a free one) and gives the port.
     */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/storeMainContact", ex -> {
            String contact;
            try (InputStream in = ex.getRequestBody()) {
                contact = ex.getRequestURI().getQuery() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            synchronized (this) {
                contacts.add(contact);
            }
            System.out.println("Planet main contact stored: " + contact);
            byte[] answer = "{\"stored\":true}".getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, answer.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(answer);
            }
        });
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /**
     * The contacts kept so far, each as "query json".
     */
    public synchronized List<String> getContacts() {
        return new ArrayList<String>(contacts);
    }

}
