package net.ixvavel.stubs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stand-in for the CRS reservation server, an outside server that is not part of this project.
 * Form parameters in, XML out, on 127.0.0.1:
 * POST /posOrderList (saloonNo, date yyyy-MM-dd) answers {@code <orders>} with the orders of the
 * orders file of that saloon whose start is on that day; POST /storeCustomer (masterCd, lastNm, …)
 * keeps the customer, and the customer element of each order with that masterCd then carries its data.
 * Start: java net.ixvavel.stubs.CrsStandIn PORT ORDERS_FILE
 */
public class CrsStandIn {

    private final DocumentBuilder builder;
    private final Document orders;
    private final Map<String, Map<String, String>> customers = new HashMap<String, Map<String, String>>();
    private HttpServer http;

    public CrsStandIn(String ordersFile) throws Exception {
        builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        orders = builder.parse(new File(ordersFile));
    }

    public static void main(String[] args) throws Exception {
        int port = new CrsStandIn(args[1]).start(Integer.parseInt(args[0]));
        System.out.println("CRS stand-in on 127.0.0.1:" + port);
    }

    /**
     * Serves at the port (0: a free one) and gives the port.
     */
    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/posOrderList", ex -> answer(ex, orderList(form(ex))));
        http.createContext("/storeCustomer", ex -> answer(ex, storeCustomer(form(ex))));
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized Document orderList(Map<String, String> p) {
        Document out = builder.newDocument();
        Element root = (Element) out.appendChild(out.createElement("orders"));
        NodeList list = orders.getElementsByTagName("order");
        for (int i = 0; i < list.getLength(); i++) {
            Element order = (Element) list.item(i);
            if (order.getAttribute("saloonNo").equals(p.get("saloonNo")) && order.getAttribute("start").startsWith(p.get("date"))) {
                Element copy = (Element) root.appendChild(out.importNode(order, true));
                NodeList customer = copy.getElementsByTagName("customer");
                if (customer.getLength() > 0) {
                    Element c = (Element) customer.item(0);
                    Map<String, String> stored = customers.get(c.getAttribute("masterCd"));
                    if (stored != null) {
                        stored.forEach(c::setAttribute);
                    }
                }
            }
        }
        return out;
    }

    private synchronized Document storeCustomer(Map<String, String> p) {
        p.remove("session");
        customers.put(p.get("masterCd"), p);
        System.out.println("CRS customer stored: " + p);
        Document out = builder.newDocument();
        out.appendChild(out.createElement("result")).appendChild(out.createTextNode("stored"));
        return out;
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<String, String>();
        try (InputStream in = ex.getRequestBody()) {
            for (String pair : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    p.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
        }
        return p;
    }

    private static void answer(HttpExchange ex, Document doc) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(bytes));
        } catch (TransformerException e) {
            throw new IOException(e);
        }
        ex.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.size());
        try (OutputStream out = ex.getResponseBody()) {
            bytes.writeTo(out);
        }
    }

}
