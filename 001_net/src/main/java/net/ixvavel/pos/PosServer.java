/*
 * Starts an HTTP server that answers login calls with a session hash and runs JSON transactions
 * looked up by the name in the URL path. Both handlers read the whole body as UTF-8 and always
 * reply with status 200 and a JSON body, errors included. All transactions share one database
 * connection with autocommit off, plus one cache and one rating engine built on it. For that
 * reason execute is synchronized and runs one transaction at a time.
 */
package net.ixvavel.pos;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import de.mibetix.pos.rating.PosRatingEngine;

import net.ixvavel.pos.transactions.LoadPosNavigation;
import net.rl.obj.json.transaction.ErrorMessage;
import net.rl.obj.json.transaction.IJsonTransaction;
import net.rl.obj.json.transaction.Session;
import net.taldatec.logging.ILogger;
import net.taldatec.logging.StdErrLogger;
import net.taldatec.transaction.Cache;

/**
 * The POS server: serves POST /login and POST /json/&lt;Name&gt; on 127.0.0.1 at the port of the
 * settings, and runs each transaction on the database at db-url.
 */
public class PosServer {

  private final Properties properties;
  private final Connection connection;
  private final Cache cache;
  private final PosRatingEngine ratingEngine;
  private final ILogger logger = new StdErrLogger("PosServer");
  private final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
  private final SignInStandIn signIn = new SignInStandIn(gson);
  private HttpServer http;

  public PosServer(Properties properties) throws SQLException {
    this.properties = properties;
    this.connection = DriverManager.getConnection(properties.getProperty("db-url"));
    // Autocommit is off so that PosResponder.executeAgent decides between commit and rollback.
    this.connection.setAutoCommit(false);
    this.cache = new Cache(connection);
    this.ratingEngine = new PosRatingEngine(connection);
  }

  public static void main(String[] args) throws Exception {
    Properties properties = new Properties();
    // args[0] is the path of the properties file; without it main fails with
    // ArrayIndexOutOfBoundsException.
    try (InputStream in = new FileInputStream(args[0])) {
      properties.load(in);
    }
    PosServer server = new PosServer(properties);
    server.start();
    System.err.println("POS server on 127.0.0.1:" + server.getPort());
  }

  public void start() throws IOException {
    // The port defaults to 8080. Port 0 lets the system choose, and getPort then reports the bound
    // port. A backlog of 0 asks for the system default.
    http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(properties.getProperty("port", "8080"))), 0);
    http.createContext("/login", exchange -> answer(exchange, signIn.login(read(exchange))));
    // The path after /json/ is the class name. For example, /json/LinkCustomer resolves to
    // net.ixvavel.pos.transactions.LinkCustomer, and a dotted name such as
    // store.GStoreJSCustomerContractCondition reaches the subpackage.
    http.createContext("/json/", exchange -> answer(exchange,
        execute(exchange.getRequestURI().getPath().substring("/json/".length()), read(exchange))));
    http.start();
  }

  public int getPort() {
    return http.getAddress().getPort();
  }

  public String login(String body) {
    return signIn.login(body);
  }

  /**
   * Runs the transaction of that name with the JSON body and answers the JSON of what it
   * responded, or an error message.
   */
  public synchronized String execute(String name, String body) {
    logger.report(ILogger.LEVEL_INFO_ONLY_ON_ERROR, name, body);
    try {
      Class<?> type = Class.forName(LoadPosNavigation.class.getPackage().getName() + "." + name);
      // A class that is not an IJsonTransaction is reported as if it did not exist.
      if (!IJsonTransaction.class.isAssignableFrom(type)) {
        throw new ClassNotFoundException(name);
      }
      IJsonTransaction transaction = (IJsonTransaction) gson.fromJson(body, type);
      // A missing or unknown hash gives a null session, which only transactions that require a
      // session reject.
      Session session = signIn.getSession(transaction.getSessionHash());
      if (transaction.requiresSession() && session == null) {
        logger.report(ILogger.LEVEL_ERROR, name, "no session");
        return error("no session");
      }
      // A new responder per call keeps answers from carrying over between requests.
      PosResponder responder = new PosResponder(properties, connection, cache, ratingEngine);
      transaction.execute(session, responder);
      // A transaction that never responds yields Gson's JSON for null, the text "null".
      return gson.toJson(responder.getAnswer());
    } catch (Exception e) {
      logger.report(ILogger.LEVEL_ERROR, name, "failed", e);
      // Any failure, including an unknown name or bad JSON, is answered as an ErrorMessage
      // carrying the exception's toString.
      return error(String.valueOf(e));
    }
  }

  private String error(String message) {
    ErrorMessage errorMessage = new ErrorMessage();
    errorMessage.setMessage(message);
    return gson.toJson(errorMessage);
  }

  private static String read(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static void answer(HttpExchange exchange, String json) throws IOException {
    byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

}
