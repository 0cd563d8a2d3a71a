package de.mibetix.pos.db;

/**
 * The POS context of a job: tenant, company, department, business unit and POS code.
 */
public interface IPosContextProvider {

    public Integer getTenantNo();

    public Integer getCompanyNo();

    public Integer getDepartmentNo();

    public Integer getBusinessunitNo();

    /**
     * The POS code is a String, unlike the numeric parts of the context.
     */
    public String getPosCd();

}
