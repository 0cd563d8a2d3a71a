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
  canceled BOOLEAN,
  cancel_reason VARCHAR(200),
  cancel_type INT,
  PRIMARY KEY (tenant_no, pos_cd, sales_inv_id)
);

-- Contract conditions, sales credits, item entries (businessunits, item_entries and
-- sales_pricelist_items are master data)
CREATE TABLE IF NOT EXISTS businessunits (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  department_no INT NOT NULL,
  businessunit_no INT NOT NULL,
  market_no INT,
  PRIMARY KEY (tenant_no, company_no, department_no, businessunit_no)
);

CREATE TABLE IF NOT EXISTS customer_contracts (
  tenant_no INT NOT NULL,
  contact_no INT NOT NULL,
  company_no INT NOT NULL,
  customer_no INT NOT NULL,
  customer_contract_no INT NOT NULL,
  customer_contract_nm VARCHAR(100),
  update_cnt BIGINT,
  PRIMARY KEY (tenant_no, contact_no, company_no, customer_no, customer_contract_no)
);

CREATE TABLE IF NOT EXISTS customer_businessunit_contracts (
  tenant_no INT NOT NULL,
  contact_no INT NOT NULL,
  company_no INT NOT NULL,
  department_no INT NOT NULL,
  customer_no INT NOT NULL,
  customer_contract_no INT NOT NULL,
  businessunit_no INT,
  PRIMARY KEY (tenant_no, contact_no, company_no, department_no, customer_no, customer_contract_no)
);

CREATE TABLE IF NOT EXISTS sales_credit_balances (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  sales_credit_balance_id INT NOT NULL,
  contact_no INT,
  customer_no INT,
  customer_contract_no INT,
  valid_from TIMESTAMP,
  sales_credit_cd VARCHAR(40),
  sales_credit_points INT,
  sold_by_sales_inv_id INT,
  used_by_sales_inv_id INT,
  PRIMARY KEY (tenant_no, pos_cd, sales_credit_balance_id)
);

CREATE TABLE IF NOT EXISTS item_entries (
  entry_cd VARCHAR(40) NOT NULL,
  parent_entry_cd VARCHAR(40),
  entry_nm VARCHAR(100),
  PRIMARY KEY (entry_cd)
);

CREATE TABLE IF NOT EXISTS sales_pricelist_items (
  sales_pricelist_id INT NOT NULL,
  entry_cd VARCHAR(40) NOT NULL,
  price DOUBLE,
  PRIMARY KEY (sales_pricelist_id, entry_cd)
);

-- Payments and notes

CREATE TABLE IF NOT EXISTS currencys (
  tenant_no INT NOT NULL,
  currency_cd VARCHAR(10) NOT NULL,
  currency_nm VARCHAR(60),
  currency_symbol VARCHAR(10),
  PRIMARY KEY (tenant_no, currency_cd)
);

CREATE TABLE IF NOT EXISTS departments (
  tenant_no INT NOT NULL,
  company_no INT NOT NULL,
  department_no INT NOT NULL,
  currency_cd VARCHAR(10),
  PRIMARY KEY (tenant_no, company_no, department_no)
);

-- The POS sessions of the drawers; a drawer's open one is not closed.
CREATE TABLE IF NOT EXISTS pos_sessions (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  drawer_no INT NOT NULL,
  pos_session_id INT NOT NULL,
  closed BOOLEAN DEFAULT FALSE NOT NULL,
  PRIMARY KEY (tenant_no, pos_cd, drawer_no, pos_session_id)
);

CREATE TABLE IF NOT EXISTS pos_payments (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  drawer_no INT NOT NULL,
  pos_session_id INT NOT NULL,
  pos_payment_id INT NOT NULL,
  payment_value_date_ts TIMESTAMP,
  payment_direction INT,
  payment_type INT,
  payment DOUBLE,
  currency_cd VARCHAR(10),
  payment_ref VARCHAR(60),
  sales_voucher_id INT,
  sales_inv_id INT,
  cancel_for_drawer_no INT,
  cancel_for_pos_session_id INT,
  cancel_for_pos_payment_id INT,
  cancel_reason VARCHAR(200),
  PRIMARY KEY (tenant_no, pos_cd, drawer_no, pos_session_id, pos_payment_id)
);

CREATE TABLE IF NOT EXISTS sales_inv_payments (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  sales_inv_id INT NOT NULL,
  sales_inv_payment_id INT NOT NULL,
  payment_direction INT,
  payment_type INT,
  payment DOUBLE,
  currency_cd VARCHAR(10),
  payment_ref VARCHAR(60),
  sales_voucher_id INT,
  PRIMARY KEY (tenant_no, pos_cd, sales_inv_id, sales_inv_payment_id)
);

-- Draft notes and their payments
CREATE TABLE IF NOT EXISTS d_sales_invs (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  sales_inv_id INT NOT NULL,
  company_no INT,
  department_no INT,
  businessunit_no INT,
  drawer_no INT,
  sales_inv_total DOUBLE,
  canceled_sales_inv_id INT,
  PRIMARY KEY (tenant_no, pos_cd, sales_inv_id)
);

CREATE TABLE IF NOT EXISTS d_sales_inv_payments (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  sales_inv_id INT NOT NULL,
  sales_inv_payment_id INT NOT NULL,
  payment_direction INT,
  payment_type INT,
  payment DOUBLE,
  currency_cd VARCHAR(10),
  payment_ref VARCHAR(60),
  sales_voucher_id INT,
  PRIMARY KEY (tenant_no, pos_cd, sales_inv_id, sales_inv_payment_id)
);

CREATE TABLE IF NOT EXISTS day_closures (
  tenant_no INT NOT NULL,
  pos_cd VARCHAR(20) NOT NULL,
  closure_day TIMESTAMP NOT NULL,
  PRIMARY KEY (tenant_no, pos_cd, closure_day)
);

-- Contacts, CRS, planet; customer_roles is master data, loaded with SQL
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
