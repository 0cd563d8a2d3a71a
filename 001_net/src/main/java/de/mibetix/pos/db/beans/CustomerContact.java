package de.mibetix.pos.db.beans;

import de.mibetix.pos.beans.Contact;

/**
 * A contact together with its customer role: the contact's columns plus company and customer number.
 */
public class CustomerContact extends Contact {

    private static final long serialVersionUID = 1L;

    /**
     * Company and customer number of the role, added to the inherited contact columns.
     */
    private Integer companyNo;
    private Integer customerNo;

    public void setCompanyNo(Integer companyNo) {
        this.companyNo = companyNo;
    }

    public void setCustomerNo(Integer customerNo) {
        this.customerNo = customerNo;
    }

}
