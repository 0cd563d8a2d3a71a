package de.mibetix.pos.db;

/**
 * The business units of the context's tenant, company and department, by number.
 */
public class BusinessunitImpl implements IRowFilter {

    private IPosContextProvider context;

    public BusinessunitImpl(IPosContextProvider context) {
        this.context = context;
    }

    @Override
    public String getCondition() {
        // ORDER BY can sit here because the reader appends this condition last.
        return "tenant_no = ? AND company_no = ? AND department_no = ? ORDER BY businessunit_no";
    }

    @Override
    public Object[] getValues() {
        // One value per '?', in the order they appear in the condition.
        return new Object[] { context.getTenantNo(), context.getCompanyNo(), context.getDepartmentNo() };
    }

}
