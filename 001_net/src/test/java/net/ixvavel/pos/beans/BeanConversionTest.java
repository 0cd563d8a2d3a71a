/*
 * Checks that bean classes and their GJS counterparts convert both ways without losing fields, and
 * that row beans keep key, clone, isEqual and copy consistent. Round trips are compared through
 * Gson serializations of the bean before and after, so every serialized field is compared at once.
 */
package net.ixvavel.pos.beans;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;

import de.mibetix.pos.beans.CustomerCard;
import de.mibetix.pos.beans.CustomerContractCondition;
import de.mibetix.pos.beans.PlanetCustomerContractCondition;
import de.mibetix.pos.beans.PosDrawer;

class BeanConversionTest {

  @Test
  void posDrawerRoundTrip() {
    PosDrawer drawer = new PosDrawer();
    drawer.setTenantNo(2);
    drawer.setPosCd("P1");
    drawer.setDrawerNo(3);
    drawer.setDrawerNm("Kasse 3");
    drawer.setCentral(true);
    drawer.setCentralDrawerNo(1);
    drawer.setAcctCd("1000");
    drawer.setDrawerSequence("A");
    drawer.setUnselectable(null);
    // The key joins tenant, pos code and drawer number with semicolons. The null unselectable
    // value must survive the round trip as well.
    GJSPosDrawer js = GJSPosDrawer.toJsPosDrawer(drawer);
    assertEquals("2;P1;3", js.getKey());
    Gson gson = new Gson();
    assertEquals(gson.toJson(drawer), gson.toJson(js.toPosDrawer()));
  }

  @Test
  void planetConditionRoundTrip() {
    PlanetCustomerContractCondition c = new PlanetCustomerContractCondition();
    c.setTenantNo(1);
    c.setPosCd("P1");
    c.setCustomerNo(7);
    c.setCustomerContractNo(4);
    c.setValidFrom(new Date(0));
    c.setCardNm("Punkte");
    c.setSalesCreditCd("SC");
    c.setPhaseOut(false);
    c.setUpdateCnt(5L);
    GJSPlanetCustomerContractCondition js = new GJSPlanetCustomerContractCondition();
    js.setPlanetCustomerContractConditionValues(c);
    Gson gson = new Gson();
    // The setter-based conversion and the static factory must give the same GJS object, and the
    // trip back must give the same bean.
    assertEquals(gson.toJson(c), gson.toJson(js.toPlanetCustomerContractCondition()));
    assertEquals(gson.toJson(js), gson.toJson(GJSPlanetCustomerContractCondition.toJsPlanetCustomerContractCondition(c)));
  }

  @Test
  void rowKeysEqualityCopyAndClone() throws Exception {
    CustomerCard card = new CustomerCard();
    card.setTenantNo(1);
    card.setPosCd("A");
    card.setCustomerCardId(7);
    card.setCustomerCardNm("Karte");
    assertEquals("1;A;7", card.getKey());
    // clone gives a separate object that isEqual accepts. Changing the name breaks isEqual but not
    // getKey, so the key holds only the identifying fields.
    CustomerCard clone = (CustomerCard) card.clone();
    assertNotSame(card, clone);
    assertTrue(clone.isEqual(card));
    clone.setCustomerCardNm("Andere");
    assertFalse(clone.isEqual(card));
    assertEquals(card.getKey(), clone.getKey());
    // copy, called on an unrelated instance, makes its two arguments equal again, so it works on
    // the arguments rather than on itself.
    new CustomerCard().copy(card, clone);
    assertTrue(card.isEqual(clone));

    CustomerContractCondition ccc = new CustomerContractCondition();
    ccc.setTenantNo(1);
    ccc.setValidFrom(new Date(1000));
    CustomerContractCondition later = (CustomerContractCondition) ccc.clone();
    later.setValidFrom(new Date(1001));
    assertFalse(ccc.getKey().equals(later.getKey()), "validFrom to the millisecond is part of the key");
  }

}
