/*
 * Checks CacheTable against customer_masters in a named in-memory H2 database. It covers the table
 * name and prefixed column list derived for CustomerMaster, insert, read and update by key,
 * filling a bean from a result set, and the handling of a missing key. master builds rows whose
 * contact and customer numbers are equal, so only customerNo tells the keys apart.
 */
package net.taldatec.transaction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

import de.mibetix.pos.beans.CustomerMaster;

class CacheTableTest {

  private static CustomerMaster master(int customerNo, String masterCd) {
    CustomerMaster m = new CustomerMaster();
    m.setTenantNo(1);
    m.setContactNo(customerNo);
    m.setCompanyNo(1);
    m.setCustomerNo(customerNo);
    m.setMasterCd(masterCd);
    m.setUpdateCnt(1L);
    return m;
  }

  @Test
  void insertReadUpdateAndNotFound() throws Exception {
    // H2 keeps a named in-memory database while a connection to it stays open, which is why it is
    // closed only at the end.
    Connection c = DriverManager.getConnection("jdbc:h2:mem:cachetable;INIT=RUNSCRIPT FROM 'classpath:schema.sql'");
    CacheTable table = new Cache(c).getCacheTable(CustomerMaster.class.getName());
    assertEquals("customer_masters", table.getTableName());
    // Each column gets the given alias as prefix, in this order.
    assertEquals("m.tenant_no, m.contact_no, m.company_no, m.customer_no, m.master_cd, m.update_cnt, m.deleted",
        table.getColumnList("m"));

    table.insert(c, master(7, "M7"), false);
    // read fills the passed empty bean from the row matched by the key bean. Deleted was never set
    // on insert and reads back null.
    CustomerMaster read = (CustomerMaster) table.read(c, master(7, null), new CustomerMaster());
    assertEquals("M7", read.getMasterCd());
    assertEquals(Long.valueOf(1), read.getUpdateCnt());
    assertNull(read.getDeleted());

    read.setMasterCd("M8");
    read.setUpdateCnt(2L);
    // After the update, getResult fills a fresh bean from column 1 onward of a plain select, and
    // it must equal the updated bean.
    table.update(c, read, null);
    try (ResultSet r = c.createStatement().executeQuery("SELECT " + table.getColumnList(null) + " FROM customer_masters")) {
      r.next();
      CustomerMaster row = new CustomerMaster();
      table.getResult(row, r, 1);
      assertEquals(true, row.isEqual(read));
    }

    // For a key with no row, read and update throw TransactException with code 11, while TRead
    // returns null instead of throwing.
    assertEquals(11, assertThrows(TransactException.class, () -> table.read(c, master(8, null), new CustomerMaster())).getCode());
    assertEquals(11, assertThrows(TransactException.class, () -> table.update(c, master(8, "M9"), null)).getCode());
    TRead tr = new TRead();
    tr.setKey(master(8, null));
    tr.setRow(new CustomerMaster());
    assertNull(tr.executeSQL(c, new Cache(c)));
    c.close();
  }

}
