package de.mibetix.xml.client;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * The client of the CRS reservation server: posts form parameters to crs-url and reads the XML answer.
 */
public class XMLOnlineClient {

    /**
     * The POS orders of the saloon on the day of date (today when null): an element whose children
     * are the orders.
     */
    public static XMLElement xmlPosOrderList(String url, String sessionId, String saloonNo, Date date) throws XMLOnlineException {
        // A LinkedHashMap keeps the form fields in the order they are put: session, saloonNo,
        // date.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("session", sessionId);
        params.put("saloonNo", saloonNo);
        // SimpleDateFormat is not thread-safe, so a new one is made per call. It formats in the
        // JVM's default time zone.
        params.put("date", new SimpleDateFormat("yyyy-MM-dd").format(date == null ? new Date() : date));
        return post(url + "/posOrderList", params);
    }

    /**
     * Stores a customer (parameter name to value, keyed by its masterCd) on the CRS server.
     */
    public static XMLElement xmlStoreCustomer(String url, String sessionId, Map<String, String> customer) throws XMLOnlineException {
        // Works on a copy, so the caller's map is left unchanged. A customer entry named "session"
        // is overwritten by the session id.
        Map<String, String> params = new LinkedHashMap<String, String>(customer);
        params.put("session", sessionId);
        return post(url + "/storeCustomer", params);
    }

    /**
     * Builds an application/x-www-form-urlencoded body. Entries with a null value are left out
     * entirely, and only values are URL-encoded, as UTF-8.
     */
    private static XMLElement post(String url, Map<String, String> params) throws XMLOnlineException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (p.getValue() != null) {
                // The first field gets no leading "&". For example, {session=s1, saloonNo=7} gives
                // "session=s1&saloonNo=7".
                form.append(form.length() == 0 ? "" : "&").append(p.getKey()).append("=")
                        .append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
            }
        }
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = con.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            // HttpURLConnection throws IOException here on an HTTP error status. That failure is
            // wrapped like a parse failure.
            try (InputStream in = con.getInputStream()) {
                // Only the root element is returned, copied into an XMLElement tree.
                return new XMLElement(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
            }
        } catch (IOException | ParserConfigurationException | SAXException e) {
            throw new XMLOnlineException(e);
        }
    }

}
