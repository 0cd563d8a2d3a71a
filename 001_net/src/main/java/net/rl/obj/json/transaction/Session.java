package net.rl.obj.json.transaction;

/**
 * A signed-in user of the client: login name, employee and drawer.
 */
public class Session {

  private String loginNm;
  private Integer employeeId;
  /**
   * Has getters only; AuditLog reads the login name and employee id from here.
   */
  private Integer drawerNo;

  public String getLoginNm() {
    return loginNm;
  }

  public Integer getEmployeeId() {
    return employeeId;
  }

  public Integer getDrawerNo() {
    return drawerNo;
  }

}
