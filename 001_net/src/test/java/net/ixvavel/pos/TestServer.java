package net.ixvavel.pos;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * A PosServer on its own in-memory database, called through its dispatch, with a second
 * connection for the test's own rows.
 */
public class TestServer {

  public final PosServer server;
  public final Connection db;

  /**
   * settings: "key=value" pairs over the defaults (POS1, tenant, company, department, unit 1).
   */
  public TestServer(String... settings) throws SQLException {
    String url = "jdbc:h2:mem:" + UUID.randomUUID() + ";INIT=RUNSCRIPT FROM 'classpath:schema.sql'";
    Properties p = new Properties();
    p.setProperty("db-url", url);
    p.setProperty("pos-cd", "POS1");
    p.setProperty("tenant-no", "1");
    p.setProperty("company-no", "1");
    p.setProperty("department-no", "1");
    p.setProperty("businessunit-no", "1");
    for (String setting : settings) {
      // The limit 2 keeps "=" inside the value, so "a=b=c" gives key a and value "b=c". A setting
      // without "=" throws.
      String[] kv = setting.split("=", 2);
      p.setProperty(kv[0], kv[1]);
    }
    server = new PosServer(p);
    db = DriverManager.getConnection(url);
  }

  public void sql(String... statements) throws SQLException {
    try (Statement s = db.createStatement()) {
      for (String statement : statements) {
        s.execute(statement);
      }
    }
  }

  public String login(String loginNm, Integer employeeId, Integer drawerNo) {
    JsonObject body = new JsonObject();
    body.addProperty("loginNm", loginNm);
    // A null id or drawer is sent as JSON null, not left out.
    body.addProperty("employeeId", employeeId);
    body.addProperty("drawerNo", drawerNo);
    return JsonParser.parseString(server.login(body.toString())).getAsJsonObject().get("sessionHash").getAsString();
  }

  /**
   * Runs the transaction with the fields of json and the session, and parses its answer.
   */
  public JsonElement call(String name, String sessionHash, String json) {
    JsonObject body = JsonParser.parseString(json).getAsJsonObject();
    // Added after the parsed fields, so it overrides any sessionHash given in json.
    body.addProperty("sessionHash", sessionHash);
    return JsonParser.parseString(server.execute(name, body.toString()));
  }

}
