package de.mibetix.pos.beans;

/**
 * A customer contract condition as the planet holds it: with its POS code and update count.
 */
public class PlanetCustomerContractCondition extends CustomerContractCondition {

    private static final long serialVersionUID = 1L;

    /**
     * These two fields are added to the inherited condition columns: the POS code the planet files
     * the condition under, and its update count.
     */
    private String posCd;
    private Long updateCnt;

    public String getPosCd() {
        return posCd;
    }

    public void setPosCd(String posCd) {
        this.posCd = posCd;
    }

    public Long getUpdateCnt() {
        return updateCnt;
    }

    public void setUpdateCnt(Long updateCnt) {
        this.updateCnt = updateCnt;
    }

}
