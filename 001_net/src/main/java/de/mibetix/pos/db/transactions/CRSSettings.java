package de.mibetix.pos.db.transactions;

import net.rl.obj.json.transaction.IResponder;

/**
 * Where the CRS reservation server is (crs-url) and which saloon this POS is (crs-saloon-no).
 */
public class CRSSettings {

    private String url;
    private Integer saloonNo;

    public void getSettings(IResponder response) {
        // Both properties are read anew on each call.
        this.url = response.getProperty("crs-url");
        // 0 is the fallback passed in for crs-saloon-no.
        this.saloonNo = response.getIntProperty("crs-saloon-no", 0);
    }

    public String getURL() {
        return url;
    }

    public Integer getSaloonNo() {
        return saloonNo;
    }

}
