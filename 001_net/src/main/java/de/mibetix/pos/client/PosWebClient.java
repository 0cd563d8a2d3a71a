/*
 * Sends a main contact to the planet server as JSON and parses the server's reply as a
 * JSStoreResult. The server address comes from the responder's planet_base_url property each time
 * a call is made.
 */
package de.mibetix.pos.client;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.google.gson.Gson;

import net.ixvavel.common.beans.JSStoreResult;
import net.mibetix.pos.beans.JSPlanetMainContact;
import net.rl.obj.json.transaction.IResponder;

/**
 * The client of the planet server at planet_base_url: posts JSON, reads a JSStoreResult.
 */
public class PosWebClient {

    /**
     * Read on every call, so a change to planet_base_url applies to the next request.
     */
    private IResponder response;

    public PosWebClient(IResponder response) {
        this.response = response;
    }

    /**
     * The path and query are appended to the base URL as a string, so a null tenantNo becomes
     * "tenantNo=null".
     */
    public JSStoreResult storeMainContact(Integer tenantNo, JSPlanetMainContact mainContact) throws IOException {
        Gson gson = new Gson();
        URL url = new URL(response.getProperty("planet_base_url") + "/storeMainContact?tenantNo=" + tenantNo);
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        // Turning on output makes HttpURLConnection send the request as a POST.
        con.setDoOutput(true);
        con.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // The body must be written and closed before the response is read. getInputStream sends
        // the request and throws an IOException on an error status.
        try (OutputStream out = con.getOutputStream()) {
            out.write(gson.toJson(mainContact).getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(con.getInputStream(), StandardCharsets.UTF_8)) {
            return gson.fromJson(in, JSStoreResult.class);
        }
    }

}
