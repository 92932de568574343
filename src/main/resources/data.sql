INSERT INTO characteristic_spec_value (spec_id, value, display_value) VALUES
(401003, 'DEVICE', 'Device'),
(401003, 'PRODUCT', 'Product'),
(401003, 'CUSTOMER', 'Customer'),
(401004, 'ADD', 'Add'),
(401004, 'MODIFY', 'Modify'),
(401004, 'DELETE', 'Delete');
