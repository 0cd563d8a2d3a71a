-- The POS database. One table per row bean, named by the bean in snake_case plus "s"; its
-- columns are the bean's fields in snake_case. Master data is loaded with SQL (see README.md).

-- Navigation
CREATE TABLE IF NOT EXISTS employees (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  employee_no INT NOT NULL,
  employee_nm VARCHAR(100),
  employee_group_no INT,
  PRIMARY KEY (tenant_no, company_no, employee_no)
);

CREATE TABLE IF NOT EXISTS employee_group_permissions (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  employee_group_no INT NOT NULL,
  permission_cd VARCHAR(40) NOT NULL,
  PRIMARY KEY (tenant_no, company_no, employee_group_no, permission_cd)
);

CREATE TABLE IF NOT EXISTS businessunit_properties (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  department_no INT NOT NULL,
  businessunit_no INT NOT NULL,
  property_cd VARCHAR(60) NOT NULL,
  property_value VARCHAR(200),
  PRIMARY KEY (tenant_no, company_no, department_no, businessunit_no, property_cd)
);

-- Customers
CREATE TABLE IF NOT EXISTS customer_contract_conditions (
  tenant_no INT NOT NULL,
  contact_no INT NOT NULL,
  company_no INT NOT NULL,
  department_no INT NOT NULL,
  market_no INT NOT NULL,
  customer_no INT NOT NULL,
  customer_contract_no INT NOT NULL,
  valid_from TIMESTAMP NOT NULL,
  valid_to TIMESTAMP,
  card_no VARCHAR(40),
  card_nm VARCHAR(100),
  sales_pricelist_id INT,
  item_condition_cd VARCHAR(40),
  sales_credit_cd VARCHAR(40),
  phase_out BOOLEAN,
  PRIMARY KEY (tenant_no, contact_no, company_no, department_no, market_no, customer_no, customer_contract_no, valid_from)
);

CREATE TABLE IF NOT EXISTS customer_masters (
  tenant_no INT NOT NULL,
  contact_no INT NOT NULL,
  company_no INT NOT NULL,
  customer_no INT NOT NULL,
  master_cd VARCHAR(40),
  update_cnt BIGINT,
  deleted BOOLEAN,
  PRIMARY KEY (tenant_no, contact_no, company_no, customer_no)
);

-- Notes
CREATE TABLE IF NOT EXISTS sales_invs (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  sales_inv_id INT NOT NULL,
  sales_inv_cd VARCHAR(40),
  sales_inv_type INT,
  sales_inv_ts TIMESTAMP,
  company_no INT,
  department_no INT,
  businessunit_no INT,
  drawer_no INT,
  sales_inv_total DOUBLE,
  printed BOOLEAN,
  PRIMARY KEY (tenant_no, pos_cd, sales_inv_id)
);

-- Contacts, CRS, planet (issue 5); customer_roles is master data, loaded with SQL
CREATE TABLE IF NOT EXISTS contacts (
  tenant_no INT NOT NULL,
  contact_no INT NOT NULL,
  first_nm VARCHAR(100),
  contact_nm VARCHAR(100),
  title VARCHAR(40),
  salutation VARCHAR(40),
  street VARCHAR(100),
  postal_cd VARCHAR(20),
  city VARCHAR(100),
  country_cd VARCHAR(10),
  phone VARCHAR(40),
  mobile VARCHAR(40),
  email VARCHAR(100),
  PRIMARY KEY (tenant_no, contact_no)
);

CREATE TABLE IF NOT EXISTS supplier_roles (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  supplier_no INT NOT NULL,
  contact_no INT,
  order_url VARCHAR(200),
  webpage VARCHAR(200),
  contact_person_nm VARCHAR(100),
  unselectable BOOLEAN,
  PRIMARY KEY (tenant_no, company_no, supplier_no)
);

CREATE TABLE IF NOT EXISTS customer_roles (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  customer_no INT NOT NULL,
  contact_no INT,
  PRIMARY KEY (tenant_no, company_no, customer_no)
);

CREATE TABLE IF NOT EXISTS audit_logs (
  audit_id BIGINT AUTO_INCREMENT PRIMARY KEY,
  tenant_no INT,
  audit_ts TIMESTAMP,
  login_nm VARCHAR(100),
  employee_id INT,
  pos_cd VARCHAR(20),
  no1 INT,
  no2 INT,
  table_nm VARCHAR(60),
  row_key VARCHAR(100),
  action_cd VARCHAR(20),
  audit_text VARCHAR(1000)
);
