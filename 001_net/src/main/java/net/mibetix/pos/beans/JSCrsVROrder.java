package net.mibetix.pos.beans;

import de.mibetix.xml.client.XMLElement;

import java.io.Serializable;

import net.ixvavel.pos.beans.GJSCustomerMaster;

/**
 * A CRS order (reservation) for the POS, from its order element: id, start, service, the CRS
 * customer, and the local customer master where one is attached.
 */
public class JSCrsVROrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderId;
    private String start;
    private String service;
    private JSCrsCustomer crsCustomer;
    /**
     * Never read from the XML; it stays null until setCustomerMaster is called.
     */
    private GJSCustomerMaster customerMaster;

    public JSCrsVROrder(XMLElement order) {
        this.orderId = order.getAttribute("id");
        this.start = order.getAttribute("start");
        this.service = order.getAttribute("service");
        // Only the first customer child is used. Without one, crsCustomer stays null.
        XMLElement customer = order.getChild("customer");
        if (customer != null) {
            this.crsCustomer = new JSCrsCustomer(customer);
        }
    }

    public JSCrsCustomer getCrsCustomer() {
        return crsCustomer;
    }

    public void setCustomerMaster(GJSCustomerMaster customerMaster) {
        this.customerMaster = customerMaster;
    }

}
