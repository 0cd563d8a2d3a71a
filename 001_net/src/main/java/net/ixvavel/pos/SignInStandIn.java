package net.ixvavel.pos;

import java.util.Collections;
import java.util.HashMap;
import java.util.UUID;

import com.google.gson.Gson;

import net.rl.obj.json.transaction.Session;

/**
 * Stand-in for the sign-in service, which is not part of this project: it checks no password and
 * gives every {"loginNm":…,"employeeId":…,"drawerNo":…} a session hash.
 */
public class SignInStandIn {

  private final Gson gson;
  private final HashMap<String, Session> sessions = new HashMap<String, Session>();

  public SignInStandIn(Gson gson) {
    this.gson = gson;
  }

  public synchronized String login(String body) {
    // A random UUID per call, so the same body logged in twice gets two separate sessions.
    String sessionHash = UUID.randomUUID().toString();
    // The body is parsed as a Session by Gson. Entries are never removed from the map.
    sessions.put(sessionHash, gson.fromJson(body, Session.class));
    return gson.toJson(Collections.singletonMap("sessionHash", sessionHash));
  }

  public synchronized Session getSession(String sessionHash) {
    // A null hash returns null without a lookup.
    return sessionHash == null ? null : sessions.get(sessionHash);
  }

}
